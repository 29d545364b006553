/*
 * Single callback that reports whether all items or no items are selected.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.interfaces;

public interface MultiSelectAllOrNoneSelectedListener {
    void onAllOrNoneItemsSelected(boolean isAllItemsSelected);
}
