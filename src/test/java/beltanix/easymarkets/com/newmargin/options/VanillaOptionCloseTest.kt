package beltanix.easymarkets.com.newmargin.options

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.newmargin.NewTradingTicketActivity
import beltanix.easymarkets.com.newarch.opentrades.OpenTradesFragment
import beltanix.easymarkets.com.newarch.opentrades.adapter.viewholders.VanillaOptionOpenTradeViewHolder
import beltanix.easymarkets.com.newarch.tradingticket.options.receipt.VanillaOptionCloseReceiptActivity
import beltanix.easymarkets.com.newarch.tradingticket.options.receipt.VanillaOptionReceiptActivity
import beltanix.easymarkets.com.newarch.tradingticket.options.scenarios.VanillaOptionScenariosActivity
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import com.google.android.material.tabs.TabLayout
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

/** The user opens a bought option's scenarios from the positions list, closes it there and sees the close receipt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class VanillaOptionCloseTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun closingAnOptionFromItsScenariosShowsTheCloseReceipt() {
        val account = servers.accounts().create("optclose@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val splash = AppHost.startWithSavedLogin("optclose@example.test", "Passw0rd!")
        val mainController = Robolectric.buildActivity(MainActivity::class.java, AppHost.nextScreen(splash)).setup().visible()
        val main = mainController.get()
        // The user opens the ticket once the app is connected to the options platform.
        AppHost.waitFor(60) { !LiveUpdatesManager.getInstance().oreSocketManager.isDisconnected() }

        // Buys a call as the ticket test does; the main screen pauses under the ticket and resumes after it, as on a device.
        val intent = Intent(main, NewTradingTicketActivity::class.java).putExtra("key_currency_pair_name", "EURUSD")
        mainController.pause()
        val ticketController = Robolectric.buildActivity(NewTradingTicketActivity::class.java, intent).setup().visible()
        val ticket = ticketController.get()
        ticket.findViewById<TabLayout>(R.id.activity_trading_ticket_tab_layout).getTabAt(2)!!.select()
        val options = ticket.supportFragmentManager.fragments.filterIsInstance<NewVanillaOptionsFragment>().single()
        val premium = options.requireView().findViewById<TextView>(R.id.premium_buy)
        AppHost.waitFor(60) { premium.text.any { it.isDigit() } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        options.requireView().findViewById<View>(R.id.up_btn).performClick()
        assertEquals(VanillaOptionReceiptActivity::class.java.name, AppHost.nextScreen(ticket).component!!.className)
        ticketController.pause()
        mainController.resume()
        ticketController.stop().destroy()
        val afterBuy = account.book().balance

        // Back on the main screen: the option is in the open positions; its chart button opens the scenarios.
        main.findViewById<View>(R.id.relPosition).performClick()
        var row: VanillaOptionOpenTradeViewHolder? = null
        AppHost.waitFor(60) {
            row = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<OpenTradesFragment>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.open_trades_rv)?.findViewHolderForAdapterPosition(0) as? VanillaOptionOpenTradeViewHolder
            row != null
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row!!.chartButton.performClick()
        val scenarios = Robolectric.buildActivity(VanillaOptionScenariosActivity::class.java, AppHost.nextScreen(main)).setup().visible().get()
        assertEquals(View.VISIBLE, scenarios.findViewById<View>(R.id.voScenariosActionsLl).visibility)
        // The user closes once the screen shows the option's P/L (its close proposal has come in).
        AppHost.waitFor(60) { scenarios.findViewById<TextView>(R.id.voScenariosPl).text.any { it.isDigit() } }
        val offered = scenarios.findViewById<TextView>(R.id.voScenariosPl).text.toString().replace(",", "").toDouble()
        scenarios.findViewById<View>(R.id.voScenarioClose).performClick()

        val receiptIntent = AppHost.nextScreen(scenarios)
        assertEquals(VanillaOptionCloseReceiptActivity::class.java.name, receiptIntent.component!!.className)
        val receipt = Robolectric.buildActivity(VanillaOptionCloseReceiptActivity::class.java, receiptIntent).setup().visible().get()
        val balance = account.book().balance
        assertTrue(afterBuy < 10_000.0)
        val pl = receipt.findViewById<TextView>(R.id.optionPl).text.toString().substringBefore(" ").replace(",", "").toDouble()
        assertEquals(balance - 10_000.0, pl, 0.02)
        val payout = receipt.findViewById<TextView>(R.id.optionPremiumClosing).text.toString().substringBefore(" ").replace(",", "").toDouble()
        assertEquals(balance - afterBuy, payout, 0.02)
        // What closing paid is what the close proposal offered (time value included), give or take the seconds' price moves.
        assertEquals(offered, balance - 10_000.0, 3.0)
    }
}
