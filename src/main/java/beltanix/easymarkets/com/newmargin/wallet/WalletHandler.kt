/*
 * Bottom-button handler for the trading ticket's wallet panel, with a deposit shortcut added. Both
 * constructors only forward to NewTradingTicketBottomButtonHandler. One also supplies a web screen
 * and web view, and the other uses the parent's shorter signature. handleDeposit starts
 * ActivityDeposit from the application's current activity, sending an analytics event first. It
 * does this only when the AU suitability check passes.
 */
package beltanix.easymarkets.com.newmargin.wallet

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.enums.WebScreens
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newmargin.NewTradingTicketBottomButtonHandler
import beltanix.easymarkets.com.screens.deposit.ActivityDeposit
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager

open class WalletHandler : NewTradingTicketBottomButtonHandler {

    /**
     * Passes an empty string to the parent argument that sits between screenName and webScreen.
     */
    constructor(onButtonResource: Int,
                offButtonResource: Int,
                containerView: View,
                mButton: ImageButton,
                mMinimizeButton: View,
                onClickListener: NewTradingTicketBottomButtonHandler.NewOnClickListener?,
                screenName: String?,
                webScreen: WebScreens?,
                webView: WebView?) : super(onButtonResource, offButtonResource, containerView, mButton, mMinimizeButton, onClickListener, screenName, "", webScreen, webView)

    /**
     * Leaves every web-related argument to the parent's shorter constructor.
     */
    constructor(onButtonResource: Int,
                offButtonResource: Int,
                containerView: View,
                mButton: ImageButton,
                mMinimizeButton: View,
                onClickListener: NewTradingTicketBottomButtonHandler.NewOnClickListener?, 
                screenName: String?
    ) : super(onButtonResource, offButtonResource, containerView, mButton, mMinimizeButton, onClickListener, screenName)

    fun handleDeposit() {
        // When checkSuitabilityAU returns false, nothing happens: no intent is built and no event
        // is sent.
        if (UserManager.getInstance().userActionsHandler.checkSuitabilityAU()) {
            val depositIntent = Intent(EasyMarketsApplication.getInstance().currentActivity, ActivityDeposit::class.java)
            // The event is tagged with the trading-ticket source and is sent before the activity
            // starts.
            AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MyAccount.MY_ACCOUNT, AnalyticsKeys.MyAccount.DEPOSIT, AnalyticsKeys.MyAccount.TRADING_TICKET)
            EasyMarketsApplication.getInstance().currentActivity.startActivity(depositIntent)
        }
    }
}
