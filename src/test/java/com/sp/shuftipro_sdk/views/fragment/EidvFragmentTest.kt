/*
 * Checks the eIDV step end to end. The request carries only ekyc, so EidvFragment opens straight
 * away, and its WebView must load the eIDV page for the stub verification's id. A WebPage helper
 * submits sign-in fields on the stub server's port. The test then waits for the step to be done,
 * for the result screen and for the accepted event to reach the host's listener.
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An eIDV-only request (no consent sheet) opens the eIDV page for this verification; once the user signs in
 * there, the step is done, the verification reaches its result and the listener gets it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class EidvFragmentTest : StubServersTest() {

    private val sdk = SdkHost()

    @Before
    fun startProcess() = sdk.startProcess()

    @Test
    fun signedInEidvStepReachesTheResultAndTheListener() {
        sdk.verify(JSONObject().put("reference", "ref-eidv-1").put("country", "GB").put("language", "EN")
            .put("ekyc", JSONObject()))
        val page = sdk.waitForScreen<EidvFragment>()
        val verification = servers.verifications().byReference("ref-eidv-1")
        val webView = page.requireView().findViewById<WebView>(R.id.webView)
        // The loaded URL is built from the stub verification's id, so the page is tied to this
        // verification and not to its reference.
        assertEquals("https://eidv.verify.example/process/eidv/${verification.id}", shadowOf(webView).lastLoadedUrl)

        // The stub server's port is passed so the WebPage helper can send the form to the running
        // stub servers.
        WebPage(webView, servers.port()).submit(mapOf("national_id" to "AB123456C", "pin" to "2468"))

        sdk.waitFor("eIDV done") { verification.done.contains("ekyc") }
        val result = sdk.waitForScreen<ResultFragment>()
        assertEquals("verification.accepted", verification.status)
        val done = result.requireView().findViewById<android.view.View>(R.id.btn_proceed)
        // Each poll taps proceed again until the listener's first result arrives; that result is a
        // map holding the event name and the reference.
        val answer = sdk.waitFor("listener") { done.performClick(); sdk.results.firstOrNull() }
        assertEquals("verification.accepted", answer["event"])
        assertEquals("ref-eidv-1", answer["reference"])
    }
}
