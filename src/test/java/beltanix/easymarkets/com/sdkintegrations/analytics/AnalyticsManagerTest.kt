/*
 * Walks the app from the splash screen, through the intro's sign-up button, to the welcome screen,
 * and checks that a screen view for the welcome screen was logged. Robolectric records started
 * activities without launching them, so each step builds the next activity from the intent that
 * AppHost.nextScreen returns.
 */
package beltanix.easymarkets.com.sdkintegrations.analytics

import android.widget.Button
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.newarch.features.welcome.WelcomeActivity
import beltanix.easymarkets.com.screens.splash.SplashActivity
import beltanix.easymarkets.com.screens.tutorials.intro.IntroActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** A screen the user reaches reports its name to analytics. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class AnalyticsManagerTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun welcomeScreenIsReported() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val intro = Robolectric.buildActivity(IntroActivity::class.java, AppHost.nextScreen(splash)).setup().get()
        intro.findViewById<Button>(R.id.intro_signup_button).performClick()
        Robolectric.buildActivity(WelcomeActivity::class.java, AppHost.nextScreen(intro)).setup()

        // Reads Robolectric's captured log for the FirebaseAnalytics tag, so the check needs a
        // line that starts with "screen " followed by the welcome key; the collected messages are
        // printed if it fails.
        val screens = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        assertTrue(screens.toString(), screens.any { it.startsWith("screen " + AnalyticsKeys.Welcome.WELCOME_SCREEN) })
    }
}
