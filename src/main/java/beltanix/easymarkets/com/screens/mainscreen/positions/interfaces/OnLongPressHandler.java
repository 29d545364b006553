/*
 * Single callback that reports a long press at a list position.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.interfaces;

public interface OnLongPressHandler {
    void onLongPress(int position);
}
