/*
 * Checks that DealCancellationComponent keeps the last real deal cancellation price and hands it
 * to an observer added later, together with the token that came with that price. The test logs a
 * saved account in through the splash screen so that TradingDataManager holds EURUSD data. It then
 * builds the component on bare views and turns its switch on. Two updates arrive before the
 * observer registers, and the second has a zero price. The assertion expects the first pair, so a
 * zero update must replace neither the stored price nor its token.
 */
package beltanix.easymarkets.com.screens.tradingticket.components

import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.newarch.DealCancellationObserver
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A deal cancellation price reaches an observer that joins late together with the token the server gave it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class DealCancellationComponentTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun lateObserverGetsTheShownPriceWithItsOwnToken() {
        servers.accounts().create("dc@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val splash = AppHost.startWithSavedLogin("dc@example.test", "Passw0rd!")
        AppHost.nextScreen(splash)
        val onOff = Switch(splash)
        // The !! fails the test at once if the login left no EURUSD trading data to build the
        // component on.
        val component = DealCancellationComponent(TradingDataManager.getInstance().getTradingDataForCurrencyPairName("EURUSD")!!,
            "USD", View(splash), View(splash), TextView(splash), ImageView(splash), onOff)
        onOff.isChecked = true

        // A price, then an update that carries none.
        component.onDealCancellationDataReceived("quote-1", "12.50")
        component.onDealCancellationDataReceived("quote-2", "0")

        var received: Pair<Double, String>? = null
        component.addObservable(object : DealCancellationObserver {
            override fun onDealCancellationState(isOn: Boolean, price: Double) {}
            override fun onDealCancellation(price: Double, token: String) { received = price to token }
        })
        assertEquals(12.5 to "quote-1", received)
    }
}
