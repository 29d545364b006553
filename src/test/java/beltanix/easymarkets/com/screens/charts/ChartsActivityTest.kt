/*
 * Opens a EUR/USD position on the server for a new account, then starts the app with a saved
 * login. It reaches that position's chart by swiping its row on the main screen and clicking the
 * Chart button. Closing the deal from the chart must lead to NewCloseCombinedDealSummaryActivity
 * showing the deal's id. The server's book must then hold no open deal, exactly one closed deal
 * with that id, and a balance of the starting 10,000 plus that deal's profit or loss.
 */
package beltanix.easymarkets.com.screens.charts

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.NewCloseCombinedDealSummaryActivity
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

/** The user opens a position's chart, closes the position there and sees its receipt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class ChartsActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        // Runs before each test, so every test starts with the providers up.
        AppHost.startProviders()
    }

    @Test
    fun closingAPositionFromItsChartShowsTheReceipt() {
        val accounts = servers.accounts()
        val account = accounts.create("chart@example.test", null, "Passw0rd!", "USD", 10_000.0)
        // The session takes the account's demo mode, so the deal is opened in the same mode as the
        // account.
        val deal = accounts.open(accounts.newSession(account).apply { demo = account.demoMode }, Accounts.OpenRequest().apply {
            buyCurrency = "EUR"; sellCurrency = "USD"; amount = 10_000.0
        })
        val splash = AppHost.startWithSavedLogin("chart@example.test", "Passw0rd!")
        val main = Robolectric.buildActivity(MainActivity::class.java, AppHost.nextScreen(splash)).setup().visible().get()

        val row = AppHost.firstPositionRow(main)
        // The user swipes the row open to reach its Chart button.
        val swiped = row.swipedLayout
        // The swipe is a DOWN at 90% of the row's width, ten MOVEs 16 ms apart each 6% further
        // left, and an UP at 200 ms, all at half height. For a 1000 px row the finger goes 900,
        // 840, … 300 px.
        val t = SystemClock.uptimeMillis()
        val y = swiped.height / 2f
        swiped.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, swiped.width * 0.9f, y, 0))
        for (i in 1..10) swiped.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, swiped.width * (0.9f - i * 0.06f), y, 0))
        swiped.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, swiped.width * 0.3f, y, 0))
        // One second of looper time lets the row settle open before its Chart button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row.chartButton.performClick()

        // The chart is built from the intent main started when Chart was clicked.
        val chart = Robolectric.buildActivity(ChartsActivity::class.java, AppHost.nextScreen(main)).setup().visible().get()
        val close = chart.findViewById<View>(R.id.charts_screen_close_deal_button)!!
        // Close deal becomes enabled on this first visit, once the deal's tradable quote comes.
        AppHost.waitFor(10) { close.isEnabled }
        close.performClick()

        // Clicking Close deal makes the chart start the receipt.
        val receipt = AppHost.nextScreen(chart)
        assertEquals(NewCloseCombinedDealSummaryActivity::class.java.name, receipt.component!!.className)
        val shown = Robolectric.buildActivity(NewCloseCombinedDealSummaryActivity::class.java, receipt).setup().visible().get()
        // The receipt's trade id text must contain the server's deal id.
        assertTrue(shown.findViewById<TextView>(R.id.ticket_summary_trade_id).text.contains(deal.id.toString()))
        val book = account.book()
        assertEquals(0, book.open.size)
        assertEquals(deal.id, book.closed.single().deal.id)
        // The balance is compared with a 0.01 tolerance against 10,000 plus the closed deal's pl.
        assertEquals(10_000.0 + book.closed.single().pl, book.balance, 0.01)
    }
}
