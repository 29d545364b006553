/*
 * Argument-free callback invoked to signal that a trade has completed.
 */
package beltanix.easymarkets.com.screens.tradingticket.interfaces;

public interface TradeCompletionObserver {
    void onTradeComplete();
}
