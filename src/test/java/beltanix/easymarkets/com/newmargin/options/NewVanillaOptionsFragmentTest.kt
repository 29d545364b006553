/*
 * Drives the trading ticket's options tab end to end under Robolectric. Each test creates an
 * account with a 10,000 balance, saves its login, and checks that the splash leads to the main
 * screen. It then waits until the options socket reports it is connected and builds the ticket for
 * EURUSD with tab 2 selected. The first test waits for a buy premium with digits, lets four
 * seconds of main-looper time pass, taps up, and expects a receipt screen and a lower balance. The
 * second opens the trade amount sheet, recreates the activity, and expects the sheet to open
 * again.
 */
package beltanix.easymarkets.com.newmargin.options

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.newmargin.NewTradingTicketActivity
import beltanix.easymarkets.com.newarch.tradingticket.options.receipt.VanillaOptionReceiptActivity
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.splash.SplashActivity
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

/** The user buys a vanilla call option from the ticket and sees its receipt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class NewVanillaOptionsFragmentTest : StubServersTest() {

    /**
     * Starts the host's providers before each test, ahead of any activity the test builds.
     */
    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun buyingACallPaysThePremiumAndShowsTheReceipt() {
        // The 10,000 starting balance is the baseline that the final assertion compares against.
        val account = servers.accounts().create("options@example.test", null, "Passw0rd!", "USD", 10_000.0)
        AppHost.saveLogin("options@example.test", "Passw0rd!")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Stops the test here if the saved login did not lead to the main screen, because every
        // later step assumes a logged-in user.
        assertEquals(MainActivity::class.java.name, AppHost.nextScreen(splash).component!!.className)
        // The user opens the ticket once the app is connected to the options platform.
        AppHost.waitFor(60) { !LiveUpdatesManager.getInstance().oreSocketManager.isDisconnected() }

        val intent = Intent(splash, NewTradingTicketActivity::class.java).putExtra("key_currency_pair_name", "EURUSD")
        // visible() attaches the window, so tab selection and clicks act on views that are shown.
        val ticket = Robolectric.buildActivity(NewTradingTicketActivity::class.java, intent).setup().visible().get()
        ticket.findViewById<TabLayout>(R.id.activity_trading_ticket_tab_layout).getTabAt(2)!!.select()
        // single() throws unless selecting tab 2 added exactly one NewVanillaOptionsFragment.
        val options = ticket.supportFragmentManager.fragments.filterIsInstance<NewVanillaOptionsFragment>().single()
        val premium = options.requireView().findViewById<TextView>(R.id.premium_buy)
        // Polls for up to 60 seconds for a premium containing any digit. Each round advances the
        // paused main looper by 50 ms for queued UI work and sleeps 50 ms of real time, so replies
        // from other threads can arrive.
        val deadline = System.currentTimeMillis() + 60_000
        while (!premium.text.any { it.isDigit() } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        // The premium text is the failure message, so a timeout shows what the field held instead.
        assertTrue(premium.text.toString(), premium.text.any { it.isDigit() })
        // The ticket drops taps within three seconds of the last one; the user reads the premium first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // The four idle seconds above place this tap outside the three-second window.
        options.requireView().findViewById<View>(R.id.up_btn).performClick()

        // The receipt must be the next screen started after the buy tap.
        assertEquals(VanillaOptionReceiptActivity::class.java.name, AppHost.nextScreen(ticket).component!!.className)
        // Any premium paid leaves the balance below the starting 10,000.
        assertTrue(account.book().balance < 10_000.0)
    }

    @Test
    fun turningTheDeviceWithTheTradeAmountSheetOpenLetsTheUserOpenItAgain() {
        servers.accounts().create("optturn@example.test", null, "Passw0rd!", "USD", 10_000.0)
        AppHost.saveLogin("optturn@example.test", "Passw0rd!")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, AppHost.nextScreen(splash).component!!.className)
        AppHost.waitFor(60) { !LiveUpdatesManager.getInstance().oreSocketManager.isDisconnected() }
        val intent = Intent(splash, NewTradingTicketActivity::class.java).putExtra("key_currency_pair_name", "EURUSD")
        val controller = Robolectric.buildActivity(NewTradingTicketActivity::class.java, intent).setup().visible()
        controller.get().findViewById<TabLayout>(R.id.activity_trading_ticket_tab_layout).getTabAt(2)!!.select()
        // Re-reads the sheets on each call from the child fragment managers of the current
        // activity's fragments. After recreate, controller.get() returns the new activity, so this
        // still finds them.
        val sheets = {
            controller.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<TradeAmountBottomSheet>()
        }
        // The user taps the trade amount once the ticket has the amounts, and the sheet opens.
        val tapAmount = { controller.get().findViewById<View>(R.id.vanilla_trade_amount_layout).performClick() }
        // Taps again on every poll, because a tap made before the amounts are ready opens no
        // sheet. The wait ends once a sheet exists.
        AppHost.waitFor(60) { tapAmount(); sheets().isNotEmpty() }

        // Destroys and rebuilds the activity, as a configuration change would, while the sheet is
        // open.
        controller.recreate()
        AppHost.waitFor(60) { tapAmount(); sheets().isNotEmpty() }
        // single() requires exactly one sheet after the reopen, and its dialog must be showing.
        assertTrue(sheets().single().dialog!!.isShowing)
    }
}
