/*
 * Settings entry whose title is set from the constructor argument.
 */
package beltanix.easymarkets.com.screens.mainscreen.myaccount.data

class SettingsItemExpandable(title: String) : SettingsItem() {

    init {
        mItemTitle = title
    }
}
