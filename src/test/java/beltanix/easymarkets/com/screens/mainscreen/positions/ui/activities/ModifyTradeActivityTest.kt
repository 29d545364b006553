package beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.splash.SplashActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import java.util.Locale
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.Accounts

/** The user sets a stop loss on an open position from the positions tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class ModifyTradeActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun stopLossSetOnTheModifyScreenReachesTheServer() {
        val accounts = servers.accounts()
        val account = accounts.create("modify@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val deal = accounts.open(accounts.newSession(account).apply { demo = account.demoMode }, Accounts.OpenRequest().apply {
            buyCurrency = "EUR"; sellCurrency = "USD"; amount = 10_000.0
        })

        val modify = Robolectric.buildActivity(ModifyTradeActivity::class.java, tapModifyOnTheFirstPosition("modify@example.test")).setup().visible().get()
        val stopLoss = modify.findViewById<EditText>(R.id.stop_loss_edit_text)
        AppHost.waitFor { stopLoss.isEnabled }
        val rate = String.format(Locale.US, "%.5f", deal.openRate - 0.005)
        setStopLossAndAccept(modify, stopLoss, rate)

        assertEquals(SuccessfullyModifyMarginTradeActivity::class.java.name, AppHost.nextScreen(modify).component!!.className)
        assertEquals(rate.toDouble(), account.book().open[deal.id]!!.stopLossRate!!, 1e-9)
    }

    @Test
    fun receiptShowsAMarginOfAThousandOrMore() {
        val accounts = servers.accounts()
        val account = accounts.create("bigmargin@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val deal = accounts.open(accounts.newSession(account).apply { demo = account.demoMode }, Accounts.OpenRequest().apply {
            buyCurrency = "EUR"; sellCurrency = "USD"; amount = 10_000.0; margin = 1_500.0
        })

        val modify = Robolectric.buildActivity(ModifyTradeActivity::class.java, tapModifyOnTheFirstPosition("bigmargin@example.test")).setup().visible().get()
        val stopLoss = modify.findViewById<EditText>(R.id.stop_loss_edit_text)
        AppHost.waitFor { stopLoss.isEnabled }
        setStopLossAndAccept(modify, stopLoss, String.format(Locale.US, "%.5f", deal.openRate - 0.005))

        // The server writes the margin with thousands separators ("1,500.00"); the receipt shows it.
        val receipt = Robolectric.buildActivity(SuccessfullyModifyMarginTradeActivity::class.java, AppHost.nextScreen(modify)).setup().get()
        assertEquals("1,500.00 USD", receipt.findViewById<TextView>(R.id.successful_modify_margin).text.toString())
    }

    @Test
    fun stopLossSwitchedOnForADealWithoutGuaranteeIsNotReceiptedAsGuaranteed() {
        val accounts = servers.accounts()
        val account = accounts.create("nogsl@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val deal = accounts.open(accounts.newSession(account).apply { demo = account.demoMode }, Accounts.OpenRequest().apply {
            buyCurrency = "EUR"; sellCurrency = "USD"; amount = 10_000.0
        })

        val modify = Robolectric.buildActivity(ModifyTradeActivity::class.java, tapModifyOnTheFirstPosition("nogsl@example.test")).setup().visible().get()
        val stopLoss = modify.findViewById<EditText>(R.id.stop_loss_edit_text)
        AppHost.waitFor { stopLoss.isEnabled }
        // The user turns the stop loss on and sets it; the deal was opened without a guaranteed stop loss.
        modify.findViewById<android.view.View>(R.id.stop_loss_state_switch).performClick()
        setStopLossAndAccept(modify, stopLoss, String.format(Locale.US, "%.5f", deal.openRate - 0.005))

        val receipt = Robolectric.buildActivity(SuccessfullyModifyMarginTradeActivity::class.java, AppHost.nextScreen(modify)).setup().get()
        assertEquals("", receipt.findViewById<TextView>(R.id.margin_guaranteed_stop_loss_value).text.toString())
    }

    @Test
    fun fixedRiskDealStopLossSetOnTheLegacyScreenReachesTheServer() {
        val accounts = servers.accounts()
        val account = accounts.create("fixedrisk@example.test", null, "Passw0rd!", "USD", 10_000.0)
        // A deal of the fixed-risk product, opened without naming a stop loss (it gets the one its margin stands for).
        val deal = accounts.open(accounts.newSession(account).apply { demo = account.demoMode }, Accounts.OpenRequest().apply {
            buyCurrency = "GBP"; sellCurrency = "USD"; amount = 15_000.0; marginTrading = false
        })

        val modify = Robolectric.buildActivity(LegacyModifyTradeActivity::class.java, tapModifyOnTheFirstPosition("fixedrisk@example.test")).setup().visible().get()
        val stopLoss = modify.findViewById<EditText>(R.id.stop_loss_edit_text)
        AppHost.waitFor { stopLoss.isEnabled }
        // A buy's stop loss sits below the current rate: 40 pips below it is inside the allowed range.
        val rate = String.format(Locale.US, "%.5f", modify.findViewById<TextView>(R.id.current_rate_text_view).text.toString().toDouble() - 0.004)
        setStopLossAndAccept(modify, stopLoss, rate)

        assertEquals(SuccessfulModifyTradeActivity::class.java.name, AppHost.nextScreen(modify).component!!.className)
        assertEquals(rate.toDouble(), account.book().open[deal.id]!!.stopLossRate!!, 1e-9)
    }

    @Test
    fun crossPairRiskAndProfitShowInTheAccountCurrency() {
        val accounts = servers.accounts()
        val account = accounts.create("cross@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val deal = accounts.open(accounts.newSession(account).apply { demo = account.demoMode }, Accounts.OpenRequest().apply {
            buyCurrency = "GBP"; sellCurrency = "JPY"; amount = 3_000.0; stopLossRate = 191.042; takeProfitRate = 192.122
        })

        // The deal was set with rates, so the fields hold its rates and the texts under them the risk and profit.
        val modify = Robolectric.buildActivity(ModifyTradeActivity::class.java, tapModifyOnTheFirstPosition("cross@example.test")).setup().visible().get()
        val stopLoss = modify.findViewById<EditText>(R.id.stop_loss_edit_text)
        val takeProfit = modify.findViewById<EditText>(R.id.take_profit_edit_text)
        AppHost.waitFor { stopLoss.isEnabled }
        assertEquals("191.042", stopLoss.text.toString())
        // The user moves both 10 pips out; the screen values them in the account's currency (USD), as the server does.
        stopLoss.setText("190.942")
        takeProfit.setText("192.222")
        val risk = modify.findViewById<TextView>(R.id.margin).text.toString()
        val profit = modify.findViewById<TextView>(R.id.profit).text.toString()
        assertEquals(abs(accounts.amountAt(account, deal, 190.942)!!), risk.removePrefix("Potential risk ").replace(",", "").toDouble(), 0.011)
        assertEquals(accounts.amountAt(account, deal, 192.222)!!, profit.removePrefix("Potential profit ").replace(",", "").toDouble(), 0.011)
    }

    /** Types the stop loss into its field, as the user does, and taps Accept once the screen allows it. */
    private fun setStopLossAndAccept(modify: Activity, stopLoss: EditText, rate: String) {
        stopLoss.requestFocus()
        stopLoss.setText(rate)
        val accept = modify.findViewById<android.view.View>(R.id.accept_button)
        AppHost.waitFor { accept.isEnabled }
        accept.performClick()
    }

    /** Starts the app with the saved login, opens the positions tab and taps Modify under the first deal: the screen it opens. */
    private fun tapModifyOnTheFirstPosition(email: String): Intent {
        AppHost.saveLogin(email, "Passw0rd!")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, AppHost.nextScreen(splash)).setup().visible().get()

        AppHost.firstPositionRow(main).modifyButton.performClick()
        return AppHost.nextScreen(main)
    }
}
