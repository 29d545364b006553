/*
 * Pushes the latest total risk figure to the total-risk listeners through a one-off notifier run
 * over the inherited listener collection.
 */
package beltanix.easymarkets.com.data.listenermanagers

import beltanix.easymarkets.com.baseclasses.ListenerManager
import beltanix.easymarkets.com.data.datamanagers.totalriskmanager.TotalRiskManager

class TotalRiskListenerManager : ListenerManager<TotalRiskManager.TotalRiskListener>(){

    fun notifyTotalRiskUpdated(totalRisk: Double)
    {
        object : ListenerNotifierManager()
        {
            override fun notifyListener(listener: TotalRiskManager.TotalRiskListener?) {
                // The raw Double is forwarded, so any rounding or formatting is left to each
                // listener.
                listener?.onTotalRiskReceived(totalRisk)
            }
        }.runOnListenerCollection()
    }
}
