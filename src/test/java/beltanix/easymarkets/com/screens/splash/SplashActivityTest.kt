/*
 * Checks where the launcher activity leads. With no saved login, the splash screen sends the user
 * to IntroActivity, whose sign-up button opens WelcomeActivity. With a saved login for an account
 * that exists on the server, it goes straight to MainActivity and the application instance is set.
 */
package beltanix.easymarkets.com.screens.splash

import android.widget.Button
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.newarch.features.welcome.WelcomeActivity
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.tutorials.intro.IntroActivity
import beltanix.easymarkets.com.testing.StubServersTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import org.robolectric.annotation.Config

/** The app starts from its launcher activity against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class SplashActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun firstRunAsGuestGoesThroughIntroToWelcome() {
        // No login is saved in this test, so the splash takes the guest path.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val intro = AppHost.nextScreen(splash)
        assertEquals(IntroActivity::class.java.name, intro.component!!.className)

        // Building IntroActivity from the splash's intent lets the test press its sign-up button
        // and read the next intent it fires.
        val introActivity = Robolectric.buildActivity(IntroActivity::class.java, intro).setup().get()
        introActivity.findViewById<Button>(R.id.intro_signup_button).performClick()
        assertEquals(WelcomeActivity::class.java.name, AppHost.nextScreen(introActivity).component!!.className)
    }

    @Test
    fun savedLoginGoesToMain() {
        servers.accounts().create("saved@example.test", null, "Passw0rd!", "USD", 10_000.0)
        // The account is created before startup, so the saved login matches an account on the
        // server.
        val splash = AppHost.startWithSavedLogin("saved@example.test", "Passw0rd!")
        val main = AppHost.nextScreen(splash)
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertNotNull(EasyMarketsApplication.getInstance())
    }
}
