/*
 * Runs the welcome screen, which offers email sign-up, email login, Google and Facebook sign-in,
 * and a skip path into MainActivity. Social sign-in goes through SocialLoginManager, which calls
 * back into the SocialListener methods here; they toggle the progress bar and pass tokens back to
 * the manager for the server login. onStart, onDestroy and onActivityResult forward to the
 * manager, so it must be created in onCreate. The binding is nulled in onDestroy, and the progress
 * callbacks check for that, so late callbacks change nothing.
 */
package beltanix.easymarkets.com.newarch.features.welcome

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.facebook.login.LoginResult
import beltanix.easymarkets.com.application.EvdeDexManager
import beltanix.easymarkets.com.baseclasses.activities.BaseActivityWithCoroutineScope
import beltanix.easymarkets.com.constants.AppConstants
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.ActivityWelcomeBinding
import beltanix.easymarkets.com.screens.authentication.social_helper_classes.LegalTermsManager
import beltanix.easymarkets.com.screens.authentication.social_login.SocialLoginActivity
import beltanix.easymarkets.com.screens.authentication.social_manager.SocialLoginManager
import beltanix.easymarkets.com.screens.authentication.social_registration.SocialSignupActivity
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager
import beltanix.easymarkets.com.utilityclasses.other.DeviceUtils

class WelcomeActivity : BaseActivityWithCoroutineScope(), SocialLoginManager.SocialListener {

    private var _binding: ActivityWelcomeBinding? = null
    /**
     * Throws if read before inflation in onCreate or after onDestroy clears _binding.
     */
    private val binding get() = _binding!!
    /**
     * Decides what the close button does: finish back to the caller when true, otherwise the skip
     * flow.
     */
    private var fromMainActivity: Boolean = false
    var isSvg = true
    private lateinit var socialLoginManager: SocialLoginManager

    companion object {
        const val requestCode1 = 41
        const val requestCode2 = 42
        const val requestCodeLogin = 43
        /**
         * Intent extra read in onCreate; a true value hides Skip and makes close just finish.
         */
        const val keyFromMainActivity = "key_from_main"
    }

    // Social Listener methods

    override fun googleLoginSuccessful(token: String?, email: String?) {
        startProgress()
        // The spinner is shown first, and the manager reports the outcome later through these
        // listener methods.
        socialLoginManager.performLoginWithGoogle(token, email)
    }

    override fun facebookLoginSuccessful(result: LoginResult?, name: String?, email: String?) {
        startProgress()
        // The token comes from the manager, not from the result argument; name and result are not
        // used.
        val token = socialLoginManager.getFacebookToken()
        socialLoginManager.performLoginWithFacebook(token, email)
    }

    override fun facebookLoginFailLoginResult(error: Int) {
        // Hide the spinner before error handling, so a failed Facebook attempt leaves no spinner
        // running.
        endProgress()
        socialLoginManager.errorManager.handleFacebookError(error, null)
    }

    override fun startProgress() {
        // Callbacks may arrive after onDestroy has cleared the binding, so they are ignored then.
        if (_binding == null) return
        binding.pbSocial.visibility = View.VISIBLE
    }

    override fun endProgress() {
        if (_binding == null) return
        binding.pbSocial.visibility = View.INVISIBLE
    }

    override fun onShouldDismiss() { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityWelcomeBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        AnalyticsManager.getInstance()
            .sendScreenName(AnalyticsKeys.Welcome.WELCOME_SCREEN)

        // Pads the root by the top and bottom system bars, then consumes the insets so child views
        // do not pad again.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, insets.top, 0, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }


        if (intent.hasExtra(keyFromMainActivity))
            // The also block stores the extra in fromMainActivity as a side effect; a false value
            // leaves Skip visible.
            if ( intent.getBooleanExtra(keyFromMainActivity, false).also { fromMainActivity = it } ) binding.layoutSkip.tvSkip.visibility = View.GONE

        setViews()
        // Runs after setViews and sets both social buttons explicitly, so its visibility choice is
        // final.
        hideElementsForChina()

        // Created after setViews; the click lambdas there only read socialLoginManager when
        // tapped, which is after this assignment.
        socialLoginManager = SocialLoginManager(this, this)
        socialLoginManager.onCreateSetup()

        binding.welcomeClose.setOnClickListener {
            if ( fromMainActivity ) finish() else skipClicked()
        }

        binding.layoutEvdeDex.ivBackgroundChat.setOnClickListener {
            EvdeDexManager.openEvdeDexActivity(this)
        }

        // Clears the quick-restart flag each time this screen is created.
        SharedPreferencesManager.getInstance().setBoolean("is_quick_restart",false)
    }

    private fun setViews() {

        binding.layoutLoginRegister.tvSignupEmail.setOnClickListener { startActivity( Intent(this, SocialSignupActivity::class.java) ) }

        binding.layoutLoginRegister.llLoginLayout.setOnClickListener {

            emailLoginClicked()
        }

        binding.layoutSocialButtons.layoutGoogle.setOnClickListener {
            socialLoginManager.googleClick()
            AnalyticsManager.getInstance().sendEvent("Welcome screen", "Connect with google")
        }

        binding.layoutSocialButtons.layoutFacebook.setOnClickListener {
            socialLoginManager.facebookClicked(true)
            AnalyticsManager.getInstance().sendEvent("Welcome screen", "Connect with facebook")
        }

        binding.layoutSkip.tvSkip.setOnClickListener { skipClicked() }

        setTermsAndPrivacyLinks()
    }

    private fun hideElementsForChina() {
        // Hides the social buttons only when both tests hold; the IP-based ISO code is lowercased,
        // so "CN" also matches.
        val hide = AppConstants.isChineseEnv() and (DeviceUtils.getLastKnownCountryFromIPIso(applicationContext).lowercase() == "cn")
        binding.layoutSocialButtons.layoutGoogle.visibility = if (hide) View.GONE else View.VISIBLE
        binding.layoutSocialButtons.layoutFacebook.visibility = if (hide) View.GONE else View.VISIBLE
    }

    override fun onStart() { super.onStart(); socialLoginManager.onStartSetup() }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        // _binding is already null here, so progress callbacks fired during the manager's teardown
        // return early.
        socialLoginManager.onDestroy()
    }

    private fun setTermsAndPrivacyLinks() {
        val legalTermsManager = LegalTermsManager(binding.layoutSkip.tvLegalSocial, binding.riskLayout)
        // The terms and risk text depend on the stored user's country.
        legalTermsManager.setTermsWelcome(UserManager.getInstance().country)
    }

    private fun skipClicked() {
        AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.Welcome.WELCOME_SCREEN, AnalyticsKeys.Welcome.SKIP)
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the welcome screen, so Back from MainActivity does not return here.
        finish()
    }

    private fun emailLoginClicked() { startActivity(Intent(this, SocialLoginActivity::class.java)) }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The manager receives the result before super, so it can handle the Google and Facebook
        // sign-in results.
        socialLoginManager.activityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

}
