package beltanix.easymarkets.com.screens.mainscreen.myaccount.view.animations

/**
 * Dropdown position reported to DropDownStateListener. EXPANDED means the view is at full height.
 */
enum class DropdownState {
    COLLAPSED, EXPANDED
}
