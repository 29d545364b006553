/*
 * Single callback that reports how many profit/loss items arrived.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.interfaces;

public interface ProfitLossListener {
    void onProfitLossDataReceived(int numberOfNewItems);
}
