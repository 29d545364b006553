/*
 * Checks each web-based account screen reached from My Account. The screen's WebView must load a
 * URL under the expected path, and its session cookie must carry the app's sessionId. Fetching
 * that URL with the cookie must then change the account on the server: its real balance, KYC
 * status or completed steps. liveAccount prepares the account, and openFromMyAccount taps the row
 * and builds the screen that was started. loadedPage waits for the WebView's URL, finds and checks
 * the cookie, and fetch repeats the request over a URLConnection. Each test changes the account
 * before startLoggedIn, so the app sees that state when it logs in.
 */
package beltanix.easymarkets.com.screens.mainscreen.myaccount.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.features.internaltransfers.InternalTransfersActivity
import beltanix.easymarkets.com.screens.deposit.ActivityDeposit
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.mainscreen.myaccount.MyAccountMenu
import beltanix.easymarkets.com.screens.missingfields.ActivitySuitabilityTest
import beltanix.easymarkets.com.screens.missingfields.ActivityUserActions
import beltanix.easymarkets.com.screens.reports.ActivityReports
import beltanix.easymarkets.com.screens.splash.SplashActivity
import beltanix.easymarkets.com.screens.uploaddocuments.ActivityUploadDocuments
import beltanix.easymarkets.com.screens.withdraw.ActivityWithdraw
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Accounts
import java.net.URL
import java.net.URLDecoder

/**
 * The web account pages open from My Account with the session cookie; the page the web view would load
 * with that cookie acts on the user's account on the stand-in site.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class WebAccountPagesTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    /** A live (real-book) account that went through onboarding. */
    private fun liveAccount(email: String): Accounts.Account {
        // The 10,000 does not reach account.real: the deposit test expects 250 in the real book
        // after depositing 250 from a fresh account.
        val account = servers.accounts().create(email, null, "Passw0rd!", "USD", 10_000.0)
        account.demoMode = false
        account.emailVerified = true
        account.phoneVerified = true
        // Marks steps 1 through 5 as done. The suitability test removes step 2 again.
        account.completedSteps.addAll(listOf(1, 2, 3, 4, 5))
        return account
    }

    /** Taps [row] in My Account and opens the web screen it starts, which must be [screen]. */
    private fun <T : Activity> openFromMyAccount(main: MainActivity, row: Int, screen: Class<T>): T {
        // The row title is the string resource shown in the menu, so tap matches exactly what the
        // user sees.
        MyAccountMenu.tap(MyAccountMenu.open(main), main.getString(row))
        val intent = AppHost.nextScreen(main)
        // A different screen fails here, before any activity is built from the Intent.
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** The URL the screen's web view loads; its cookie must name the app's live session on the server. */
    private fun loadedPage(activity: Activity, account: Accounts.Account): Pair<String, String> {
        var web: WebView? = null
        MyAccountMenu.waitFor {
            // The tree is searched again on each poll, because the WebView may be added after
            // setup.
            web = findWebView(activity.window.decorView)
            web != null && shadowOf(web).lastLoadedUrl != null
        }
        val url = shadowOf(web).lastLoadedUrl
        // The app sets the cookie for the site's domain (".<domain>"), which a web view sends to every host under it;
        // Robolectric's cookie store only matches that domain itself, so it is asked for the page's parent domains.
        val cookie = generateSequence(URL(url).host) { it.substringAfter('.', "").ifEmpty { null } }
            .firstNotNullOfOrNull { CookieManager.getInstance().getCookie(".$it") }
        assertNotNull("no cookie for $url", cookie)
        // The cookie string holds "name=value" pairs separated by ';'. first throws if there is no
        // auth entry.
        val auth = cookie!!.split(";").map { it.trim() }.first { it.startsWith("auth=") }
        // substring(5) drops "auth=". The rest is URL-decoded and the sessionId JSON field is
        // extracted: a value decoding to {"sessionId":"abc",...} yields "abc". The !! fails if
        // that field is absent.
        val sessionId = Regex("\"sessionId\":\"([^\"]+)\"").find(URLDecoder.decode(auth.substring(5), "UTF-8"))!!.groupValues[1]
        assertEquals(UserManager.getInstance().sessionId, sessionId)
        // The server must link that session to this account, not merely know the id.
        assertEquals(account.id, servers.accounts().session(sessionId)!!.account.id)
        return url to cookie!!
    }

    private fun findWebView(view: View): WebView? {
        if (view is WebView) return view
        // Depth-first search: the first WebView found in child order is returned.
        if (view is ViewGroup) for (i in 0 until view.childCount) findWebView(view.getChildAt(i))?.let { return it }
        return null
    }

    /** Fetches [url] as the web view does, with its cookie. */
    private fun fetch(url: String, cookie: String): String {
        val connection = URL(url).openConnection()
        connection.setRequestProperty("Cookie", cookie)
        // getInputStream sends the GET request with the Cookie header. On an HTTP error status it
        // throws, which fails the test.
        return connection.getInputStream().bufferedReader().readText()
    }

    @Test
    fun depositPageAddsToTheRealBook() {
        val account = liveAccount("deposit@example.test")
        val main = MyAccountMenu.startLoggedIn("deposit@example.test").get()
        val deposit = openFromMyAccount(main, R.string.make_a_deposit, ActivityDeposit::class.java)
        val (url, cookie) = loadedPage(deposit, account)
        assertTrue(url, url.contains("widget/market_deposit/"))
        // On a real balance starting at 0, amount=250 must leave exactly 250.
        assertTrue(fetch(url + "?amount=250", cookie).contains("Deposited 250.00 USD"))
        assertEquals(250.0, account.real.balance, 0.001)
    }

    @Test
    fun withdrawPageTakesFromTheRealBook() {
        val account = liveAccount("withdraw@example.test")
        // Set before login, so the app sees this balance from its first load.
        account.real.balance = 1_000.0
        val main = MyAccountMenu.startLoggedIn("withdraw@example.test").get()
        val withdraw = openFromMyAccount(main, R.string.fragment_settings_upload_make_a_widhrawal, ActivityWithdraw::class.java)
        val (url, cookie) = loadedPage(withdraw, account)
        assertTrue(url, url.contains("widget/withdraw/"))
        fetch(url + "?amount=300", cookie)
        // 1,000 minus the 300 withdrawn leaves 700.
        assertEquals(700.0, account.real.balance, 0.001)
    }

    @Test
    fun uploadDocumentsPageSubmitsForVerification() {
        val account = liveAccount("kyc@example.test")
        val main = MyAccountMenu.startLoggedIn("kyc@example.test").get()
        val upload = openFromMyAccount(main, R.string.fragment_settings_upload_documents, ActivityUploadDocuments::class.java)
        val (url, cookie) = loadedPage(upload, account)
        assertTrue(url, url.contains("widget/kyc_docs/"))
        fetch(url + "?submit=1", cookie)
        assertEquals("Pending", account.kycStatus)
    }

    @Test
    fun reportsPageListsTheUsersTransactions() {
        val account = liveAccount("reports@example.test")
        val main = MyAccountMenu.startLoggedIn("reports@example.test").get()
        val reports = openFromMyAccount(main, R.string.fragment_settings_upload_reports, ActivityReports::class.java)
        val (url, cookie) = loadedPage(reports, account)
        assertTrue(url, url.contains("widget/account_transactions"))
        assertTrue(fetch(url, cookie).contains("id=\"transactions\""))
    }

    @Test
    fun depositWithAnUncompletedActionOpensTheMissingFieldsPage() {
        val account = liveAccount("missing@example.test")
        // The only change from a fully onboarded live account. With it, the deposit screen's
        // required action stays open.
        account.emailVerified = false
        val main = MyAccountMenu.startLoggedIn("missing@example.test").get()
        val deposit = openFromMyAccount(main, R.string.make_a_deposit, ActivityDeposit::class.java)
        // The deposit screen's required action (4, a repeat deposit) is still open for this user.
        val intent = AppHost.nextScreen(deposit)
        assertEquals(ActivityUserActions::class.java.name, intent.component!!.className)
        val actions = Robolectric.buildActivity(ActivityUserActions::class.java, intent).setup().get()
        val (url, cookie) = loadedPage(actions, account)
        assertTrue(url, url.contains("widget/required_fields/?action=4"))
        assertTrue(fetch(url, cookie).contains("id=\"missing\""))
    }

    @Test
    fun depositShortcutOpensTheSuitabilityTestFirstUntilItIsPassed() {
        val account = liveAccount("suitability@example.test")
        // With step 2 removed, these are the account changes under which the shortcut is expected
        // to lead to ActivitySuitabilityTest.
        account.countryId = 12
        account.completedSteps.remove(2)
        // The home-screen "Deposit" shortcut starts the splash with this extra (ShortcutHelper).
        val shortcut = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .setAction(Intent.ACTION_VIEW).putExtra("is_deposit", true)
        val main = MyAccountMenu.startLoggedIn("suitability@example.test", launch = shortcut).get()
        // The suitability screen is started by MainActivity itself, with no tap in between.
        val intent = AppHost.nextScreen(main)
        assertEquals(ActivitySuitabilityTest::class.java.name, intent.component!!.className)

        val test = Robolectric.buildActivity(ActivitySuitabilityTest::class.java, intent).setup().get()
        val (url, cookie) = loadedPage(test, account)
        assertTrue(url, url.contains("widget/suitability_test/"))
        assertTrue(fetch(url + "?passed=1", cookie).contains("Passed"))
        // The server records step 2 as completed once the test is passed.
        assertTrue(account.completedSteps.contains(2))
        // The page then goes to its success address, which closes the screen.
        val web = findWebView(test.window.decorView)!!
        // Calls the WebViewClient directly with the success address, as the web view would when
        // the page navigates there.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, url + "success")
        assertTrue(test.isFinishing)
        assertFalse(UserManager.getInstance().shouldDisplaySuitabilityTest())
    }

    @Test
    fun internalTransfersPageOpensForAnMt4Trader() {
        val account = liveAccount("transfers@example.test")
        // Set before login. The tap below fails unless the Internal transfers row then appears in
        // My Account.
        account.mt4Account = true
        val main = MyAccountMenu.startLoggedIn("transfers@example.test").get()
        val transfers = openFromMyAccount(main, R.string.internal_transfers, InternalTransfersActivity::class.java)
        val (url, cookie) = loadedPage(transfers, account)
        assertTrue(url, url.contains("widget/my_internal_transfers"))
        assertTrue(fetch(url, cookie).contains("My internal transfers"))
    }
}
