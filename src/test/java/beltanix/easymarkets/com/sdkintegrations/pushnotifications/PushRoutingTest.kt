/*
 * Tests that a notification, either a broadcast with the "pushy.me" action or a deep link, leads
 * through the splash and main screens to the right place. startProcess gives each test a fresh
 * account and a saved login, so the splash screen can sign in by itself. openFrom follows the
 * chain splash, main, trading ticket, and checks each hop by class name and then the pair extra.
 * The pending-orders test instead shows the main screen and waits until its trades tab bar and its
 * pager both sit on position 1.
 */
package beltanix.easymarkets.com.sdkintegrations.pushnotifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newmargin.NewTradingTicketActivity
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.splash.SplashActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A Pushy push and a OneSignal notification's link open the app on the pair's trading ticket, or on the positions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class PushRoutingTest : StubServersTest() {

    private val app: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startProcess() {
        AppHost.startProviders()
        UserManager.clearData() // a new process starts with no session; the JVM keeps the previous test's
        // nanoTime gives each test its own address, so the create call never meets an account that
        // an earlier test in this class made on the same servers.
        val email = "push${System.nanoTime()}@example.test"
        servers.accounts().create(email, null, "Passw0rd!", "USD", 10_000.0)
        AppHost.saveLogin(email, "Passw0rd!")
    }

    /** The app starts from the tapped intent, logs in, and the route opens the ticket over the main screen. */
    private fun openFrom(tap: Intent) {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()
        val main = AppHost.nextScreen(splash)
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        val ticket = AppHost.nextScreen(mainScreen)
        assertEquals(NewTradingTicketActivity::class.java.name, ticket.component!!.className)
        assertEquals("EURUSD", ticket.getStringExtra(NewTradingTicketActivity.keyCurrencyPairName))
    }

    @Test
    fun pushyBroadcastIsShownAndItsTapOpensTheTicket() {
        app.sendBroadcast(Intent("pushy.me").setPackage(app.packageName)
            .putExtra("title", "EUR/USD is moving")
            .putExtra("message", "Up 1% today")
            .putExtra("data", "{\"messageData\":\"{\\\"screen\\\":1,\\\"pair\\\":\\\"EUR/USD\\\"}\"}"))
        // Idling the main looper lets the broadcast be delivered and its notification be posted
        // before the test looks it up; single() fails if none, or more than one, was posted.
        shadowOf(Looper.getMainLooper()).idle()

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("EUR/USD is moving", shadowOf(notification).contentTitle)
        openFrom(shadowOf(notification.contentIntent).savedIntent)
    }

    @Test
    fun oneSignalLaunchUrlOpensTheTicket() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("easymarkets://route_to/trading?pair=EURUSD")).setPackage(app.packageName)
        // Resolving the link through the package manager checks that the manifest's intent filter
        // sends the link to SplashActivity, not only that openFrom works when it is handed the
        // intent.
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(SplashActivity::class.java.name, target)
        openFrom(link)
    }

    @Test
    fun pendingOrdersPushTappedOnAColdStartOpensThePendingTab() {
        app.sendBroadcast(Intent("pushy.me").setPackage(app.packageName)
            .putExtra("title", "Your order is waiting")
            .putExtra("message", "See your pending orders")
            .putExtra("data", "{\"messageData\":\"{\\\"screen\\\":5}\"}"))
        shadowOf(Looper.getMainLooper()).idle()
        val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent).savedIntent

        val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, AppHost.nextScreen(splash)).setup().visible().get()
        // The safe call is needed because the tab bar may not exist yet while the main screen is
        // still loading.
        AppHost.waitFor { main.findViewById<TabLayout>(R.id.trades_tab_bar)?.selectedTabPosition == 1 }
        assertEquals(1, main.findViewById<ViewPager2>(R.id.main_fragment_viewpager).currentItem)
    }
}
