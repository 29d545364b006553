/*
 * Password and social sign-in lead into one startup chain. A successful login stores the
 * credentials and asks TradingDataManager for trading data. goToNextScreen is the callback of the
 * listener that onCreate registers with TradingDataManager and onDestroy clears. It opens a
 * session and then runs the products call and the live-connection setup side by side. Each of
 * these sets its own flag and calls tryToStartMainActivity, which opens MainActivity only once
 * both flags are set.
 */
package beltanix.easymarkets.com.screens.biometric

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import co.infinum.goldfinger.Goldfinger
import com.facebook.login.LoginResult
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.constants.AppConstants
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.databinding.LoginActivityBiometricBinding
import beltanix.easymarkets.com.network.GetUsvProductsEncapsuled
import beltanix.easymarkets.com.network.calls_em.GetSessionORE
import beltanix.easymarkets.com.network.calls_em.Login
import beltanix.easymarkets.com.screens.authentication.forgotpassword.ui.activities.ResetPasswordActivity
import beltanix.easymarkets.com.screens.authentication.social_helper_classes.LegalTermsManager
import beltanix.easymarkets.com.screens.authentication.social_helper_classes.LoginDialogError61
import beltanix.easymarkets.com.screens.authentication.social_manager.SocialLoginManager
import beltanix.easymarkets.com.screens.authentication.social_registration.SocialSignupActivity
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import beltanix.easymarkets.com.utilityclasses.other.Utils
import timber.log.Timber

/**
 * Login screen of the locked app, opened when biometric unlock fails or is not possible. The user
 * signs in again with password (or Google/Facebook), or taps the fingerprint to retry the
 * biometric prompt; a successful prompt just uncovers the screen beneath, like BiometricActivity.
 * Back does not dismiss it, so the lock stays in force.
 */
class BiometricLoginActivity : BaseActivity(), Interfaces.onAllLoginActivityDataReadyListener,
    SocialLoginManager.SocialListener {

    private lateinit var binding: LoginActivityBiometricBinding
    /**
     * Built in onCreate before setViews runs, because setViews dereferences it with !! to decide
     * whether the fingerprint icon is shown.
     */
    private var goldFinger: Goldfinger? = null
    private var loginManager: SocialLoginManager? = null
    /**
     * False while the password is masked. Each tap on the eye flips it after the field has been
     * switched.
     */
    private var eyeClicked = false

    /**
     * Set by the live-connection callback in goToNextScreen and never cleared afterwards.
     */
    private var isInitOREConnectionFinished = false
    /**
     * Set by the products callback in goToNextScreen and never cleared afterwards.
     */
    private var isUsvProductsCallFinished = false

    private val fingerPrintCallBack = object : Goldfinger.Callback {
        override fun onError(e: Exception) {
            Timber.e(e)
        }

        // Only a SUCCESS result closes this screen. Any other result type leaves the login form
        // open.
        override fun onResult(result: Goldfinger.Result) {
            if (result.type() == Goldfinger.Type.SUCCESS) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginActivityBiometricBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On API 30 and above the root is padded by the system bar heights at the top and bottom;
        // below that no padding is applied. In both cases the insets are returned as consumed, so
        // child views receive none.
        ViewCompat.setOnApplyWindowInsetsListener(binding.loginRootView) { v, insets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, systemBars.top, 0, systemBars.bottom)
            }
            WindowInsetsCompat.CONSUMED
        }
        // Registered before any login can start, so the readiness callback can reach this
        // activity.
        TradingDataManager.getInstance().setOnAllLoginActivityDataReadyListener(this)
        loginManager = SocialLoginManager(this, this)
        loginManager?.onCreateSetup()
        goldFinger = Goldfinger.Builder(this).build()

        setViews()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Timber.d("Back button pressed on Biometric Login Activity")
            }
        })
    }

    private fun setViews() {
        // A saved username fills the email field and moves the focus to the password. An empty or
        // invalid value leaves both fields untouched.
        val email = SharedPreferencesManager.getInstance().getString("username_key", "")
        if (Utils.isStringValid(email)) {
            binding.etEmail.setText(email)
            binding.etPassword.requestFocus()
        }
        binding.rlLogin.setOnClickListener { performLogin() }
        binding.loginForgotPassword.setOnClickListener { forgotPasswordClicked() }
        binding.layoutCreateAccount.setOnClickListener {
            val intent = Intent(this, SocialSignupActivity::class.java)
            intent.putExtra("login_sign", true)
            startActivity(intent)
        }
        binding.flEye.setOnClickListener { eyeClicked() }

        // The icon shows only when the device can authenticate and has at least one enrolled
        // fingerprint. Otherwise it is GONE and cannot be tapped.
        val canUseBiometric = goldFinger!!.canAuthenticate() && goldFinger!!.hasEnrolledFingerprint()
        binding.fingerPrintImage.visibility = if (canUseBiometric) View.VISIBLE else View.GONE
        binding.fingerPrintImage.setOnClickListener { authenticateWithBiometric() }

        // In the Chinese environment both the Google/Facebook buttons and the "or" divider are
        // hidden.
        val chineseEnv = AppConstants.isChineseEnv()
        binding.llSocialLogin.visibility = if (chineseEnv) View.GONE else View.VISIBLE
        binding.moduleOrWithLines.root.visibility = if (chineseEnv) View.GONE else View.VISIBLE
        binding.loginSocialButtons.layoutGoogle.setOnClickListener { loginManager?.googleClick() }
        binding.loginSocialButtons.layoutFacebook.setOnClickListener { loginManager?.facebookClicked(true) }

        LegalTermsManager(binding.tvLegalLogin, null).setTermsLogin(UserManager.getInstance().country)
    }

    private fun authenticateWithBiometric() {
        val params = Goldfinger.PromptParams.Builder(this)
            .title(resources.getString(R.string.authenticate_with_biometric))
            .negativeButtonText("Cancel")
            .description(resources.getString(R.string.user_your_biometric))
            .build()
        goldFinger?.authenticate(params, fingerPrintCallBack)
    }

    /**
     * Example: starting from false, the first tap shows the password with icn_invisibile, and the
     * flag becomes true. The second tap masks it again with icn_visibile.
     */
    private fun eyeClicked() {
        if (eyeClicked) {
            binding.ivEye.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icn_visibile))
            binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            binding.ivEye.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icn_invisibile))
            binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        // Puts the cursor back at the end of the text after the transformation changes.
        binding.etPassword.setSelection(binding.etPassword.text!!.length)
        eyeClicked = !eyeClicked
    }

    private fun forgotPasswordClicked() {
        val intent = Intent(this, ResetPasswordActivity::class.java)
        intent.putExtra("coming_from_biometric_login", true)
        // The email is passed on, with spaces removed, only when the field is not empty.
        // ResetPasswordActivity also receives the coming_from_biometric_login flag.
        if (binding.etEmail.text.toString() != "") {
            intent.putExtra("email", Utils.removeSpacesFromString(binding.etEmail.text.toString()))
        }
        startActivity(intent)
    }

    private fun performLogin() {
        val email = binding.etEmail.text.toString()
        val password = binding.etPassword.text.toString()
        // Nothing is sent while either field is empty.
        if (email.isEmpty() || password.isEmpty()) {
            return
        }
        startProgress()
        // Disabled to block repeated submissions while the request runs. Only the error branch
        // enables it again, so after a success it stays disabled.
        binding.rlLogin.isEnabled = false
        Utils.hideSoftKeyboard(this)
        Login.loginRetrofit(email, password) { _, error ->
            if (ErrorHelper.isErrorObjectValid(error)) {
                // Error "61" gets its own dialog; every other valid error goes to the generic OK
                // dialog.
                if (error?.errorID == "61") {
                    LoginDialogError61(this, error).show()
                } else {
                    DialogHelper.showCustomOkDialog(this, error)
                }
                endProgress()
                binding.rlLogin.isEnabled = true
            } else {
                // Saved only after a login without a valid error. The email is stored without
                // spaces, and last_login_medium is set to 0 on this password path.
                SharedPreferencesManager.getInstance().savePassword(password)
                SharedPreferencesManager.getInstance().saveUserEmail(Utils.removeSpacesFromString(email))
                SharedPreferencesManager.getInstance().setInt("last_login_medium", 0)
                UserManager.getInstance().setLoggedIn(true)
                getDataAndProceedToNextScreen()
            }
        }
    }

    private fun getDataAndProceedToNextScreen() {
        // Only a failure is handled here. It offers Retry, which calls this method again, or Exit,
        // which closes every activity of the task. On success, the next step arrives through
        // goToNextScreen.
        TradingDataManager.getInstance().startGettingTradingData(Interfaces.TradingDataListener { onSuccess ->
            if (!onSuccess) {
                DialogHelper.showCustomDialog(this, ErrorObject(getString(R.string.splash_screen_no_trading_data)),
                    getString(R.string.retry), getString(R.string.exit), false
                ) { isContinue: Boolean ->
                    if (isContinue) getDataAndProceedToNextScreen() else finishAffinity()
                }
            }
        }, applicationContext)
    }

    override fun goToNextScreen() {
        // Both follow-up calls start inside the session callback whatever its result is. Their own
        // results are ignored too; only their completion counts.
        GetSessionORE.session { _, _ ->
            GetUsvProductsEncapsuled.getUsvProducts { _, _ ->
                isUsvProductsCallFinished = true
                tryToStartMainActivity()
            }
            LiveUpdatesManager.getInstance().initializeOREConnection { _, _ ->
                isInitOREConnectionFinished = true
                tryToStartMainActivity()
            }
        }
    }

    private fun tryToStartMainActivity() {
        // Called twice, once per finished call. Example: products finish first (true, false), so
        // nothing happens. Then the connection finishes (true, true), so the progress ends and
        // MainActivity opens.
        if (isUsvProductsCallFinished && isInitOREConnectionFinished) {
            endProgress()
            val main = Intent(this, MainActivity::class.java)
            main.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The activities of this task are finished before MainActivity is started.
            finishAffinity()
            startActivity(main)
        }
    }

    override fun onStart() {
        super.onStart()
        loginManager?.onStartSetup()
    }

    override fun onDestroy() {
        super.onDestroy()
        TradingDataManager.getInstance().setOnAllLoginActivityDataReadyListener(null)
        loginManager?.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The social manager sees the result before the base class does, so Google and Facebook
        // sign-in results reach it.
        loginManager?.activityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun googleLoginSuccessful(token: String?, email: String?) {
        loginManager?.performLoginWithGoogle(token, email)
    }

    override fun facebookLoginSuccessful(result: LoginResult?, name: String?, email: String?) {
        // The LoginResult and name are not used; the token comes from the manager itself.
        loginManager?.performLoginWithFacebook(loginManager?.getFacebookToken(), email)
    }

    override fun facebookLoginFailLoginResult(error: Int) {
        // Facebook failure codes are passed to the manager's error handler with no extra argument.
        loginManager?.errorManager?.handleFacebookError(error, null)
    }

    override fun startProgress() {
        binding.pbLogin.visibility = View.VISIBLE
    }

    override fun endProgress() {
        binding.pbLogin.visibility = View.GONE
    }

    override fun onShouldDismiss() {}
}
