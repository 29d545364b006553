package beltanix.easymarkets.com.screens.biometric

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.screens.mainscreen.myaccount.MyAccountMenu
import beltanix.easymarkets.com.screens.securitysettings.SecuritySettingsActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import java.time.Duration

/**
 * With biometric unlock turned on in the security settings, coming back after 15 s or more in the
 * background shows the biometric lock (EasyMarketAppLifeCycleObserver), and a matching fingerprint uncovers the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
// ProcessLifecycleOwner joins only the first test's app (androidx.startup initializes once a JVM): backgrounding goes first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class BiometricActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun returningAfterFifteenSecondsLocksTheAppUntilTheFingerprintMatches() {
        // The device has an enrolled fingerprint.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        servers.accounts().create("bio@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val main = MyAccountMenu.startLoggedIn("bio@example.test")

        // My Account -> Security settings -> biometric switch on, then back.
        MyAccountMenu.tap(MyAccountMenu.open(main.get()), main.get().getString(R.string.security_settings))
        main.pause()
        val settings = Robolectric.buildActivity(SecuritySettingsActivity::class.java, AppHost.nextScreen(main.get())).setup()
        main.stop()
        val bioRow = settings.get().findViewById<View>(R.id.relBioParentLayout)
        MyAccountMenu.waitFor { bioRow.visibility == View.VISIBLE }
        settings.get().findViewById<CompoundButton>(R.id.biometric_user_switch).performClick()
        assertTrue(SharedPreferencesManager.getInstance().getBoolean("is_biometric_enabled", false))
        settings.pause()
        main.restart().resume()
        settings.stop().destroy()

        // The app goes to the background for 15 s and comes back.
        main.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.stop()
        Thread.sleep(15_500)
        main.restart().resume()
        val lock = AppHost.nextScreen(main.get())
        assertEquals(BiometricActivity::class.java.name, lock.component!!.className)
        assertTrue(lock.getBooleanExtra(BioSetting.lockAppState, false))

        val bio = Robolectric.buildActivity(BiometricActivity::class.java, lock).setup().get()
        MyAccountMenu.idle()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        MyAccountMenu.waitFor { bio.isFinishing }
    }

    @Test
    @Config(shadows = [SensorFailingAtPrompt::class])
    fun sensorFailingAsThePromptStartsShowsTheErrorOnTheLockScreen() {
        servers.accounts().create("sensor@example.test", null, "Passw0rd!", "USD", 10_000.0)
        MyAccountMenu.startLoggedIn("sensor@example.test")
        // The lock as EasyMarketAppLifeCycleObserver starts it; the sensor fails as the prompt starts.
        val lock = Intent(RuntimeEnvironment.getApplication(), BiometricActivity::class.java).putExtra("lockAppState", true)
        val bio = Robolectric.buildActivity(BiometricActivity::class.java, lock).setup().visible().get()
        MyAccountMenu.idle()

        val message = bio.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals("Critical Error Authenticating..", message.text.toString())
        assertTrue(message.isShown)
        // The lock screen then falls back to the login screen.
        assertEquals(BiometricLoginActivity::class.java.name, AppHost.nextScreen(bio).component!!.className)
        assertTrue(bio.isFinishing)
    }

    /** A fingerprint sensor that passes the lock screen's own checks, then reports no hardware to Goldfinger's. */
    @Implements(BiometricManager::class)
    class SensorFailingAtPrompt {
        private var checks = 0

        @Implementation
        fun canAuthenticate(authenticators: Int): Int =
            if (++checks <= 2) BiometricManager.BIOMETRIC_SUCCESS else BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
    }
}
