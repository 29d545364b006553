/*
 * Logs in through the saved-login path against the stub servers and checks what the tracking
 * manager logged. After a fresh account is created and the app moves from splash to MainActivity,
 * the tracking tag must show the splash screen being tracked and an identify call with the account
 * id. The manager's current user id must also equal that id.
 */
package beltanix.easymarkets.com.application

import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.splash.SplashActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** Screen tracking starts with the app, and the user is identified once logged in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class SeldeVelManagerTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun screensAreTrackedAndTheLoggedInUserIsIdentified() {
        // The account is created on the stub servers first, so the saved login below matches it.
        val account = servers.accounts().create("tracked@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val splash = AppHost.startWithSavedLogin("tracked@example.test", "Passw0rd!")
        assertEquals(MainActivity::class.java.name, AppHost.nextScreen(splash).component!!.className)

        // Only messages under this tag are kept; each assertion prints them all as its failure
        // message.
        val logged = ShadowLog.getLogsForTag("Seldevel").map { it.msg }
        assertTrue(logged.toString(), logged.any { it.contains("screen SplashActivity") })
        assertTrue(logged.toString(), logged.any { it.endsWith("identify ${account.id}") })
        assertEquals(account.id.toString(), SeldeVelManager.currentUserID)
    }
}
