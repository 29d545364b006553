/*
 * Logs a user in from a saved login, opens MainActivity under Robolectric and reads the ask column
 * of the markets RecyclerView. It checks that quotes change, first on the full list and then on a
 * list narrowed by search. Each test creates an account through servers.accounts() and logs in
 * with the same email and password. The helper waitForAsks advances the main looper in 100 ms
 * steps and returns the shown asks once a predicate holds; it fails after 30 seconds. One test
 * calls SignalRHelper.getFilteredArray directly, with no screen.
 */
package beltanix.easymarkets.com.screens.mainscreen.marketsexplorer

import android.os.Looper
import beltanix.easymarkets.com.testing.StubServersTest
import java.time.Duration
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.helpercasses.SignalRHelper
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The markets list of a logged-in user shows live quotes that move. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class MainFragmentTest : StubServersTest() {

    @Before
    fun startProcess() {
        // Runs before each test, ahead of any activity the test builds.
        AppHost.startProviders()
    }

    @Test
    fun marketsListShowsQuotesThatMove() {
        servers.accounts().create("quotes@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val splash = AppHost.startWithSavedLogin("quotes@example.test", "Passw0rd!")
        // The splash's next Intent starts MainActivity. setup() takes it through create, start and
        // resume, and visible() attaches its window so the list can lay out rows.
        val main = Robolectric.buildActivity(MainActivity::class.java, AppHost.nextScreen(splash)).setup().visible().get()

        // single() fails the test if the activity holds no MainFragment or more than one.
        val list = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.rvMain)
        // Returns once any row's ask, with commas removed, parses as a Double. Rows that still
        // show other text do not count.
        val first = waitForAsks(list) { asks -> asks.any { it.toDoubleOrNull() != null } }
        // Needs the same row count and a different list, so a changed price is told apart from
        // rows being added or removed. For example, ["1.0850","1.2700"] followed by
        // ["1.0851","1.2700"] passes, but a third row appearing does not.
        val later = waitForAsks(list) { it.size == first.size && it != first }
        assertTrue(first.toString(), first.isNotEmpty())
        assertNotEquals(first, later)
    }

    @Test
    fun unsubscribingEveryTrackedPairLeavesNoneTracked() {
        val tracked = arrayOf("EURUSD", "GBPUSD")
        // The same two pairs are passed as the tracked array and as the second argument. The
        // result is expected to be empty.
        assertEquals(0, SignalRHelper.getFilteredArray(tracked, arrayOf("EURUSD", "GBPUSD")).size)
    }

    @Test
    fun searchResultsShorterThanTheListShowQuotesThatMove() {
        servers.accounts().create("search@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val splash = AppHost.startWithSavedLogin("search@example.test", "Passw0rd!")
        val main = Robolectric.buildActivity(MainActivity::class.java, AppHost.nextScreen(splash)).setup().visible().get()
        val view = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single().requireView()

        val list = view.findViewById<RecyclerView>(R.id.rvMain)
        // Waits for live asks before opening the search, so the search starts from a loaded list.
        waitForAsks(list) { asks -> asks.any { it.toDoubleOrNull() != null } }
        // All pairs are listed on opening the search; "/u" then keeps the nine quoted in US dollars.
        view.findViewById<View>(R.id.search).performClick()
        // setText without key events still reaches any TextWatcher on the field.
        view.findViewById<EditText>(R.id.search_edit_text).setText("/u")
        val first = waitForAsks(list) { asks -> asks.any { it.toDoubleOrNull() != null } }
        // The row count compared here is the one after filtering, taken from the first wait on the
        // narrowed list.
        val later = waitForAsks(list) { it.size == first.size && it != first }
        assertNotEquals(first, later)
    }

    /** The asks shown on the list's rows, once they satisfy [done] (the main looper runs while waiting). */
    private fun waitForAsks(list: RecyclerView, done: (List<String>) -> Boolean): List<String> {
        // The deadline uses wall-clock milliseconds because quote updates arrive on real threads,
        // not on the looper's clock.
        val deadline = System.currentTimeMillis() + 30_000
        var asks = emptyList<String>()
        while (System.currentTimeMillis() < deadline) {
            // Moves the paused main looper's clock 100 ms ahead and runs every task due by then.
            // This includes UI updates posted when quotes arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Reads only attached child views, not the adapter's item count, so rows scrolled out
            // of view are never read.
            asks = (0 until list.childCount).map {
                list.getChildAt(it).findViewById<TextView>(R.id.ask).text.toString().replace(",", "")
            }
            if (done(asks)) return asks
            // The real sleep gives background threads time to deliver the next quotes before the
            // looper runs again.
            Thread.sleep(100)
        }
        // The last asks read go into the failure message.
        throw AssertionError("asks shown: $asks")
    }
}
