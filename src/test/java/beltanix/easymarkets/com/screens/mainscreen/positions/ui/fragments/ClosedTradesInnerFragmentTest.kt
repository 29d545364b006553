/*
 * Checks that a deal closed on the server before login shows on the positions screen's Closed tab
 * with its P/L. One EUR/USD deal is opened and closed on the stub servers, and the app starts with
 * a saved login. The test then opens positions, waits for all three tabs and selects the third.
 * Once the list is up, it asserts a single row whose P/L text equals the server's closed.pl at two
 * decimals.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import com.google.android.material.tabs.TabLayout
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.Accounts

/** A deal closed on the server is listed on the Closed tab of the positions screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class ClosedTradesInnerFragmentTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun theClosedTabListsADealClosedOnTheServer() {
        val accounts = servers.accounts()
        val account = accounts.create("closedtab@example.test", null, "Passw0rd!", "USD", 10_000.0)
        // The same session both opens and closes the deal; its demo flag follows the account's
        // mode.
        val session = accounts.newSession(account).apply { demo = account.demoMode }
        val deal = accounts.open(session, Accounts.OpenRequest().apply { buyCurrency = "EUR"; sellCurrency = "USD"; amount = 10_000.0 })
        // closed holds the server's result of the close, and its pl is the figure the row is
        // checked against.
        val closed = accounts.close(session, deal.id, null)
        val splash = AppHost.startWithSavedLogin("closedtab@example.test", "Passw0rd!")
        val main = Robolectric.buildActivity(MainActivity::class.java, AppHost.nextScreen(splash)).setup().visible().get()

        main.findViewById<View>(R.id.relPosition).performClick()
        // The test waits for a count of 3, not just for the bar, because tab index 2 can be
        // selected only once every tab has been added.
        AppHost.waitFor { main.findViewById<TabLayout>(R.id.trades_tab_bar)?.tabCount == 3 }
        main.findViewById<TabLayout>(R.id.trades_tab_bar).getTabAt(2)!!.select()
        var list: RecyclerView? = null
        AppHost.waitFor {
            // The tab loads its list again each time it is shown; the list is shown once that load is in.
            val closedTab = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<ClosedTradesInnerFragment>().firstOrNull()
            list = closedTab?.view?.findViewById(R.id.open_trades_rv)
            // All three must hold together: a resumed fragment, a visible list and a bound first
            // row.
            closedTab?.isResumed == true && list?.visibility == View.VISIBLE && list?.findViewHolderForAdapterPosition(0) != null
        }
        assertEquals(1, list!!.adapter!!.itemCount)
        val shownPl = list!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.module_profit_loss_pl).text.toString()
        // Example: a pl of -12.5 formats as "-12.50". The shown text's first word, with thousands
        // commas removed, must match it exactly.
        assertEquals(String.format(Locale.US, "%.2f", closed.pl), shownPl.substringBefore(" ").replace(",", ""))
    }
}
