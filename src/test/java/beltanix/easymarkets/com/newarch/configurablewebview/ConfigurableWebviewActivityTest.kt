package beltanix.easymarkets.com.newarch.configurablewebview

import android.content.Intent
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.screens.authentication.social_login.SocialLoginActivity
import beltanix.easymarkets.com.screens.contactus.ActivityContactUs
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 26: links tapped in the configurable web view open the app's own screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class ConfigurableWebviewActivityTest {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    private fun tapLink(url: String): ConfigurableWebviewActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ConfigurableWebviewActivity::class.java)
            .putExtra(ConfigurableWebviewActivity.keyWebviewUrl, "https://www.easymarkets.example/promo")
        val screen = Robolectric.buildActivity(ConfigurableWebviewActivity::class.java, intent).setup().get()
        val web = screen.findViewById<WebView>(R.id.configurable_webview)
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, url))
        return screen
    }

    @Test
    fun loginKeywordOpensLoginForAGuest() {
        val screen = tapLink("easymarkets://login")
        assertEquals(SocialLoginActivity::class.java.name, AppHost.nextScreen(screen).component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun contactsKeywordOpensContactUs() {
        val screen = tapLink("easymarkets://contacts")
        assertEquals(ActivityContactUs::class.java.name, AppHost.nextScreen(screen).component!!.className)
    }
}
