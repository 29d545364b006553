/*
 * Drives FireBaseMessagingService directly with a RemoteMessage built from a Bundle of data
 * fields, and inspects the notification it posts through Robolectric's NotificationManager shadow.
 * The tap intent must target SplashActivity and carry a ScreenRouteTradingTicket under
 * NotificationsUtils.EXTRA_SCREEN_ROUTE.
 */
package beltanix.easymarkets.com.sdkintegrations.pushnotifications.services

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteTradingTicket
import beltanix.easymarkets.com.sdkintegrations.pushnotifications.NotificationsUtils
import beltanix.easymarkets.com.screens.splash.SplashActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A data message from FCM becomes a notification that opens the app on the pair's ticket. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class FireBaseMessagingServiceTest {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun tradingTicketMessageIsShownAndRoutedToThePair() {
        val service = Robolectric.buildService(FireBaseMessagingService::class.java).create().get()
        val data = Bundle().apply {
            putString("title", "EUR/USD is moving")
            putString("message", "Up 1% today")
            putString("messageData", "{\"screen\":1,\"pair\":\"EUR/USD\"}")
        }
        // The service is called directly and the looper is never idled, so the notification must
        // be posted within this call for the lookup below to find it.
        service.onMessageReceived(RemoteMessage(data))

        val app = ApplicationProvider.getApplicationContext<Context>()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("EUR/USD is moving", shadowOf(notification).contentTitle)
        assertEquals("Up 1% today", shadowOf(notification).contentText)

        // savedIntent is the Intent the PendingIntent was created from, which is what a tap on the
        // notification would deliver.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        val route = tap.getParcelableExtra<ScreenRouteTradingTicket>(NotificationsUtils.EXTRA_SCREEN_ROUTE)!!
        assertEquals(1, route.screen)
        // The pair arrives as "EUR/USD" inside messageData, and the route is expected to hold it
        // without the slash.
        assertEquals("EURUSD", route.currencyPairName)
    }
}
