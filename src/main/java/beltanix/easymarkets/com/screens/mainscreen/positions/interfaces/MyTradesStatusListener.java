/*
 * Callbacks for trade data that is ready, reset, added, updated or removed by position.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.interfaces;

public interface MyTradesStatusListener {
    void onDataReady();
    void onDataCollectionReset();
    void onNewDataReceived(int numberOfNewItems);
    void onUpdatedDataReceived(int position);
    void onRemovedDataReceived(int position);
}
