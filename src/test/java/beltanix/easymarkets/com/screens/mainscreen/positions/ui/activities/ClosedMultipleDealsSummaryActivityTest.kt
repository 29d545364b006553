package beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.newarch.opentrades.OpenTradesFragment
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.splash.SplashActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Accounts

/** Job 20: the user selects all open positions, closes them and sees the receipt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class ClosedMultipleDealsSummaryActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun closingAllSelectedPositionsShowsTheReceiptAndSettlesTheBook() {
        val accounts = servers.accounts()
        val account = accounts.create("close@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val session = accounts.newSession(account).apply { demo = account.demoMode }
        accounts.open(session, Accounts.OpenRequest().apply { buyCurrency = "EUR"; sellCurrency = "USD"; amount = 10_000.0 })
        accounts.open(session, Accounts.OpenRequest().apply { buyCurrency = "USD"; sellCurrency = "GBP"; amount = 5_000.0 })
        AppHost.saveLogin("close@example.test", "Passw0rd!")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, AppHost.nextScreen(splash)).setup().visible().get()

        main.findViewById<View>(R.id.relPosition).performClick()
        var openTrades: OpenTradesFragment? = null
        AppHost.waitFor {
            openTrades = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<OpenTradesFragment>().firstOrNull()
            (openTrades?.view?.findViewById<RecyclerView>(R.id.open_trades_rv)?.adapter?.itemCount ?: 0) >= 2
        }
        main.findViewById<View>(R.id.fragment_my_trades_select_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.findViewById<View>(R.id.fragment_my_trades_select_all_button).performClick()
        val closeAll = openTrades!!.requireView().findViewById<View>(R.id.close_all_button)
        AppHost.waitFor { closeAll.isEnabled }
        closeAll.performClick()

        assertEquals(ClosedMultipleDealsSummaryActivity::class.java.name, AppHost.nextScreen(main).component!!.className)
        val book = account.book()
        assertEquals(0, book.open.size)
        assertEquals(2, book.closed.size)
        assertEquals(10_000.0 + book.closed.sumOf { it.pl }, book.balance, 0.01)
    }
}
