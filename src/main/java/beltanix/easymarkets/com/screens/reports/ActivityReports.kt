/*
 * Opens the reports web fragment in the shared web-view activity, titled with the upload-reports
 * string.
 */
package beltanix.easymarkets.com.screens.reports

import androidx.fragment.app.Fragment

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.ActivityWebView

class ActivityReports : ActivityWebView() {
    /**
     * Each read of this property builds a new fragment.
     */
    override val fragmentInstance: Fragment get() {
        return FragmentReports.newInstance()
    }

    override fun getToolbarTitleStringResource(): Int {
        return R.string.fragment_settings_upload_reports
    }
}
