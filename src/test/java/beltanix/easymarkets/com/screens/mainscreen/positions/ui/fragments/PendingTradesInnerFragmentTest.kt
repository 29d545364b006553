/*
 * Checks that a pending order placed on the server while the Pending tab is already open shows up
 * there labelled as a stop. The app starts logged in, positions is opened and tab index 1
 * selected. The test waits for the pending list before it places the order, so the row can only
 * come from an update that arrives after the list has loaded.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders.PendingTradesViewHolder
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.Accounts

/** A pending order placed while the pending tab is open shows there with its order type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class PendingTradesInnerFragmentTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun sellStopPlacedMeanwhileShowsAsStop() {
        val accounts = servers.accounts()
        val account = accounts.create("sellstop@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val splash = AppHost.startWithSavedLogin("sellstop@example.test", "Passw0rd!")
        val main = Robolectric.buildActivity(MainActivity::class.java, AppHost.nextScreen(splash)).setup().visible().get()
        main.findViewById<View>(R.id.relPosition).performClick()
        AppHost.waitFor { main.findViewById<TabLayout>(R.id.trades_tab_bar) != null }
        main.findViewById<TabLayout>(R.id.trades_tab_bar).getTabAt(1)!!.select()
        // list is a lambda rather than a value, so each call searches the fragments again and
        // finds a list created after this line.
        val list = { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<PendingTradesInnerFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.open_trades_rv) }
        AppHost.waitFor { list() != null }

        // The user places a sell stop below the market from another device; it arrives over the positions hub.
        accounts.open(accounts.newSession(account).apply { demo = account.demoMode }, Accounts.OpenRequest().apply {
            buyCurrency = "USD"; sellCurrency = "EUR"; amount = 10_000.0
            // Buying USD for EUR sells EURUSD. A limit 0.01 under the live bid sits below the
            // market, e.g. 1.07 when the bid is 1.08, which for a sell makes it a stop.
            productType = Accounts.PENDING_ORDER; limitRate = servers.market().get("EURUSD").bid() - 0.01
        })
        var row: PendingTradesViewHolder? = null
        // Assigning row inside the condition keeps the bound holder for the assertion once the
        // retry loop ends.
        AppHost.waitFor { row = list()?.findViewHolderForAdapterPosition(0) as? PendingTradesViewHolder; row != null }

        // The expected label is read from R.string.stop through the activity, so the check follows
        // the app's own resources.
        assertEquals(main.getString(R.string.stop), row!!.itemView.findViewById<TextView>(R.id.module_pending_order_type).text.toString())
    }
}
