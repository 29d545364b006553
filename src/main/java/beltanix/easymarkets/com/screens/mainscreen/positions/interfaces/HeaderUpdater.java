/*
 * Single callback that receives a numeric value for a header.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.interfaces;

public interface HeaderUpdater {
    void updateHeader(double value);
}
