/*
 * Hosts the suitability-test web fragment inside the shared web-view activity, with the
 * suitability test string as its toolbar title.
 */
package beltanix.easymarkets.com.screens.missingfields

import androidx.fragment.app.Fragment

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.ActivityWebView

class ActivitySuitabilityTest : ActivityWebView() {
    override val fragmentInstance: Fragment get() {
        return FragmentSuitabilityTest.newInstance()
    }

    /**
     * Back closes the activity directly and never calls the superclass back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun getToolbarTitleStringResource(): Int {
        return R.string.suitability_test
    }
}
