/*
 * Routes one ScreenRouteData to its screen, either at once from the screen in front or later as an
 * ActivityLifeListener attached to the application's lifecycle listener. route() chooses between
 * the two; onActivityStart ignores the splash and routes from the first other screen. routeFrom
 * always calls stop() first, which detaches the listener and marks the router done, so screens
 * started by the routing do not trigger it again. Main screen tabs go through openMainScreenTab,
 * settings screens through SettingsRouter, and the rest through open, which marks every intent as
 * coming from a push notification.
 */
package beltanix.easymarkets.com.application

import android.app.Activity
import android.content.Intent

import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteData
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteDemoLive
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteMarketExplorerCategory
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteMarketingWebView
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteModifyScreen
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteTradingTicket
import beltanix.easymarkets.com.baseclasses.models.screenroute.Screens
import beltanix.easymarkets.com.constants.Constants
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.configurablewebview.ConfigurableWebviewActivity
import beltanix.easymarkets.com.newarch.features.welcome.WelcomeActivity
import beltanix.easymarkets.com.newarch.friendreferral.FriendReferralActivity
import beltanix.easymarkets.com.newmargin.NewTradingTicketActivity
import beltanix.easymarkets.com.screens.authentication.forgotpassword.ui.activities.ResetPasswordActivity
import beltanix.easymarkets.com.screens.authentication.social_login.SocialLoginActivity
import beltanix.easymarkets.com.screens.authentication.social_registration.SocialSignupActivity
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.mainscreen.myaccount.settings.SettingsRouter
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.LegacyModifyTradeActivity
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.ModifyTradeActivity
import beltanix.easymarkets.com.screens.splash.SplashActivity

/**
 * Opens the screen a route names (deep links, push notifications, receipt buttons), from the
 * screen in front. While the splash still runs for a logged-in user, or no screen is alive (the
 * app is then started), it waits for the first screen after the splash. A guest sent to a screen
 * that needs an account gets the login screen.
 */
class ScreenRouter<T : ScreenRouteData>(private val screenRouteData: T) : ActivityLifeListener {

    /**
     * Once true it stays true; owners can poll it through didStop().
     */
    private var didStop = false
    /**
     * True only while this router is attached, so stop() detaches at most once per wait.
     */
    private var isWaiting = false

    /**
     * Any screen outside the set needs an account, including unknown ones that end in the default
     * market explorer branch.
     */
    private val needsLogin: Boolean
        get() = screenRouteData.screen !in SCREENS_WITHOUT_LOGIN

    fun route() {
        val app = EasyMarketsApplication.getInstance()
        val currentActivity = app.currentActivity
        // Example: a logged-in user with the splash in front waits; a guest with the splash in
        // front is routed from the splash at once.
        if (currentActivity != null && (currentActivity !is SplashActivity || !UserManager.getInstance().isLoggedIn)) {
            routeFrom(currentActivity)
            return
        }
        isWaiting = true
        // Attached before the splash is started, so the first screen after it is caught.
        app.activityListener.attachActivityLifeListener(this)
        if (currentActivity == null) {
            // FLAG_ACTIVITY_NEW_TASK is required because the application context, not a screen,
            // starts the activity.
            app.startActivity(Intent(app, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(Constants.BundleKeys.DID_OPEN_FROM_NOTIFICATION_WHEN_APP_IS_DEAD, true)
                // The inverse of needsLogin tells the splash whether the target can be shown
                // without an account.
                putExtra(Constants.BundleKeys.DID_OPEN_FROM_PUSH_NOTIFICATION_WITH_NO_PRECONDITION_SCREEN, !needsLogin)
            })
        }
    }

    override fun onActivityStart(activity: Activity) {
        // The splash is skipped; any other started screen routes, and routeFrom's stop() detaches
        // this listener.
        if (activity !is SplashActivity) {
            routeFrom(activity)
        }
    }

    /**
     * Also usable by the owner to cancel a pending route.
     */
    fun stop() {
        didStop = true
        if (isWaiting) {
            isWaiting = false
            EasyMarketsApplication.getInstance().activityListener.detachActivityLifeListener()
        }
    }

    fun didStop(): Boolean = didStop

    private fun routeFrom(activity: Activity) {
        stop()
        if (needsLogin && !UserManager.getInstance().isLoggedIn) {
            // Avoids stacking a second login screen over the one already in front.
            if (activity !is SocialLoginActivity) open(activity, SocialLoginActivity::class.java)
            return
        }
        val settingsRouter = SettingsRouter(activity, null)
        when (val screen = screenRouteData.screen) {
            // Route data of the wrong type falls back to the market explorer tab. Example:
            // TRADING_TICKET_DAY_TRADE with plain ScreenRouteData opens the explorer.
            Screens.TRADING_TICKET_DAY_TRADE -> (screenRouteData as? ScreenRouteTradingTicket)?.let {
                open(activity, NewTradingTicketActivity::class.java) {
                    putExtra(NewTradingTicketActivity.keyCurrencyPairName, it.currencyPairName)
                }
            } ?: openMainScreenTab(activity, Screens.MARKET_EXPLORER)
            Screens.MY_ACCOUNT, Screens.POSITIONS_OPEN_TRADES, Screens.POSITIONS_PENDING_TRADES -> openMainScreenTab(activity, screen)
            Screens.FAVORITES -> {
                // The static flag is set before the tab switch, so MainActivity can read it when
                // showing the explorer.
                MainActivity.isFavorite = true
                openMainScreenTab(activity, Screens.MARKET_EXPLORER)
            }
            // Plain let, so the block runs even when the cast fails. Example: plain data gives a
            // switch to "demo" with force false.
            Screens.DEMO_LIVE -> (screenRouteData as? ScreenRouteDemoLive).let {
                openMainScreenTab(activity, Screens.MY_ACCOUNT, switchTo = it?.type ?: "demo", forceSwitch = it?.force ?: false)
            }
            Screens.DEPOSIT -> settingsRouter.openDeposit()
            Screens.WITHDRAWL -> settingsRouter.openWithdrawal()
            Screens.UPLOAD_DOCUMENTS -> settingsRouter.openUploadDocuments()
            Screens.USER_SETTINGS -> settingsRouter.openAccountSettings()
            Screens.NOTIFICATION_SETTINGS -> settingsRouter.openNotifications()
            Screens.TRANSACTION_REPORTS -> settingsRouter.openReports()
            Screens.CONTACT_US -> settingsRouter.openContactUsScreen()
            Screens.CHANGE_PASSWORD -> settingsRouter.openSecuritySettings()
            Screens.APP_INFO -> settingsRouter.openAppInfo()
            Screens.HELP -> settingsRouter.openHelp()
            Screens.WELCOME_SCREEN -> open(activity, WelcomeActivity::class.java)
            Screens.SIGN_UP -> open(activity, SocialSignupActivity::class.java)
            Screens.LOGIN -> open(activity, SocialLoginActivity::class.java)
            Screens.FORGOT_PASSWORD -> open(activity, ResetPasswordActivity::class.java)
            Screens.REFER_A_FRIEND -> open(activity, FriendReferralActivity::class.java)
            Screens.MARKETING_WEB_VIEW -> (screenRouteData as? ScreenRouteMarketingWebView)?.let {
                open(activity, ConfigurableWebviewActivity::class.java) { putExtra(ConfigurableWebviewActivity.keyWebviewUrl, it.webViewUrl) }
            } ?: openMainScreenTab(activity, Screens.MARKET_EXPLORER)
            Screens.MODIFY -> {
                val dealId = (screenRouteData as? ScreenRouteModifyScreen)?.dealId
                // Only open trades in the trades manager are found; a pending or unknown deal id
                // gives null.
                val deal = dealId?.let { UserManager.getInstance().tradesManager.getOpenTradeForDealId(it) }
                if (deal == null) {
                    // Closed meanwhile, or not loaded: show the open positions instead.
                    openMainScreenTab(activity, Screens.POSITIONS_OPEN_TRADES)
                } else {
                    // marginTrade picks the modify screen; both get the deal id and the deal
                    // itself.
                    open(activity, if (deal.marginTrade) ModifyTradeActivity::class.java else LegacyModifyTradeActivity::class.java) {
                        putExtra(Constants.BundleKeys.MODIFY_TRADE_INTENT_DEAL_ID, dealId)
                        putExtra(ModifyTradeActivity.OPEN_DEAL, deal)
                    }
                }
            }
            else -> openMainScreenTab(activity, Screens.MARKET_EXPLORER,
                (screenRouteData as? ScreenRouteMarketExplorerCategory)?.category)
        }
    }

    /**
     * The main screen in front switches tab itself; otherwise it is brought forward (or started)
     * with the tab in its intent.
     */
    private fun openMainScreenTab(activity: Activity, tab: Int, category: String? = null, switchTo: String? = null, forceSwitch: Boolean = false) {
        // With MainActivity in front no intent is sent; the screen switches tab itself.
        if (activity is MainActivity) {
            when (tab) {
                // The first argument is true only for a demo/live route. Example: switchTo null
                // gives (false, "demo", false).
                Screens.MY_ACCOUNT -> activity.goToMyAccount(switchTo != null, switchTo ?: "demo", forceSwitch)
                // Index 0 is the open trades page, 1 the pending trades page.
                Screens.POSITIONS_OPEN_TRADES -> activity.goToPositions(0)
                Screens.POSITIONS_PENDING_TRADES -> activity.goToPositions(1)
                else -> activity.goToMarketsExplorer(category)
            }
            return
        }
        open(activity, MainActivity::class.java) {
            // CLEAR_TOP with SINGLE_TOP removes screens above an existing MainActivity and hands
            // it the intent instead of creating another instance.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra(Constants.BundleKeys.PUSH_NOTIFICATION_MARKETS_TAB_LOCATION, tab)
            putExtra(Constants.BundleKeys.CATEGORY, category)
            putExtra(SplashActivity.IS_LIVE_DEMO_SWITCH, switchTo != null)
            putExtra(Constants.BundleKeys.ACCOUNT_TYPE, switchTo)
            putExtra(Constants.BundleKeys.FORCE_SWITCH, forceSwitch)
        }
    }

    /**
     * The push flag is added before extras, so an extras block could overwrite it.
     */
    private fun open(activity: Activity, screen: Class<out Activity>, extras: Intent.() -> Unit = {}) {
        activity.startActivity(Intent(activity, screen).apply {
            putExtra(Constants.BundleKeys.DID_OPEN_FROM_PUSH_NOTIFICATION, true)
            extras()
        })
    }

    companion object {
        /**
         * Every other screen value, including ones not listed in ScreenRouter's when, makes a
         * guest go to the login screen.
         */
        private val SCREENS_WITHOUT_LOGIN = setOf(
            Screens.MARKET_EXPLORER, Screens.WELCOME_SCREEN, Screens.CONTACT_US, Screens.SIGN_UP,
            Screens.LOGIN, Screens.FORGOT_PASSWORD, Screens.MARKETING_WEB_VIEW, Screens.APP_INFO, Screens.HELP
        )
    }
}
