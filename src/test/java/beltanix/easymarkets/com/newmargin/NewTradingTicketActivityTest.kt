/*
 * Tests of the day trade page of NewTradingTicketActivity and of pieces it uses, most run against
 * stub servers. Ticket tests log in through eurUsdTicketAfterLogIn or the same steps inline, build
 * the ticket for a pair, wait for the buy button to become clickable, and act on the page. They
 * then check the next screen's class and compare the deal in the stub account's book with the
 * stub's own margin and amount sums. Some tests recreate the activity to check that the page, its
 * dialogs and the fees dialog come back. Others call TicketVariablesDataHandler, InsertTask and
 * UserBalanceAndBonusManager directly, without a ticket. The last test closes the stub servers and
 * starts new ones in its finally block.
 */
package beltanix.easymarkets.com.newmargin

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.GridLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import beltanix.easymarkets.com.testing.StubServersTest
import java.time.Duration
import java.util.Locale
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.database.entities.CurrencyPairUserData
import beltanix.easymarkets.com.data.database.threading.tasks.InsertTask
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.data.datamanagers.UserBalanceAndBonusManager
import beltanix.easymarkets.com.newmargin.fragments.NewDayTradeFragment
import beltanix.easymarkets.com.newmargin.newcomponents.TradingTicketStopLossDialog
import beltanix.easymarkets.com.newmargin.newcomponents.TradingTicketTakeProfitDialog
import beltanix.easymarkets.com.newmargin.wallet.TicketVariablesDataHandler
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.tradingticket.dealsummary.TicketSummaryActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServers

/** A logged-in user opens a day trade from the ticket and sees its summary. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class NewTradingTicketActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun buyOnTheDayTradeTicketOpensTheDealAndShowsItsSummary() {
        val account = servers.accounts().create("ticket@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val splash = AppHost.startWithSavedLogin("ticket@example.test", "Passw0rd!")
        assertEquals(MainActivity::class.java.name, AppHost.nextScreen(splash).component!!.className)

        // The markets list starts the ticket for the tapped pair.
        val intent = Intent(splash, NewTradingTicketActivity::class.java).putExtra("key_currency_pair_name", "EURUSD")
        val ticket = Robolectric.buildActivity(NewTradingTicketActivity::class.java, intent).setup().visible().get()
        // Without selecting a tab, the activity must hold exactly one NewDayTradeFragment once
        // setup returns.
        val dayTrade = ticket.supportFragmentManager.fragments.filterIsInstance<NewDayTradeFragment>().single()
        val buy = dayTrade.requireView().findViewById<View>(R.id.module_sell_buy_buttons_buy_button)
        // The loop polls for up to 60 seconds. Each pass moves the looper 50 ms and sleeps 50 ms
        // of real time while prices arrive.
        val deadline = System.currentTimeMillis() + 60_000
        while (!buy.isClickable && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertEquals(true, buy.isClickable)
        // The ticket drops taps within a second of the last one; the user looks at the price first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        buy.performClick()

        assertEquals(TicketSummaryActivity::class.java.name, AppHost.nextScreen(ticket).component!!.className)
        // single() requires exactly one open deal in the stub book after the tap.
        val deal = account.book().open.values.single()
        // The instrument's base and quote are joined, so EUR and USD give "EURUSD".
        assertEquals("EURUSD", deal.instrument.base + deal.instrument.quote)
        assertEquals(true, deal.buy)
        // The margin the ticket sent is the deal's required margin in the account currency.
        assertEquals(servers.accounts().requiredMargin(account, deal.instrument, deal.amount), deal.margin, 0.5)
    }

    @Test
    fun limitOrderInsideTheShownBuyBandIsPlaced() {
        val account = servers.accounts().create("limit@example.test", null, "Passw0rd!", "EUR", 6_000.0)
        val splash = AppHost.startWithSavedLogin("limit@example.test", "Passw0rd!")
        assertEquals(MainActivity::class.java.name, AppHost.nextScreen(splash).component!!.className)
        val intent = Intent(splash, NewTradingTicketActivity::class.java).putExtra("key_currency_pair_name", "GBPUSD")
        val ticket = Robolectric.buildActivity(NewTradingTicketActivity::class.java, intent).setup().visible().get()
        val dayTrade = ticket.supportFragmentManager.fragments.filterIsInstance<NewDayTradeFragment>().single().requireView()
        val buy = dayTrade.findViewById<View>(R.id.module_sell_buy_buttons_buy_button)
        // This waits as at the top of the first test, with 60 passed to waitFor.
        AppHost.waitFor(60) { buy.isClickable }

        // Limit: the ticket shows the rates a buy limit may take; the user types one in the middle of that band.
        dayTrade.findViewById<View>(R.id.limits_switch_btn).performClick()
        val band = dayTrade.findViewById<TextView>(R.id.buy_price_range_info)
        // A lambda, so each call reads the band's current text. It pulls out every number with a
        // decimal point; for "1.26000 - 1.27000" it gives [1.26, 1.27]. Whole numbers without a
        // point are skipped.
        val ends = { Regex("[0-9]+\\.[0-9]+").findAll(band.text).map { it.value.toDouble() }.toList() }
        // Waits until the band shows exactly two positive numbers, so the destructuring below has
        // its two ends.
        AppHost.waitFor { ends().size == 2 && ends().all { it > 0 } }
        val (low, high) = ends()
        // The midpoint is formatted with Locale.US to five places, so the separator is a dot
        // whatever the default locale. Ends of 1.26000 and 1.27000 give "1.26500".
        val rate = String.format(Locale.US, "%.5f", (low + high) / 2)
        dayTrade.findViewById<EditText>(R.id.limit_price_entry_field).setText(rate)
        // The buy button must turn enabled once the typed rate is in.
        AppHost.waitFor { buy.isEnabled }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        buy.performClick()

        assertEquals(TicketSummaryActivity::class.java.name, AppHost.nextScreen(ticket).component!!.className)
        val order = account.book().open.values.single()
        // The placed order must carry product type 4.
        assertEquals(4, order.productType)
        assertEquals(true, order.buy)
        // The order's open rate must be the exact rate typed, within 1e-9.
        assertEquals(rate.toDouble(), order.openRate, 1e-9)
        // A buy limit waits below the market, within the 5% the platform allows.
        assertTrue(order.openRate.toString(), order.openRate < order.instrument.ask() && order.openRate > order.instrument.ask() * 0.95)
    }

    @Test
    fun crossPairTakeProfitShowsTheServersAmountInTheAccountCurrency() {
        // A USD account trading EURGBP, so the deal's profit is in GBP and must be converted to
        // USD for the dialog.
        val account = servers.accounts().create("crosstp@example.test", null, "Passw0rd!", "USD", 9_000.0)
        val splash = AppHost.startWithSavedLogin("crosstp@example.test", "Passw0rd!")
        assertEquals(MainActivity::class.java.name, AppHost.nextScreen(splash).component!!.className)
        val intent = Intent(splash, NewTradingTicketActivity::class.java).putExtra("key_currency_pair_name", "EURGBP")
        val ticket = Robolectric.buildActivity(NewTradingTicketActivity::class.java, intent).setup().visible().get()
        val dayTrade = ticket.supportFragmentManager.fragments.filterIsInstance<NewDayTradeFragment>().single()
        val buy = dayTrade.requireView().findViewById<View>(R.id.module_sell_buy_buttons_buy_button)
        AppHost.waitFor(60) { buy.isClickable }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Take profit on, a buy rate 150 pips above the ask: the dialog shows what the deal would make there.
        val ask = dayTrade.requireView().findViewById<TextView>(R.id.module_sell_buy_buttons_ask).text.toString().toDouble()
        dayTrade.requireView().findViewById<View>(R.id.tp_button).performClick()
        // Drains the looper so the dialog fragment is added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog lives in the day trade fragment's child manager, not in the activity's.
        val dialog = dayTrade.childFragmentManager.fragments.filterIsInstance<TradingTicketTakeProfitDialog>().single().requireView()
        dialog.findViewById<View>(R.id.enable_dialog_switch).performClick()
        // The rate is ask plus 0.015, formatted to five places with a dot; an ask of 0.85000 gives
        // "0.86500".
        dialog.findViewById<EditText>(R.id.buy_input_field).setText(String.format(Locale.US, "%.5f", ask + 0.015))
        val potential = dialog.findViewById<TextView>(R.id.potential_value)
        // Waits until the potential line has been computed and holds "Buy".
        AppHost.waitFor { potential.text.contains("Buy") }
        // Captures two numbers, the USD amount in group 1 and the GBP amount in group 2, as in
        // "Buy 12.34 USD /10.00 GBP".
        val shown = Regex("Buy ([0-9.]+) USD /([0-9.]+) GBP").find(potential.text)
        assertTrue(potential.text.toString(), shown != null)
        dialog.findViewById<View>(R.id.apply_limits_button).performClick()
        // One second of looper time passes after applying, before the buy tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        buy.performClick()

        assertEquals(TicketSummaryActivity::class.java.name, AppHost.nextScreen(ticket).component!!.className)
        val deal = account.book().open.values.single()
        // The stub computes what the deal is worth at its take profit rate. !! fails the test if
        // the stub returns null.
        val atTakeProfit = servers.accounts().amountAt(account, deal, deal.takeProfitRate)!!
        // The USD figure shown must be within 1% of the stub's amount.
        assertEquals(atTakeProfit, shown!!.groupValues[1].toDouble(), atTakeProfit * 0.01)
        // The GBP figure must equal the rate gain times the amount. A take profit of 0.865 on an
        // open of 0.850 for 10,000 gives 150. The tolerance is 1% of the USD amount, not of the
        // GBP one.
        assertEquals((deal.takeProfitRate!! - deal.openRate) * deal.amount, shown.groupValues[2].toDouble(), atTakeProfit * 0.01)
    }

    @Test
    fun aLoneDecimalPointInLotsThenValueKeepsTheTicketOpen() {
        val intent = eurUsdTicketAfterLogIn("lots@example.test")
        val ticket = Robolectric.buildActivity(NewTradingTicketActivity::class.java, intent).setup().visible().get()
        val dayTrade = ticket.supportFragmentManager.fragments.filterIsInstance<NewDayTradeFragment>().single().requireView()
        AppHost.waitFor(60) { dayTrade.findViewById<View>(R.id.module_sell_buy_buttons_buy_button).isClickable }

        // The user clears the lots, types only the decimal point, then switches to value.
        val entry = dayTrade.findViewById<EditText>(R.id.userEntryField)
        // Replaces the whole entry with the lone ".".
        entry.setText(".")
        // Switching to value makes the page read the lots entry.
        dayTrade.findViewById<View>(R.id.potential_value_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The full text must be digits only, so an empty field or a remaining "." fails the test.
        assertTrue(entry.text.toString(), entry.text.matches(Regex("[0-9]+")))
    }

    @Test
    fun turningTheDeviceKeepsTheDayTradeTicketUsable() {
        val intent = eurUsdTicketAfterLogIn("turn@example.test")
        // The controller is kept, because recreate replaces the activity it wraps.
        val controller = Robolectric.buildActivity(NewTradingTicketActivity::class.java, intent).setup().visible()

        // The user turns the device: the ticket is built again from its saved state.
        controller.recreate()
        // The lookup goes through the new activity's pager, since views and fragments from before
        // recreate belong to the destroyed instance.
        val pager = controller.get().findViewById<ViewPager2>(R.id.activity_trading_ticket_view_pager)
        // The safe call keeps polling while the page is not attached yet, instead of throwing.
        AppHost.waitFor(60) { pager.findViewById<View>(R.id.module_sell_buy_buttons_buy_button)?.isClickable == true }
    }

    @Test
    fun turningTheDeviceWithTheStopLossDialogOpenLetsTheUserOpenItAgain() {
        val dialogs = openDialogTurnTheDeviceAndOpenItAgain("turnsl@example.test", R.id.sl_button)
        // After recreate and a second tap, exactly one stop loss dialog must be attached, and it
        // must be showing.
        assertTrue(dialogs.filterIsInstance<TradingTicketStopLossDialog>().single().dialog!!.isShowing)
    }

    @Test
    fun turningTheDeviceWithTheTakeProfitDialogOpenLetsTheUserOpenItAgain() {
        val dialogs = openDialogTurnTheDeviceAndOpenItAgain("turntp@example.test", R.id.tp_button)
        assertTrue(dialogs.filterIsInstance<TradingTicketTakeProfitDialog>().single().dialog!!.isShowing)
    }

    @Test
    fun turningTheDeviceWithTheContractAndSwapFeesOpenKeepsThemShown() {
        val intent = eurUsdTicketAfterLogIn("turnfees@example.test")
        val controller = Robolectric.buildActivity(NewTradingTicketActivity::class.java, intent).setup().visible()
        val dayTrade = controller.get().supportFragmentManager.fragments.filterIsInstance<NewDayTradeFragment>().single().requireView()
        val fees = dayTrade.findViewById<View>(R.id.action_show_expiration_dates)
        // The fees button becomes visible only once the ticket has its data, so the test waits up
        // to 60 for it.
        AppHost.waitFor(60) { fees.visibility == View.VISIBLE }
        fees.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A lambda that finds the "tag_swap" fragment again on each call. After recreate it reads
        // the restored dialog; the cast fails if that dialog is gone.
        val shown = { listOf(R.id.fragment_dialog_contract_expirations_title, R.id.fragment_dialog_contract_expirations_subtitle,
            R.id.swap_buy, R.id.swap_sell).map { (controller.get().supportFragmentManager.findFragmentByTag("tag_swap") as DialogFragment)
                .requireView().findViewById<TextView>(it).text.toString() } }
        // Captures the title, subtitle and both swap values before the device is turned.
        val before = shown()

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // All four texts must come back unchanged after recreate.
        assertEquals(before, shown())
    }

    /** Logs a new account in through the splash screen, onto the main screen; returns the intent that opens the EURUSD ticket. */
    private fun eurUsdTicketAfterLogIn(email: String): Intent {
        // Every account made here shares the password that startWithSavedLogin uses next.
        servers.accounts().create(email, null, "Passw0rd!", "USD", 10_000.0)
        val splash = AppHost.startWithSavedLogin(email, "Passw0rd!")
        assertEquals(MainActivity::class.java.name, AppHost.nextScreen(splash).component!!.className)
        return Intent(splash, NewTradingTicketActivity::class.java).putExtra("key_currency_pair_name", "EURUSD")
    }

    /** Taps the button on the EURUSD day trade page, turns the device, taps it again; returns the page's dialogs. */
    private fun openDialogTurnTheDeviceAndOpenItAgain(email: String, button: Int): List<Fragment> {
        val intent = eurUsdTicketAfterLogIn(email)
        val controller = Robolectric.buildActivity(NewTradingTicketActivity::class.java, intent).setup().visible()
        // A lambda, because controller.get() returns a new activity after recreate.
        val pager = { controller.get().findViewById<ViewPager2>(R.id.activity_trading_ticket_view_pager) }
        AppHost.waitFor(60) { pager().findViewById<View>(R.id.module_sell_buy_buttons_buy_button)?.isClickable == true }
        pager().findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        controller.recreate()
        // The page is built anew after recreate, so the test waits for its buy button again before
        // the second tap.
        AppHost.waitFor(60) { pager().findViewById<View>(R.id.module_sell_buy_buttons_buy_button)?.isClickable == true }
        pager().findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Flattens the child managers of the top-level fragments, where the page fragments add
        // their dialogs, as the lookup of the take profit dialog also shows.
        return controller.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
    }

    @Test
    fun openProfitLossBackToZeroKeepsTheWalletUp() {
        val context = RuntimeEnvironment.getApplication()
        // openPl is a plain View placed in a GridLayout. Both are handed to the handler, and only
        // openPl's visibility is checked.
        val openPl = View(context)
        val grid = GridLayout(context).apply { addView(openPl) }
        // The handler is built from plain views and a new view model, with no activity around it.
        val handler = TicketVariablesDataHandler(TextView(context), TextView(context), TextView(context), TextView(context),
            TextView(context), TextView(context), TextView(context), TextView(context), TextView(context), TextView(context),
            View(context), View(context), View(context), openPl, grid, TradingTicketActivityViewModel())

        // The open P/L is zero, a deal moves it, and closing the deal brings it back to zero.
        val updates = MainScope().async { listOf(0.0, 12.5, 0.0).forEach { handler.collectTotalPL(it) } }
        // MainScope runs on Dispatchers.Main, which is the main looper here. Draining the looper
        // runs the three collectTotalPL calls in order: 0, then 12.5, then 0.
        shadowOf(Looper.getMainLooper()).idle()

        // getCompleted throws if the coroutine has not finished, and rethrows any exception it
        // ended with.
        updates.getCompleted()
        // When the P/L returns to zero, the view must be GONE.
        assertEquals(View.GONE, openPl.visibility)
    }

    @Test
    fun pairChoicesSavedWithoutAnEmailTakeTheUsersEmail() {
        // The saved email has mixed case on purpose. The insert is expected to store it
        // lowercased.
        SharedPreferencesManager.getInstance().saveUserEmail("Saver@Example.test")
        val choices = CurrencyPairUserData(1L, "eurusd", "")
        // run() is called on the test thread directly, so the task does its work before the
        // assertion reads the result.
        InsertTask(choices).run()
        // The empty email on the entity must be replaced with the saved email, lowercased.
        assertEquals("saver@example.test", choices.userEmail)
    }

    @Test
    fun balanceSetFromTextReachesTheWallet() {
        val balances = UserBalanceAndBonusManager()
        var shown = ""
        val wallet = object : UserBalanceAndBonusManager.BalanceChangeListener {
            override fun onBalanceChanged(balance: String) { shown = balance }
        }
        balances.addOnBalanceChangeListener(wallet)
        // The balance is passed as text with a thousands comma, and the listener must receive the
        // same string.
        balances.setFreeBalanceAndNotifyListeners("2,500")
        // Drains the looper in case the notification is posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2,500", shown)
    }

    @Test
    fun tradeSettingsTheTicketCannotFetchAreShownWithRetry() {
        val intent = eurUsdTicketAfterLogIn("offline@example.test")
        // The ticket fetches its settings when none are held (as after a new log-in); the network is down.
        CurrencyPairManager.getInstance().removeCachedData()
        // Closing the stub servers makes every request fail.
        servers.close()
        try {
            Robolectric.buildActivity(NewTradingTicketActivity::class.java, intent).setup().visible()
            // A missing dialog_button1 gives the text "null", which never matches "Retry".
            AppHost.waitFor { ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(R.id.dialog_button1)?.text.toString() == "Retry" } }
        } finally {
            // servers is reassigned with new stub servers whether or not the wait succeeds.
            servers = StubServers.start()
        }
    }
}
