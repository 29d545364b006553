/*
 * Callbacks for starting or cancelling multi-select mode and for checking or unchecking every
 * item.
 */
package beltanix.easymarkets.com.custom.multiselect;

public interface OnMultiSelectModeListener {
    void onMultiSelectStarted();
    void onMultiSelectCanceled();
    void selectAll(boolean shouldCheck);
}
