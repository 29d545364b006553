/*
 * Tells the profit/loss listeners which list position changed, through a one-off notifier run over
 * the inherited listener collection.
 */
package beltanix.easymarkets.com.data.listenermanagers

import beltanix.easymarkets.com.baseclasses.ListenerManager
import beltanix.easymarkets.com.data.datamanagers.UserTradesManager

class ProfitLossListenerManager : ListenerManager<UserTradesManager.ProfitLossChangeListener>(){

    fun notifyProfitLossChanged(indexOfItem: Int)
    {
        object : ListenerNotifierManager()
        {
            override fun notifyListener(listener: UserTradesManager.ProfitLossChangeListener?) {
                // Only the index is sent, so listeners read the new value themselves from that
                // position.
                listener?.onProfitLossChanged(indexOfItem)
            }
        }.runOnListenerCollection()
    }
}
