/*
 * Checks that a payout rate typed on the Easy Trade modify screen reaches the platform. The test
 * opens a 100,000 EURUSD Easy Trade on the stub servers, starts the app with a saved login, taps
 * Modify on the first open-trades row and builds ModifyEasyTradeActivity from the intent that tap
 * fires. On that screen it enters a rate 0.02 above the current rate and checks the payout shown
 * against the move past the strike times the amount. After accepting, it reads the deal's
 * take-profit back from the platform.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.newarch.opentrades.OpenTradesFragment
import beltanix.easymarkets.com.newarch.opentrades.adapter.viewholders.EasyTradeOpenTradeViewHolder
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.splash.SplashActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A user sets the payout rate of an open Easy Trade from positions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class ModifyEasyTradeActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun payoutRateSetOnTheModifyScreenReachesThePlatform() {
        val account = servers.accounts().create("modifyeasy@example.test", null, "Passw0rd!", "USD", 10_000.0)
        // dealId is kept so the take-profit stored on the platform can be read back at the end.
        val dealId = servers.openEasyTrade(account, "EURUSD", 0, 100_000.0)
        AppHost.saveLogin("modifyeasy@example.test", "Passw0rd!")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, AppHost.nextScreen(splash)).setup().visible().get()

        main.findViewById<View>(R.id.relPosition).performClick()
        var row: EasyTradeOpenTradeViewHolder? = null
        // The search goes through each top-level fragment's child fragments to the
        // OpenTradesFragment. It repeats until row 0 of that fragment's list is an
        // EasyTradeOpenTradeViewHolder.
        AppHost.waitFor {
            row = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<OpenTradesFragment>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.open_trades_rv)?.findViewHolderForAdapterPosition(0) as? EasyTradeOpenTradeViewHolder
            row != null
        }
        // Advances the main looper's clock by one second, so work posted with a delay in that
        // window runs before the Modify tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row!!.modifyButton.performClick()

        val modify = Robolectric.buildActivity(ModifyEasyTradeActivity::class.java, AppHost.nextScreen(main)).setup().visible().get()
        val current = modify.findViewById<TextView>(R.id.tvCurrentRateValue)
        AppHost.waitFor { current.text.any { it.isDigit() } }
        // An up trade pays out at a rate above both its strike and the live rate.
        val rate = String.format(Locale.US, "%.5f", current.text.toString().toDouble() + 0.02)
        modify.findViewById<EditText>(R.id.etPayout).setText(rate)
        val accept = modify.findViewById<View>(R.id.accept_button)
        // The payout is read only after Accept turns enabled; this is the test's sign that the
        // screen has taken in the new rate.
        AppHost.waitFor { accept.isEnabled }
        // The payout shown is what the platform pays at that rate: the move past the strike times the amount, in USD.
        val strike = modify.findViewById<TextView>(R.id.tvOpenRateValue).text.toString().toDouble()
        val payout = modify.findViewById<TextView>(R.id.tvPayoutValue).text.toString()
        assertEquals("USD", payout.substringAfter(" "))
        // Example: with a strike of 1.08000 and a rate of 1.10000, the expected payout is 0.02 ×
        // 100,000 = 2,000. The shown "2,000.00" loses its comma before parsing and may differ from
        // that by up to 1.0.
        assertEquals((rate.toDouble() - strike) * 100_000.0, payout.substringBefore(" ").replace(",", "").toDouble(), 1.0)
        accept.performClick()

        // The screen turns into its summary once the platform accepted the rate.
        AppHost.waitFor { modify.findViewById<View>(R.id.trade_buy_textview).visibility == View.GONE }
        // The platform keeps the accepted payout rate as the deal's take-profit, and it must match
        // the typed rate to within 1e-9.
        assertEquals(rate.toDouble(), servers.easyTradeTakeProfit(dealId)!!, 1e-9)
    }
}
