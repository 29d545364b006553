/*
 * Callbacks that report whether at least one item or no item is checked.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.interfaces;

public interface CheckedItemsState {
    void onAtLeastOneItemChecked();

    void onNoneItemsChecked();
}
