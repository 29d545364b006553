/*
 * Callback that gets the instrument picked in EasyTabs' first row.
 */
package beltanix.easymarkets.com.newarch.easytablayout;

public interface EasyTabsContract {

    void onTabSelection(EasyTabs.Instrument instrument);
}
