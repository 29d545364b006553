/*
 * Callback receiving a mid rate together with its non-base currency.
 */
package beltanix.easymarkets.com.screens.tradingticket.interfaces;

public interface MidRateObserver {
    void onMidRateReceived(double midRate, String nonBaseCurrency);
}
