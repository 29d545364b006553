/*
 * Reports or queries an item's checked state by list position, and checks or unchecks all items at
 * once.
 */
package beltanix.easymarkets.com.custom.multiselect;

public interface SelectingItemsListener {
    void onItemChecked(int position);
    boolean isItemChecked(int position);
    void selectAll(boolean select);
}
