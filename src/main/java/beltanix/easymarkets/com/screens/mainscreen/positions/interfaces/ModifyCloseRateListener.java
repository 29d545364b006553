/*
 * Single callback that delivers a close rate as a double.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.interfaces;

public interface ModifyCloseRateListener {
    void onCloseRateReceived(double closeRate);
}
