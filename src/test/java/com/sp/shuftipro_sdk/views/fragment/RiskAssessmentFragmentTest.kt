/*
 * Starts a verification whose only service is a risk assessment, with a redirect URL, and checks
 * that the web view loaded the back end's page for that verification. The page is answered through
 * WebPage, and the outcome is then checked in three places: the page's next address, the
 * listener's first result and the answers stored on the back end.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.webkit.WebView
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.testing.SdkHost
import com.sp.shuftipro_sdk.testing.WebPage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A risk-assessment request opens the back end's questionnaire page; once answered, the result reaches the listener. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class RiskAssessmentFragmentTest : StubServersTest() {

    private val sdk = SdkHost()

    @Before
    fun startProcess() = sdk.startProcess()

    @Test
    fun answeredRiskAssessmentReturnsTheResult() {
        sdk.verify(JSONObject().put("reference", "ref-risk-1").put("country", "GB").put("language", "EN")
            .put("risk_assessment", JSONObject()).put("redirect_url", "https://merchant.example/kyc/done"))
        val page = sdk.waitForScreen<RiskAssessmentFragment>()
        val verification = servers.verifications().byReference("ref-risk-1")
        // The page address ends with the id the stub back end gave this verification, read from
        // its record.
        assertEquals("https://app.idcheck.example/verification/process/${verification.id}",
            org.robolectric.Shadows.shadowOf(page.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        val next = WebPage(page.requireView().findViewById(R.id.webView), servers.port())
            .submit(mapOf("occupation" to "Engineer", "source_of_funds" to "Salary"))
        // Submitting the form lands on the redirect_url sent in the request.
        assertEquals("https://merchant.example/kyc/done", next)

        // firstOrNull stays null until the listener has received a result.
        val result = sdk.waitFor("result") { sdk.results.firstOrNull() }
        assertEquals("verification.accepted", result["event"])
        assertEquals("ref-risk-1", result["reference"])
        assertEquals("Salary", verification.submitted["risk_assessment"]!!.get("source_of_funds").asString)
    }
}
