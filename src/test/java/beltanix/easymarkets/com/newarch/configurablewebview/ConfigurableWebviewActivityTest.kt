/*
 * Robolectric tests that open the configurable web view screen on a fixed page, pass a tapped link
 * straight to its web view client, and check which screen's intent comes next. Every test goes
 * through tapLink, which asserts that the client claimed the link and returns the screen, so the
 * test can read the next started intent through AppHost.nextScreen. The trading cases first create
 * an account on the stub server and log it in before tapping.
 */
package beltanix.easymarkets.com.newarch.configurablewebview

import android.content.Intent
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newmargin.NewTradingTicketActivity
import beltanix.easymarkets.com.screens.authentication.social_login.SocialLoginActivity
import beltanix.easymarkets.com.screens.contactus.ActivityContactUs
import beltanix.easymarkets.com.screens.mainscreen.myaccount.MyAccountMenu
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Links tapped in the configurable web view open the app's own screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class ConfigurableWebviewActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        // Runs before every test, so each test starts with the providers up and no logged-in user.
        AppHost.startProviders()
        UserManager.clearData() // a new process starts with no session; the JVM keeps the previous test's
    }

    /**
     * The page URL in the extra only lets the screen start; the link under test is never loaded
     * but handed directly to shouldOverrideUrlLoading, and a true result means the client handled
     * it instead of letting the WebView navigate.
     */
    private fun tapLink(url: String): ConfigurableWebviewActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ConfigurableWebviewActivity::class.java)
            .putExtra(ConfigurableWebviewActivity.keyWebviewUrl, "https://www.easymarkets.example/promo")
        val screen = Robolectric.buildActivity(ConfigurableWebviewActivity::class.java, intent).setup().get()
        val web = screen.findViewById<WebView>(R.id.configurable_webview)
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, url))
        return screen
    }

    @Test
    fun loginKeywordOpensLoginForAGuest() {
        val screen = tapLink("easymarkets://login")
        assertEquals(SocialLoginActivity::class.java.name, AppHost.nextScreen(screen).component!!.className)
        // For a guest, the web screen also closes itself after sending the user to log in.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun contactsKeywordOpensContactUs() {
        val screen = tapLink("easymarkets://contacts")
        assertEquals(ActivityContactUs::class.java.name, AppHost.nextScreen(screen).component!!.className)
    }

    @Test
    fun tradingKeywordOpensTheTicketOfAPairTheUserNeverTraded() {
        servers.accounts().create("webview@example.test", null, "Passw0rd!", "USD", 10_000.0)
        MyAccountMenu.startLoggedIn("webview@example.test")
        val screen = tapLink("easymarkets://trading?pair=usdjpy")
        val ticket = AppHost.nextScreen(screen)
        assertEquals(NewTradingTicketActivity::class.java.name, ticket.component!!.className)
        // The lower-case pair in the query arrives upper-cased in the ticket's extra: "usdjpy"
        // becomes "USDJPY".
        assertEquals("USDJPY", ticket.getStringExtra(NewTradingTicketActivity.keyCurrencyPairName))
    }

    @Test
    fun tradingKeywordWithoutAPairOpensNoTicket() {
        servers.accounts().create("nopair@example.test", null, "Passw0rd!", "USD", 10_000.0)
        MyAccountMenu.startLoggedIn("nopair@example.test")
        val screen = tapLink("easymarkets://trading")
        // An AssertionError from nextScreen is turned into null, so the test passes only when no
        // screen was started.
        val started = try { AppHost.nextScreen(screen, 5) } catch (e: AssertionError) { null }
        assertEquals(null, started?.component?.className)
    }
}
