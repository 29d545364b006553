/*
 * Configures a web-view screen on top of its base activity. Each read of fragmentInstance builds a
 * new InternalTransfersFragment, and the toolbar title and the required user action are fixed
 * values.
 */
package beltanix.easymarkets.com.newarch.features.internaltransfers

import androidx.fragment.app.Fragment

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.ActivityWebViewRequiredUserActions

class InternalTransfersActivity: ActivityWebViewRequiredUserActions() {

    override val fragmentInstance: Fragment get() {
        return InternalTransfersFragment()
    }

    override fun getToolbarTitleStringResource(): Int {
        return R.string.internal_transfers
    }

    override fun getRequiredUserAction(): Int {
        return 6
    }
}
