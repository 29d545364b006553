package com.sp.shuftipro_sdk.views.fragment

import android.view.View
import android.widget.EditText
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.testing.SdkHost
import com.sp.shuftipro_sdk.testing.WebPage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A phone step declined after the resend limit; the back end allows a retry, the retry screen shows the
 * declined step, the user tries again, verifies the number and the result screen shows the verification accepted.
 * The code typed after the retry is the one the retried step sent (the declined step's code is void), so the test
 * waits for that send rather than reading whatever code the back end held last.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class RetryFragmentTest : StubServersTest() {

    private val sdk = SdkHost()

    @Before
    fun startProcess() = sdk.startProcess()

    @Test
    fun declinedPhoneIsRetriedToAcceptedResult() {
        sdk.verify(JSONObject().put("reference", "ref-retry-1").put("country", "GB").put("language", "EN")
            .put("allow_retry", "1").put("phone", JSONObject()))
        sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment").requireView().findViewById<View>(R.id.checkBox).performClick()
        var phone = sdk.waitForScreen<PhoneFragment>()
        phone.requireView().findViewById<EditText>(R.id.etPhoneNumber).setText("7400123456")
        phone.requireView().findViewById<View>(R.id.processed_btn).performClick()
        val verification = servers.verifications().byReference("ref-retry-1")
        sdk.waitFor("code sent") { verification.phoneSends == 1 }

        // no code arrives: the user asks for it again until the SDK gives the number up as declined
        val resend = phone.requireView().findViewById<View>(R.id.tvResend)
        sdk.waitFor("phone declined") { resend.performClick(); verification.declined.contains("phone") }
        val retry = sdk.waitForScreen<RetryFragment>()
        assertEquals("verification.declined", verification.status)
        // the "Verifying" loader shown after the step does not cover the retry screen
        assertFalse(sdk.sdk.findViewById<View>(R.id.loader_view).isShown)

        retry.requireView().findViewById<View>(R.id.btn_try_again).performClick()
        phone = sdk.waitFor("phone step again") { (sdk.screen() as? PhoneFragment)?.takeIf { it !== phone && it.isResumed } }
        assertEquals("request.pending", verification.status)
        phone.requireView().findViewById<EditText>(R.id.etPhoneNumber).setText("7400123456")
        phone.requireView().findViewById<View>(R.id.processed_btn).performClick()
        sdk.waitFor("new code sent") { verification.phoneSends == 1 }
        sdk.enterCode(phone, verification.phoneCode!!)

        sdk.waitForScreen<ResultFragment>()
        assertEquals("verification.accepted", verification.status)
        assertEquals(1, verification.retries)
    }

    /** An eIDV step left blank is declined; after Try Again no step the SDK knows is pending, so it waits for the result. */
    @Test
    fun retryWithNoKnownPendingStepWaitsForTheResult() {
        sdk.verify(JSONObject().put("reference", "ref-retry-2").put("country", "GB").put("language", "EN")
            .put("allow_retry", "1").put("ekyc", JSONObject()))
        val page = sdk.waitForScreen<EidvFragment>()
        val verification = servers.verifications().byReference("ref-retry-2")
        WebPage(page.requireView().findViewById(R.id.webView), servers.port()).submit(mapOf("national_id" to "", "pin" to ""))
        sdk.waitForScreen<RetryFragment>().requireView().findViewById<View>(R.id.btn_try_again).performClick()
        sdk.waitFor("waiting for the result") { verification.retries == 1 && sdk.sdk.viewModel.fragmentLive.value == "FRAG_LOADER" }
    }
}
