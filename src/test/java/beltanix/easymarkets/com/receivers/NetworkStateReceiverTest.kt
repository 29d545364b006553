/*
 * Checks that connectivity broadcasts drive the no-internet dialog. The test builds the splash and
 * the intro that follows it. It then clears the shadow connectivity manager's active network and
 * sends CONNECTIVITY_ACTION. After that it sets a connected Wi-Fi network and sends the broadcast
 * again. The main looper is idled after each broadcast so the receiver's work runs before the
 * dialog is checked.
 */
package beltanix.easymarkets.com.receivers

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.screens.splash.SplashActivity
import beltanix.easymarkets.com.screens.tutorials.intro.IntroActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

/** Connectivity changes, as Android broadcasts them, show and hide the no-internet dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class NetworkStateReceiverTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun lostConnectionShowsDialogAndReconnectHidesIt() {
        // The app as it starts: splash first, then the intro in front.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The intro is built from the intent the splash produced, so the intro is in front when
        // the broadcasts arrive.
        val screen = Robolectric.buildActivity(IntroActivity::class.java, AppHost.nextScreen(splash)).setup().get()
        val connectivity = shadowOf(screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

        // A null active network is how this test presents having no connection.
        connectivity.setActiveNetworkInfo(null)
        screen.application.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()

        // getLatestDialog returns the most recent dialog. The try-again view confirms it is the
        // no-internet one.
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog.findViewById(R.id.no_internet_connection_dialog_try_again))
        assertTrue(dialog.isShowing)

        // The second broadcast reports Wi-Fi as connected and available.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        screen.application.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()

        // This checks the same dialog object held from the first broadcast, which the reconnect
        // must have dismissed.
        assertFalse(dialog.isShowing)
    }
}
