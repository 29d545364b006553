/*
 * Robolectric tests of the Easy Trade page of NewTradingTicketActivity against stub servers.
 * openEasyTradeTicket logs in through the splash, checks that the main screen was reached, builds
 * the EURUSD ticket, selects tab 1 and returns the ticket with its single NewEasyTradeFragment.
 * Each test then polls the main looper until the trade up button is clickable and taps it. The
 * tests check the deal summary screen that opens next and, in the first test, how much the stub
 * account's balance dropped. The polling loops pass looper time and real time together, so the
 * stub server's answers can arrive between checks.
 */
package beltanix.easymarkets.com.newmargin

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import beltanix.easymarkets.com.testing.StubServersTest
import java.time.Duration
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.newmargin.fragments.NewEasyTradeFragment
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.tradingticket.dealsummary.EasyTradeOpenDealSummaryActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A logged-in user opens an Easy Trade from the ticket and sees its summary. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class NewEasyTradeFragmentTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    /** Starts the app signed in, then opens the EURUSD ticket on its Easy Trade page. */
    private fun openEasyTradeTicket(email: String): Pair<NewTradingTicketActivity, NewEasyTradeFragment> {
        val splash = AppHost.startWithSavedLogin(email, "Passw0rd!")
        assertEquals(MainActivity::class.java.name, AppHost.nextScreen(splash).component!!.className)

        // Uses the splash as the context and names the pair through the "key_currency_pair_name"
        // extra.
        val intent = Intent(splash, NewTradingTicketActivity::class.java).putExtra("key_currency_pair_name", "EURUSD")
        val ticket = Robolectric.buildActivity(NewTradingTicketActivity::class.java, intent).setup().visible().get()
        // Selecting tab 1 is what the helper relies on to bring in the fragment taken next.
        // single() fails if no NewEasyTradeFragment is attached, or more than one.
        ticket.findViewById<TabLayout>(R.id.activity_trading_ticket_tab_layout).getTabAt(1)!!.select()
        // The fragment is found in the activity's own fragment manager, not in a child manager.
        val easy = ticket.supportFragmentManager.fragments.filterIsInstance<NewEasyTradeFragment>().single()
        return ticket to easy
    }

    @Test
    fun buyOnTheEasyTradeTicketOpensTheDealAndShowsItsSummary() {
        val account = servers.accounts().create("easy@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val (ticket, easy) = openEasyTradeTicket("easy@example.test")
        val up = easy.requireView().findViewById<View>(R.id.easy_trade_ticket_trade_up_button)
        // The ticket shows the deal size the risk buys once the platform's price for the pair is in.
        val dealSize = easy.requireView().findViewById<TextView>(R.id.spring_trade_risk_value_warning_tv)
        // The wait is up to 60 seconds of real time. It ends only when the button is clickable and
        // the deal size line is shown, both together.
        val deadline = System.currentTimeMillis() + 60_000
        while (!(up.isClickable && dealSize.isShown) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertTrue(dealSize.isShown)
        val risk = easy.requireView().findViewById<TextView>(R.id.userEntryField).text.toString().toDouble()
        // Lets one second of looper time pass before the tap, so delayed work due in that second
        // runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        up.performClick()

        val next = AppHost.nextScreen(ticket)
        assertEquals(EasyTradeOpenDealSummaryActivity::class.java.name, next.component!!.className)
        // The premium paid is the risk the ticket showed, in the account currency.
        assertEquals(risk, 10_000.0 - account.book().balance, risk * 0.01)
        val summary = Robolectric.buildActivity(EasyTradeOpenDealSummaryActivity::class.java, next).setup().get()
        val tradeId = summary.findViewById<TextView>(R.id.activity_closed_deal_summary_base_trade_id_title).text
        // The trade id title only has to contain a digit, so the test does not depend on its exact
        // format.
        assertTrue(tradeId.toString(), tradeId.any { it.isDigit() })
    }

    @Test
    fun durationTappedOnItsLabelIsTheDealsDuration() {
        // Only the stub account is needed here; the test reads the duration from the summary
        // screen, not from the account.
        servers.accounts().create("easy3h@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val (ticket, easy) = openEasyTradeTicket("easy3h@example.test")
        val up = easy.requireView().findViewById<View>(R.id.easy_trade_ticket_trade_up_button)
        val deadline = System.currentTimeMillis() + 60_000
        // This waits for the button alone, since the test does not read the deal size.
        while (!up.isClickable && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        // The user taps the "3 hours" label beside the button, not the button itself.
        easy.requireView().findViewById<View>(R.id.spring_trade_duration_button_3_hour).performClick()
        // One second of looper time passes after the label tap, so its effect settles before the
        // trade is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        up.performClick()

        val summary = Robolectric.buildActivity(EasyTradeOpenDealSummaryActivity::class.java, AppHost.nextScreen(ticket)).setup().get()
        // The summary must show the 3 hour choice as "3H", which proves the label tap set the
        // duration.
        assertEquals("3H", summary.findViewById<TextView>(R.id.summary_easy_trade_duration).text.toString())
    }
}
