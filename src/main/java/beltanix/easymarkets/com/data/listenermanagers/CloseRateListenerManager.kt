/*
 * Delivers a close rate only to listeners whose closeRateDealID matches the given deal id, using a
 * one-off notifier run over the inherited listener collection.
 */
package beltanix.easymarkets.com.data.listenermanagers

import beltanix.easymarkets.com.baseclasses.ListenerManager
import beltanix.easymarkets.com.data.datamanagers.UserTradesManager

class CloseRateListenerManager : ListenerManager<UserTradesManager.CloseRateChangeListener>(){

    fun notifyCloseRateReceived(id : String?, closeRate : Double)
    {
        object : ListenerNotifierManager()
        {
            override fun notifyListener(listener: UserTradesManager.CloseRateChangeListener?) {
                // Filters by deal: for id "42" only a listener holding closeRateDealID "42" is
                // called. A null id also matches listeners whose deal id is null.
                if(id == listener?.closeRateDealID)
                    listener?.onCloseRateChanged(closeRate)
            }
        }.runOnListenerCollection()
    }
}
