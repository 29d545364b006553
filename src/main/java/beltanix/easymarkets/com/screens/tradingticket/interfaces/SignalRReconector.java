/*
 * Single-method callback through which a caller requests a reconnection.
 */
package beltanix.easymarkets.com.screens.tradingticket.interfaces;

public interface SignalRReconector {
    void reconnect();
}
