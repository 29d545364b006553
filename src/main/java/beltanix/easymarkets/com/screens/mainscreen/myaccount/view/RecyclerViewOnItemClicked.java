/*
 * Callback contract through which a settings list reports the tapped settings item.
 */
package beltanix.easymarkets.com.screens.mainscreen.myaccount.view;

import beltanix.easymarkets.com.screens.mainscreen.myaccount.data.SettingsItem;

public interface RecyclerViewOnItemClicked {

    void onItemClicked(SettingsItem settingsItem);

}
