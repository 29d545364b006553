/*
 * Callbacks for close and modify clicks, identified by deal position.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.interfaces;

public interface PendingTradesEventListener {
    void onCloseClicked(int dealPosition);

    void onModifyClicked(int dealPosition);
}
