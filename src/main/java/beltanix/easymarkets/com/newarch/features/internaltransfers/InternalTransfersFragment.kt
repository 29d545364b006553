/*
 * A web-view fragment that tells its base class which web screen to load. Each call to
 * getWebScreenEnumValue also reports the internal transfers screen name to analytics before
 * returning INTERNAL_TRANSFERS.
 */
package beltanix.easymarkets.com.newarch.features.internaltransfers

import beltanix.easymarkets.com.baseclasses.FragmentWebView
import beltanix.easymarkets.com.baseclasses.enums.WebScreens
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager

class InternalTransfersFragment: FragmentWebView() {
    override fun getWebScreenEnumValue(): WebScreens {
        // This runs on every call, so the screen name is sent as often as the base class asks for
        // the screen.
        AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.MyAccount.INTERNAL_TRANSFERS)
        return WebScreens.INTERNAL_TRANSFERS
    }
}
