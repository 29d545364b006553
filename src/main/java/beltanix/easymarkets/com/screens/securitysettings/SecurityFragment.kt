/*
 * Shows the security settings screen by loading the user profile over the network and then setting
 * up the password, remember-user, biometric and social-login controls from that profile and from
 * saved preferences. onCreateView finds the views and starts a delayed progress indicator. It then
 * requests the profile and builds a SecuritySegment that owns the social switches; the profile
 * callback cancels the pending indicator and passes the social flags to that segment. A resumed
 * flag gates the callback, so a result that arrives while the fragment is paused is dropped and
 * the request is repeated in onResume. As the SocialLoginManager listener, the fragment receives
 * Google and Facebook sign-in outcomes, sends the token to the backend, and turns the matching
 * switch off on error or cancel.
 */
package beltanix.easymarkets.com.screens.securitysettings

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import co.infinum.goldfinger.Goldfinger

import com.facebook.login.LoginResult

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.models.ApiUserProfile
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.constants.Constants
import beltanix.easymarkets.com.custom.customviews.EMSwitch
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.network.calls_em.GetUserProfile
import beltanix.easymarkets.com.screens.authentication.changepassword.ui.activities.ChangePasswordActivity
import beltanix.easymarkets.com.screens.authentication.social_helper_classes.LoginDialogError61
import beltanix.easymarkets.com.screens.authentication.social_helper_classes.LoginDialogError68
import beltanix.easymarkets.com.screens.authentication.social_manager.SocialLoginManager
import beltanix.easymarkets.com.screens.contactus.ActivityContactUs
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.screens.mainscreen.myaccount.settings.SecuritySegment
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import beltanix.easymarkets.com.utilityclasses.other.Utils

import timber.log.Timber

/**
 * The fragment is the listener passed to SocialLoginManager, so sign-in results, progress requests
 * and cancellations from the manager all come back through the overrides at the bottom.
 */
class SecurityFragment : Fragment(), SocialLoginManager.SocialListenerWithCancel {
    companion object {
        var TAG: String = SecurityFragment::class.java.simpleName
    }

    private var mSettingLayout: LinearLayout? = null
    private var relativeBioParentLayout: RelativeLayout? = null
    private var mProgressBar: View? = null
    private var mRootView: RelativeLayout? = null
    private var mProgressBarHandler: Handler? = null
    /**
     * Assigned only in startProgressBarHandler, and read by stopHandlerAndRemoveRunnable; calling
     * that method before onCreateView has run would throw UninitializedPropertyAccessException.
     */
    private lateinit var mPostDelayRunnable: Runnable
    private var rememberUserSwitch: EMSwitch? = null
    private var bioMetricUserSwitch: EMSwitch? = null
    private var mPasswordTV: TextView? = null
    private var applyLoginWithTV: TextView? = null
    private var passwordLayoutParent: ViewGroup? = null
    private var securitySegment: SecuritySegment? = null
    /**
     * Set to true only in hideDisableComponents and never set back to false in this instance;
     * while true, taps on the password row are ignored.
     */
    private var isPasswordDisable = false
    private var socialLoginManager: SocialLoginManager? = null
    /**
     * True only between onResume and onPause; the profile callback applies its result only while
     * this is true.
     */
    private var accountSettingsFragmentResumed = false
    /**
     * Set by a profile callback that arrived while the fragment was not resumed, so onResume knows
     * to request the profile again.
     */
    private var reloadProfileOnResume = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        // Without an activity the manager stays null, and every later social call is skipped
        // through the null-safe accesses.
        socialLoginManager = if (activity != null) {
            SocialLoginManager(activity, this)
        } else {
            null
        }
        socialLoginManager?.onCreateSetup()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view: View =
            inflater.inflate(R.layout.fragment_security_settings, container, false)
        val analyticsManager: AnalyticsManager = AnalyticsManager.getInstance()
        analyticsManager.sendScreenName(AnalyticsKeys.MyAccount.SECURITY_SETTINGS)
        // initViews runs first because the delayed runnable, the profile callback and
        // SecuritySegment all read the view fields it fills.
        initViews(view)
        startProgressBarHandler()
        getUserSettings()
        setListeners()
        setSecuritySegment(view, socialLoginManager)
        return view
    }

    override fun onResume() {
        super.onResume()
        accountSettingsFragmentResumed = true
        // The flag is cleared before the new request, so each deferred result causes exactly one
        // refetch; if that result is also deferred, the flag is set again.
        if (reloadProfileOnResume) {
            reloadProfileOnResume = false
            getUserSettings()
        }
    }

    override fun onPause() {
        // Cleared before super.onPause so that any profile callback arriving from now on is
        // deferred instead of touching the views.
        accountSettingsFragmentResumed = false
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        socialLoginManager?.onDestroy()
    }

    private fun setSecuritySegment(view: View, socialLoginManager: SocialLoginManager?) {
        // The segment shares this fragment's progress bar, so both can show or hide the same
        // spinner.
        securitySegment = SecuritySegment(view, socialLoginManager, activity, mProgressBar)
    }

    private fun startProgressBarHandler() {
        mProgressBarHandler = Handler()
        // The spinner appears only if the profile is still loading after 500 ms; a faster response
        // removes this runnable first, so a quick load never shows the spinner.
        mPostDelayRunnable = Runnable { mProgressBar?.visibility = View.VISIBLE }
        mProgressBarHandler?.postDelayed(mPostDelayRunnable, 500)
    }

    private fun getUserSettings() {
        GetUserProfile.getUserProfileRetrofit { userInfo: ApiUserProfile?, errorObject: ErrorObject? ->
            if (accountSettingsFragmentResumed) {
                // Error path: cancel the pending spinner, hide it, and open the dialog only while
                // an activity is attached, because showErrorDialog calls requireContext.
                if (ErrorHelper.isErrorObjectValid(errorObject)) {
                    stopHandlerAndRemoveRunnable()
                    mProgressBar?.visibility = View.GONE
                    if (activity != null) {
                        showErrorDialog(errorObject!!)
                    }
                } else {
                    // This branch requires a non-null profile whenever isErrorObjectValid returns
                    // false.
                    getSocialDataFromUserProfile(userInfo!!)
                    stopHandlerAndRemoveRunnable()
                    mProgressBar?.visibility = View.GONE
                    mSettingLayout?.visibility = View.VISIBLE
                    // Focus moves to the root view and the keyboard is hidden so no input field
                    // keeps focus once the settings appear.
                    mRootView?.requestFocus()
                    Utils.hideSoftKeyboard(EasyMarketsApplication.getInstance().currentActivity)
                }
            } else {
                reloadProfileOnResume = true
            }
        }
    }

    private fun showErrorDialog(errorObject: ErrorObject) {
        // The dialog is not cancelable, so only its buttons can close it, and both buttons also
        // leave the screen.
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_general)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setTitle(null)
        val errorNumber = dialog.findViewById<View>(R.id.dialog_errornumber) as TextView
        if (errorObject.errorID != null) {
            Timber.d("id: %s", errorObject.errorID)
        }
        if (errorObject.errorTitle != null) {
            Timber.d("title: %s", errorObject.errorTitle)
        }
        if (errorObject.errorText != null) {
            Timber.d("text: %s", errorObject.errorText)
        }
        if (errorObject.showContactUsButton()) {
            var title = errorObject.errorTitle
            if (errorObject.isOre) {
                if (title != null) {
                    title = title.replace("#", "")
                }
            }
        }
        // The message view is filled when either the id or the text is valid; with an id but no
        // text it shows an empty message, and Html.fromHtml renders any markup in the text.
        if (Utils.isStringValid(errorObject.errorID) || Utils.isStringValid(errorObject.errorText)) {
            val info = dialog.findViewById<View>(R.id.dialog_title) as TextView
            info.text = Html.fromHtml(errorObject.errorText ?: "")
        }
        val btnOk = dialog.findViewById<View>(R.id.dialog_button1) as TextView
        val color = ContextCompat.getColor(
            EasyMarketsApplication.getInstance().applicationContext,
            R.color.light_green
        )
        btnOk.setTextColor(color)
        btnOk.text = getString(R.string.ok)
        val btnContact = dialog.findViewById<View>(R.id.dialog_button2) as TextView
        // The contact button and the divider start hidden and are shown only when the error asks
        // for a contact option.
        btnContact.visibility = View.GONE
        dialog.findViewById<View>(R.id.dialog_buttons_divider).visibility = View.GONE
        if (errorObject.showContactUsButton()) {
            btnContact.visibility = View.VISIBLE
            dialog.findViewById<View>(R.id.dialog_buttons_divider).visibility = View.VISIBLE
            btnContact.text = requireContext().resources.getString(R.string.contact_us)
        }
        // OK closes the dialog and navigates back, because the settings could not be loaded.
        btnOk.setOnClickListener {
            dialog.dismiss()
            requireActivity().onBackPressed()
        }
        // Contact opens ActivityContactUs from the current activity and then finishes this
        // fragment's host activity.
        btnContact.setOnClickListener {
            if (errorObject.showContactUsButton()) {
                EasyMarketsApplication.getInstance().currentActivity
                    .startActivity(
                        Intent(
                            EasyMarketsApplication.getInstance().currentActivity,
                            ActivityContactUs::class.java
                        )
                    )
            }
            dialog.dismiss()
            requireActivity().finish()
        }
        // A failure to show the dialog is logged and does not crash the screen.
        try {
            dialog.show()
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    private fun getSocialDataFromUserProfile(userInfo: ApiUserProfile) {
        securitySegment?.setDataFromUserProfile(
            userInfo.isSocialLoginFacebook,
            userInfo.isSocialLoginGmail,
            userInfo.isLoginOnlyThroughFacebook,
            userInfo.isLoginOnlyThroughGmail
        )
        Timber.e(
            "isSocialLoginFacebook =  " + userInfo.isSocialLoginFacebook +
                    " isSocialLoginGmail = " + userInfo.isSocialLoginGmail
        )
        Timber.e(
            "isLoginOnlyThroughFacebook = " + userInfo.isLoginOnlyThroughFacebook +
                    " isLoginOnlyThroughGmail = " + userInfo.isLoginOnlyThroughGmail
        )
        // The switch logic runs after the profile flags have been handed to the segment, because
        // it depends on them.
        securitySegment?.setSecuritySwitchesLogic()
        // When the key is missing, the default of 0 sends the user down the password-login path.
        val loginMedium: Int =
            SharedPreferencesManager.getInstance().getInt("last_login_medium", 0)
        // 0 means the user logged in without a social account
        if (loginMedium == 0) {
            canEnableBioMetricSetting()
        } else {
            hideDisableComponents()
            hideSocialToggleAccordingly(loginMedium)
        }
    }

    private fun hideDisableComponents() {
        // For social-login users the password row and biometric row are hidden and remember-user
        // is locked on at 30% opacity. Through the listener set in setListeners, checking an
        // unchecked switch here also stores true under is_auto_login_key.
        passwordLayoutParent?.visibility = View.GONE
        rememberUserSwitch?.isChecked = true
        rememberUserSwitch?.isEnabled = false
        rememberUserSwitch?.alpha = 0.3f
        isPasswordDisable = true
        mPasswordTV?.text = ""
        relativeBioParentLayout?.visibility = View.GONE
    }

    private fun hideSocialToggleAccordingly(socialAccountType: Int) {
        // Any medium other than GOOGLE gets the Facebook prompt text.
        if (socialAccountType == Constants.SocialLogin.GOOGLE) {
            applyLoginWithTV?.text = resources.getString(R.string.perform_google_login)
            applyLoginWithTV?.visibility = View.VISIBLE
        } else {
            applyLoginWithTV?.text = resources.getString(R.string.perform_facebook_login)
            applyLoginWithTV?.visibility = View.VISIBLE
        }
        // The segment hides the switch for the account the user is currently signed in with.
        securitySegment?.hideOnlyCurrentlyLoginSocialAccount(socialAccountType)
    }

    private fun canEnableBioMetricSetting() {
        val goldfinger: Goldfinger = Goldfinger.Builder(requireActivity()).build()
        val canUseBioMetric: Boolean =
            if (goldfinger.hasEnrolledFingerprint() && goldfinger.canAuthenticate()) {
                true
            } else {
                false
            }
        if (canUseBioMetric) {
            relativeBioParentLayout?.visibility = View.VISIBLE
            val isBiometricEnabled =
                SharedPreferencesManager.getInstance().getBoolean("is_biometric_enabled", false)
            // If the stored value is true, the biometric listener fires and also checks
            // rememberUserSwitch, which stores auto-login as on.
            bioMetricUserSwitch?.isChecked = isBiometricEnabled
        }
    }

    private fun stopHandlerAndRemoveRunnable() {
        // Only the pending show is cancelled; callers still set the bar to GONE because the
        // runnable may already have made it visible.
        mProgressBarHandler?.removeCallbacks(
            mPostDelayRunnable
        )
    }

    private fun initViews(view: View) {
        mRootView = view.findViewById<View>(R.id.account_settings_root_view) as RelativeLayout?
        mSettingLayout = view.findViewById<View>(R.id.fragment_account_settings_settings_layout)
                as LinearLayout?
        mProgressBar = view.findViewById(R.id.account_settings_fragment_progress_bar)
        mPasswordTV = view.findViewById(R.id.tvPassword)
        rememberUserSwitch = view.findViewById(R.id.remember_user_switch)
        val isAutoLogin = SharedPreferencesManager.getInstance().getBoolean("is_auto_login_key", false)
        // Restored before setListeners runs, so loading the saved state does not write it back.
        rememberUserSwitch?.isChecked = isAutoLogin
        relativeBioParentLayout = view.findViewById(R.id.relBioParentLayout)
        bioMetricUserSwitch = view.findViewById(R.id.biometric_user_switch)
        applyLoginWithTV = view.findViewById(R.id.tv_apply_login_with)
        passwordLayoutParent = view.findViewById(R.id.rl_password_parent)
    }

    private fun setListeners() {
        mPasswordTV?.setOnClickListener { goToChangePassword() }
        // The two listeners keep the rule that biometric on implies remember on. Unchecking
        // remember unchecks biometric, whose listener stores false; checking biometric checks
        // remember, whose listener stores true.
        rememberUserSwitch?.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            SharedPreferencesManager.getInstance().setBoolean("is_auto_login_key", isChecked)
            if (!isChecked) {
                bioMetricUserSwitch?.isChecked = false
            }
            Timber.e("rememberUserSwitch toggle")
        }
        bioMetricUserSwitch?.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            SharedPreferencesManager.getInstance().setBoolean("is_biometric_enabled", isChecked)
            if (isChecked) {
                rememberUserSwitch?.isChecked = true
            }
            Timber.e("bioMetricUserSwitch toggle")
        }
    }

    private fun goToChangePassword() {
        // Social-login users cannot change their password from here.
        if (isPasswordDisable) {
            return
        }
        val intent = Intent(EasyMarketsApplication.getInstance(), ChangePasswordActivity::class.java)
        startActivity(intent)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 14 is the request code of the Google login flow
        if (requestCode == Constants.RequestCodes.GOOGLE_SIGN_IN) {
            if (resultCode == Activity.RESULT_CANCELED) {
                securitySegment?.setGoogleSwitchOff()
            } else {
                socialLoginManager?.activityResult(requestCode, resultCode, data)
            }
        } else {
            socialLoginManager?.activityResult(requestCode, resultCode, data)
        }
    }

    override fun googleLoginSuccessful(googleToken: String?, googleEmail: String?) {
        // The spinner is shown before the backend call; handleUpdateTokenResult hides it when the
        // call completes.
        startProgress()
        socialLoginManager?.updateTokenInEasyMarkets(
            googleToken,
            Constants.SocialLogin.GOOGLE
        ) { result, errorObject ->
            handleUpdateTokenResult(
                errorObject,
                Constants.SocialLogin.GOOGLE
            )
        }
    }

    override fun facebookLoginSuccessful(
        loginResult: LoginResult?,
        name: String?,
        email: String?,
    ) {
        // The token is read from the manager, not from loginResult.
        val token: String? = socialLoginManager?.getFacebookToken()
        startProgress()
        socialLoginManager?.updateTokenInEasyMarkets(
            token,
            Constants.SocialLogin.FACEBOOK
        ) { result, errorObject ->
            handleUpdateTokenResult(
                errorObject,
                Constants.SocialLogin.FACEBOOK
            )
        }
    }

    /**
     * Progress ends and the segment's click block is removed on every outcome. On success nothing
     * else happens here; on error a dialog is chosen from errorText and the switch for the medium
     * that was tried is turned back off.
     */
    private fun handleUpdateTokenResult(errorObject: ErrorObject?, accessMedium: Int) {
        endProgress()
        securitySegment?.removeClickBlock()
        if (errorObject != null) {
            if (errorObject.errorText != null) {
                // errorText carries a short code here, and each listed code has its own dialog.
                when (errorObject.errorText) {
                    "65", "66" -> showGeneralError(errorObject)
                    "68" -> LoginDialogError68(activity, errorObject).show()
                    "61" -> {
                        Timber.e("error id 61")
                        showContactUsDialog(errorObject)
                    }
                    else -> {
                        Timber.e("error id %s", errorObject.errorID)
                        DialogHelper.showCustomOkDialog(activity, errorObject)
                    }
                }
            } else {
                // With no text, the generic OK dialog is shown using the error as received.
                Timber.e("error id %s", errorObject.errorID)
                DialogHelper.showCustomOkDialog(activity, errorObject)
            }
            // 1 is Google, 2 is Facebook
            if (accessMedium == Constants.SocialLogin.GOOGLE) {
                securitySegment?.setGoogleSwitchOff()
            } else if (accessMedium == Constants.SocialLogin.FACEBOOK) {
                securitySegment?.setFacebookSwitchOff()
            }
        }
    }

    private fun showContactUsDialog(errorObject: ErrorObject) {
        Timber.e("error id %s", errorObject.errorID)
        LoginDialogError61(activity, errorObject).show()
    }

    private fun showGeneralError(errorObject: ErrorObject) {
        // Rewrites the error in place before showing it. For example, errorText "65" becomes
        // errorID "65" and title "Error #65", and the text is replaced by the default message with
        // a contact button. The title must be built before errorText is overwritten.
        var errorMessage: String? = errorObject.errorText
        if (errorMessage == null) {
            errorMessage = ""
        }
        errorObject.errorID = errorMessage
        errorObject.errorTitle = "Error #" + errorObject.errorText
        errorObject.errorText = getString(R.string.error_default)
        errorObject.setShowContactUsButton(true)
        Timber.e("error id %s", errorObject.errorID)
        DialogHelper.showCustomOkDialog(activity, errorObject)
    }

    override fun facebookLoginFailLoginResult(error: Int) {
        // The switch is turned off first, then the failure code goes to the manager's error
        // handler with no extra data.
        securitySegment?.setFacebookSwitchOff()
        socialLoginManager?.errorManager?.handleFacebookError(
            error,
            null
        )
    }

    override fun facebookCancelLogin() {
        securitySegment?.setFacebookSwitchOff()
    }

    override fun startProgress() {
        mProgressBar?.visibility = View.VISIBLE
    }

    override fun endProgress() {
        mProgressBar?.visibility = View.GONE
    }

    override fun onShouldDismiss() {}
}
