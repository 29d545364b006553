/*
 * Web-view fragment for the reports screen. It supplies WebScreens.REPORTS to the base class and
 * logs a transaction-report screen view to analytics before the base class builds the view.
 */
package beltanix.easymarkets.com.screens.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import beltanix.easymarkets.com.baseclasses.FragmentWebView
import beltanix.easymarkets.com.baseclasses.enums.WebScreens
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager

class FragmentReports : FragmentWebView() {
    override fun getWebScreenEnumValue(): WebScreens
        {
            return WebScreens.REPORTS
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val include = AnalyticsKeys.MyAccount.TRANSACTION_REPORT
        // Sent on every onCreateView call, so each time the view is recreated, such as on return
        // from the back stack, another screen view is logged.
        AnalyticsManager.getInstance().sendScreenName(include)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        fun newInstance(): FragmentReports {
            return FragmentReports()
        }
    }
}
