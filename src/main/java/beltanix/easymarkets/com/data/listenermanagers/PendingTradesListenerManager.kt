/*
 * Relays changes in the pending trades list to the registered listeners, with one notify method
 * per event kind. Each builds a one-off notifier whose override picks the matching callback, then
 * runs it over the inherited listener collection.
 */
package beltanix.easymarkets.com.data.listenermanagers

import beltanix.easymarkets.com.baseclasses.ListenerManager
import beltanix.easymarkets.com.data.datamanagers.UserTradesManager

class PendingTradesListenerManager : ListenerManager<UserTradesManager.PendingTradesListener>(){

    /**
     * The index refers to the position of the new item in the list the listeners display.
     */
    fun notifyItemAdded(indexOfItem: Int)
    {
        object : ListenerNotifierManager()
        {
            override fun notifyListener(listener: UserTradesManager.PendingTradesListener?) {
                listener?.onNewData(indexOfItem)
            }
        }.runOnListenerCollection()
    }

    /**
     * The index is the position the removed item had, so listeners should adjust their own views
     * to match.
     */
    fun notifyItemDeleted(indexOfItem: Int)
    {
        object : ListenerNotifierManager()
        {
            override fun notifyListener(listener: UserTradesManager.PendingTradesListener?) {
                listener?.onDeletedData(indexOfItem)
            }
        }.runOnListenerCollection()
    }

    /**
     * Signals that the first full load is done, as distinct from the later single-item add and
     * delete events.
     */
    fun notifyInitialDataIsLoaded()
    {
        object : ListenerNotifierManager()
        {
            override fun notifyListener(listener: UserTradesManager.PendingTradesListener?) {
                listener?.onInitialDataLoaded()
            }
        }.runOnListenerCollection()
    }
}
