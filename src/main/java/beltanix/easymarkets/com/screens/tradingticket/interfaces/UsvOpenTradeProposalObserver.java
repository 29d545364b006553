/*
 * Argument-free callback signalling that an open trade proposal was received.
 */
package beltanix.easymarkets.com.screens.tradingticket.interfaces;

public interface UsvOpenTradeProposalObserver {
    void onUsvOpenTradeProposalReceived();
}
