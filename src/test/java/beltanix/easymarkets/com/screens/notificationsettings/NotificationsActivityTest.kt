/*
 * Checks that the notification settings screen shows the server's alert flags and writes a change
 * back. The test logs in and taps the notifications entry in My Account. It confirms the intent
 * targets NotificationsActivity, builds that activity from it and waits for the stop-loss row's
 * switch. Clicking the switch must turn the account's stopLossAlerts off while marketAlerts stays
 * on.
 */
package beltanix.easymarkets.com.screens.notificationsettings

import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.screens.mainscreen.myaccount.MyAccountMenu
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The notification settings show the server's alert settings, and turning stop-loss alerts off is stored there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class NotificationsActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun stopLossAlertsSwitchIsStoredOnTheServer() {
        val account = servers.accounts().create("alerts@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val main = MyAccountMenu.startLoggedIn("alerts@example.test").get()
        MyAccountMenu.tap(MyAccountMenu.open(main), main.getString(R.string.fragment_settings_notifications))
        val opened = AppHost.nextScreen(main)
        assertEquals(NotificationsActivity::class.java.name, opened.component!!.className)

        val screen = Robolectric.buildActivity(NotificationsActivity::class.java, opened).setup().visible().get()
        val list = screen.findViewById<RecyclerView>(R.id.fragment_notifications_recycler_view)
        val title = screen.getString(R.string.notifications_stop_loss_alerts)
        var stopLoss: Switch? = null
        // The row is matched by its title text, not by its position. The click waits until the
        // switch is both checked and enabled, so it toggles the loaded state.
        MyAccountMenu.waitFor {
            stopLoss = MyAccountMenu.row(list, R.id.item_notification_item_base_title, title)
                ?.findViewById(R.id.item_notification_item_base_switch)
            stopLoss?.isChecked == true && stopLoss?.isEnabled == true
        }

        stopLoss!!.performClick()
        MyAccountMenu.waitFor { !account.stopLossAlerts }
        // Confirms that the click changed only the stop-loss setting.
        assertEquals(true, account.marketAlerts)
    }
}
