/*
 * Shows the withdrawal web page and closes its host activity when the page navigates to a URL that
 * contains a fixed marker. onCreateView logs the screen name and stores that marker in companion
 * state before the web view is created. onShouldOverrideUrlLoading then compares each navigated
 * URL against the marker. This means onCreateView must run first, because the `!!` throws while
 * the marker is still null.
 */
package beltanix.easymarkets.com.screens.withdraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import beltanix.easymarkets.com.baseclasses.FragmentWebView
import beltanix.easymarkets.com.baseclasses.enums.WebScreens
import beltanix.easymarkets.com.constants.Constants
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager

class FragmentWithdraw:FragmentWebView() {
    override fun getWebScreenEnumValue(): WebScreens? {
        return WebScreens.WITHDRAWAL
    }

    override fun onShouldOverrideUrlLoading(view: WebView, url: String) {
        // The null check on activity keeps requireActivity from throwing on a detached fragment. A
        // substring match means the marker can appear anywhere in the URL. The isFinishing check
        // stops a second matching URL from setting the result again.
        if(activity != null && url.contains(NEXT_BUTTON_AFTER_WITHDRAWAL_URL!!) && !requireActivity().isFinishing){
            // result code reported to the caller once the withdrawal is done
            requireActivity().setResult(Constants.ResultCodes.MY_ACCOUNT_WEB_VIEW_ACTIVITY_GO_TO_MAIN)
            requireActivity().finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.MyAccount.WITHRAWAL)
        // This is set on every view creation, so it is already in place before the superclass
        // builds the web view that calls the override.
        NEXT_BUTTON_AFTER_WITHDRAWAL_URL = "postdepositeaction"
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object{
        /**
         * This lives in the companion, so all instances share it and it keeps its value after the
         * fragment is destroyed.
         */
        private var NEXT_BUTTON_AFTER_WITHDRAWAL_URL: String? = null
        fun newInstance(): FragmentWithdraw {
            return FragmentWithdraw()
        }
    }
}
