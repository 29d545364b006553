/*
 * Runs the sign-in screen for email/password login and for Google and Facebook login. setViews
 * binds the layout, and a combined text-change stream enables the login button only while both
 * fields hold text. A tap on login locks the screen by disabling buttons and swallowing touches
 * while Login.loginRetrofit runs. A failure shows a dialog chosen by error ID and unlocks the
 * screen; a success stores the credentials, marks the user logged in and starts loading trading
 * data. goToNextScreen fetches a session, then waits on two completion flags before replacing the
 * task with MainActivity.
 */
package beltanix.easymarkets.com.screens.authentication.social_login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import co.infinum.goldfinger.Goldfinger
import com.facebook.login.LoginResult
import com.jakewharton.rxbinding2.widget.RxTextView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.application.EnvironmentManager
import beltanix.easymarkets.com.application.EvdeDexManager
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.constants.AppConstants
import beltanix.easymarkets.com.custom.customviews.CustomEditText
import beltanix.easymarkets.com.custom.customviews.CustomTextView
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.network.GetUsvProductsEncapsuled
import beltanix.easymarkets.com.network.calls_em.GetSessionORE
import beltanix.easymarkets.com.network.calls_em.Login
import beltanix.easymarkets.com.network.calls_ore.UsvPositions
import beltanix.easymarkets.com.newarch.features.welcome.WelcomeActivity
import beltanix.easymarkets.com.screens.authentication.forgotpassword.ui.activities.ResetPasswordActivity
import beltanix.easymarkets.com.screens.authentication.social_helper_classes.LegalTermsManager
import beltanix.easymarkets.com.screens.authentication.social_helper_classes.LoginDialogError61
import beltanix.easymarkets.com.screens.authentication.social_manager.SocialLoginManager
import beltanix.easymarkets.com.screens.authentication.social_registration.SocialSignupActivity
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.tutorials.intro.IntroActivity
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import beltanix.easymarkets.com.utilityclasses.other.Utils
import beltanix.easymarkets.com.utilityclasses.other.ViewUtil
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
import timber.log.Timber

/**
 * Acts as its own listener for TradingDataManager, which is registered in onCreate and cleared in
 * finish and onDestroy. It is also the SocialListener that SocialLoginManager calls back with
 * Google and Facebook results and progress requests.
 */
class SocialLoginActivity : BaseActivity(), Interfaces.onAllLoginActivityDataReadyListener, SocialLoginManager.SocialListener {

    private var rlLogin: RelativeLayout? = null
    private var tvTitle: CustomTextView? = null
    private var backButton: ImageView? = null
    private var tvForgotPassword: CustomTextView? = null
    private var layoutCreateAccount: ViewGroup? = null

    private var btnGoogle: View? = null
    private var btnFacebook: View? = null
    private var pbLogin: View? = null
    /**
     * Holds the subscription to the email/password validity stream, so onDestroy can dispose it.
     */
    private var subscriber: DisposableSubscriber<Boolean>? = null
    private var tvLegal: CustomTextView? = null
    private var etEmail: CustomEditText? = null
    private var etPassword: CustomEditText? = null
    private var flEye: FrameLayout? = null
    private var ivEye: ImageView? = null
    /**
     * Toggle state for password visibility: false means the password is masked. It starts false,
     * so the first tap reveals the text.
     */
    private var eyeClicked: Boolean = false
    private var rootView: ViewGroup? = null
    /**
     * Read by dispatchTouchEvent; while false, every touch on the screen is dropped. It is false
     * only from the start of a login request until an error or a data-loading failure resets it.
     */
    private var allowingClicksThrough = true
    private var goldFinger: Goldfinger? = null
    private var loginManager: SocialLoginManager? = null

    private var orWithLinesView: View? = null

    /**
     * Set by the live-update connection callback in goToNextScreen; together with
     * isUsvProductsCallFinished it lets the main screen open only after both calls report back.
     */
    private var isInitOREConnectionFinished = false
    private var isUsvProductsCallFinished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_activity_social)
        AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.Login.LOGIN)
        // On API 30 and above the root view is padded by the system bar insets so content stays
        // clear of the status and navigation bars. Returning CONSUMED stops child views from
        // applying the insets again, on every API level.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.login_root_view))
        { v, insets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, statusBarInsets.top, 0, statusBarInsets.bottom)
            }
            WindowInsetsCompat.CONSUMED
        }
        // The views must be bound before hideElementsForChina and loginSetup run, because
        // loginSetup dereferences etEmail and etPassword with !!.
        setViews()
        hideElementsForChina()
        loginSetup()
        TradingDataManager.getInstance().setOnAllLoginActivityDataReadyListener(this)
        getIntentData()

        // The click listeners set in setViews call loginManager through ?. when tapped, so
        // creating it after setViews still works for any later tap.
        loginManager = SocialLoginManager(this, this)
        loginManager?.onCreateSetup()

        goldFinger = Goldfinger.Builder(this).build()

        flEye?.setOnClickListener { eyeClicked() }
    }

    /**
     * Each tap flips the state. From masked, it shows plain text through
     * HideReturnsTransformationMethod and switches to the invisible icon. From shown, it restores
     * PasswordTransformationMethod and the visible icon.
     */
    private fun eyeClicked() {
        if (eyeClicked) {
            ivEye?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icn_visibile))
            etPassword?.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            ivEye?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icn_invisibile))
            etPassword?.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        // Puts the cursor back at the end of the text after the display method changes.
        etPassword?.setSelection(etPassword?.text!!.length)
        eyeClicked = !eyeClicked
    }

    private fun setViews() {
        rootView = findViewById(R.id.login_root_view)
        backButton = findViewById(R.id.back_button)
        tvForgotPassword = findViewById(R.id.login_forgot_password)
        tvLegal = findViewById(R.id.tv_legal_login)
        tvTitle = findViewById(R.id.login_title)
        layoutCreateAccount = findViewById(R.id.layout_create_account)
        etEmail = findViewById(R.id.et_email)
        etPassword = findViewById(R.id.et_password)
        flEye = findViewById(R.id.fl_eye)
        ivEye = findViewById(R.id.iv_eye)
        rlLogin = findViewById(R.id.rl_login)
        btnGoogle = findViewById(R.id.layout_google)
        btnFacebook = findViewById(R.id.layout_facebook)
        pbLogin = findViewById(R.id.pb_login)

        orWithLinesView = findViewById(R.id.module_or_with_lines)

        tvTitle?.setOnClickListener { titleClick() }
        backButton?.setOnClickListener { onBackPressed() }
        tvForgotPassword?.setOnClickListener { forgotPasswordClicked() }
        layoutCreateAccount?.setOnClickListener { createAccount() }
        btnGoogle?.setOnClickListener {
            loginManager?.googleClick()
        }
        btnFacebook?.setOnClickListener {
            loginManager?.facebookClicked(true)
        }
        setTermsAndPrivacyLinks()
    }

    /**
     * When AppConstants.isChineseEnv() is true, the Google and Facebook buttons and the "or"
     * divider are set to GONE; otherwise all three are made visible.
     */
    private fun hideElementsForChina() {
        val chineseEnv = AppConstants.isChineseEnv()
        btnGoogle?.visibility = if (chineseEnv) View.GONE else View.VISIBLE
        btnFacebook?.visibility = if (chineseEnv) View.GONE else View.VISIBLE
        orWithLinesView?.visibility = if (!chineseEnv) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()
        loginManager?.onStartSetup()
    }

    override fun onResume() {
        super.onResume()
        // This only ever clears the stored biometric flag: with no enrolled fingerprint it is
        // forced to false, and an enrolled fingerprint leaves the stored value untouched.
        if (!goldFinger!!.hasEnrolledFingerprint()!!) {
            SharedPreferencesManager.getInstance().setBoolean("is_biometric_enabled", false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener on the TradingDataManager singleton keeps it from calling back
        // into a destroyed activity. finish also clears it, so the listener is already gone by the
        // time a finishing screen reaches this point.
        TradingDataManager.getInstance().setOnAllLoginActivityDataReadyListener(null)
        if (subscriber != null) subscriber!!.dispose()
        loginManager?.onDestroy()
    }

    override fun onBackPressed() {
        // When the screen was opened from the intro, IntroActivity is restarted with the intro
        // screen index it passed in, or -1 if none was passed. With no intent at all,
        // WelcomeActivity is started. super.onBackPressed then closes this screen in every case.
        if (intent != null) {
            if (intent.getBooleanExtra("did_open_this_screen_from_intro", false)) {
                val intent = Intent(this, IntroActivity::class.java).apply {
                    putExtra(
                        "intro_previous_screen_when_closed",
                        getIntent().getIntExtra("intro_previous_screen_when_closed", -1)
                    )
                }
                startActivity(intent)
            } else if (getIntent().getBooleanExtra("did_open_this_screen_from_intro", false)) {
                val intent = Intent(this, WelcomeActivity::class.java)
                startActivity(intent)
            }
        } else {
            val intent = Intent(this, WelcomeActivity::class.java)
            startActivity(intent)
        }
        super.onBackPressed()
    }

    override fun finish() {
        TradingDataManager.getInstance().setOnAllLoginActivityDataReadyListener(null)
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // SocialLoginManager receives the result first, so Google and Facebook sign-in results
        // that come back through onActivityResult reach it.
        loginManager?.activityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun setTermsAndPrivacyLinks() {
        val legalTermsManager = LegalTermsManager(tvLegal, null)
        legalTermsManager.setTermsLogin(UserManager.getInstance().country)
    }

    /**
     * Chooses the prefilled email by precedence: the "email_key" extra, then the "email" extra,
     * then the stored "username_key" preference (empty string if absent).
     */
    private fun getIntentData() {
        if (getIntent().hasExtra("email_key")) {
            setEmailToET(getIntent().getStringExtra("email_key"))
        } else if (getIntent().hasExtra("email")) {
            setEmailToET(getIntent().getStringExtra("email"))
        } else {
            setEmailToET(SharedPreferencesManager.getInstance().getString("username_key", ""))
        }
    }

    /**
     * Text is set only when Utils.isStringValid accepts the value. Focus then moves to the
     * password field, since the email is already filled in.
     */
    private fun setEmailToET(email: String?) {
        if (Utils.isStringValid(email)) {
            etEmail?.setText(email)
            etPassword?.requestFocus()
        }
    }

    private fun createAccount() {
        val intent = Intent(this, SocialSignupActivity::class.java)
        intent.putExtra("login_sign", true)
        startActivity(intent)
    }

    private fun titleClick() {
        EnvironmentManager.isAppBuildTypeDebug
    }

    /**
     * Login button state is driven by the combined stream below, not by the click handler.
     */
    private fun loginSetup() {
        rlLogin?.setOnClickListener { performLogin() }
        // Maps each validity result onto the login button's enabled state. Errors are only logged
        // and leave the button as it was.
        subscriber = object : DisposableSubscriber<Boolean>() {
            override fun onNext(validated: Boolean) {
                if (!validated) {
                    rlLogin?.isEnabled = false
                } else {
                    rlLogin?.isEnabled = true
                }
            }

            override fun onError(t: Throwable) {
                Timber.e(t)
            }

            override fun onComplete() {
                Timber.d("complete")
            }
        }
        // The login button is enabled only while both fields are non-empty
        Flowable.combineLatest(RxTextView.textChanges(etEmail!!).toFlowable(BackpressureStrategy.LATEST),
            RxTextView.textChanges(etPassword!!).toFlowable(BackpressureStrategy.LATEST),
            { email, password ->
                val emailEmpty = email.toString().isEmpty()
                val passwordEmpty = password.toString().isEmpty()
                return@combineLatest !emailEmpty && !passwordEmpty
            }).subscribe(subscriber!!)
    }

    /**
     * Disables every tappable control so no second login, social sign-in or navigation starts
     * during a request. turnOnButtonsFailedLogin re-enables the same seven controls.
     */
    private fun turnOffButtonsForLogin() {
        rlLogin?.isEnabled = false
        tvTitle?.isEnabled = false
        backButton?.isEnabled = false
        tvForgotPassword?.isEnabled = false
        layoutCreateAccount?.isEnabled = false

        btnGoogle?.isEnabled = false
        btnFacebook?.isEnabled = false
    }

    private fun turnOnButtonsFailedLogin() {
        rlLogin?.isEnabled = true
        tvTitle?.isEnabled = true
        backButton?.isEnabled = true
        tvForgotPassword?.isEnabled = true
        layoutCreateAccount?.isEnabled = true

        btnGoogle?.isEnabled = true
        btnFacebook?.isEnabled = true
    }

    /**
     * The spinner and button lockout come first, so the screen is locked before the network call
     * begins.
     */
    private fun performLogin() {
        startProgress()
        turnOffButtonsForLogin()
        Utils.hideSoftKeyboard(this)
        loginCall(etEmail?.text.toString(), etPassword?.text.toString())
    }

    /**
     * Besides the disabled buttons, touches are blocked through allowingClicksThrough and cursors
     * are removed from the layout until the callback decides the outcome.
     */
    private fun loginCall(username: String, password: String) {
        allowingClicksThrough = false
        ViewUtil.disableCursorsInLayout(rootView!!)
        Login.loginRetrofit(username, password) { data, error ->
            if (ErrorHelper.isErrorObjectValid(error)) {
                if (error?.errorID != null && error.errorID == "61") {
                    showContactUsDialog(error)
                } else if (error?.errorID != null && error.errorID == "7") {
                    DialogHelper.showCustomDialog(
                        this, error,
                        this.getString(R.string.ok),
                        EasyMarketsApplication.getInstance().getString(R.string.contact_us),
                        false
                    ) {}
                } else {
                    DialogHelper.showCustomOkDialog(this, error)
                }
                endProgress()
                turnOnButtonsFailedLogin()
                allowingClicksThrough = true
                ViewUtil.enableCursorsInLayout(rootView!!)
            } else {
                // The saved email has spaces removed, while the request above used the field text
                // as typed. last_login_medium is stored as 0 for this email/password path.
                setRememberMeParams(Utils.removeSpacesFromString(etEmail?.text.toString()), password)
                SharedPreferencesManager.getInstance().setInt("last_login_medium", 0)
                UserManager.getInstance().setLoggedIn(true)
                getDataAndProceedToNextScreen()
                EvdeDexManager.setReinitializeEvdeDex()
                EvdeDexManager.startEvdeDexFlow()
            }
        }
    }

    private fun showContactUsDialog(error: ErrorObject) {
        Timber.e("error id %s", error.errorID)
        val dialog = LoginDialogError61(this, error)
        dialog.show()
    }

    private fun setRememberMeParams(username: String, password: String) {
        SharedPreferencesManager.getInstance().savePassword(password)
        SharedPreferencesManager.getInstance().saveUserEmail(username)
    }

    /**
     * The callback reports the account as "demo" or "live" to analytics whatever the outcome. Only
     * a failure adds work, by opening the retry/exit dialog.
     */
    private fun getDataAndProceedToNextScreen() {
        TradingDataManager.getInstance().startGettingTradingData(Interfaces.TradingDataListener { onSuccess ->
            Timber.d("dataReady() called with: onSuccess = [%s]", onSuccess)
            val user = if (UserManager.getInstance().isDemoUser) "demo" else "live"
            AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.Login.LOGIN, AnalyticsKeys.Login.LOGIN, user)
            if (!onSuccess) showDialogIfCantContinue(this.getString(R.string.splash_screen_no_trading_data))
        }, this.applicationContext)
    }

    /**
     * Unlocks touches and cursors before the dialog appears. Retry re-runs
     * getDataAndProceedToNextScreen, so the dialog can recur on each failure; Exit finishes the
     * screen.
     */
    private fun showDialogIfCantContinue(error: String) {
        allowingClicksThrough = true
        ViewUtil.enableCursorsInLayout(rootView!!)
        DialogHelper.showCustomDialog(this, ErrorObject(error),
            this.getString(R.string.retry), this.getString(R.string.exit), false
        ) { isContinue: Boolean ->
            if (isContinue) getDataAndProceedToNextScreen() else finish()
        }
    }

    private fun forgotPasswordClicked() {
        AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.Login.LOGIN, AnalyticsKeys.Login.FORGOT_PASSWORD)
        val intent = Intent(this, ResetPasswordActivity::class.java)
        // The email is forwarded with its spaces removed, and only when the field is not empty, so
        // the reset screen can prefill it.
        if (etEmail?.text.toString() != "") intent.putExtra(
            "email",
            Utils.removeSpacesFromString(etEmail?.text.toString())
        )
        startActivity(intent)
    }

    /**
     * The products request, the open-positions request and the live-update connection all start
     * only after the session callback. The callbacks' data and error values are ignored;
     * finishing, whether it succeeds or fails, is what sets each flag.
     */
    override fun goToNextScreen() {
        GetSessionORE.session { data, error ->
            GetUsvProductsEncapsuled.getUsvProducts { data, error ->
                isUsvProductsCallFinished = true
                tryToStartMainActivity()
            }
            UsvPositions.openUsvPositionsRetrofit(null)
            LiveUpdatesManager.getInstance().initializeOREConnection { connected, errorObject ->
                isInitOREConnectionFinished = true
                tryToStartMainActivity()
            }
        }
    }

    /**
     * Whichever of the two calls finishes second opens the main screen. For example, if products
     * finish first, the flags are true/false and nothing happens; when the connection finishes
     * they are true/true and MainActivity starts.
     */
    private fun tryToStartMainActivity() {
        if (isUsvProductsCallFinished && isInitOREConnectionFinished) {
            endProgress()
            startMainActivity()
        }
    }

    /**
     * The favorites, deposit and withdraw flags from this screen's extras are passed on, each
     * defaulting to false. finishAffinity closes this screen and the activities below it with the
     * same affinity before MainActivity starts.
     */
    private fun startMainActivity() {
        val main = Intent(this, MainActivity::class.java)
        main.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        val extras = getIntent().extras
        if (extras != null) {
            main.putExtra("is_favorites", extras.getBoolean("is_favorites", false))
            main.putExtra("is_deposit", extras.getBoolean("is_deposit", false))
            main.putExtra("is_withdraw", extras.getBoolean("is_withdraw", false))
        }
        finishAffinity()
        startActivity(main)
    }

    override fun googleLoginSuccessful(token: String?, email: String?) {
        loginManager?.performLoginWithGoogle(token, email)
    }

    /**
     * The result and name arguments are not used; the token is read back from loginManager itself.
     */
    override fun facebookLoginSuccessful(result: LoginResult?, name: String?, email: String?) {
        loginManager?.performLoginWithFacebook(loginManager?.getFacebookToken(), email)
    }

    override fun facebookLoginFailLoginResult(errorId: Int) {
        loginManager?.errorManager?.handleFacebookError(errorId, null)
    }

    override fun startProgress() {
        if (pbLogin != null && pbLogin != null) pbLogin?.setVisibility(View.VISIBLE)
    }

    override fun endProgress() {
        if (pbLogin != null && pbLogin != null) pbLogin?.setVisibility(View.GONE)
    }

    override fun onShouldDismiss() {}
    /**
     * Returning false without calling super drops the event, so taps on the screen are ignored
     * while a login request is pending.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (allowingClicksThrough) super.dispatchTouchEvent(ev) else false
    }
}
