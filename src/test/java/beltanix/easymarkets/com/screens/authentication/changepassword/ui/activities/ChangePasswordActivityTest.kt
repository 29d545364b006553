/*
 * Checks a password change from a logged-in session. The test creates an account and walks from
 * splash through intro to the login screen. It logs in, builds the change-password screen, fills
 * the current, new and confirm fields, and saves. It then polls until the fragment container holds
 * the success fragment. Finally it checks that the server's account now stores the new password.
 */
package beltanix.easymarkets.com.screens.authentication.changepassword.ui.activities

import android.os.Looper
import android.view.View
import android.widget.EditText
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.screens.authentication.changepassword.ui.fragments.PasswordChangedSuccessfullyFragment
import beltanix.easymarkets.com.screens.authentication.social_login.SocialLoginActivity
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.splash.SplashActivity
import beltanix.easymarkets.com.screens.tutorials.intro.IntroActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A logged-in user changes the password; the server's account holds the new one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class ChangePasswordActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    /** As a first-run user does: the splash, the intro's log-in button, then the login screen. */
    private fun openLoginScreen(): SocialLoginActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val intro = Robolectric.buildActivity(IntroActivity::class.java, AppHost.nextScreen(splash)).setup().get()
        // The intro's log-in button starts the login screen, and the activity returned is built
        // from that intent.
        intro.findViewById<View>(R.id.intro_login_button).performClick()
        return Robolectric.buildActivity(SocialLoginActivity::class.java, AppHost.nextScreen(intro)).setup().get()
    }

    @Test
    fun newPasswordIsStoredByTheServer() {
        val account = servers.accounts().create("change@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val login = openLoginScreen()
        login.findViewById<EditText>(R.id.et_email).setText("change@example.test")
        login.findViewById<EditText>(R.id.et_password).setText("Passw0rd!")
        login.findViewById<View>(R.id.rl_login).performClick()
        // Reaching the main screen confirms the login worked before the change is attempted.
        assertEquals(MainActivity::class.java.name, AppHost.nextScreen(login).component!!.className)

        // Built without an intent, right after the login above.
        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        change.findViewById<EditText>(R.id.fragment_change_password_current_password_edit_text).setText("Passw0rd!")
        change.findViewById<EditText>(R.id.fragment_change_password_new_password_edit_text).setText("NewPassw0rd!")
        change.findViewById<EditText>(R.id.fragment_change_password_confirm_password_edit_text).setText("NewPassw0rd!")
        change.findViewById<View>(R.id.fragment_change_password_save_changes_button).performClick()

        // Polls for up to 30 seconds. Each round advances the main looper by 50 ms and sleeps 50
        // ms of real time until the container holds PasswordChangedSuccessfullyFragment.
        val deadline = System.currentTimeMillis() + 30_000
        while (change.supportFragmentManager.findFragmentById(R.id.activity_change_password_fragment_container)
                !is PasswordChangedSuccessfullyFragment && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        // Repeats the check after the loop, so a timeout fails here.
        assertTrue(change.supportFragmentManager.findFragmentById(R.id.activity_change_password_fragment_container)
            is PasswordChangedSuccessfullyFragment)
        // The server's record, not the screen, shows the new password was stored.
        assertEquals("NewPassw0rd!", account.password)
    }
}
