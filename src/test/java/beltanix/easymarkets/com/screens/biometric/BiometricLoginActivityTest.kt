/*
 * Checks the password fallback after a failed fingerprint unlock. The shadowed BiometricManager
 * reports biometrics as usable, and the preferences say biometric unlock is on and the settings
 * notice was seen, so after login the main screen starts BiometricActivity. A lockout error from
 * the prompt makes the app start BiometricLoginActivity. That screen shows the account's e-mail,
 * takes the password and goes on to MainActivity.
 */
package beltanix.easymarkets.com.screens.biometric

import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.view.View
import android.widget.EditText
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/** The app restarts locked; when the fingerprint prompt fails, the user unlocks with the password instead. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class BiometricLoginActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        // Runs before each test, so every test starts with the providers up.
        AppHost.startProviders()
    }

    @Test
    fun failedFingerprintFallsBackToPasswordLogin() {
        // Marks biometrics as available on Robolectric's BiometricManager shadow, so the lock
        // screen can show a prompt.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        servers.accounts().create("lock@example.test", null, "Passw0rd!", "USD", 10_000.0)
        // A returning user who turned biometric unlock on (and so has seen the security-settings notice).
        SharedPreferencesManager.getInstance().setBoolean("is_biometric_enabled", true)
        // Both flags are stored before login, so the main screen already reads them when it
        // starts.
        SharedPreferencesManager.getInstance().setBoolean("change_security_setting_dialog_appeared", true)
        val main = MyAccountMenu.startLoggedIn("lock@example.test").get()

        // With biometric unlock already on, the main screen starts the lock right after login,
        // with no time in the background.
        val lock = AppHost.nextScreen(main)
        assertEquals(BiometricActivity::class.java.name, lock.component!!.className)
        Robolectric.buildActivity(BiometricActivity::class.java, lock).setup()
        // Idling lets the lock screen show its prompt, so the shadow has a current session to
        // fail.
        MyAccountMenu.idle()
        // The lockout error ends the prompt. The next intent is read from main, which starts the
        // fallback login.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts")
        MyAccountMenu.idle()
        val fallback = AppHost.nextScreen(main)
        assertEquals(BiometricLoginActivity::class.java.name, fallback.component!!.className)

        val login = Robolectric.buildActivity(BiometricLoginActivity::class.java, fallback).setup().get()
        // The fallback fills in the logged-in account's e-mail, so only the password is typed.
        assertEquals("lock@example.test", login.findViewById<EditText>(R.id.et_email).text.toString())
        login.findViewById<EditText>(R.id.et_password).setText("Passw0rd!")
        // Logging in with the right password leads to MainActivity.
        login.findViewById<View>(R.id.rl_login).performClick()
        assertEquals(MainActivity::class.java.name, AppHost.nextScreen(login).component!!.className)
    }
}
