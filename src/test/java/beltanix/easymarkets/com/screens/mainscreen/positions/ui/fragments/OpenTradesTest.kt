/*
 * Checks that the open-trades header ends with the account's currency. A GBP account is created,
 * the app starts logged in through MyAccountMenu, and a new OpenTrades fragment is added straight
 * into the main activity's content view.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments

import android.widget.TextView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.screens.mainscreen.myaccount.MyAccountMenu
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The open-trades tab of a logged-in user heads its list with the open P/L in the account currency. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class OpenTradesTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun tabShowsTheOpenProfitLossInTheAccountCurrency() {
        servers.accounts().create("opentab@example.test", null, "Passw0rd!", "GBP", 10_000.0)
        val main = MyAccountMenu.startLoggedIn("opentab@example.test").get()

        val tab = OpenTrades()
        // commitNow attaches the fragment synchronously, so requireView below has a view to
        // return.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        val header = tab.requireView().findViewById<TextView>(R.id.item_open_and_pending_trade_amount_and_currency_text_view)
        // The header text is passed as the failure message, so a mismatch shows what was
        // displayed.
        assertTrue(header.text.toString(), header.text.endsWith("GBP"))
    }
}
