/*
 * Tests closing several open deals at once from the Positions tab. The test opens
 * OpenTradesFragment, enters select mode, and selects deals either with Select all or row by row
 * with each check circle. It then presses close_all_button and checks that
 * ClosedMultipleDealsSummaryActivity is started and that the server book moves both deals to
 * closed. A third test builds the summary screen directly from a parcelled list.
 * accountWithTwoDeals seeds the server and saves the login before the splash is built, so the app
 * starts logged in. Timing relies on AppHost.waitFor, on idling the main looper, and on real
 * sleeps, because server replies arrive on other threads.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities

import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.newarch.opentrades.OpenTradesFragment
import beltanix.easymarkets.com.newarch.opentrades.adapter.EmptyViewHolder
import beltanix.easymarkets.com.newarch.opentrades.adapter.viewholders.DayTradeOpenTradeViewHolder
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.mainscreen.positions.models.SummaryDayTradeObject
import beltanix.easymarkets.com.screens.splash.SplashActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Accounts

/** The user selects open positions (all, or ticked one by one), closes them and sees the receipt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class ClosedMultipleDealsSummaryActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun closingAllSelectedPositionsShowsTheReceiptAndSettlesTheBook() {
        // Seeded before the splash is built, so start-up already sees both deals and the saved
        // login.
        val account = accountWithTwoDeals("close@example.test", "Passw0rd!")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The controller is kept so MainActivity's lifecycle can be driven around the receipt
        // later.
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java, AppHost.nextScreen(splash)).setup().visible()
        val main = mainScreen.get()

        main.findViewById<View>(R.id.relPosition).performClick()
        var openTrades: OpenTradesFragment? = null
        AppHost.waitFor {
            // OpenTradesFragment is nested in another fragment's child manager, so the search
            // looks one level down.
            openTrades = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<OpenTradesFragment>().firstOrNull()
            (openTrades?.view?.findViewById<RecyclerView>(R.id.open_trades_rv)?.adapter?.itemCount ?: 0) >= 2
        }
        // Enters select mode. The one-second idle moves the looper clock forward so delayed steps
        // posted by the tap run.
        main.findViewById<View>(R.id.fragment_my_trades_select_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.findViewById<View>(R.id.fragment_my_trades_select_all_button).performClick()
        val closeAll = openTrades!!.requireView().findViewById<View>(R.id.close_all_button)
        // The button is expected to become enabled only after the selection has taken effect.
        AppHost.waitFor { closeAll.isEnabled }
        closeAll.performClick()
        // The phone is busy for a moment after the tap: the server closes both deals and pushes their removal first.
        val busyUntil = System.currentTimeMillis() + 10_000
        // The loop stops quietly after 10 seconds. Any deal still open is then caught by the
        // assertions below.
        while (account.book().open.isNotEmpty() && System.currentTimeMillis() < busyUntil) Thread.sleep(20)
        Thread.sleep(500)

        val receipt = AppHost.nextScreen(main)
        assertEquals(ClosedMultipleDealsSummaryActivity::class.java.name, receipt.component!!.className)
        val book = account.book()
        assertEquals(0, book.open.size)
        assertEquals(2, book.closed.size)
        // The balance must equal the starting 10,000 plus every closed deal's P/L. For example,
        // P/Ls of 12.50 and -4.00 give 10,008.50.
        assertEquals(10_000.0 + book.closed.sumOf { it.pl }, book.balance, 0.01)
        // Back from the receipt, the open trades list holds no deal.
        mainScreen.pause().stop()
        Robolectric.buildActivity(ClosedMultipleDealsSummaryActivity::class.java, receipt).setup().visible().get()
            .findViewById<View>(R.id.activity_closed_deal_summary_base_close_button).performClick()
        // Brings MainActivity back through restart, start and resume. idle() then runs any refresh
        // posted on resume.
        mainScreen.restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // Position 0 must hold an EmptyViewHolder, meaning no deal row is shown.
        assertTrue(openTrades!!.requireView().findViewById<RecyclerView>(R.id.open_trades_rv).findViewHolderForAdapterPosition(0) is EmptyViewHolder)
    }

    @Test
    fun closingDealsTickedByTheirCheckCirclesClosesThem() {
        val account = accountWithTwoDeals("ticks@example.test", "T1cked!one")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, AppHost.nextScreen(splash)).setup().visible().get()

        main.findViewById<View>(R.id.relPosition).performClick()
        var list: RecyclerView? = null
        AppHost.waitFor {
            list = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<OpenTradesFragment>().firstOrNull()?.view?.findViewById(R.id.open_trades_rv)
            (list?.adapter?.itemCount ?: 0) >= 2 && list?.findViewHolderForAdapterPosition(0) is DayTradeOpenTradeViewHolder
        }
        // The user reads the list a moment (its loading finishes) before choosing deals.
        val read = System.currentTimeMillis() + 1_500
        // Waits 1.5 seconds of wall-clock time through AppHost.waitFor rather than Thread.sleep.
        AppHost.waitFor { System.currentTimeMillis() > read }
        main.findViewById<View>(R.id.fragment_my_trades_select_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A demo account has no Select all: the user ticks each row, then looks them over while the rates move.
        for (at in 0..1) {
            list!!.scrollToPosition(at)
            // Scrolling and idling make sure the row at this position is bound. A null holder
            // would fail the cast.
            shadowOf(Looper.getMainLooper()).idle()
            (list!!.findViewHolderForAdapterPosition(at) as DayTradeOpenTradeViewHolder).checkBoxButton.performClick()
        }
        val lookedOver = System.currentTimeMillis() + 1_500
        AppHost.waitFor { System.currentTimeMillis() > lookedOver }
        main.findViewById<View>(R.id.close_all_button).performClick()

        assertEquals(ClosedMultipleDealsSummaryActivity::class.java.name, AppHost.nextScreen(main).component!!.className)
        // Both deals must be closed on the server, not just removed from the screen.
        assertEquals(0, account.book().open.size)
        assertEquals(2, account.book().closed.size)
    }

    @Test
    fun receiptListsADealThatFailedToCloseUnderItsTitle() {
        // One deal closed with a P/L, and one that carries an error.
        val closed = SummaryDayTradeObject().apply { id = "101"; pl = "12.50" }
        val failed = SummaryDayTradeObject().apply { id = "102"; error = "Market closed" }
        // The extra key must be the one the summary activity reads its deals from.
        val intent = Intent(RuntimeEnvironment.getApplication(), ClosedMultipleDealsSummaryActivity::class.java)
            .putParcelableArrayListExtra("my_trades_closed_open_deals_bundle_key", arrayListOf<Parcelable>(closed, failed))
        val receipt = Robolectric.buildActivity(ClosedMultipleDealsSummaryActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The closed deal, the total, the title of the deals not closed, and the one not closed.
        assertEquals(4, receipt.findViewById<RecyclerView>(R.id.fragment_closed_deals_recycler_view).adapter!!.itemCount)
    }

    /** A USD account holding a EUR/USD and a USD/GBP deal, its login saved as a returning user's. */
    private fun accountWithTwoDeals(email: String, password: String): Accounts.Account {
        val accounts = servers.accounts()
        val account = accounts.create(email, null, password, "USD", 10_000.0)
        // The session's demo flag is copied from the account, so the deals go into the same book
        // the app will show.
        val session = accounts.newSession(account).apply { demo = account.demoMode }
        // Two deals in different pairs and amounts: buy EUR against USD for 10,000, and buy USD
        // against GBP for 5,000.
        accounts.open(session, Accounts.OpenRequest().apply { buyCurrency = "EUR"; sellCurrency = "USD"; amount = 10_000.0 })
        accounts.open(session, Accounts.OpenRequest().apply { buyCurrency = "USD"; sellCurrency = "GBP"; amount = 5_000.0 })
        // The login is saved last, so the plain splash start in each test logs in as this
        // returning user.
        AppHost.saveLogin(email, password)
        return account
    }
}
