package beltanix.easymarkets.com.newmargin

import android.content.Intent
import android.os.Looper
import android.view.View
import beltanix.easymarkets.com.testing.StubServersTest
import java.time.Duration
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.newmargin.fragments.NewDayTradeFragment
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.tradingticket.dealsummary.TicketSummaryActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 15: a logged-in user opens a day trade from the ticket and sees its summary. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class NewTradingTicketActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun buyOnTheDayTradeTicketOpensTheDealAndShowsItsSummary() {
        val account = servers.accounts().create("ticket@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val splash = AppHost.startWithSavedLogin("ticket@example.test", "Passw0rd!")
        assertEquals(MainActivity::class.java.name, AppHost.nextScreen(splash).component!!.className)

        // The markets list starts the ticket for the tapped pair.
        val intent = Intent(splash, NewTradingTicketActivity::class.java).putExtra("key_currency_pair_name", "EURUSD")
        val ticket = Robolectric.buildActivity(NewTradingTicketActivity::class.java, intent).setup().visible().get()
        val dayTrade = ticket.supportFragmentManager.fragments.filterIsInstance<NewDayTradeFragment>().single()
        val buy = dayTrade.requireView().findViewById<View>(R.id.module_sell_buy_buttons_buy_button)
        val deadline = System.currentTimeMillis() + 60_000
        while (!buy.isClickable && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertEquals(true, buy.isClickable)
        // The ticket drops taps within a second of the last one; the user looks at the price first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        buy.performClick()

        assertEquals(TicketSummaryActivity::class.java.name, AppHost.nextScreen(ticket).component!!.className)
        val deal = account.book().open.values.single()
        assertEquals("EURUSD", deal.instrument.base + deal.instrument.quote)
        assertEquals(true, deal.buy)
        // The margin the ticket sent is the deal's required margin in the account currency.
        assertEquals(servers.accounts().requiredMargin(account, deal.instrument, deal.amount), deal.margin, 0.5)
    }
}
