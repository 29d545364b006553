/*
 * Broadcasts an already formatted total profit/loss string to its listeners through a one-off
 * notifier run over the inherited listener collection.
 */
package beltanix.easymarkets.com.data.listenermanagers

import beltanix.easymarkets.com.baseclasses.ListenerManager
import beltanix.easymarkets.com.data.datamanagers.UserTradesManager

class TotalProfitLossListenerManager : ListenerManager<UserTradesManager.TotalProfitLossChangeListener>(){

    /**
     * The total may be null and is passed on as is, so listeners must handle a missing value.
     */
    fun notifyAllListenersTotalProfitLossChanged(totalProfitLoss: String?)
    {
        object : ListenerNotifierManager() {
            override fun notifyListener(listener: UserTradesManager.TotalProfitLossChangeListener?) {
                listener?.onTotalProfitLossChanged(totalProfitLoss)
            }
        }.runOnListenerCollection()
    }
}
