/*
 * Hosts the password-reset flow: it pads the layout for the system bars, shows the email entry
 * fragment first, and routes back navigation. The fragments replace one another in a single
 * container. The email they send is kept in the activity's email field so that a resend can use it
 * again. Going back either reopens the biometric login screen, when the launching intent says the
 * user came from there, or falls through to the default back behaviour.
 */
package beltanix.easymarkets.com.screens.authentication.forgotpassword.ui.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.screens.authentication.forgotpassword.ui.fragments.SendEmailFragment
import beltanix.easymarkets.com.screens.biometric.BiometricLoginActivity
import beltanix.easymarkets.com.utilityclasses.FragmentHelper
import timber.log.Timber

/**
 * Activity which hosts the reset password fragments such as SendEmailFragment, SuccessfulEmailSentFragment,
 * FailedSendEmailFragment
 */
class ResetPasswordActivity : BaseActivity() {
    /**
     * Set by SendEmailFragment before each request and read by SuccessfulEmailSentFragment for a
     * resend; null until the first send.
     */
    var email: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View>(
                R.id.activity_reset_password
            )
        ) { v: View, insets: WindowInsetsCompat ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, systemBars.top, 0, systemBars.bottom)
            }
            // Returning CONSUMED stops the insets from being passed on to child views, so the
            // fragments do not apply them again.
            WindowInsetsCompat.CONSUMED
        }
        // The flow begins at email entry; later screens are swapped into this same container by
        // the fragments.
        val fragment: Fragment = SendEmailFragment()
        FragmentHelper.switchFragment(
            fragment, supportFragmentManager,
            "", R.id.activity_reset_password_fragment_container
        )
        // The system back callback is registered only when this preference is true; otherwise the
        // device back key uses the default behaviour, while the on-screen back button always goes
        // through backToScreen.
        val isDeviceSupportBiometric =
            SharedPreferencesManager.getInstance().getBoolean("is_biometric_enabled", false)
        findViewById<View>(R.id.back_button).setOnClickListener { backToScreen() }
        if (isDeviceSupportBiometric) {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Timber.e("Back button pressed on Reset Password Activity")
                    // Disabled while backToScreen runs because its fallback onBackPressed
                    // dispatches through this same dispatcher; left enabled, it would call this
                    // handler again without end.
                    isEnabled = false
                    backToScreen()
                    isEnabled = true
                }
            })
        }
    }

    /**
     * This is called from activity when user clicks on back arrow button or when user clicks back
     * button on device
     */
    private fun backToScreen() {
        // Example: launched with coming_from_biometric_login true, back opens
        // BiometricLoginActivity and finishes this screen; with the extra false, missing, or no
        // extras at all, it falls through to onBackPressed.
        val extras = intent.extras
        if (extras != null) {
            val comingFromBiometricLoginScreen =
                extras.getBoolean("coming_from_biometric_login", false)
            if (comingFromBiometricLoginScreen) {
                val intent = Intent(this, BiometricLoginActivity::class.java)
                // SINGLE_TOP reuses a BiometricLoginActivity already on top of the task instead of
                // stacking another copy; finish then removes this screen so it is not left behind.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                )
                startActivity(intent)
                finish()
                return
            }
        }
        onBackPressed()
    }
}
