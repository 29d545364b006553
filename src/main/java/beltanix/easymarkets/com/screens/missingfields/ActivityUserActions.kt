/*
 * Shows a web-view fragment whose URL action and toolbar title both come from int extras on the
 * launching intent.
 */
package beltanix.easymarkets.com.screens.missingfields

import androidx.fragment.app.Fragment

import beltanix.easymarkets.com.baseclasses.activities.ActivityWebView

class ActivityUserActions : ActivityWebView() {
    override val fragmentInstance: Fragment get() {
        // Absent extras default to 0, here and for the title resource below.
        return FragmentUserActions.newInstance(intent.getIntExtra("missing_fields_webview_url_action", 0))
    }

    override fun getToolbarTitleStringResource(): Int {
        return intent.getIntExtra("missing_fields_window_title", 0)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED)
        finish()
    }
}
