/*
 * Runs the launch screen: it reads shortcut, widget and deep-link extras, fills a progress bar
 * while preparing local state, then starts a flow that clears cached market data, makes sure two
 * error files exist and starts EasyMarketsInit with a Facebook, Google, email, saved-session or
 * guest login. EasyMarketsInit reports back through the Listener methods, and
 * initializationFinished detaches it and calls goToNextScreen. goToNextScreen routes deep links
 * and push-notification routes, then picks the next activity from the shortcut and login flags.
 * didStartFlow keeps the flow from starting twice, and it is reset together with the slow-internet
 * timer on pause and finish. A reflection pass calls every @Listen method so that the activity
 * collects country-change events from AppEventBus.
 */
package beltanix.easymarkets.com.screens.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import co.infinum.goldfinger.Goldfinger
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.security.ProviderInstaller
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.EasyMarketsInit
import beltanix.easymarkets.com.application.AppStateManager
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.application.EnvironmentManager
import beltanix.easymarkets.com.application.EvdeDexManager
import beltanix.easymarkets.com.application.ScreenRouter
import beltanix.easymarkets.com.sdkintegrations.pushnotifications.NotificationsUtils
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteData
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteDemoLive
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteMarketExplorerCategory
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteMarketingWebView
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteModifyScreen
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteTradingTicket
import beltanix.easymarkets.com.data.AppEventBus
import beltanix.easymarkets.com.data.Listen
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.network.errors.DownloadErrorFile
import beltanix.easymarkets.com.network.errors.DownloadErrorsWorker
import beltanix.easymarkets.com.newarch.features.welcome.WelcomeActivity
import beltanix.easymarkets.com.screens.authentication.social_login.SocialLoginActivity
import beltanix.easymarkets.com.screens.authentication.social_manager.SocialLoginManager
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.tutorials.intro.IntroActivity
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager
import beltanix.easymarkets.com.utilityclasses.CountriesHandler
import beltanix.easymarkets.com.utilityclasses.SlowInternetTimeOutHandler
import beltanix.easymarkets.com.utilityclasses.other.DeviceUtils
import beltanix.easymarkets.com.utilityclasses.other.Utils
import java.lang.reflect.InvocationTargetException
import java.util.Date
import java.util.Locale
import java.util.Objects
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import timber.log.Timber

class SplashActivity : BaseActivity(), EasyMarketsInit.Listener {
    private lateinit var _loading: ProgressBar
    private var _loadingText: TextView? = null
    private var emTopLogoImageView: ImageView? = null
    private var _mainCenterLogo: ImageView? = null
    private var tradeLikeChampImageView: ImageView? = null
    /**
     * Created anew by each startFlow call and stopped in stopFlow and showDialogIfCantContinue; it
     * stays null until the flow starts.
     */
    private var slowInternetConnectionHandler: SlowInternetTimeOutHandler? = null
    /**
     * Set in initApp and cleared in initializationFinished; while it is null,
     * checkLoginCredentials does nothing.
     */
    private var easyMarketsInitModule: EasyMarketsInit? = null
    private var socialLoginManager: SocialLoginManager? = null
    /**
     * Guards startFlow so that only the first trigger runs it, whether that is the onTokensRefresh
     * callback or a granted permission; stopFlow clears it so that a later resume can start the
     * flow again.
     */
    private var didStartFlow = false
    /**
     * These three flags are read from preferences in initApp; checkLoginCredentials uses them to
     * pick the login path and goToNextScreen uses them to decide whether the user lands on
     * MainActivity.
     */
    private var isGoogleAutoLogin = false
    private var isFacebookAutoLogin = false
    private var isAutoLoginEmail = false
    private var isQuickRestart = false
    private var isFavorite = false
    private var isDeposit = false
    private var isWithdraw = false
    private var isContactUs = false
    private var isShortcutAction = false
    private var isWidget = false
    /**
     * Each download callback sets its own flag, and login continues only once both are set, so the
     * two parallel downloads must both succeed before checkLoginCredentials runs.
     */
    private var emErrorFileDownloaded = false
    private var oreErrorFileDownloaded = false
    /**
     * Set only when a saved session is used without any auto-login flag; goToNextScreen then
     * treats the user like an auto-logged-in one and opens MainActivity.
     */
    private var demoSwitchUserNotAutoLoggedIn = false
    /**
     * Forwarded unchanged to the next activity; it becomes null if the extras hold no instrument
     * string.
     */
    private var instrument: String? = ""


    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        Date().time
        return theme!!
    }

    /**
     * Order matters: extras and preferences are read first, then the optional environment-switch
     * deep link is applied, and only then does initApp read the login preferences and
     * subscribeToKotlinBus start listening.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val main = findViewById<View>(R.id.splash)
        ViewCompat.setOnApplyWindowInsetsListener(main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top and bottom system-bar insets are applied as padding, and the insets are
            // consumed so that child views get none.
            v.setPadding(0, systemBars.top, 0, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        val extras = intent.extras
        if (extras != null) {
            isFavorite = extras.getBoolean(IS_FAVORITES)
            isDeposit = extras.getBoolean(IS_DEPOSIT)
            isWithdraw = extras.getBoolean(IS_WITHDRAW)
            isContactUs = extras.getBoolean(IS_CONTACT_US)
            // A widget launch is not counted as a shortcut action, so isWidget alone does not send
            // goToNextScreen into the shortcut branch.
            isShortcutAction = isFavorite || isDeposit || isWithdraw || isContactUs
            isWidget = extras.getBoolean(IS_WIDGET)
            instrument = extras.getString(INSTRUMENT)
        }
        isQuickRestart = SharedPreferencesManager.getInstance().getBoolean("is_quick_restart", false)
        Timber.e("isQuickStart = $isQuickRestart")
        _loading = findViewById(R.id.pbAppLoading)
        _loadingText = findViewById(R.id.tvAppLoading)
        emTopLogoImageView = findViewById(R.id.top_logo_image_view)
        _mainCenterLogo = findViewById(R.id.main_center_logo)
        _loading.progress = 2
        // This block runs only for a data URI whose host is switch_environment and whose key query
        // parameter equals the fixed string; other URIs skip straight to initApp.
        if (intent.data != null
                && intent.data!!.host.equals("switch_environment", ignoreCase = true)
                && intent.data!!.getQueryParameter("key") != null && intent.data!!.getQueryParameter("key") == "RUAkeU1AcmtldCQyMDAx") {
            // then we can switch environments
            try {
                var envValue = intent.data!!.getQueryParameter("env")
                val disableAnalytics = intent.data!!.getQueryParameter("disable_analytics")
                // A missing or empty disable_analytics value becomes "false"; toBoolean accepts
                // only "true" in any letter case, so "yes" also leaves analytics enabled, because
                // the stored flag is the negation.
                val disableAnalyticsBoolean =
                        (if (disableAnalytics != null && disableAnalytics.isNotEmpty()) disableAnalytics else "false").toBoolean()
                var footerColor = intent.data!!.getQueryParameter("color")
                // A missing env becomes empty, which matches neither branch below, so no
                // environment switch happens.
                if (envValue == null) envValue = ""
                if (footerColor == null || footerColor.isEmpty()) footerColor = "174044"
                SharedPreferencesManager.getInstance().setBoolean("is_analytics_enabled2", !disableAnalyticsBoolean)
                SharedPreferencesManager.getInstance().setString("footer_color", footerColor)
                showSnackDebug(envValue + " " + disableAnalyticsBoolean + " " + footerColor)
                // The switch only moves away from the current state: with the stored flag true,
                // only env=prod calls switchToPrp(this, false), and with it false, only env=prp
                // calls switchToPrp(this, true); any other combination changes nothing.
                val isProdEnv = SharedPreferencesManager.getInstance().getBoolean("is_app_in_debug_environment", false)
                if (isProdEnv && envValue.equals("prod", ignoreCase = true)) {
                    EnvironmentManager.switchToPrp(this, false)
                } else if (!isProdEnv && envValue.equals("prp", ignoreCase = true)) {
                    EnvironmentManager.switchToPrp(this, true)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        _loading.progress = 10
        initApp()
        subscribeToKotlinBus()
    }



    private fun subscribeToKotlinBus() {
        // declaredMethods lists only methods declared in this class, not inherited ones, and
        // invoke passes no arguments, so each @Listen method here must take no parameters.
        val methods = javaClass.declaredMethods
        for (method in methods) {
            if (method.isAnnotationPresent(Listen::class.java)) {
                try {
                    method.invoke(this)
                } catch (e: IllegalAccessException) {
                    Timber.d(e)
                } catch (e: InvocationTargetException) {
                    Timber.d(e)
                }
            }
        }
    }

    private fun initApp() {
        // When the biometric reset happens, none of the setup below runs and easyMarketsInitModule
        // stays null, so a later checkLoginCredentials returns at once.
        if (!restartTheAppIfFingerPrintMissing()) {
            easyMarketsInitModule = EasyMarketsInit(applicationContext)
            easyMarketsInitModule!!.setListener(this)
            isAutoLoginEmail =
                    SharedPreferencesManager.getInstance().getBoolean("is_auto_login_key", false)
            isFacebookAutoLogin = SharedPreferencesManager.getInstance().getBoolean("fb", false)
            isGoogleAutoLogin = SharedPreferencesManager.getInstance().getBoolean("goog", false)
            AnalyticsManager.getInstance()
                    .startMetricEvent("Initialization - temporary", "Initialization")
            var logoSplash = ""
            // UI_MODE_NIGHT_UNDEFINED matches neither branch and keeps the empty prefix, so it
            // gets the light logo.
            when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO -> {
                    Timber.e("THEME- UI running white theme....")
                    logoSplash = ""
                }
                Configuration.UI_MODE_NIGHT_YES -> {
                    Timber.e("THEME- UI running black theme....")
                    logoSplash = "dm_"
                }
            }
            val top_logo = HashMap<String, Int>()
            top_logo["em_logo_loadingscreen_25_en"] = R.drawable.em_logo_loadingscreen_25_en
            top_logo["dm_em_logo_loadingscreen_25_en"] = R.drawable.dm_em_logo_loadingscreen_25_en

            // For example, night mode gives "dm_em_logo_loadingscreen_25_en", which maps to the
            // dark drawable; a key with no entry leaves the logo unchanged.
            val logoToLoad = logoSplash + "em_logo_loadingscreen_25_en"
            val logoImage = top_logo[logoToLoad.lowercase(Locale.getDefault())]
            if (logoImage != null) {
                emTopLogoImageView!!.setImageDrawable(AppCompatResources.getDrawable(this, logoImage))
            }

            // The centre logo is updated only when the last known IP country resolves to a known
            // country.
            val countryISOCode = DeviceUtils.getLastKnownCountryFromIPIso(applicationContext)
            val chosenCountry =
                    CountriesHandler.getInstance().getCountryByLocaleCode(countryISOCode)
            if (chosenCountry != null) {
                Timber.e("chosenCountry= %s - %s", chosenCountry, chosenCountry.countryLocaleCode)
                updateImage(chosenCountry.countryLocaleCode)
            }
            _loadingText!!.setText(R.string.splash_progress_downloading_resources)
            _loading.progress = 20
            fixOutOfMemoryOnFirstInstallationFix()
            _loadingText!!.setText(R.string.splash_progress_authentication_session)
            _loading.progress = 30
            AppStateManager.onStartApplication()
            _loading.progress = 40
            _loadingText!!.setText(R.string.splash_progress_initializing_market_data)
            _loading.setProgress(50)
            // Starts every launch logged out; checkLoginCredentials may set the user logged in
            // again from a saved session.
            UserManager.getInstance().setLoggedIn(false)
            _loading.progress = 60
            setVersionName()
            _loading.progress = 70
            // This manager is kept for the whole activity because checkLoginCredentials later asks
            // it for the Facebook and Google login state, and onDestroy releases it.
            socialLoginManager = SocialLoginManager(this, null)
            socialLoginManager!!.onCreateSetup()
            _loadingText!!.setText(R.string.splash_progress_initializing_market_data)
            _loading.progress = 80
            // Runs last in setup, so a Play Services error dialog appears only after the other
            // startup steps.
            updateAndroidSecurityProvider(this)
            _loading.progress = 90
        }
    }

    private fun restartTheAppIfFingerPrintMissing(): Boolean {
        // Returns true only when biometric login is enabled but the device no longer has an
        // enrolled fingerprint; in that case the biometric and auto-login preferences are cleared
        // and the app is reset with the user logged out.
        if (SharedPreferencesManager.getInstance()
                        .getBoolean("is_biometric_enabled", false)
        ) {
            val goldfinger = Goldfinger.Builder(this).build()
            if (!goldfinger.hasEnrolledFingerprint()) {
                SharedPreferencesManager.getInstance().setInt("last_login_medium", 0)
                SharedPreferencesManager.getInstance()
                        .setBoolean("is_biometric_enabled", false)
                SharedPreferencesManager.getInstance()
                        .setBoolean("is_auto_login_key", false)
                // A separate SocialLoginManager is built here because this runs before initApp
                // creates the activity's own one.
                val manager = SocialLoginManager(this, null)
                manager.onCreateSetup()
                AppStateManager.resetAppAndLogoutUser(manager, null)
                return true
            }
        }
        return false
    }

    private fun updateAndroidSecurityProvider(callingActivity: Activity) {
        try {
            // Updates the platform security provider through Google Play services; on any failure
            // below, startup still continues.
            ProviderInstaller.installIfNeeded(this)
        } catch (e: GooglePlayServicesRepairableException) {
            // A repairable Play Services problem shows the library's error dialog with request
            // code 0; when Play Services is missing, the problem is only logged.
            GooglePlayServicesUtil.getErrorDialog(
                    e.connectionStatusCode,
                    callingActivity,
                    0
            )?.show()
        } catch (e: GooglePlayServicesNotAvailableException) {
            Log.e("SecurityException", "Google Play Services not available.")
        }
    }

    protected override fun onStart() {
        super.onStart()
        // Runs every time the activity becomes visible, not only on first creation.
        EvdeDexInit()
    }

    public override fun onStop() {
        super.onStop()
    }

    // Updates the centre logo whenever a country change event arrives
    @Listen
    fun onMessageEvent() {
        // Collection runs while the lifecycle is at least CREATED and is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels handling of an older event when a newer
                // CountryChangedEvent arrives, and ensureActive stops work that was cancelled that
                // way.
                AppEventBus.events.filterIsInstance<CountryChangedEvent>().collectLatest { event ->
                    currentCoroutineContext().ensureActive()
                    Timber.e("country code - %s", event.countryCodeFromIp)
                    // requireNonNull throws if the event carries no country code, so such an event
                    // ends the collection instead of being skipped.
                    Objects.requireNonNull(event.countryCodeFromIp)?.let { updateImage(it) }
                }
            }
        }
    }

    fun updateImage(countryCode: String?) {
        // Whatever country code is passed, the centre logo is set to the same splash drawable.
        val drawable: Drawable? = resources.getDrawable(R.drawable.splash_25_anniversary)
        _mainCenterLogo!!.setImageDrawable(drawable)
    }

    override fun onResume() {
        // The callback only starts the flow when no earlier trigger has started it; after a pause
        // has reset didStartFlow, a new refresh can start it again.
        onTokensRefresh = OnTokensRefresh {
            if (!didStartFlow) {
                didStartFlow = true
                startFlow()
            }
        }
        super.onResume()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only request code 75 is handled: if the first result is granted, the flow starts
            // once; an empty or denied result closes the screen.
            75 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                if (!didStartFlow) {
                    didStartFlow = true
                    startFlow()
                }
            } else {
                finish()
            }
            else -> {
                Timber.e("unexpected request permission result")
            }
        }
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // The safe call covers the case where initApp never created the manager because of the
        // biometric reset.
        socialLoginManager?.onDestroy()
    }
    //region LiveChat Integration
    private fun EvdeDexInit() {
        EvdeDexManager.startEvdeDexFlow()
    }

    //endregion
    private fun stopFlow() {
        // Clearing the guard here lets the flow start again on the next resume, after an
        // interruption such as a pause.
        didStartFlow = false
        if (slowInternetConnectionHandler != null) {
            slowInternetConnectionHandler!!.stopTimer()
        }
    }

    private fun startFlow() {
        // Cached trading and live-update data are cleared before every run of the flow, so a
        // restart of the flow begins from empty data.
        TradingDataManager.clearData()
        LiveUpdatesManager.getInstance().clearData()
        // The timer starts before any network work, so it also runs when nothing else happens, for
        // example with no session and no network.
        setSlowInternetTimer()
        val session = SharedPreferencesManager.getInstance().getString("session", "")
        // A saved session lets the flow continue even without a network check; without one, the
        // flow continues only when the network is reported available, and otherwise it waits with
        // the timer running.
        if (!session.isEmpty()) {
            UserManager.getInstance().sessionId = session
            checkErrorFileForLocaleExists()
            return
        }
        if (EasyMarketsApplication.getInstance().isNetworkAvailable) {
            checkErrorFileForLocaleExists()
        }
    }

    private fun checkErrorFileForLocaleExists() {
        val context: Context = this
        val downloadErrorFile = DownloadErrorFile(context)
        // When both files are already present, a background worker is queued to download them
        // again and login goes ahead at once without waiting for it.
        if (downloadErrorFile.checkIfBothErrorFilesExist()) {
            val hasPushesPendingPrerequisitesTask = OneTimeWorkRequest.Builder(DownloadErrorsWorker::class.java).build()
            WorkManager.getInstance(context).enqueue(hasPushesPendingPrerequisitesTask)
            checkLoginCredentials()
        } else {
            // The two downloads differ only in their boolean flag and run independently; whichever
            // succeeds second sees the other's flag set and calls checkLoginCredentials, while any
            // error response shows the failure dialog.
            downloadErrorFile.downloadBlockingErrorFile({ task, errorObjectResponse ->
                                if (errorObjectResponse == null) {
                                    emErrorFileDownloaded = true
                                    if (oreErrorFileDownloaded && downloadErrorFile.checkIfBothErrorFilesExist()
                                    ) {
                                        checkLoginCredentials()
                                    }
                                } else {
                                    showDialogIfCantContinue(errorObjectResponse)
                                }
                            }, false
            )
            downloadErrorFile.downloadBlockingErrorFile(
                    { task, errorObjectResponse ->
                        if (errorObjectResponse == null) {
                            oreErrorFileDownloaded = true
                            if (emErrorFileDownloaded && downloadErrorFile.checkIfBothErrorFilesExist()
                            ) {
                                checkLoginCredentials()
                            }
                        } else {
                            showDialogIfCantContinue(errorObjectResponse)
                        }
                    }, true
            )
        }
    }

    private fun checkLoginCredentials() {
        // A null module means either the biometric reset in initApp or an initialization that has
        // already finished; in both cases no second start happens.
        if (easyMarketsInitModule == null) {
            return
        }
        // The login paths are checked in a fixed order, Facebook, Google, email or quick restart,
        // saved session and finally guest, and each path ends with exactly one start call.
        if (isFacebookAutoLogin) {
            // If the Facebook or Google account is no longer connected, the flag stays set but the
            // start is made as a guest session.
            if (socialLoginManager!!.isFacebookLoggedIn()) {
                easyMarketsInitModule!!.setGuestSession(false)
                easyMarketsInitModule!!.setIsThirdPartyAuth(true)
                easyMarketsInitModule!!.setThirdPartyAuthProvider(2)
                easyMarketsInitModule!!.setThirdPartyAuthToken(socialLoginManager!!.getFacebookToken())
            } else {
                easyMarketsInitModule!!.setGuestSession(true)
            }
            easyMarketsInitModule!!.start()
            return
        }
        if (isGoogleAutoLogin) {
            val signInAccount = socialLoginManager!!.isGoogleConnected()
            if (signInAccount != null) {
                easyMarketsInitModule!!.setGuestSession(false)
                easyMarketsInitModule!!.setIsThirdPartyAuth(true)
                easyMarketsInitModule!!.setThirdPartyAuthProvider(1)
                easyMarketsInitModule!!.setThirdPartyAuthToken(signInAccount.idToken)
            } else {
                easyMarketsInitModule!!.setGuestSession(true)
            }
            easyMarketsInitModule!!.start()
            return
        }
        // Email auto-login and quick restart start a non-guest session without passing any
        // third-party token.
        if (isAutoLoginEmail || isQuickRestart) {
            easyMarketsInitModule!!.setGuestSession(false)
            easyMarketsInitModule!!.start()
        } else {
            val session = SharedPreferencesManager.getInstance()
                    .getString("session", "")
            // The session read here is the same one startFlow copied into UserManager; it is
            // cleared from preferences so that it is used only once.
            if (session.isNotEmpty()) {
                // a saved session without auto login: continue as a logged-in user
                SharedPreferencesManager.getInstance().setString("session", "")
                UserManager.getInstance().setLoggedIn(true)
                UserManager.getInstance().setUsvEnabled(
                        SharedPreferencesManager.getInstance()
                                .getBoolean("usv", false)
                )
                // The usv preference is copied into UserManager and then reset, so it also applies
                // to one launch only.
                SharedPreferencesManager.getInstance().setBoolean("usv", false)
                demoSwitchUserNotAutoLoggedIn = true
                Timber.d("SPLASH -> demoSwitchUserNotAutoLoggedIn")

                easyMarketsInitModule!!.setGuestSession(false)
                easyMarketsInitModule!!.start()
            } else {
                easyMarketsInitModule!!.setGuestSession(true)
                easyMarketsInitModule!!.start()
            }
        }
    }

    private fun goToNextScreen() {
        var route: ScreenRouteData? = null
        // Reached only from initializationFinished, which has already detached the module, so this
        // runs at most once per initialization.
        _loading.progress = 100
        if (intent != null) {
            if (intent.data != null) {
                Timber.e("getIntent().getData() %s", intent.data)
                // Only the first path segment picks the route; for example, a URI with path
                // /market and query category=X gives ScreenRouteMarketExplorerCategory(2, "X"),
                // and /market without a category gives ScreenRouteData(2).
                val params = intent.data!!.pathSegments
                Timber.e("params %s", params.toString())
                var prefix = ""
                if (params.isNotEmpty()) {
                    prefix = params[0]
                }
                Timber.e("prefix %s", prefix)
                // For trading, customwebview and modifydeal, a missing or empty parameter leaves
                // route null, so no routing happens; switch_to_account passes its type and force
                // parameters as they are, with force null when absent and false for any value
                // other than "true".
                when (prefix) {
                    "market", "market_explorer", "marketexplorer" -> {
                        val catqueryParam = intent.data!!.getQueryParameter("category")
                        if (catqueryParam != null && catqueryParam.isNotEmpty()) {
                            Timber.e("queryParam %s", catqueryParam)
                            route = ScreenRouteMarketExplorerCategory(
                                    2, catqueryParam
                            )
                        } else {
                            route = ScreenRouteData(2)
                        }
                    }
                    "trading" -> {
                        val pairqueryParam = intent.data?.getQueryParameter("pair")
                        if (pairqueryParam != null && pairqueryParam.isNotEmpty()) {
                            Timber.e("queryParam %s", pairqueryParam)
                            route = ScreenRouteTradingTicket(
                                    1, pairqueryParam
                            )
                        }
                    }
                    "signup" -> route = ScreenRouteData(16)
                    "contacts" -> route = ScreenRouteData(15)
                    "openpositions" -> route = ScreenRouteData(4)
                    "uploaddocuments" -> route = ScreenRouteData(8)
                    "referafriend" -> route = ScreenRouteData(21)
                    "login" -> route = ScreenRouteData(17)
                    "customwebview" -> {
                        val parameter = intent.data!!.getQueryParameter("cwvUrl")
                        if (parameter != null && parameter.isNotEmpty()) {
                            route = ScreenRouteMarketingWebView(
                                    22, parameter
                            )
                        }
                    }
                    "switch_to_account" -> route = ScreenRouteDemoLive(
                            40,
                            intent.data?.getQueryParameter("type"),
                            intent.data?.getQueryParameter("force")?.toBoolean()
                    )
                    "modifydeal" -> {
                        val modifyParameter = intent.data!!.getQueryParameter("deal_id")
                        if (modifyParameter != null && modifyParameter.isNotEmpty()) {
                            route = ScreenRouteModifyScreen(
                                    20, modifyParameter
                            )
                        }
                    }
                    "notifications" -> route = ScreenRouteData(10)
                    "deposit" -> route = ScreenRouteData(6)
                    "tutorials" -> route = ScreenRouteData(30)
                    else -> {
                    }
                }
                // After routing a deep link, a user with no auto-login state of any kind closes
                // the splash right away and no next activity is started; a logged-in user falls
                // through to MainActivity.
                if (route != null) {
                    ScreenRouter(route).route()
                    if (!isAutoLoginEmail && !isQuickRestart && !isFacebookAutoLogin && !isGoogleAutoLogin && !demoSwitchUserNotAutoLoggedIn) {
                        finish()
                        return
                    }
                }
            }
            // A tapped push notification carries its route; the router takes over after this screen.
            intent.getParcelableExtra<ScreenRouteData>(NotificationsUtils.EXTRA_SCREEN_ROUTE)?.let {
                ScreenRouter(it).route()
            }
            if (intent.action != null) {
                Timber.e("getIntent().getAction() %s", intent.action)
            }
            if (intent.dataString != null) {
                Timber.e("getIntent().getDataString() %s", intent.dataString)
            }
        }
        val nextClass: Intent
        // Shortcut launches always use finishAffinity and return early, so they skip the common
        // flags and finish at the end.
        if (isShortcutAction) {
            // Contact-us opens MainActivity even for a user who is not logged in; the other
            // shortcuts need one of the login states or the widget flag, and otherwise go to
            // SocialLoginActivity.
            if (isContactUs || isAutoLoginEmail || isQuickRestart || isFacebookAutoLogin || isGoogleAutoLogin || demoSwitchUserNotAutoLoggedIn) {
                nextClass = Intent(this, MainActivity::class.java).apply {
                    this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                    .also {
                        it.putExtra(COMING_FROM_SPLASH, true)
                    }
                showSnackDebug("from shortcut")
            } else if (isWidget) {
                nextClass = Intent(this, MainActivity::class.java).apply {
                    this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                        .also {
                            it.putExtra(COMING_FROM_SPLASH, true)
                        }
                showSnackDebug("from shortcut")
            } else {
                nextClass = Intent(this, SocialLoginActivity::class.java)
                showSnackDebug("from unknown shortcut")
            }
            // Every shortcut flag is forwarded under the same keys it was read from, so the target
            // activity can read them through SplashActivity's constants.
            nextClass.putExtra(IS_FAVORITES, isFavorite)
            nextClass.putExtra(IS_DEPOSIT, isDeposit)
            nextClass.putExtra(IS_WITHDRAW, isWithdraw)
            nextClass.putExtra(IS_CONTACT_US, isContactUs)
            nextClass.putExtra(IS_WIDGET, isWidget)
            nextClass.putExtra(INSTRUMENT, instrument)
            // Clears this task's activity stack before the next activity starts, so back from the
            // new screen does not return here.
            finishAffinity()
            startActivity(nextClass)
            return
        } else if (!isAutoLoginEmail && !isQuickRestart && !isFacebookAutoLogin && !isGoogleAutoLogin && !demoSwitchUserNotAutoLoggedIn) {
            if (intent != null
                    && intent.getBooleanExtra(
                            "did_open_from_notification_after the app is dead?",
                            false
                    )
                    && !intent.getBooleanExtra(
                            "did_open_from_push_notification_and_does_not_requires_a_pre-condition_screen", false
                    )
            ) {
                nextClass = Intent(this, SocialLoginActivity::class.java)
                AnalyticsManager.getInstance()
                        .endMetricEvent("Initialization - temporary", "InitDurationNotLoggedIn")
                showSnackDebug("from notification")
            } else {
                // The intro is chosen until the first-time intro flag is true in preferences; this
                // screen only reads the flag here.
                if (!SharedPreferencesManager.getInstance()
                                .getBoolean("easymarkets_did_watch_first_time_intro", false)
                ) {
                    nextClass = Intent(this, IntroActivity::class.java)
                    showSnackDebug("normal first time")
                } else {
                    nextClass = Intent(this, WelcomeActivity::class.java)
                    showSnackDebug("normal")
                }
                AnalyticsManager.getInstance()
                        .endMetricEvent("Initialization - temporary", "InitDurationNotLoggedIn")
            }
        } else {
            nextClass = Intent(this, MainActivity::class.java)
                    .also {
                        it.putExtra(COMING_FROM_SPLASH, true)
                        it.putExtra(IS_WIDGET, isWidget)
                        it.putExtra(INSTRUMENT, instrument)
                    }
            AnalyticsManager.getInstance()
                    .endMetricEvent("Initialization - temporary", "InitDurationLoggedIn")
            // Only this exact stored country id changes the logo before MainActivity opens.
            if (UserManager.getInstance().countryId == 198) {
            updateImage("es")
            }
            showSnackDebug("logged in user")
        }
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity in the task
        // instead of stacking a new one, and finish removes the splash from the back stack.
        nextClass.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(nextClass)
        finish()
    }

    /**
     * Called by EasyMarketsInit on failure: both social flags and the saved session are cleared
     * and initialization restarts as a guest, so a failed login always ends as a guest session.
     */
    override fun error() {
        SharedPreferencesManager.getInstance().setBoolean("fb", false)
        SharedPreferencesManager.getInstance().setBoolean("goog", false)
        SharedPreferencesManager.getInstance().setString("session", "")
        easyMarketsInitModule!!.setGuestSession(true)
        easyMarketsInitModule!!.start()
    }

    /**
     * Clears the social auto-login flags in memory and in preferences without restarting anything,
     * so goToNextScreen later treats the user as not auto-logged in unless another flag is set.
     */
    override fun expiredThirdPartyAuth() {
        SharedPreferencesManager.getInstance().setBoolean("goog", false)
        SharedPreferencesManager.getInstance().setBoolean("fb", false)
        isFacebookAutoLogin = false
        isGoogleAutoLogin = false
    }

    /**
     * The listeners are removed and the module is nulled before navigating, so any repeated
     * callback finds it null and does not call goToNextScreen a second time.
     */
    override fun initializationFinished() {
        run {
            TradingDataManager.getInstance().setEasyMarketsInitListener(null)
            if (easyMarketsInitModule != null) {
                easyMarketsInitModule!!.setListener(null)
                easyMarketsInitModule = null
                goToNextScreen()
            }
        }
    }

    private fun setVersionName() {
        val txtPage = findViewById<TextView>(R.id.version_name)
        // The null check lets layouts without a version view still work.
        if (txtPage != null) {
            txtPage.text = Utils.getVersionNameString()
        }
    }

    private fun showDialogIfCantContinue(errorObject: ErrorObject) {
        // The timer is always stopped first so that the slow-internet popup cannot appear over
        // this dialog; this relies on startFlow having created the handler.
        slowInternetConnectionHandler!!.stopTimer()
        if (errorObject.errorID != null) {
            val errorType = errorObject.errorID
            // An error id that contains "maintenance", in any letter case, shows a dialog that
            // cannot be cancelled and offers no retry.
            if (errorType.lowercase(Locale.getDefault())
                            .contains("maintenance")
            ) {
                DialogHelper.showCustomOkDialogNotCancelable(this, errorObject)
                return
            }
        }
        DialogHelper.showCustomDialog(
                this,
                errorObject,
                getString(R.string.retry),
                getString(R.string.exit),
                false
        ) { checkLoginCredentials ->
            if (checkLoginCredentials) {
                AppStateManager.resetAppAndLogoutUser(socialLoginManager, null)
            } else {
                finish()
            }
        }
    }

    override fun onPause() {
        // Stops the timer and clears didStartFlow before the base pause, so that leaving the
        // screen mid-flow allows a fresh start on return.
        stopFlow()
        super.onPause()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The nested checks only log when this activity is the task root launched from the
        // launcher with ACTION_MAIN; finish runs in every case.
        if (isTaskRoot) {
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                if (Intent.ACTION_MAIN == intent.action) {
                    Timber.e(
                            tag,
                            "launch any activity on press back from shortcut launch action"
                    )
                }
            }
        }
        finish()
    }

    override fun finish() {
        // Every way of finishing the activity, including the overrides above, stops the
        // slow-internet timer and resets the flow guard.
        stopFlow()
        super.finish()
    }

    private fun setSlowInternetTimer() {
        // A new handler replaces any earlier reference, so only the latest timer can be stopped
        // through this field.
        slowInternetConnectionHandler = SlowInternetTimeOutHandler()
        slowInternetConnectionHandler!!.startSlowInternetConnectionTimeOut(object :
                SlowInternetTimeOutHandler.SlowInternetTimeOutListener {
            override fun showSlowInternetConnectionMessage() {
                // A null view lookup or any other exception here is swallowed, so a missing view
                // never crashes the splash.
                try {
                    findViewById<View>(R.id.splash_activity_slow_internet_tv).visibility = View.VISIBLE
                } catch (ignored: Exception) {
                }
            }

            override fun showSomethingWentWrongPopup() {
                // The popup uses this activity as its context, so it needs the activity to still
                // be showing.
                DialogHelper.showSlowInternetDialog(this@SplashActivity)
            }
        })
    }

    /**
     * Synchronized on the activity and open to other callers; unlike stopFlow, it leaves
     * didStartFlow unchanged and logs any error from stopping the timer.
     */
    @Synchronized
    fun stopSplashTimeoutTimer() {
        if (slowInternetConnectionHandler != null) {
            try {
                slowInternetConnectionHandler!!.stopTimer()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun fixOutOfMemoryOnFirstInstallationFix() {
        // Only an app-wide current activity that is a MainActivity is finished; any other activity
        // is left alone.
        if (EasyMarketsApplication.getInstance().currentActivity is MainActivity) {
            EasyMarketsApplication.getInstance().currentActivity.finish()
        }
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            // Everything except uiMode is copied back from the base context's configuration, so an
            // override can change only the night mode; for example, a requested font scale is
            // replaced by the base one.
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    // Debug messages are not shown
    private fun showSnackDebug(s: String) {
    }

    companion object {
        /**
         * These keys are both read from the incoming intent and written to the next one, so
         * callers and target screens must use the same constants.
         */
        const val INSTRUMENT = "instrument"
        const val IS_FAVORITES = "is_favorites"
        const val IS_DEPOSIT = "is_deposit"
        const val IS_WITHDRAW = "is_withdraw"
        const val IS_CONTACT_US = "is_contact_us"
        const val IS_WIDGET = "is_widget"
        var APP_STARTED_FROM_FIRST_SCREEN = true

        const val IS_LIVE_DEMO_SWITCH = "live_demo_switch"

        // come from splash - boolean
        const val COMING_FROM_SPLASH = "coming_from_splash"
    }
}
