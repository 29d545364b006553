/*
 * An end-to-end Robolectric test that opens a EUR/USD deal on the stub server, logs in through the
 * splash screen, closes the deal from the open trades list and checks the rating prompt on the
 * receipt. The deal's open rate is lowered before login, so the close books a profit. The steps
 * must run in order: splash, then main, then positions, then select mode, then close-all, then
 * receipt. Between steps the test runs the main looper until replies from server threads have
 * landed.
 */
package beltanix.easymarkets.com.newarch.features.rateus

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.newarch.opentrades.OpenTradesFragment
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.NewCloseCombinedDealSummaryActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.Accounts

/** After closing a deal in profit, the receipt asks the user to rate the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class EasyMarketsRateUsDialogTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun closingADealInProfitOffersTheRatingPrompt() {
        val accounts = servers.accounts()
        val account = accounts.create("rateus@example.test", null, "Passw0rd!", "USD", 10_000.0)
        // The session takes the account's demo flag, so the deal is opened on the same book the
        // app will later show.
        val deal = accounts.open(accounts.newSession(account).apply { demo = account.demoMode }, Accounts.OpenRequest().apply {
            buyCurrency = "EUR"; sellCurrency = "USD"; amount = 10_000.0
        })
        // Bought earlier, well below today's rate.
        deal.openRate -= 0.02
        AppHost.saveLogin("rateus@example.test", "Passw0rd!")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Main is built from the intent the splash screen started, which carries the saved login
        // through to it.
        val main = Robolectric.buildActivity(MainActivity::class.java, AppHost.nextScreen(splash)).setup().visible().get()

        main.findViewById<View>(R.id.relPosition).performClick()
        var openTrades: OpenTradesFragment? = null
        // Open trades lives in a child fragment manager of a main-screen fragment, so each pass
        // searches every child list until the list shows at least one row.
        AppHost.waitFor {
            openTrades = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<OpenTradesFragment>().firstOrNull()
            (openTrades?.view?.findViewById<RecyclerView>(R.id.open_trades_rv)?.adapter?.itemCount ?: 0) >= 1
        }
        main.findViewById<View>(R.id.fragment_my_trades_select_button).performClick()
        // Moves the main looper's clock on by a second, so that anything the select button posted
        // with a delay has run before Select all is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.findViewById<View>(R.id.fragment_my_trades_select_all_button).performClick()
        val closeAll = openTrades!!.requireView().findViewById<View>(R.id.close_all_button)
        // Close-all is only clicked once it is enabled, which follows from the selection made
        // above.
        AppHost.waitFor { closeAll.isEnabled }
        closeAll.performClick()

        val receiptIntent = AppHost.nextScreen(main)
        assertEquals(NewCloseCombinedDealSummaryActivity::class.java.name, receiptIntent.component!!.className)
        // The single closed deal has positive profit because its open rate was pushed 0.02 below
        // the current rate.
        assertTrue(account.book().closed.single().pl > 0)
        val receipt = Robolectric.buildActivity(NewCloseCombinedDealSummaryActivity::class.java, receiptIntent).setup().visible().get()
        // The user reads the receipt while the app asks the server about the prompt.
        val until = System.currentTimeMillis() + 3_000
        // Both idles the looper and sleeps in real time, so replies posted from other threads
        // during the roughly 3 seconds get run.
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        receipt.findViewById<View>(R.id.ticket_summary_ok_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is EasyMarketsRateUsDialog && dialog.isShowing)
        // The prompt appears over the receipt, which stays open.
        assertEquals(false, receipt.isFinishing)
    }
}
