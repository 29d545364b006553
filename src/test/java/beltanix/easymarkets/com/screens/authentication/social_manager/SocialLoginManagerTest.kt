/*
 * Logs a returning user in through the Google tile on the social login screen. The user goes
 * splash, intro login button, social login, then Google. The sign-in activity's intent is answered
 * in place with RESULT_OK and a Google sign-in for an account linked beforehand. The test expects
 * MainActivity next, a server session belonging to that exact account, and a saved login medium of
 * 1.
 */
package beltanix.easymarkets.com.screens.authentication.social_manager

import android.app.Activity
import android.view.View
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.screens.authentication.social_login.SocialLoginActivity
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.splash.SplashActivity
import beltanix.easymarkets.com.screens.tutorials.intro.IntroActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.signin.GoogleSignInService

/** Log in with Google through SocialLoginManager; Google's sign-in screen is a stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class SocialLoginManagerTest : StubServersTest() {

    @Before
    fun startProcess() {
        // Runs before each test, so every test starts with the providers up.
        AppHost.startProviders()
    }

    @Test
    fun linkedGoogleAccountGoesToMain() {
        val google = GoogleSignInService()
        // An account whose owner linked this Google account earlier.
        val account = servers.accounts().create("linked@example.test", null, "Passw0rd!", "USD", 10_000.0)
        // The link is the ID token for the Google address plus type 1 and the matching "1" key in
        // socialLogin. The test passes only if the app's later sign-in resolves to this account.
        account.socialMediaToken = google.idToken("linked.user@gmail.test")
        account.socialMediaType = 1
        account.socialLogin["1"] = true

        // Screens are built in a user's order, each from the intent the previous one started.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val intro = Robolectric.buildActivity(IntroActivity::class.java, AppHost.nextScreen(splash)).setup().get()
        intro.findViewById<View>(R.id.intro_login_button).performClick()
        val login = Robolectric.buildActivity(SocialLoginActivity::class.java, AppHost.nextScreen(intro)).setup().get()

        // The Google tile starts a sign-in activity. Its intent is captured and answered with the
        // sign-in for the linked address.
        login.findViewById<View>(R.id.layout_google).performClick()
        val request = AppHost.nextScreen(login)
        shadowOf(login).receiveResult(request, Activity.RESULT_OK,
            google.signIn(request, "linked.user@gmail.test", "Lin", "Ked"))

        assertEquals(MainActivity::class.java.name, AppHost.nextScreen(login).component!!.className)
        // assertSame fails if the session belongs to a different account object with the same
        // data.
        assertSame(account, servers.accounts().session(UserManager.getInstance().sessionId)!!.account)
        // The default 0 separates an unset preference from the expected medium 1.
        assertEquals(1, SharedPreferencesManager.getInstance().getInt("last_login_medium", 0))
    }
}
