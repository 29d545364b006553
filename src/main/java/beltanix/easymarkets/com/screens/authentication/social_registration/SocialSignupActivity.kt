/*
 * Runs sign-up in a single fragment frame, starting at the email step or at step 2 depending on
 * the "from_social" intent extra. Pressing continue on the email step asks the server whether the
 * email exists. An existing email shows a dialog that can open the login screen; a new email swaps
 * in a fresh step-2 fragment with the entered details. onBackPressed sets
 * shouldGoToWelcomeActivity, and finish reads it to decide whether to launch WelcomeActivity, so
 * back navigation ends at the welcome screen. setFragments must run before any continue or title
 * click, since those paths dereference emailImpl with !!.
 */
package beltanix.easymarkets.com.screens.authentication.social_registration

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EnvironmentManager
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.custom.customviews.CustomTextView
import beltanix.easymarkets.com.network.calls_em.CheckEmailExistsRequest
import beltanix.easymarkets.com.newarch.features.registration.emailregistration.EmailRegistrationStep2Fragment
import beltanix.easymarkets.com.newarch.features.welcome.WelcomeActivity
import beltanix.easymarkets.com.screens.authentication.social_login.SocialLoginActivity
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager

class SocialSignupActivity : BaseActivity(), EmailRegistrationFragment.ContinueListener {

    private var emailRegistrationFragment: EmailRegistrationFragment? = null

    private var emailRegistrationStep2Fragment: EmailRegistrationStep2Fragment? = null

    private var emailImpl: EmailViewImpl? = null
    private var backArrowClicked: Boolean = false

    /**
     * Read from the "from_social" extra; when true, back leaves the activity at once instead of
     * returning to the email step.
     */
    private var fromSocial: Boolean = false

    /**
     * Set only in onBackPressed, so finish opens WelcomeActivity only when the user leaves via
     * back, not via openLoginScreenWithEmail.
     */
    private var shouldGoToWelcomeActivity: Boolean = false

    private var backButton: ImageView? = null

    private var tvTitle: CustomTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.social_signup_with_email)
        AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.SignUp.SIGNUP)
        // SetUp View Settings
        setViews()

        // Get Intent data if exists to determine which fragment would be initialized from the beginning
        var setEmailFragmentFirst = true
        // With no extra, fromSocial stays false and the email fragment is shown first; with
        // from_social=true, step 2 is shown first.
        this.intent?.let {
            setEmailFragmentFirst = false
            fromSocial = it.getBooleanExtra("from_social", false)
            if(!fromSocial) {
                setEmailFragmentFirst = true
            }
        }

        // Pads the root by the system bar insets only on API 30 and above; returning CONSUMED
        // stops the insets reaching child views, so older versions get no padding.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.signup_layout)) { v, insets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val systemBars =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, systemBars.top, 0, systemBars.bottom)
            }
            return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
        }

        // Set Correct Fragment
        setFragments(setEmailFragmentFirst)
    }

    /**
     * setFragments
     *
     * This function sets the correct fragment that will initialized according to given flag.
     *
     * @param setEmailFragmentFirst flag to determine whether the email fragment is shown first
     *
     */
    private fun setFragments(setEmailFragmentFirst: Boolean) {
        // Both fragments are created up front so onBackPressed and titleClick can check isVisible
        // on either one without a null check.
        emailRegistrationFragment = EmailRegistrationFragment()
        emailRegistrationStep2Fragment = EmailRegistrationStep2Fragment()
        // The cast below relies on this, so a fragment that does not implement EmailViewImpl fails
        // here at creation rather than at the first continue.
        if (emailRegistrationFragment !is EmailViewImpl) {
            throw RuntimeException("fragment needs to implement EmailViewImpl")
        }
        emailImpl = emailRegistrationFragment as EmailViewImpl

        // Only one fragment is added; the other one is attached later by a replace.
        if (setEmailFragmentFirst) {
            // init fragment(1) from beginning
            this.supportFragmentManager.beginTransaction()
                .add(R.id.fragment_frame, emailRegistrationFragment!!).commit()
        } else {
            // init fragment(2) from beginning
            this.supportFragmentManager.beginTransaction()
                .add(R.id.fragment_frame, emailRegistrationStep2Fragment!!).commit()
        }
    }

    /**
     * setViews
     *
     * This function sets the views for header functionality.
     * Back button, and a title click that fills in details in debug builds.
     *
     */
    private fun setViews() {
        backButton = findViewById(R.id.back_button)

        tvTitle = findViewById(R.id.registration_title)

        // The header arrow goes through onBackPressed, so it follows the same step-back rules as
        // the system back button.
        backButton!!.setOnClickListener { this.onBackPressed() }
        tvTitle!!.setOnClickListener { titleClick() }
    }

    private fun titleClick() {
        // Debug-only shortcut that fills the email step only while that fragment is on screen.
        if (EnvironmentManager.isAppBuildTypeDebug && emailRegistrationFragment!!.isVisible) {
            emailImpl!!.fillDetails()
        }
    }

    override fun onBackPressed() {
        // Check if signed-in with social account
        if(fromSocial){
            shouldGoToWelcomeActivity = true
            super.onBackPressed() // return to previous activity
            return
        }

        // Loaded fragment is Step 2, so back press shows the email registration fragment (Step 1) again
        if(!backArrowClicked && emailRegistrationStep2Fragment!!.isVisible) {
            this.supportFragmentManager.beginTransaction().replace(R.id.fragment_frame, emailRegistrationFragment!!).commit()
            return
        }

        shouldGoToWelcomeActivity = true
        super.onBackPressed() // return to previous activity
    }

    override fun finish() {
        // The "login_sign" extra skips the welcome redirect entirely; so does
        // "did_open_screen_from_push_notification".
        if(!intent.getBooleanExtra("login_sign", false)) {
            if (shouldGoToWelcomeActivity && intent != null && !intent.getBooleanExtra("did_open_screen_from_push_notification", false)) {
                val intent = Intent(this, WelcomeActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP brings back an existing WelcomeActivity rather than
                // stacking a new one.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            }
        }
        super.finish()
    }

    override fun continueClicked() {
        // A null result means there was no answer, and the screen is left unchanged.
        checkEmailExistence { isExists: Boolean?, _: ErrorObject? ->
            if (isExists == null) return@checkEmailExistence
            if (isExists) {
                emailImpl!!.disableContinue()
                val error = ErrorObject()
                error.errorText = getString(R.string.email_exists)
                // The second button opens login; closing the dialog keeps the user on the email
                // step with continue disabled.
                DialogHelper.showCustomDialog(
                    this, error, getString(R.string.ok), getString(
                        R.string.login), true
                ) { closeDialog: Boolean ->
                    if (!closeDialog) {
                        openLoginScreenWithEmail()
                    }
                }
            } else {
                // A fresh step-2 instance is used on each continue. commit() is asynchronous, so
                // setData is called on this instance before it is attached.
                emailRegistrationStep2Fragment = EmailRegistrationStep2Fragment()
                supportFragmentManager.beginTransaction().replace(
                    R.id.fragment_frame,
                    emailRegistrationStep2Fragment!!
                ).commit()
                val email = emailImpl!!.email
                val password = emailImpl!!.password
                val firstName = emailImpl!!.firstName
                val lastName = emailImpl!!.lastName
                emailRegistrationStep2Fragment!!.setData(email, password, firstName, lastName)
            }
        }
    }

    private fun openLoginScreenWithEmail() {
        // The entered email is passed on so the login screen can prefill it.
        val intent = Intent(this, SocialLoginActivity::class.java)
        intent.putExtra("email_key", emailImpl!!.email)

        // shouldGoToWelcomeActivity is still false here, so finish does not also launch
        // WelcomeActivity.
        finish()
        startActivity(intent)
    }

    private fun checkEmailExistence(observer: Interfaces.OnReceived<Boolean?>?) {
        val email = emailImpl!!.email
        // The continue button is enabled for a false or null result and disabled for true. The
        // request's error is dropped and the observer always receives a null error.
        CheckEmailExistsRequest.checkEmailExistsRetrofit(email) { exists: Boolean?, _: ErrorObject? ->
            if (exists == true) {
                emailImpl!!.disableContinue()
            } else {
                emailImpl!!.enableContinue()
            }
            observer?.onReceived(exists, null)
        }
    }

}
