/*
 * Callbacks for collection initialization, deal-count changes, and a mode query.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.interfaces;

public interface CollectionStatusListener {
    void onCollectionInitialized(boolean isSwipeRefresh);

    void onNumberOfDealsChanged(int newNumberOfDeals);

    boolean isInNoCollectionInitializedMode();
}
