/*
 * Robolectric tests of ClientAgreementActivity against stub servers. The first test builds the
 * screen itself with a terms version and culture in the intent, clicks continue, and polls until
 * the activity finishes. It then reads the terms version stored on the stub account. The second
 * test lets the app route a logged-in client to the agreement: the account holds an older terms
 * version, and a latch holds back its user info until the main screen has started. The test then
 * checks the paragraphs' text and links and follows the guide link to a view intent.
 */
package beltanix.easymarkets.com.newarch.terms

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.mainscreen.myaccount.MyAccountMenu
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import java.time.Duration
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Accepting the updated client agreement stores the new terms version on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class ClientAgreementActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun continueSendsTheAcceptedTermsVersion() {
        val account = servers.accounts().create("terms@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val splash = AppHost.startWithSavedLogin("terms@example.test", "Passw0rd!")
        // The login must land on the main screen before the agreement is opened, so a session
        // exists when continue sends the version.
        assertEquals(MainActivity::class.java.name, AppHost.nextScreen(splash).component!!.className)

        val intent = Intent(ApplicationProvider.getApplicationContext(), ClientAgreementActivity::class.java)
            .putExtra(ClientAgreementActivity.keyTermsVersion, "7")
            .putExtra(ClientAgreementActivity.keyCulture, "EU")
        // Only setup() is called, not visible(); performClick on the button does not need the
        // window shown.
        val screen = Robolectric.buildActivity(ClientAgreementActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.actionContinue).performClick()

        val deadline = System.currentTimeMillis() + 30_000
        // The loop polls for up to 30 seconds. Each pass moves the looper clock 50 ms, then sleeps
        // 50 ms of real time so the request can run.
        while (!screen.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertTrue(screen.isFinishing)
        // account is the stub server's own record, so this reads what the server stored from the
        // request.
        assertEquals("7", account.termsVersion)
    }

    @Test
    fun aChangedAgreementOpensWithItsParagraphsAndTheirLinks() {
        // An Australian client who accepted an older agreement than the one the server now lists.
        val account = servers.accounts().create("terms.au@example.test", null, "Passw0rd!", "AUD", 10_000.0)
        account.countryId = 13
        account.termsVersion = "0"
        // Its user info, which holds the culture and terms version, comes after the splash went on at the first quote.
        account.userInfoHeld = CountDownLatch(1)
        // The latch is released only after this returns, so the main screen is already running
        // when the user info reply arrives.
        val main = MyAccountMenu.startLoggedIn("terms.au@example.test").get()
        account.userInfoHeld!!.countDown()
        // The intent the main screen started next must open ClientAgreementActivity, since the
        // stored "0" differs from the version the server lists.
        val opened = AppHost.nextScreen(main)
        assertEquals(ClientAgreementActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(ClientAgreementActivity::class.java, opened).setup().get()

        val guide = screen.getString(R.string.terms_update_financial_services_guide)
        // The cast fails the test if the paragraph holds plain text rather than spans.
        val paragraph3 = screen.findViewById<TextView>(R.id.textView3).text as Spanned
        assertEquals(screen.getString(R.string.terms_update_dialog_au_paragraph3), paragraph3.toString())
        // Each of the four paragraphs must carry at least one ClickableSpan. The message shows the
        // paragraph text when it carries none.
        for (id in listOf(R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5)) {
            val text = screen.findViewById<TextView>(id).text
            assertTrue(text.toString(), text is Spanned && text.getSpans(0, text.length, ClickableSpan::class.java).isNotEmpty())
        }
        // Finds where the guide's words sit in paragraph 3, so only the span covering them is
        // taken. single() fails if no span or more than one covers them.
        val start = paragraph3.indexOf(guide)
        paragraph3.getSpans(start, start + guide.length, ClickableSpan::class.java).single()
            .onClick(screen.findViewById(R.id.textView3))
        // The span's click starts an activity. nextScreen returns its intent, which must be a view
        // action on a URL ending in the Australian guide path.
        val link = AppHost.nextScreen(screen)
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertTrue(link.dataString, link.dataString!!.endsWith("/au/en/financial-services-guide.pdf"))
    }
}
