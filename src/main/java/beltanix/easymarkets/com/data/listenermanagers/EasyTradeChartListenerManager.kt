package beltanix.easymarkets.com.data.listenermanagers

import beltanix.easymarkets.com.baseclasses.ListenerManager
import beltanix.easymarkets.com.data.datamanagers.UserTradesManager

/**
 * Sends profit/loss, rate and deal id updates to the chart listeners through a one-off notifier
 * run over the inherited listener collection.
 */
class EasyTradeChartListenerManager : ListenerManager<UserTradesManager.EasyTradeChartListener>(){

    fun notifyPLChanged(pl: Double, rate: Double, id: String) {
        object : ListenerNotifierManager()
        {
            override fun notifyListener(listener: UserTradesManager.EasyTradeChartListener?) {
                // There is no filtering by id here, so every listener sees every trade's update
                // and must check the id itself.
                listener?.onPLChanged(pl, rate, id)
            }
        }.runOnListenerCollection()
    }
}
