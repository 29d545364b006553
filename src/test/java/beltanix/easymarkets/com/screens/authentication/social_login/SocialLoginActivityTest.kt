/*
 * Logs in with e-mail and password from a login screen reached as a first-run user reaches it,
 * through splash and intro. typeAndTapLogin fills both fields, idles the main looper, and taps
 * login. One test then expects the main screen and the e-mail saved in preferences. The other
 * expects a wrong password to show a dialog with a title, leave the login button enabled, and
 * start no activity.
 */
package beltanix.easymarkets.com.screens.authentication.social_login

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.splash.SplashActivity
import beltanix.easymarkets.com.screens.tutorials.intro.IntroActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Log in with e-mail and password on the login screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class SocialLoginActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    /** As a first-run user does: the splash, the intro's log-in button, then the login screen. */
    private fun openLoginScreen(): SocialLoginActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val intro = Robolectric.buildActivity(IntroActivity::class.java, AppHost.nextScreen(splash)).setup().get()
        intro.findViewById<View>(R.id.intro_login_button).performClick()
        return Robolectric.buildActivity(SocialLoginActivity::class.java, AppHost.nextScreen(intro)).setup().get()
    }

    private fun typeAndTapLogin(email: String, password: String): SocialLoginActivity {
        val login = openLoginScreen()
        login.findViewById<EditText>(R.id.et_email).setText(email)
        login.findViewById<EditText>(R.id.et_password).setText(password)
        // Idles after typing so work queued by the text changes runs before the tap.
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<View>(R.id.rl_login).performClick()
        return login
    }

    @Test
    fun rightPasswordGoesToMain() {
        servers.accounts().create("login@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val login = typeAndTapLogin("login@example.test", "Passw0rd!")
        assertEquals(MainActivity::class.java.name, AppHost.nextScreen(login).component!!.className)
        // The e-mail saved in preferences must be the one typed.
        assertEquals("login@example.test", SharedPreferencesManager.getInstance().userEmail)
    }

    @Test
    fun wrongPasswordShowsTheErrorAndStays() {
        servers.accounts().create("wrong@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val login = typeAndTapLogin("wrong@example.test", "NotMyPassword1")
        // Polls for up to 30 seconds for any dialog, idling the looper and sleeping 50 ms of real
        // time so the server's reply can arrive.
        val deadline = System.currentTimeMillis() + 30_000
        var dialog: Dialog? = null
        while (dialog == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            dialog = ShadowDialog.getLatestDialog()
            Thread.sleep(50)
        }
        assertNotNull("no error dialog", dialog)
        assertTrue(dialog!!.isShowing)
        // Checks only that the title has text, not its wording.
        assertTrue(dialog.findViewById<TextView>(R.id.dialog_title).text.isNotEmpty())
        // Login stays enabled, so the user can try again.
        assertTrue(login.findViewById<View>(R.id.rl_login).isEnabled)
        // Nothing is left in the started-activity queue, so the failed login did not navigate
        // away.
        assertNull(shadowOf(login.application).nextStartedActivity)
    }
}
