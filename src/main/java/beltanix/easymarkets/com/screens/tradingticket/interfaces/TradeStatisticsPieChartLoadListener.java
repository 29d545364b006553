/*
 * Callback receiving an int view value when inside-viewer data arrives.
 */
package beltanix.easymarkets.com.screens.tradingticket.interfaces;

public interface TradeStatisticsPieChartLoadListener {
    void onInsideViewerDataReceived(int view);
}
