/*
 * Runs a pending-order cancellation end to end: one account and one pending EUR/USD order are
 * created on the stub servers, the app starts through the splash screen with a saved login, and
 * the test taps close on the first row of the positions screen's pending tab. It then checks both
 * ends: the main screen's next intent names ClosedPendingOrderActivity, and the server's book no
 * longer holds the order while the balance is unchanged.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments.PendingTradesInnerFragment
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders.PendingTradesViewHolder
import beltanix.easymarkets.com.screens.splash.SplashActivity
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

/** The user cancels a pending order from the pending tab and sees its summary. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class ClosedPendingOrderActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun cancellingAPendingOrderRemovesItFromTheServer() {
        val accounts = servers.accounts()
        val account = accounts.create("pending@example.test", null, "Passw0rd!", "USD", 10_000.0)
        // Copying demoMode onto the session keeps the order on the account's demo or live side;
        // PENDING_ORDER with a limit rate of 1.0 places it as a pending order, not as an open
        // deal.
        val order = accounts.open(accounts.newSession(account).apply { demo = account.demoMode }, Accounts.OpenRequest().apply {
            buyCurrency = "EUR"; sellCurrency = "USD"; amount = 10_000.0
            productType = Accounts.PENDING_ORDER; limitRate = 1.0
        })
        // The login is saved before the splash screen is built, because the splash uses a saved
        // login to send the user to the main screen.
        AppHost.saveLogin("pending@example.test", "Passw0rd!")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, AppHost.nextScreen(splash)).setup().visible().get()

        main.findViewById<View>(R.id.relPosition).performClick()
        // The tab bar exists only once the positions screen is shown, so the test waits for it
        // before selecting tab index 1.
        AppHost.waitFor { main.findViewById<TabLayout>(R.id.trades_tab_bar) != null }
        main.findViewById<TabLayout>(R.id.trades_tab_bar).getTabAt(1)!!.select()
        var row: PendingTradesViewHolder? = null
        // The search goes through each top-level fragment's child fragments to find the
        // PendingTradesInnerFragment. It retries until row 0 of that fragment's list is bound as a
        // PendingTradesViewHolder.
        AppHost.waitFor {
            row = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<PendingTradesInnerFragment>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.open_trades_rv)?.findViewHolderForAdapterPosition(0) as? PendingTradesViewHolder
            row != null
        }
        row!!.closeButton.performClick()

        // Cancelling takes the order out of the open book and leaves the 10,000 balance as it was,
        // checked to within 0.001.
        assertEquals(ClosedPendingOrderActivity::class.java.name, AppHost.nextScreen(main).component!!.className)
        assertEquals(false, account.book().open.containsKey(order.id))
        assertEquals(10_000.0, account.book().balance, 0.001)
    }
}
