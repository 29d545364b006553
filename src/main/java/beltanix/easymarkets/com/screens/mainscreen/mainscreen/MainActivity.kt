/*
 * Runs the app's main screen: a ViewPager2 holding the markets, positions and my-account
 * fragments, switched only through the bottom bar because finger swiping is turned off. onCreate
 * restores or builds the three fragments and reads the launch extras. Shortcut launches for
 * deposit, withdraw, contact-us or favourites are routed there, and a logged-out user is sent
 * through the welcome screen first. The activity observes websocket errors, which lead to a
 * delayed restart of the live connections through run(), and terms changes, which open the client
 * agreement screen. idOfCurrentTab is kept in step with the pager by onClick and the goTo methods,
 * and it decides what the back button does.
 */
package beltanix.easymarkets.com.screens.mainscreen.mainscreen

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import co.infinum.goldfinger.Goldfinger
import com.github.signalr4j.client.WebsocketErrorObservable
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.AppStateManager
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.application.NewOneSignalManager
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.constants.Constants
import beltanix.easymarkets.com.custom.KeyboardVisibilityHandler
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold
import beltanix.easymarkets.com.data.UserActionsHandler
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.network.calls_em.RequestUserInfo
import beltanix.easymarkets.com.network.calls_em.SwitchDemoRequest
import beltanix.easymarkets.com.newarch.features.welcome.WelcomeActivity
import beltanix.easymarkets.com.newarch.friendreferral.FriendReferralActivity
import beltanix.easymarkets.com.newarch.network.EasyMarketsBaseApiFactory
import beltanix.easymarkets.com.newarch.terms.ClientAgreementActivity
import beltanix.easymarkets.com.newarch.terms.TermsValidationModule
import beltanix.easymarkets.com.newarch.terms.TermsValidationObservable
import beltanix.easymarkets.com.screens.authentication.social_manager.SocialLoginManager
import beltanix.easymarkets.com.screens.biometric.BiometricActivity
import beltanix.easymarkets.com.screens.biometric.BiometricLoginActivity
import beltanix.easymarkets.com.screens.contactus.ActivityContactUs
import beltanix.easymarkets.com.screens.deposit.ActivityDeposit
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.screens.mainscreen.marketsexplorer.BannerConfirmPopup
import beltanix.easymarkets.com.screens.mainscreen.marketsexplorer.BannerProceedPopup
import beltanix.easymarkets.com.screens.mainscreen.marketsexplorer.MainFragment
import beltanix.easymarkets.com.screens.mainscreen.myaccount.MyAccountFragment
import beltanix.easymarkets.com.screens.mainscreen.myaccount.settings.SettingsFragment
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments.PositionsFragment
import beltanix.easymarkets.com.screens.securitysettings.SecuritySettingsActivity
import beltanix.easymarkets.com.screens.tutorials.TutorialsManager
import beltanix.easymarkets.com.screens.tutorials.intro.IntroActivity
import beltanix.easymarkets.com.screens.withdraw.ActivityWithdraw
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager
import timber.log.Timber
import java.util.Locale
import java.util.Observable
import java.util.Observer

/**
 * The activity is itself the Runnable that update() posts for a delayed connection restart, the
 * listener passed to KeyboardVisibilityHandler and the Observer registered on both observables in
 * onCreate.
 */
class MainActivity : BaseActivity(), Runnable, TermsValidationModule.Listener,
    View.OnClickListener, KeyboardVisibilityHandler.KeyboardListener, Observer {


    companion object {
        /**
         * Lives in the companion, so it outlives any one activity. It is written only when the
         * launch intent has extras, so a launch without extras keeps whatever value an earlier
         * launch set.
         */
        var isFavorite = false
    }

    /**
     * True between onResume and onPause; run() checks it so a restart queued by a websocket error
     * does nothing while the screen is paused.
     */
    private var activityResumed = false
    private lateinit var mViewPager: ViewPager2
    /**
     * Stays null until createAdapter builds it once; later createAdapter calls keep the same
     * instance.
     */
    private var fragmentPager: MainActivityFragmentPager? = null
    private var mBottomBar: View? = null
    /**
     * Filled from the "category" extra and replaced by goToMarketsExplorer, whose default null
     * clears it; read from outside through directory.
     */
    private var category: String? = null
    /**
     * Empty unless the launch carried an "instrument" extra; widgetInstrument exposes it only for
     * widget launches.
     */
    private var instrument = ""
    /**
     * Set only by a push intent that names a tab, so the last such value stays in force; while
     * true, onNewIntent skips its own closePopupsIfOpen call.
     */
    private var isDemoLiveSwitch = false
    /**
     * Created in onCreate before the observers are registered, which is what lets update()
     * dereference it with !!.
     */
    private var mainThreadHandler: Handler? = null
    private var isContactUs: Boolean = false
    private var showingNotifsPopup: Boolean = false
    /**
     * Written only by onClick; the goTo methods move the pager without touching it, and the view
     * model keeps its own copy from page changes.
     */
    var currentFragmentPosition: Int = Constants.MAIN_FRAGMENT
        private set

    /**
     * Assigned only inside the delayed runnable of showSecurityChangedBox; the two listeners below
     * are the buttons of that same dialog, so it is set before either can run.
     */
    private lateinit var securityDialog: Dialog

    private val onClickListener = View.OnClickListener { securityDialog.hide() }

    /**
     * Kept apart from mainThreadHandler so onDestroy can drop a pending security dialog without
     * clearing anything else.
     */
    private val securityDialogHandler = Handler(Looper.getMainLooper())

    private val onSettingClickListener = View.OnClickListener {
        securityDialog.hide()
        // The settings screen opens only while the application reports a current activity.
        if (EasyMarketsApplication.getInstance().getCurrentActivity() != null) {
            startActivity(Intent(this, SecuritySettingsActivity::class.java))
        }
    }

    private var isDeposit = false
    private var isWithdraw = false
    /**
     * True when any of the favourites, deposit, withdraw or contact-us extras is set; a logged-out
     * user with such a launch is sent to log in first.
     */
    private var isShortcutAction = false

    var fragment: SettingsFragment? = null

    private var isWidget: Boolean = false

    private val termsValidationModule: TermsValidationModule = TermsValidationModule()

    /**
     * Starts on the trade tab; onBackPressed switches on this id to choose the back behaviour.
     */
    var idOfCurrentTab: Int = R.id.RelTrade
        private set

    private var allowingClicksThrough = true

    /**
     * Keyed by the Constants fragment positions and handed to the pager adapter, which reads the
     * pages from it.
     */
    private val fragments: SparseArray<Fragment> = SparseArray()

    /**
     * Survives configuration changes, so the page position it stores lets the end of onCreate
     * reselect the right bottom-bar tab after the activity is recreated.
     */
    private val viewModel: MainViewModel by viewModels()

    val directory: String?
        get() = category

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val decorView: View = findViewById<View>(R.id.activity_main_root)

        // Pads the root by the system bar insets and returns CONSUMED so children don't apply them
        // again; for example a 24dp status bar and a 48dp navigation bar give top padding 24 and
        // bottom padding 48, with left and right at zero.
        ViewCompat.setOnApplyWindowInsetsListener(
            decorView,
            OnApplyWindowInsetsListener { v: View, windowInsets: WindowInsetsCompat ->
                val insets =
                    windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, insets.top, 0, insets.bottom)

                WindowInsetsCompat.CONSUMED
            })

        // After recreation the fragment manager has already rebuilt the fragments, so the saved
        // references under the keys "0", "1" and "2" are used instead of new instances, which
        // would be added alongside the old ones; a missing key leaves that slot empty.
        if (savedInstanceState != null) {
            var fragment: Fragment?
            for (i in 0..<3) {
                fragment = supportFragmentManager.getFragment(savedInstanceState, i.toString())
                if (fragment != null) {
                    when (i) {
                        Constants.MAIN_FRAGMENT -> {
                            fragments.put(Constants.MAIN_FRAGMENT, fragment as MainFragment?)
                        }

                        Constants.POSITIONS_FRAGMENT -> {
                            fragments.put(Constants.POSITIONS_FRAGMENT, fragment as PositionsFragment?)
                        }

                        Constants.MY_ACCOUNT_FRAGMENT -> {
                            fragments.put(Constants.MY_ACCOUNT_FRAGMENT, fragment as MyAccountFragment?)
                        }
                    }
                }
            }
        } else {
            // First start: one fresh fragment per position.
            fragments.put(Constants.MAIN_FRAGMENT, MainFragment())
            fragments.put(Constants.POSITIONS_FRAGMENT, PositionsFragment())
            fragments.put(Constants.MY_ACCOUNT_FRAGMENT, MyAccountFragment())
        }

        // Started here and again in every onResume, and stopped in onDestroy.
        UserManager.getInstance().getTotalRiskManager().start()

        val extras = getIntent().getExtras()

        // Users outside a qualifying country lose the positions tab, and the trade tab is
        // relabelled.
        if (UserManager.getInstance().isUserNotFormQualifyingCountry()) {
            findViewById<RelativeLayout>(R.id.relPosition).visibility = View.GONE
            findViewById<CustomTextViewBold>(R.id.tvTrade).text = "Markets"
        }


        if (extras != null) {
            isFavorite = extras.getBoolean("is_favorites", false)
            isDeposit = extras.getBoolean("is_deposit", false)
            isWithdraw = extras.getBoolean("is_withdraw", false)
            isContactUs = extras.getBoolean("is_contact_us", false)
            isWidget = extras.getBoolean("is_widget", false)
            instrument = extras.getString("instrument", "")
            isShortcutAction = isFavorite || isDeposit || isWithdraw || isContactUs
            category = extras.getString("category")
        }

        // Contact-us takes priority over every other shortcut. A logged-out user with any other
        // shortcut goes to login first. Everyone else goes straight to navigateToAction, which
        // does nothing when no shortcut flag is set.
        if (isContactUs) {
            startActivity(Intent(this, ActivityContactUs::class.java))
        } else if (isShortcutAction && !UserManager.getInstance().isLoggedIn()) {
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.putExtra("key_from_main", true)
            // onActivityResult runs navigateToAction on RESULT_OK and otherwise closes the whole
            // task with finishAffinity.
            startActivityForResult(intent, WelcomeActivity.requestCodeLogin)
        } else {
            navigateToAction()
        }

        mainThreadHandler = Handler()

        mBottomBar = findViewById<View>(R.id.bottom_bar)

        // The environment marker appears only in the debug environment; the stored colour has no
        // '#', so the default "174044" becomes "#174044". A value of five characters or fewer
        // leaves the marker untouched, and a parse failure is caught and logged.
        val isDebug = SharedPreferencesManager.getInstance()
            .getBoolean("is_app_in_debug_environment", false)
        val footerColor = SharedPreferencesManager.getInstance().getString("footer_color", "174044")

        try {
            if (isDebug) {
                if (footerColor.length > 5) {
                    findViewById<View>(R.id.ivEnvironment).visibility = View.VISIBLE
                    (findViewById<View?>(R.id.ivEnvironment) as ImageView).setColorFilter(
                        Color.parseColor(
                            "#$footerColor"
                        )
                    )
                }
            } else {
                findViewById<View>(R.id.ivEnvironment).visibility = View.GONE
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        // Must exist before clickTrade below and before any goTo or onClick call, which all
        // dereference it with !!.
        mMainActivityBottomBarUiHelper =
            MainActivityBottomBarUiHelper(this@MainActivity, decorView)

        // Trade is the starting tab, but the view-model check at the end of onCreate can move the
        // bottom bar to another one.
        mMainActivityBottomBarUiHelper!!.clickTrade()
        idOfCurrentTab = R.id.RelTrade

        initializeAdapter()

        KeyboardVisibilityHandler.handle(decorView, this)

        // Both registrations are removed in onDestroy, so a destroyed activity receives no more
        // updates.
        TermsValidationObservable.addObserver(this)

        WebsocketErrorObservable.get().addObserver(this)

        // The API must be supplied before checkTerms can call fetch from the user-info callback.
        termsValidationModule.provideApiInterface(EasyMarketsBaseApiFactory.api)

        // The splash goes on at the first quote, when the user info that holds the culture and
        // terms version may still be on its way: the terms are checked once this start's is in.
        RequestUserInfo.requestWithRetrofit { _, _ -> if (!isDestroyed) checkTerms() }

        // Runs on its own thread with no join, so the rest of onCreate does not wait for it.
        Thread { EasyMarketsApplication.testAndSetPrimaryBaseURL() }.start()

        // A logged-in user who has never seen the security dialog gets it and skips the biometric
        // check on this start; every other start goes to the biometric check.
        if (!SharedPreferencesManager.getInstance()
                .getBoolean("change_security_setting_dialog_appeared", false) && UserManager.getInstance()
                .isLoggedIn()
        ) {
            showSecurityChangedBox()
        } else {
            showBioMetricOnAppRestartIfEnabled()
        }

        // Clears the quick-restart flag for a logged-in user arriving from the splash.
        val booleanExtra = getIntent().getBooleanExtra("coming_from_splash", false)
        if (booleanExtra && booleanExtra && UserManager.getInstance().isLoggedIn()) {
            SharedPreferencesManager.getInstance()
                .setBoolean("is_quick_restart", false)
        }

        // Reselects the bottom-bar tab that matches the page stored in the view model.
        when (viewModel.currentFragmentPosition) {
            Constants.MAIN_FRAGMENT ->
                mMainActivityBottomBarUiHelper?.clickTrade()

            Constants.POSITIONS_FRAGMENT ->
                mMainActivityBottomBarUiHelper?.clickPosition()

            Constants.MY_ACCOUNT_FRAGMENT ->
                mMainActivityBottomBarUiHelper?.clickMyAccount()

        }
        // Marks the push subscription as logged in; onStop switches it off once the logged-out
        // flag is stored.
        NewOneSignalManager.updateOneSignalLoggedInStatus(true);
    }


    /**
     * putFragment accepts only fragments held by this manager, hence the contains check. The loop
     * reads keys 0 to size-1 from the SparseArray and saves each one under its decimal string,
     * which is the form the restore loop in onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        for (i in 0..<fragments.size()) {
            if (supportFragmentManager.fragments.contains(fragments[i])) {
                supportFragmentManager.putFragment(outState, i.toString(), fragments[i])
            }
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Acts only on a splash launch by a logged-in user with biometrics enabled. An enrolled
     * fingerprint that can authenticate opens BiometricActivity. An enrolled one that cannot
     * authenticate opens BiometricLoginActivity. No enrolled fingerprint clears the stored login
     * settings and logs the user out.
     */
    private fun showBioMetricOnAppRestartIfEnabled() {
        val extras = getIntent().getExtras()
        if (extras != null) {
            val comingFromSplashScreen =
                extras.getBoolean("coming_from_splash", false)
            val bioMetricEnable = SharedPreferencesManager.getInstance()
                .getBoolean("is_biometric_enabled", false)

            if (comingFromSplashScreen && UserManager.getInstance().isLoggedIn()) {
                if (bioMetricEnable) {
                    val mGoldfinger = Goldfinger.Builder(this@MainActivity).build()
                    if (mGoldfinger.hasEnrolledFingerprint()) {
                        if (mGoldfinger.canAuthenticate()) {
                            val biometricActivityIntent =
                                Intent(
                                    EasyMarketsApplication.getInstance().applicationContext,
                                    BiometricActivity::class.java
                                )
                            biometricActivityIntent.putExtra(
                                "lockAppState",
                                true
                            )
                            biometricActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(biometricActivityIntent)
                        } else {
                            val biometricActivityIntent =
                                Intent(
                                    EasyMarketsApplication.getInstance().applicationContext,
                                    BiometricLoginActivity::class.java
                                )
                            biometricActivityIntent.putExtra(
                                "lockAppState",
                                true
                            )
                            biometricActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(biometricActivityIntent)
                        }
                    } else {
                        // Without an enrolled fingerprint, the login medium and the biometric and
                        // auto-login flags are reset before the forced logout.
                        SharedPreferencesManager.getInstance().setInt(
                            "last_login_medium",
                            0
                        )
                        SharedPreferencesManager.getInstance()
                            .setBoolean("is_biometric_enabled", false)
                        SharedPreferencesManager.getInstance()
                            .setBoolean("is_auto_login_key", false)
                        val socialLoginManager =
                            SocialLoginManager(this@MainActivity, null)
                        socialLoginManager.onCreateSetup()
                        AppStateManager.resetAppAndLogoutUser(socialLoginManager, null)
                    }
                }
            }
        }
    }

    private fun showSecurityChangedBox() {
        val handler = securityDialogHandler
        // Shows the dialog after 4000 ms and stores the "appeared" flag only at that moment, so a
        // start destroyed within the delay shows nothing and the dialog stays due next time.
        handler.postDelayed(Runnable {
            SharedPreferencesManager.getInstance()
                .setBoolean("change_security_setting_dialog_appeared", true)
            securityDialog = DialogHelper.showSecuritySettingChangedDialog(
                onClickListener,
                onSettingClickListener
            )
            securityDialog.show()
        }, 4000)
    }

    /**
     * Only one shortcut is acted on, checked in the order favourites, deposit, withdraw;
     * favourites does nothing here. Demo users get BannerProceedPopup instead of the target
     * screen.
     */
    private fun navigateToAction() {
        if (isFavorite) {
            //do nothing
        } else if (isDeposit) {
            if (UserManager.getInstance().isDemoUser()) {

                BannerProceedPopup(this, null).show()
            } else if (!UserManager.getInstance().getUserActionsHandler().handleActionIfNeeded(
                    UserManager.getInstance().getUserActionsHandler()
                        .getDepositActionNumber()
                ) && UserManager.getInstance().getUserActionsHandler().checkSuitabilityAU()
            ) {
                startActivity(
                    Intent(
                        EasyMarketsApplication.getInstance().getCurrentActivity(),
                        ActivityDeposit::class.java
                    )
                )
                AnalyticsManager.getInstance().sendEvent(
                    AnalyticsKeys.MyAccount.MY_ACCOUNT,
                    AnalyticsKeys.MyAccount.DEPOSIT,
                    AnalyticsKeys.MyAccount.TRADING_TICKET
                )
            }
        } else if (isWithdraw) {
            if (UserManager.getInstance().isDemoUser()) {
                BannerProceedPopup(this, null).show()
            } else if (!UserManager.getInstance().getUserActionsHandler().handleActionIfNeeded(6)
            ) {
                startActivity(
                    Intent(
                        EasyMarketsApplication.getInstance().getCurrentActivity(),
                        ActivityWithdraw::class.java
                    )
                )
                AnalyticsManager.getInstance().sendEvent(
                    AnalyticsKeys.MyAccount.MY_ACCOUNT,
                    AnalyticsKeys.MyAccount.WITHRAWAL,
                    AnalyticsKeys.MyAccount.TRADING_TICKET
                )
            }
        }
    }

    /**
     * Each websocket error cancels the pending restart and posts a new one for 1000 ms later, so a
     * burst of errors yields one restart a second after the last error.
     */
    override fun update(observable: Observable, args: Any) {
        if (observable is WebsocketErrorObservable) {
            mainThreadHandler!!.removeCallbacksAndMessages(null)
            mainThreadHandler!!.postDelayed(this, 1000L)
        }
        if (observable is TermsValidationObservable) {
            // Opens the agreement screen without any extras, unlike onTermsChanged.
            startActivity(Intent(this, ClientAgreementActivity::class.java))
        }
    }

    override fun run() {
        if (activityResumed) {
            restartSignalR()
        }
    }

    /**
     * Fetches only once culture, locale and terms version are all known. Culture name and language
     * are lowercased, so "EN" becomes "en". The outcome comes back through onTermsChanged,
     * onTermsNotChanged or onError.
     */
    private fun checkTerms() {
        if (UserManager.getInstance().userCulture != null && UserManager.getInstance().locale != null && UserManager.getInstance().termsVersion != null) {
            termsValidationModule.fetch(
                this,
                UserManager.getInstance().userCulture!!.name.lowercase(Locale.getDefault()),
                UserManager.getInstance().locale!!.language.lowercase(Locale.getDefault()),
                UserManager.getInstance().termsVersion!!
            )
        }
    }

    /**
     * Both connections are cleaned before the two new ones are started; the result callback of the
     * second connection is ignored.
     */
    private fun restartSignalR() {
        // Terminar as conexões SignalR
        LiveUpdatesManager.getInstance().clean()
        // Iniciar conexão EM SignalR
        LiveUpdatesManager.getInstance().initializeEasyMarketsConnection()
        // Iniciar conexão ORE SignalR
        LiveUpdatesManager.getInstance().initializeOREConnection { _, _ -> }
    }

    override fun onResume() {
        super.onResume()
        activityResumed = true

        UserManager.getInstance().getTotalRiskManager().start()

        checkNotificationPermissions()
        if (fragmentPager != null) {
            // Marks the page currently shown by the pager as visible to the user on every resume.
            fragmentPager!!.getCurrentFragment(mViewPager.getCurrentItem()).setUserVisibleHint(true)
        }
        if (!TutorialsManager.isEligibleToWatchTutorial("easymarkets_did_watch_first_time_markets_tutorial")) {
            return
        }
        UserManager.getInstance().isLoggedIn()
    }

    override fun onPause() {
        // Cleared before super.onPause so a restart arriving during the pause is already skipped.
        activityResumed = false
        super.onPause()
    }

    override fun onStop() {
        // Push status is switched off only when logout has stored its flag.
        val hasUserLogOut = SharedPreferencesManager.getInstance().getBoolean("user_has_logged_out", false)
        if (hasUserLogOut) {
            NewOneSignalManager.updateOneSignalLoggedInStatus(false)
        }
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        WebsocketErrorObservable.get().deleteObserver(this)
        TermsValidationObservable.deleteObserver(this)
        // Drops a security dialog still waiting on its 4000 ms delay.
        securityDialogHandler.removeCallbacksAndMessages(null)
        UserManager.getInstance().getTotalRiskManager().stop()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Login for a shortcut: success resumes the shortcut, while any other result closes
            // every activity in the task.
            WelcomeActivity.requestCodeLogin -> if (resultCode == RESULT_OK) {
                navigateToAction()
            } else {
                finishAffinity()
            }

            UserActionsHandler.USER_ACTIONS_REQUEST_CODE -> {
                // Opens the friend referral screen only for RESULT_OK with the extra
                // "missing_fields_webview_url_action" equal to 3, and starts it from the
                // application's current activity.
                if (resultCode == RESULT_OK && data != null && data.hasExtra("missing_fields_webview_url_action") && data.getIntExtra(
                        "missing_fields_webview_url_action",
                        -1
                    ) == 3
                ) {
                    if (EasyMarketsApplication.getInstance().getCurrentActivity() != null) {
                        val intent =
                            Intent(
                                EasyMarketsApplication.getInstance().getCurrentActivity(),
                                FriendReferralActivity::class.java
                            )
                        EasyMarketsApplication.getInstance().getCurrentActivity()
                            .startActivity(intent)
                    }
                }
            }

            else -> otherOnActivityResultLogic(requestCode, resultCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A market tutorial result re-enables clicks, and the my-account web view's go-to-main result
     * switches to the markets tab.
     */
    private fun otherOnActivityResultLogic(requestCode: Int, resultCode: Int) {
        if (requestCode == Constants.RequestCodes.MARKET_TUTORIAL) {
            allowClicks(true)
        } else if (requestCode == Constants.RequestCodes.MY_ACCOUNT_WEB_VIEW_ACTIVITY && resultCode == Constants.ResultCodes.MY_ACCOUNT_WEB_VIEW_ACTIVITY_GO_TO_MAIN) {
            goToMarketsExplorer()
        }
    }


    private fun checkNotificationPermissions(){
        val notificationPermission = Manifest.permission.POST_NOTIFICATIONS
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, notificationPermission) != PackageManager.PERMISSION_GRANTED) {
            shouldShowRequestPermissionRationale(notificationPermission)
        }
    }

    /**
     * Posts the notifications dialog 500 ms later only while the "notifs" preference is unset, and
     * shows it only if the activity is neither destroyed nor finishing by then.
     */
    private fun showNotificationsPopupIfFirstTime() {
        if (!SharedPreferencesManager.getInstance().getBoolean("notifs", false)) {
            showingNotifsPopup = true
            Handler(Looper.getMainLooper()).postDelayed({
                if (!this.isDestroyed && !this.isFinishing) {
                    DialogHelper.showNotificationsDialog().show()
                }
            }, 500)
        }
    }

    private fun initializeAdapter() {
        mViewPager = findViewById<ViewPager2>(R.id.main_fragment_viewpager)
        // A limit of 3 keeps all three pages alive off screen, so switching tabs does not recreate
        // them.
        mViewPager.offscreenPageLimit = 3
        mViewPager.isEnabled = false  // disable sliding by finger
        createAdapter(fragments)
    }

    private fun createAdapter(fragments: SparseArray<Fragment>) {
        // The null check means only the first call builds the adapter, so the call from
        // onNewIntent leaves the pager as it is. The callback copies every page change into the
        // view model.
        if (fragmentPager == null) {
            fragmentPager = MainActivityFragmentPager(this, fragments)
            mViewPager.adapter = fragmentPager
            mViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            mViewPager.isUserInputEnabled = false //disable sliding by finger
            mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewModel.currentFragmentPosition = position
                }
            })
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Acts only on push intents that name a tab: 2 opens markets, 3 opens my account with an
        // optional account switch, 4 and 5 open positions on inner tab 0 or 1, and any other
        // number opens markets.
        if (intent.getBooleanExtra(
                "did_open_screen_from_push_notification",
                false
            ) && intent.hasExtra("open_main_activity_in_what_tab")
        ) {
            val tabPositionToOpen =
                intent.getIntExtra("open_main_activity_in_what_tab", 0)
            isDemoLiveSwitch = intent.getBooleanExtra("live_demo_switch", false)
            // A missing account type counts as "demo".
            val switchTo = intent.getStringExtra("acc_type") ?: "demo"

            val forceSwitch = intent.getBooleanExtra("force_switch", false)
            when (tabPositionToOpen) {
                2 -> {
                    goToMarketsExplorer()
                }

                3 -> {
                    goToMyAccount(isDemoLiveSwitch, switchTo, forceSwitch)
                }

                4 -> {
                    goToPositions(0)
                }

                5 -> {
                    goToPositions(1)
                }

                else -> {
                    goToMarketsExplorer()
                }
            }
        }

        // Every goTo method already closes popups; this call also covers intents that named no
        // tab.
        if (!isDemoLiveSwitch) {
            closePopupsIfOpen()
        }
        createAdapter(fragments)
    }

    private fun switchAccountType(switchTo: String, forceSwitch: Boolean) {
        // A forced switch sends the request at once; otherwise BannerConfirmPopup asks first, told
        // only whether the target is demo.
        if (forceSwitch) {
            SwitchDemoRequest.switchDemoRetrofit(null, this)
        } else {
            val bannerConfirmPopup =
                BannerConfirmPopup(
                    this, switchTo == "demo", null,
                    "My_account_menu", true
                )
            bannerConfirmPopup.show()
        }
    }

    /**
     * Does nothing when the pager is not built yet or the positions slot does not hold a
     * PositionsFragment.
     */
    private fun goToTabInIndexInPositionsScreen(index: Int) {
        val fragment = fragmentPager?.getFragmentByPosition(Constants.POSITIONS_FRAGMENT)
        if (fragment is PositionsFragment) {
            fragment.goToTabInIndex(index)
        }
    }

    /**
     * Only the my-account fragment's popups are closed. fragmentPager must already exist, which
     * onCreate ensures before any caller can run.
     */
    private fun closePopupsIfOpen() {
        val isMarketExplorerFragment = fragmentPager!!.getFragmentByPosition(Constants.MAIN_FRAGMENT) is MainFragment
        val isMyAccountFragment =
            fragmentPager!!.getFragmentByPosition(Constants.MY_ACCOUNT_FRAGMENT) is MyAccountFragment
        if (isMyAccountFragment) {
            val fragment = fragmentPager!!.getFragmentByPosition(Constants.MY_ACCOUNT_FRAGMENT)
                    as MyAccountFragment
            fragment.closePopupsIfOpen()
        }
    }


    override fun onClick(view: View) {
        // Any clicked view's id is stored, so a view other than the three tabs leaves
        // onBackPressed on its default branch.
        idOfCurrentTab = view.id
        val id = view.id
        if (id == R.id.RelTrade) {
            AnalyticsManager.getInstance().sendEvent(
                AnalyticsKeys.MarketExplorer.MARKET_EXPLORER,
                AnalyticsKeys.MarketExplorer.BOTTOM_TABS,
                AnalyticsKeys.MarketExplorer.TRADE
            )
            mMainActivityBottomBarUiHelper!!.clickTrade()
            mViewPager.setCurrentItem(Constants.MAIN_FRAGMENT, false)
            currentFragmentPosition = Constants.MAIN_FRAGMENT
        } else if (id == R.id.relPosition) {
            AnalyticsManager.getInstance().sendEvent(
                AnalyticsKeys.MarketExplorer.MARKET_EXPLORER,
                AnalyticsKeys.MarketExplorer.BOTTOM_TABS,
                AnalyticsKeys.MarketExplorer.POSITIONS
            )
            mMainActivityBottomBarUiHelper!!.clickPosition()
            mViewPager.setCurrentItem(Constants.POSITIONS_FRAGMENT, false)
            currentFragmentPosition = Constants.POSITIONS_FRAGMENT
        } else if (id == R.id.relMyAccount) {
            AnalyticsManager.getInstance().sendEvent(
                AnalyticsKeys.MarketExplorer.MARKET_EXPLORER,
                AnalyticsKeys.MarketExplorer.BOTTOM_TABS,
                AnalyticsKeys.MarketExplorer.MY_ACCOUNT
            )
            mMainActivityBottomBarUiHelper!!.clickMyAccount()
            mViewPager.setCurrentItem(Constants.MY_ACCOUNT_FRAGMENT, false)
            currentFragmentPosition = Constants.MY_ACCOUNT_FRAGMENT
        }
    }

    override fun onBackPressed() {
        // Tab-specific handling; any other id falls back to the framework back handling.

        when (idOfCurrentTab) {
            // Back on positions returns to markets, and back on my account lets the fragment
            // handle it first and then returns to markets.
            R.id.RelTrade -> {
                onBackButtonPressed()
            }

            R.id.relPosition -> {
                goToMarketsExplorer()
            }

            R.id.relMyAccount -> {
                myAccountOnBackPressed()
            }

            else -> {
                super.onBackPressed()
            }
        }
    }

    private fun myAccountOnBackPressed() {
        // Assumes the pager exists and returns a MyAccountFragment for that position; the cast
        // throws otherwise.
        val fragment = fragmentPager?.getCurrentFragment(Constants.MY_ACCOUNT_FRAGMENT) as MyAccountFragment
        fragment.onClickBack()
        goToMarketsExplorer()
    }

    /**
     * A logged-in user leaves the whole task and the application listener records the back press.
     * Otherwise a push-opened screen just finishes, an intro-opened one reopens the intro with its
     * previous-screen extra (-1 when absent), and any other case goes to the welcome screen.
     */
    private fun onBackButtonPressed() {
        if (UserManager.getInstance().isLoggedIn()) {
            finishAffinity()
            EasyMarketsApplication.getInstance().getActivityListener().setDidOnBackPressedClicked(true)
        } else if (getIntent() != null && getIntent()
                .getBooleanExtra("did_open_screen_from_push_notification", false)
        ) {
            finish()
        } else if (getIntent() != null && getIntent()
                .getBooleanExtra("did_open_this_screen_from_intro", false)
        ) {
            val intent = Intent(this, IntroActivity::class.java)
            intent.putExtra(
                "intro_previous_screen_when_closed",
                getIntent().getIntExtra(
                    "intro_previous_screen_when_closed",
                    -1
                )
            )
            finish()
            startActivity(intent)
        } else {
            val intent = Intent(this, WelcomeActivity::class.java)
            finish()
            startActivity(intent)
        }
    }

    /**
     * A failed terms check is ignored, and the screen carries on.
     */
    override fun onError(errorMsg: String?) {
    }

    /**
     * productDisclosureStatementLink is sent under key_prod_disc_stat_link and financialServicesGuideLink under
     * key_fin_serv_guid_link.
     */
    override fun onTermsChanged(
        culture: String,
        newestVersion: String,
        link: String,
        privacyPolicyLink: String,
        riskDisclaimerLink: String,
        productDisclosureStatementLink: String,
        financialServicesGuideLink: String
    ) {
        // Carries the culture, newest version and every link to the agreement screen under the
        // keys it reads.
        val activityIntent = Intent(this, ClientAgreementActivity::class.java)

        activityIntent.putExtra("key_culture", culture)

        activityIntent.putExtra(
            "key_terms_version",
            newestVersion
        )

        activityIntent.putExtra("key_terms_link", link)

        activityIntent.putExtra(
            "key_prod_disc_stat_link",
            productDisclosureStatementLink
        )
        activityIntent.putExtra(
            "key_fin_serv_guid_link",
            financialServicesGuideLink
        )

        activityIntent.putExtra(
            "key_privacy_link",
            privacyPolicyLink
        )

        activityIntent.putExtra(
            "key_risk_link",
            riskDisclaimerLink
        )

        startActivity(activityIntent)
    }


    /**
     * Terms still current: nothing to show.
     */
    override fun onTermsNotChanged() {
    }

    override fun onKeyboardShown() {
    }

    override fun onKeyboardHidden() {
        // Shows the bottom bar again 200 ms after the keyboard hides; onKeyboardShown leaves it as
        // it is.
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.postDelayed(Runnable { mBottomBar!!.visibility = View.VISIBLE }, 200L)
    }

    /**
     * Called with no argument, this clears any category set earlier.
     */
    fun goToMarketsExplorer(category: String? = null) {
        this@MainActivity.category = category
        closePopupsIfOpen()
        mMainActivityBottomBarUiHelper!!.clickTrade()
        mViewPager.setCurrentItem(Constants.MAIN_FRAGMENT, false)

        idOfCurrentTab = R.id.RelTrade

    }

    fun goToMyAccount(isSwitchAccountAction: Boolean, switchTo: String, forceSwitch: Boolean) {

        closePopupsIfOpen()

        mMainActivityBottomBarUiHelper!!.clickMyAccount()
        mViewPager.setCurrentItem(Constants.MY_ACCOUNT_FRAGMENT, false)

        idOfCurrentTab = R.id.relMyAccount

        // The account switch runs after the my-account tab is selected, so its popup appears over
        // that tab.
        if (isSwitchAccountAction) {
            switchAccountType(switchTo, forceSwitch)
        }

    }

    fun goToPositions(indexOfTab: Int) {

        closePopupsIfOpen()

        mMainActivityBottomBarUiHelper!!.clickPosition()
        mViewPager.setCurrentItem(Constants.POSITIONS_FRAGMENT, false)

        idOfCurrentTab = R.id.relPosition

        goToTabInIndexInPositionsScreen(indexOfTab)
    }

    /**
     * Declared here but assigned in onCreate before any method that uses it can run.
     */
    private var mMainActivityBottomBarUiHelper: MainActivityBottomBarUiHelper? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val handled = super.dispatchTouchEvent(ev)

        return handled
    }


    fun allowClicks(allowClicks: Boolean) {
        allowingClicksThrough = allowClicks
    }

    /**
     * For widget launches the slashes are stripped, so "EUR/USD" becomes "EURUSD"; any other
     * launch gives an empty string.
     */
    val widgetInstrument: String
        get() {
            if (isWidget) {
                return instrument.replace("/", "")
            } else {
                return ""
            }
        }

}
