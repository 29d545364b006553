package beltanix.easymarkets.com.screens.biometric

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import java.time.Duration

/**
 * Job 7: with biometric unlock turned on in the security settings, coming back after 15 s or more in the
 * background shows the biometric lock (EasyMarketAppLifeCycleObserver), and a matching fingerprint uncovers the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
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
}
