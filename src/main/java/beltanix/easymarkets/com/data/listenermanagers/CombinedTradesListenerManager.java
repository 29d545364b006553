/*
 * Broadcasts trade-list change events to UserTradesManager.CombinedTradesListener instances. Each
 * public method wraps one listener callback (item added, deleted or updated, initial load, update
 * all) in an anonymous ListenerNotifierManager and hands it to runOnListenerCollection. Both come
 * from ListenerManager. Index parameters are passed through unchanged.
 */
package beltanix.easymarkets.com.data.listenermanagers;

import beltanix.easymarkets.com.baseclasses.ListenerManager;
import beltanix.easymarkets.com.data.datamanagers.UserTradesManager;

public class CombinedTradesListenerManager extends ListenerManager<UserTradesManager.CombinedTradesListener> {

    /**
     * indexOfItem is final so the anonymous class can capture it. No range check is made here, so
     * listeners receive whatever index the caller supplies.
     */
    public void notifyItemAdded(final int indexOfItem){
        new ListenerNotifierManager(){
            @Override
            protected void notifyListener(UserTradesManager.CombinedTradesListener combinedTradesListener) {
                combinedTradesListener.onNewData(indexOfItem);
            }
        }.runOnListenerCollection();
    }

    public void notifyItemDeleted(final int indexOfItem){
        new ListenerNotifierManager(){
            @Override
            protected void notifyListener(UserTradesManager.CombinedTradesListener combinedTradesListener) {
                combinedTradesListener.onDeletedData(indexOfItem);
            }
        }.runOnListenerCollection();
    }

    public void notifyInitialDataIsLoaded(){
        new ListenerNotifierManager(){
            @Override
            protected void notifyListener(UserTradesManager.CombinedTradesListener combinedTradesListener) {
                combinedTradesListener.onInitialDataLoaded();
            }
        }.runOnListenerCollection();
    }

    public void notifyItemUpdated(final int indexOfItem){
        new ListenerNotifierManager(){
            @Override
            protected void notifyListener(UserTradesManager.CombinedTradesListener combinedTradesListener) {
                combinedTradesListener.onUpdatedData(indexOfItem);
            }
        }.runOnListenerCollection();
    }

    /**
     * Unlike the other methods, this one carries no index; the callback is the listener's own
     * updateAll.
     */
    public void updateAll(){
        new ListenerNotifierManager(){
            @Override
            protected void notifyListener(UserTradesManager.CombinedTradesListener combinedTradesListener) {
                combinedTradesListener.updateAll();
            }
        }.runOnListenerCollection();
    }
}
