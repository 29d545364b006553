/*
 * Exercises the logged-in main screen in five cases. The pager starts on markets and switches to
 * positions. Back on positions returns to markets without finishing. In the background the hub
 * connection closes, stays closed when a late message arrives, and reconnects with changing
 * quotes. My Account is left while an MT4 widget request is running and the servers are closed. My
 * Account's margin text does not follow trades after the screen is destroyed. Tests log in through
 * AppHost.startWithSavedLogin or MyAccountMenu.startLoggedIn.
 */
package beltanix.easymarkets.com.screens.mainscreen.mainscreen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.signalr.BaseSocketManager
import beltanix.easymarkets.com.data.signalr.CustomHubConnection
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.newarch.opentrades.adapter.TradeType
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.screens.mainscreen.marketsexplorer.MainFragment
import beltanix.easymarkets.com.screens.mainscreen.myaccount.MyAccountMenu
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments.PositionsFragment
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import beltanix.easymarkets.com.utilityclasses.other.EmJavascriptInterface
import com.google.gson.JsonParser
import java.time.Duration
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServers

/** The main screen of a logged-in user shows the markets tab and switches to positions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class MainActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        // Runs before each test, so every test starts with the providers up.
        AppHost.startProviders()
    }

    @Test
    fun loggedInUserSeesMarketsAndCanSwitchToPositions() {
        servers.accounts().create("main@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val splash = AppHost.startWithSavedLogin("main@example.test", "Passw0rd!")
        val mainIntent = AppHost.nextScreen(splash)

        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().visible().get()
        // Idling after visible() lets the pager create and resume its first fragment before the
        // checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val pager = main.findViewById<ViewPager2>(R.id.main_fragment_viewpager)
        // Page 0 is markets. Clicking relPosition moves the pager to page 1, where
        // PositionsFragment is resumed.
        assertEquals(0, pager.currentItem)
        assertTrue(main.supportFragmentManager.fragments.any { it is MainFragment && it.isResumed })
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.relPosition).visibility)

        main.findViewById<View>(R.id.relPosition).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        assertTrue(main.supportFragmentManager.fragments.any { it is PositionsFragment && it.isResumed })
    }

    @Test
    fun backOnPositionsReturnsToMarketsAndKeepsTheScreen() {
        servers.accounts().create("back@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val splash = AppHost.startWithSavedLogin("back@example.test", "Passw0rd!")
        val main = Robolectric.buildActivity(MainActivity::class.java, AppHost.nextScreen(splash)).setup().visible().get()
        main.findViewById<View>(R.id.relPosition).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // Back on page 1 moves to page 0 and leaves the activity running.
        main.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(0, main.findViewById<ViewPager2>(R.id.main_fragment_viewpager).currentItem)
        assertFalse(main.isFinishing)
    }

    @Test
    fun appGoesToTheBackgroundAndBackToLiveQuotes() {
        servers.accounts().create("away@example.test", null, "Passw0rd!", "GBP", 4_000.0)
        val splash = AppHost.startWithSavedLogin("away@example.test", "Passw0rd!")
        val controller = Robolectric.buildActivity(MainActivity::class.java, AppHost.nextScreen(splash)).setup().visible()
        // The same socket manager is watched through the whole test. The first wait gives it up to
        // 60 (AppHost.waitFor's unit) to connect before the app leaves.
        val live = LiveUpdatesManager.getInstance().easyMarketsSocketManager
        AppHost.waitFor(60) { !live.isDisconnected() }

        // Home: a second after the pause the app drops its hub connection.
        controller.pause().stop()
        // 1.5 s of looper time covers the one-second delay before the disconnect.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(live.isDisconnected())
        // A quote the server pushed just before the disconnect reaches the closed connection late, on the socket's thread.
        val connection = BaseSocketManager::class.java.getDeclaredField("mConnection").apply { isAccessible = true }
            .get(live) as CustomHubConnection
        // onReceived runs on its own thread, which is joined before the check. The message is a
        // minimal object with a C value and an empty M array.
        thread { connection.onReceived(JsonParser.parseString("{\"C\":\"late\",\"M\":[]}")) }.join()
        // The connection stays closed: had it been counted connected again, the hubs' unsubscribes sent on it would throw.
        assertTrue(live.isDisconnected())

        // After coming back the hub must reconnect. The rows' ask texts must first show a digit,
        // then differ from that snapshot, which shows quotes arriving again.
        controller.restart().start().resume()
        AppHost.waitFor(60) { !live.isDisconnected() }
        val list = controller.get().findViewById<RecyclerView>(R.id.rvMain)
        val asks = { (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.ask).text.toString() } }
        AppHost.waitFor { asks().any { it.any(Char::isDigit) } }
        val shown = asks()
        AppHost.waitFor { asks() != shown }
        assertNotEquals(shown, asks())
    }

    @Test
    fun leavingMyAccountBeforeItsMt4WidgetRequestFailsKeepsTheAppUp() {
        val account = servers.accounts().create("mt4@example.test", null, "Passw0rd!", "USD", 10_000.0)
        // The MT4 flag is set before login, so the logged-in user already has it.
        account.mt4Account = true
        val controller = MyAccountMenu.startLoggedIn("mt4@example.test")
        MyAccountMenu.open(controller.get())
        // The MT4 sign-up page has asked for the MT4 widget; then the server can no longer be reached.
        EmJavascriptInterface.shouldShowMT4Widget = true
        // Closing the servers makes the widget request fail. The finally block clears the static
        // flag and starts new servers, so later tests are not affected even if this one throws.
        servers.close()
        try {
            // Back on My Account the widget's state is asked for, and the user leaves before the request fails.
            controller.pause().resume().pause().stop().destroy()
            // Waits until the OkHttp dispatcher behind the app's Retrofit client has no running
            // calls, then idles the looper so callbacks posted after the failure run on a
            // destroyed screen. The test passes if nothing throws.
            val calls = (RetrofitClients.emRetrofit.callFactory() as OkHttpClient).dispatcher
            AppHost.waitFor { calls.runningCallsCount() == 0 }
            shadowOf(android.os.Looper.getMainLooper()).idle()
        } finally {
            EmJavascriptInterface.shouldShowMT4Widget = false
            // servers is reassigned because the old instance was closed.
            servers = StubServers.start()
        }
    }

    @Test
    fun myAccountFiguresStopFollowingTheTradesOnceTheScreenIsGone() {
        servers.accounts().create("figures@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val controller = MyAccountMenu.startLoggedIn("figures@example.test")
        // Row 0 of My Account's list holds the wallet summary. Its margin text is recorded before
        // the screen goes away.
        val summary = MyAccountMenu.open(controller.get()).findViewHolderForAdapterPosition(0)!!.itemView
        val margin = summary.findViewById<TextView>(R.id.tv_wallet_margin)
        val shown = margin.text.toString()

        // The user leaves the app; then a deal with 250 of margin reaches the trades manager.
        controller.pause().stop().destroy()
        val trades = UserManager.getInstance().tradesManager
        // One day-trade deal keyed "9" with margin "250" reaches the trades manager. Waiting up to
        // 10 s for marginData to emit 250.0 shows the manager has handled it before the view is
        // checked.
        trades.setDayTradesData(hashMapOf("9" to OpenDeal(false, false, TradeType.dayTrade, "9", "EUR/USD", "EUR", "USD", margin = "250")))
        runBlocking { withTimeout(10_000) { trades.marginData.first { it == 250.0 } } }
        MyAccountMenu.idle()

        // The destroyed screen's margin text must still be the value recorded before.
        assertEquals(shown, margin.text.toString())
    }
}
