/*
 * Single callback that delivers a mid rate with its formatted text.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.interfaces;

public interface ModifyMidRateListener {
    void onMidRateReceived(double midRate, String formattedRate);
}
