package beltanix.easymarkets.com.newarch.terms

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 23: accepting the updated client agreement stores the new terms version on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class ClientAgreementActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun continueSendsTheAcceptedTermsVersion() {
        val account = servers.accounts().create("terms@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val splash = AppHost.startWithSavedLogin("terms@example.test", "Passw0rd!")
        assertEquals(MainActivity::class.java.name, AppHost.nextScreen(splash).component!!.className)

        val intent = Intent(ApplicationProvider.getApplicationContext(), ClientAgreementActivity::class.java)
            .putExtra(ClientAgreementActivity.keyTermsVersion, "7")
            .putExtra(ClientAgreementActivity.keyCulture, "EU")
        val screen = Robolectric.buildActivity(ClientAgreementActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.actionContinue).performClick()

        val deadline = System.currentTimeMillis() + 30_000
        while (!screen.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertTrue(screen.isFinishing)
        assertEquals("7", account.termsVersion)
    }
}
