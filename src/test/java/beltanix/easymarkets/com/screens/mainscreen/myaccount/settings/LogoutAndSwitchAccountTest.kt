/*
 * Tests the ways a logged-in user leaves the current account: logging out, and switching from demo
 * to live through the My Account row, the demo banner, or the popup raised by the deposit
 * shortcut. Each test creates the account through servers.accounts() and starts through
 * MyAccountMenu.startLoggedIn. It then takes the latest dialog from ShadowDialog, identifies it by
 * its title text and presses dialog_button2. Finally it checks the screen started next and the
 * account and session records on the server side. The restart checks read the
 * SharedPreferencesManager and UserManager singletons, so they depend on which splash screens were
 * built and in what order.
 */
package beltanix.easymarkets.com.screens.mainscreen.myaccount.settings

import android.content.Intent
import android.view.View
import android.widget.TextView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.screens.mainscreen.marketsexplorer.BannerConfirmPopup
import beltanix.easymarkets.com.screens.mainscreen.marketsexplorer.DemoBannerHandler
import beltanix.easymarkets.com.screens.mainscreen.myaccount.MyAccountMenu
import beltanix.easymarkets.com.screens.splash.SplashActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * From My Account a user logs out, or switches from the demo to the live account (BannerConfirmPopup, also opened by
 * the demo banner); a demo user who asks to deposit is offered the live account first (BannerProceedPopup).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class LogoutAndSwitchAccountTest : StubServersTest() {

    @Before
    fun startProcess() {
        // Runs before each test, ahead of any activity the test builds.
        AppHost.startProviders()
    }

    @Test
    fun logOutForgetsThePasswordAndEveryLaterStartIsAGuest() {
        servers.accounts().create("logout@example.test", null, "Passw0rd!", "USD", 10_000.0)
        // startLoggedIn's default password matches the one the account was created with.
        val main = MyAccountMenu.startLoggedIn("logout@example.test").get()
        MyAccountMenu.open(main)

        main.findViewById<View>(R.id.my_account_bar_logout_text_view).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Comparing the title makes sure the latest dialog is the logout confirmation and not some
        // other popup.
        assertEquals(main.getString(R.string.log_out_confirmation_popup_text),
            dialog.findViewById<TextView>(R.id.dialog_title).text.toString())
        // After this press the test expects the app to restart from the splash.
        dialog.findViewById<View>(R.id.dialog_button2).performClick()

        val restart = AppHost.nextScreen(main)
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        // The elvis operator treats a null password and an empty one the same, so either cleared
        // form passes.
        assertEquals("", SharedPreferencesManager.getInstance().getPassword() ?: "")
        // The default is false, so the check fails if the flag was never written.
        assertTrue(SharedPreferencesManager.getInstance().getBoolean("user_has_logged_out", false))

        // The restarted app runs on a new guest session, not on the one the user logged out of.
        AppHost.nextScreen(Robolectric.buildActivity(SplashActivity::class.java, restart).setup().get())
        assertFalse(UserManager.getInstance().isLoggedIn)
        // The !! fails if the server has no record of the session id the app now holds. The
        // assertion then requires that the session has no account attached.
        assertNull(servers.accounts().session(UserManager.getInstance().sessionId)!!.account)

        // Started again from the launcher: a new process, which keeps nothing the last one held in memory.
        UserManager.clearData()
        // Built with no Intent, as a launcher start with no extras.
        AppHost.nextScreen(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        assertFalse(UserManager.getInstance().isLoggedIn)
        assertNull(servers.accounts().session(UserManager.getInstance().sessionId)!!.account)
    }

    @Test
    fun switchToLiveMovesTheAccountToItsRealBookAndRestarts() {
        val account = servers.accounts().create("switch@example.test", null, "Passw0rd!", "USD", 10_000.0)
        // A new account starts in demo mode. The switch below is expected to turn this flag off.
        assertTrue(account.demoMode)
        val main = MyAccountMenu.startLoggedIn("switch@example.test").get()
        // The row is found by its shown title and scrolled into view by MyAccountMenu.row.
        MyAccountMenu.tap(MyAccountMenu.open(main), main.getString(R.string.switch_to_live))

        val popup = ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.switch_to_live_explanation),
            popup.findViewById<TextView>(R.id.dialog_title).text.toString())
        popup.findViewById<View>(R.id.dialog_button2).performClick()

        assertEquals(SplashActivity::class.java.name, AppHost.nextScreen(main).component!!.className)
        // account is the server's own record, so this reads the flag as it stands after the
        // confirm press.
        assertFalse(account.demoMode)
        // The app keeps the new session the server opened on the real book, for the restart.
        val session = servers.accounts().session(SharedPreferencesManager.getInstance().getString("session", ""))
        assertFalse(session!!.demo)
    }

    @Test
    fun tapOnTheDemoBannerAsksToSwitchToLive() {
        servers.accounts().create("banner@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val main = MyAccountMenu.startLoggedIn("banner@example.test").get()
        val banner = View(main)
        // The banner and label are plain views made here. The test relies on the handler attaching
        // a click listener to the first one.
        DemoBannerHandler(banner, TextView(main), null)

        banner.performClick()

        val popup = ShadowDialog.getLatestDialog()
        // The popup must be a BannerConfirmPopup and must already be showing.
        assertTrue(popup is BannerConfirmPopup && popup.isShowing)
        assertEquals(main.getString(R.string.switch_to_live_explanation),
            popup.findViewById<TextView>(R.id.dialog_title).text.toString())
    }

    @Test
    fun depositShortcutOfADemoUserOffersTheLiveAccountFirst() {
        val account = servers.accounts().create("proceed@example.test", null, "Passw0rd!", "USD", 10_000.0)
        // The home-screen "Deposit" shortcut starts the splash with this extra (ShortcutHelper).
        val shortcut = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .setAction(Intent.ACTION_VIEW).putExtra("is_deposit", true)
        val main = MyAccountMenu.startLoggedIn("proceed@example.test", launch = shortcut).get()

        // The popup appears at start-up with no tap, because the shortcut extra reached the
        // splash.
        val popup = ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.to_proceed), popup.findViewById<TextView>(R.id.dialog_title).text.toString())
        popup.findViewById<View>(R.id.dialog_button2).performClick()

        assertEquals(SplashActivity::class.java.name, AppHost.nextScreen(main).component!!.className)
        assertFalse(account.demoMode)
    }
}
