/*
 * Callback that receives each collapsed or expanded state change.
 */
package beltanix.easymarkets.com.screens.mainscreen.myaccount.view.animations

interface DropDownStateListener {
    fun onStateChange(state : DropdownState)
}
