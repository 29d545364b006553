/*
 * Checks the security settings screen reached from My Account by a logged-in user. Both tests go
 * through openSecuritySettings, which logs in, taps the entry, checks that the intent targets
 * SecuritySettingsActivity and builds it. One test flips remember-me and expects the stored
 * auto-login flag to invert. The other links a social sign-in on the server, expects the Google
 * switch to show it, and expects turning the switch off to unlink it, with no dialog along the
 * way.
 */
package beltanix.easymarkets.com.screens.securitysettings

import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.screens.mainscreen.myaccount.MyAccountMenu
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The security settings screen opens from My Account for a logged-in user and its remember-me switch is stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class SecuritySettingsActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    private fun openSecuritySettings(email: String): SecuritySettingsActivity {
        val main = MyAccountMenu.startLoggedIn(email).get()
        MyAccountMenu.tap(MyAccountMenu.open(main), main.getString(R.string.security_settings))
        val opened = AppHost.nextScreen(main)
        assertEquals(SecuritySettingsActivity::class.java.name, opened.component!!.className)
        return Robolectric.buildActivity(SecuritySettingsActivity::class.java, opened).setup().get()
    }

    @Test
    fun rememberMeSwitchStoresAutoLogin() {
        servers.accounts().create("security@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val settings = openSecuritySettings("security@example.test")
        val layout = settings.findViewById<View>(R.id.fragment_account_settings_settings_layout)
        // Advances the main looper by 50 ms and sleeps 50 ms on each pass until the layout is
        // visible. The 30-second deadline ends the loop so the assertion below reports a failure
        // instead of hanging.
        val deadline = System.currentTimeMillis() + 30_000
        while (layout.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertEquals(View.VISIBLE, layout.visibility)

        val remember = settings.findViewById<CompoundButton>(R.id.remember_user_switch)
        // The flag is read before the click, so the test works from whatever the preference starts
        // as; false before must become true after.
        val before = SharedPreferencesManager.getInstance().getBoolean("is_auto_login_key", false)
        remember.performClick()
        assertEquals(!before, SharedPreferencesManager.getInstance().getBoolean("is_auto_login_key", false))
    }

    @Test
    fun linkedGoogleSignInShowsOnItsSwitchAndTurningItOffUnlinksIt() {
        val account = servers.accounts().create("linked@example.test", null, "Passw0rd!", "USD", 10_000.0)
        // The account's socialLogin entry keyed "1" is set to true before login, so the screen
        // loads it as linked.
        account.socialLogin["1"] = true
        val settings = openSecuritySettings("linked@example.test")

        val google = settings.findViewById<CompoundButton>(R.id.google_switch)
        MyAccountMenu.waitFor { google.isChecked }
        assertFalse(settings.findViewById<CompoundButton>(R.id.facebook_switch).isChecked)
        // ShadowDialog.getLatestDialog returns null when no dialog has been shown, so these checks
        // mean none appeared on loading or on unlinking.
        assertNull("no error dialog", ShadowDialog.getLatestDialog())

        google.performClick()
        // Turning the switch off must set the same server entry to false.
        MyAccountMenu.waitFor { account.socialLogin["1"] == false }
        assertNull(ShadowDialog.getLatestDialog())
    }
}
