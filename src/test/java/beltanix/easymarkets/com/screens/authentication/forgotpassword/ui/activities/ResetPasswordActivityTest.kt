/*
 * Covers two paths of the reset-password screen. In the first, an account exists, its address is
 * typed, and send is tapped. Within 30 seconds of polling, the screen's container must then hold
 * SuccessfulEmailSentFragment. In the second, the biometric preference is set, and a back press
 * must finish the activity.
 */
package beltanix.easymarkets.com.screens.authentication.forgotpassword.ui.activities

import android.os.Looper
import android.view.View
import android.widget.EditText
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.screens.authentication.forgotpassword.ui.fragments.SuccessfulEmailSentFragment
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The reset-password screen sends the address and shows the result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class ResetPasswordActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun sentAddressShowsTheSuccessScreen() {
        servers.accounts().create("forgot@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
        reset.findViewById<EditText>(R.id.etEmail).setText("forgot@example.test")
        val send = reset.findViewById<View>(R.id.fragment_send_email_button)
        // The send button must be enabled once an address is typed.
        assertTrue(send.isEnabled)
        send.performClick()

        // Loops until the success fragment's button appears in the view tree, idling 50 ms of
        // looper time and sleeping 50 ms each round.
        val deadline = System.currentTimeMillis() + 30_000
        while (reset.findViewById<View>(R.id.fragment_successful_sent_email_button) == null
            && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        // After the wait, checks the container's fragment type and not only the button.
        assertTrue(reset.supportFragmentManager.findFragmentById(R.id.activity_reset_password_fragment_container)
            is SuccessfulEmailSentFragment)
    }

    @Test
    fun backWithBiometricLoginOnLeavesTheScreen() {
        // Set before the activity is built, so the value is in place from creation.
        SharedPreferencesManager.getInstance().setBoolean("is_biometric_enabled", true)
        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
        // Goes through the dispatcher, the same route a system back press takes.
        reset.onBackPressedDispatcher.onBackPressed()
        // isFinishing is true once the activity has called finish.
        assertTrue(reset.isFinishing)
    }
}
