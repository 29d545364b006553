/*
 * Robolectric tests of the open trades list on MainActivity's positions tab, run against stub
 * servers. Each test creates an account and its deals on the stub accounts server, logs in through
 * the saved-login splash, clicks relPosition, and finds the OpenTradesFragment's RecyclerView
 * among the child fragments of the main screen's fragments. The tests read each row's text through
 * the recursive texts helper and click a row's chart button, then check which deal id the next
 * screen's intent carries. Deals opened before login must appear when the list loads. Deals opened
 * later must reach the list while it is showing.
 */
package beltanix.easymarkets.com.newarch.opentrades

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.newarch.opentrades.adapter.viewholders.DayTradeOpenTradeViewHolder
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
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
import stubs.server.Accounts

/** A deal the user holds shows in the open trades of the positions tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class OpenTradesFragmentTest : StubServersTest() {

    @Before
    fun startProcess() {
        // Runs before each test, so every test starts with AppHost's providers started again.
        AppHost.startProviders()
    }

    @Test
    fun openDealShowsInPositions() {
        val accounts = servers.accounts()
        // The email and password here are the ones passed to startWithSavedLogin below, so the app
        // logs in as this account with its 10,000 USD.
        val account = accounts.create("positions@example.test", null, "Passw0rd!", "USD", 10_000.0)
        // A deal the user opened earlier (from another device).
        accounts.open(accounts.newSession(account).apply { demo = account.demoMode }, Accounts.OpenRequest().apply {
            buyCurrency = "EUR"; sellCurrency = "USD"; amount = 10_000.0
        })
        val splash = AppHost.startWithSavedLogin("positions@example.test", "Passw0rd!")
        // AppHost.nextScreen(splash) returns the intent the splash started. Building MainActivity
        // from that intent with setup().visible() leaves the screen resumed and laid out, so
        // clicks and view lookups work on it.
        val main = Robolectric.buildActivity(MainActivity::class.java, AppHost.nextScreen(splash)).setup().visible().get()

        main.findViewById<View>(R.id.relPosition).performClick()
        // This is a lambda rather than a value, so every call searches the fragments again. It
        // returns null while the fragment or its view is not there yet.
        val list = {
            main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<OpenTradesFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.open_trades_rv)
        }
        // This is a real-time limit of 30 seconds. The loop polls until some row text holds EUR or
        // the limit passes.
        val deadline = System.currentTimeMillis() + 30_000
        var shown = emptyList<String>()
        while (shown.none { it.contains("EUR") } && System.currentTimeMillis() < deadline) {
            // Runs the tasks queued on Robolectric's main looper, so UI updates posted by
            // responses land before the list is read.
            shadowOf(Looper.getMainLooper()).idle()
            shown = list()?.let { texts(it) } ?: emptyList()
            // idle only drains the main looper, so this real sleep gives the stub server threads
            // time to answer.
            Thread.sleep(100)
        }
        // The message is the last texts read, so a failure shows what the list held instead of
        // EUR.
        assertTrue(shown.toString(), shown.any { it.contains("EUR") })
        // With the tab still showing, the row's P/L follows the positions hub's ticks.
        val pl = { list()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.item_day_trade_pl).text.toString() }
        // Row 0 is the only deal. The later check passes only when a read differs from this first
        // text, so at least one tick must change the shown P/L.
        val drawn = pl()
        AppHost.waitFor { pl() != drawn }
    }

    @Test
    fun rowButtonsActOnTheirOwnDealAfterANewDealArrives() {
        val accounts = servers.accounts()
        val account = accounts.create("rows@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val session = accounts.newSession(account).apply { demo = account.demoMode }
        // older keeps the id of the AUD/USD deal, which the chart button must send at the end.
        val older = accounts.open(session, Accounts.OpenRequest().apply { buyCurrency = "AUD"; sellCurrency = "USD"; amount = 20_000.0 })
        val splash = AppHost.startWithSavedLogin("rows@example.test", "Passw0rd!")
        val main = Robolectric.buildActivity(MainActivity::class.java, AppHost.nextScreen(splash)).setup().visible().get()
        main.findViewById<View>(R.id.relPosition).performClick()
        val list = { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<OpenTradesFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.open_trades_rv) }
        // as? gives null while the position is not laid out or holds another holder type, so the
        // waits below can keep polling instead of throwing.
        val row = { at: Int -> list()?.findViewHolderForAdapterPosition(at) as? DayTradeOpenTradeViewHolder }
        AppHost.waitFor { row(0)?.let { texts(it.itemView).any { t -> t.contains("AUD") } } == true }

        // A deal opened meanwhile (from another device) comes in at the top; the AUD/USD row moves down one.
        accounts.open(session, Accounts.OpenRequest().apply { buyCurrency = "NZD"; sellCurrency = "USD"; amount = 7_000.0 })
        // This waits on the text at position 1 rather than on the item count, so it passes only
        // once the rows are bound again with AUD/USD one place down.
        AppHost.waitFor { row(1)?.let { texts(it.itemView).any { t -> t.contains("AUD") } } == true }
        // Moves the main looper clock on by one second, so delayed tasks due within it run before
        // the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row(1)!!.chartButton.performClick()

        // The extra must be the AUD/USD deal's id. A holder still tied to the deal bound at that
        // position before the NZD deal arrived would send the wrong id and fail here.
        assertEquals(older.id.toString(), AppHost.nextScreen(main).getStringExtra("easymarkets_charts_activity_data"))
    }

    @Test
    fun rowsScrolledIntoViewShowTheDealTheirButtonsActOn() {
        val accounts = servers.accounts()
        val account = accounts.create("scroll@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val session = accounts.newSession(account).apply { demo = account.demoMode }
        // Maps each opened deal's id string to its "BUY/SELL" label, for example the first entry
        // to "EUR/USD". The id the chart button sends can then be turned back into the label the
        // row should show.
        val pairs = listOf("EUR" to "USD", "USD" to "CHF", "GBP" to "USD", "AUD" to "USD", "NZD" to "USD").associate { (buy, sell) ->
            accounts.open(session, Accounts.OpenRequest().apply { buyCurrency = buy; sellCurrency = sell; amount = 10_000.0 }).id.toString() to "$buy/$sell"
        }
        val splash = AppHost.startWithSavedLogin("scroll@example.test", "Passw0rd!")
        val main = Robolectric.buildActivity(MainActivity::class.java, AppHost.nextScreen(splash)).setup().visible().get()
        main.findViewById<View>(R.id.relPosition).performClick()
        val list = { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<OpenTradesFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.open_trades_rv) }
        // Waits until all five deals are in the adapter and the first row is bound as a day trade
        // holder.
        AppHost.waitFor { list()?.adapter?.itemCount == 5 && list()?.findViewHolderForAdapterPosition(0) is DayTradeOpenTradeViewHolder }

        // The user drags the list up until its last row shows.
        repeat(10) {
            val rv = list()!!
            // return@repeat ends only this pass. Once row 4 is laid out, the remaining passes of
            // the ten also stop here, so the list is dragged at most ten times.
            if (rv.findViewHolderForAdapterPosition(4) != null) return@repeat
            val t = SystemClock.uptimeMillis()
            // One drag: down 10 px above the bottom, then ten moves 30 ms apart toward the top,
            // then up at y 0. For a 1000 px list the moves go from 891 at i = 1 down to 0 at i =
            // 10.
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, rv.width / 2f, rv.height - 10f, 0))
            for (i in 1..10) rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, rv.width / 2f, (rv.height - 10f) * (1 - i / 10f), 0))
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, rv.width / 2f, 0f, 0))
            // Gives the scroll or fling one second of looper time to settle before the next check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // A hard cast, so the test fails here if ten drags did not bring row 4 into view.
        val last = list()!!.findViewHolderForAdapterPosition(4) as DayTradeOpenTradeViewHolder
        // Keeps only the texts that are pair labels. A row bound correctly yields exactly one
        // label.
        val shown = texts(last.itemView).filter { it in pairs.values }
        last.chartButton.performClick()

        // Turns the sent id back into its label and compares it with the labels the row showed.
        // The row must show one pair, and that pair must be the deal its button opens.
        assertEquals(listOf(pairs[AppHost.nextScreen(main).getStringExtra("easymarkets_charts_activity_data")]), shown)
    }

    /**
     * Walks the view tree depth first and collects each TextView's text in child order. TextView
     * is checked before ViewGroup, and any other view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
