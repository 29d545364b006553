/*
 * Robolectric tests of the suitability-test onboarding step, a web page shown in a WebView with a
 * JS bridge named AndroidInterface. One completed step with verified email and phone puts the flow
 * on page 3. The first test submits the page's form to the stub site with the app's session
 * cookie, then calls the bridge as the page would and waits for page 4. The second test recreates
 * the screen and checks that the restored step reloads its page and registers the bridge again.
 */
package beltanix.easymarkets.com.newarch.onboarding.presentation

import android.webkit.CookieManager
import android.webkit.WebView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.newarch.onboarding.presentation.steps.OnboardingJsInterface
import beltanix.easymarkets.com.newarch.onboarding.presentation.steps.OnboardingWidgetFragment
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

/** The suitability-test web step; the page reports its result through the app's JS bridge and the flow moves on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class OnboardingWidgetStepTest : StubServersTest() {

    @Before
    fun startProcess() {
        // Runs before every test to start the app's providers.
        AppHost.startProviders()
    }

    @Test
    fun suitabilityWidgetReportsThroughItsJsBridgeAndTheFlowMovesOn() {
        val account = servers.accounts().create("widget@example.test", null, "Passw0rd!", "USD", 10_000.0)
        account.demoMode = false
        account.emailVerified = true
        account.phoneVerified = true
        // With email and phone verified and step 1 done, the flow opens on page 3, the suitability
        // step.
        account.completedSteps.add(1)
        val (screen, pager) = openOnboarding("widget@example.test")
        assertEquals(3, pager.currentItem)

        val widget = screen.supportFragmentManager.fragments.filterIsInstance<OnboardingWidgetFragment>().single { it.isResumed }
        val web = widget.requireView().findViewById<WebView>(R.id.fragment_web_view_web_view)
        // The URL the step loaded, which must point at the suitability widget.
        val page = shadowOf(web).lastLoadedUrl
        assertTrue(page, page.contains("widget/suitability_test/"))
        // The page's form sends the answers with the session cookie the app set for the site's domain (Robolectric's
        // cookie store matches a ".domain" cookie only when asked for that domain); the page then raises its event.
        val submit = URL(page + (if (page.contains("?")) "&" else "?") + "passed=1").openConnection()
        submit.setRequestProperty("Cookie", CookieManager.getInstance().getCookie("." + URL(page).host.substringAfter('.')))
        val shown = submit.getInputStream().bufferedReader().readText()
        assertTrue(shown, shown.contains("Passed"))
        (shadowOf(web).getJavascriptInterface("AndroidInterface") as OnboardingJsInterface).suitabilityTestSuccessfullyCompleted()

        // Completing the test moves the pager to page 4 and records step 2 on the server.
        waitFor { pager.currentItem == 4 }
        assertTrue(account.completedSteps.contains(2))
    }

    @Test
    fun theWidgetStepKeepsItsPageAndJsBridgeWhenTheScreenIsRecreated() {
        val account = servers.accounts().create("rotated-widget@example.test", null, "Passw0rd!", "USD", 10_000.0)
        account.demoMode = false
        account.emailVerified = true
        account.phoneVerified = true
        account.completedSteps.add(1)
        openOnboarding("rotated-widget@example.test")

        // the fragment manager recreates the suitability step, and the pager shows the restored one
        val (screen, pager) = recreateOnboarding()
        assertEquals(3, pager.currentItem)
        // Waits for a resumed restored fragment first, because single would throw while none is
        // resumed.
        waitFor { screen.supportFragmentManager.fragments.filterIsInstance<OnboardingWidgetFragment>().any { it.isResumed } }
        val widget = screen.supportFragmentManager.fragments.filterIsInstance<OnboardingWidgetFragment>().single { it.isResumed }
        val web = widget.requireView().findViewById<WebView>(R.id.fragment_web_view_web_view)
        val page = shadowOf(web).lastLoadedUrl
        assertTrue(page, page.contains("widget/suitability_test/"))
        // The restored WebView must have the bridge registered again, or the page could not report
        // its result.
        assertNotNull(shadowOf(web).getJavascriptInterface("AndroidInterface"))
    }
}
