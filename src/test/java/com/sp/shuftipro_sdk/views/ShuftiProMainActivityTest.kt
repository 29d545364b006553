package com.sp.shuftipro_sdk.views

import android.view.View
import android.widget.EditText
import beltanix.easymarkets.com.testing.InternationalApp
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.testing.SdkHost
import com.sp.shuftipro_sdk.views.fragment.ConsentFragment
import com.sp.shuftipro_sdk.views.fragment.PhoneFragment
import com.sp.shuftipro_sdk.views.fragment.ResultFragment
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServers

/**
 * Job 35: a host screen starts a verification through Shuftipro.shuftiproVerification; the SDK creates it on the
 * stand-in back end, shows its consent screen and the phone step, and when the back end decides the result the
 * result screen shows it and the listener gets it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class ShuftiProMainActivityTest {

    companion object {
        lateinit var servers: StubServers

        @JvmStatic @BeforeClass
        fun startServers() { servers = StubServers.start() }

        @JvmStatic @AfterClass
        fun stopServers() { servers.close() }
    }

    private val sdk = SdkHost()

    @Before
    fun startProcess() = sdk.startProcess()

    @Test
    fun phoneVerificationRunsToAcceptedResult() {
        val request = JSONObject().put("reference", "ref-phone-1").put("country", "GB").put("language", "EN")
            .put("phone", JSONObject())
        val main = sdk.verify(request)

        // consent screen: the user ticks the agreement
        val consent = sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment")
        consent.requireView().findViewById<View>(R.id.checkBox).performClick()

        // phone step: number, then the code the back end sent
        val phone = sdk.waitForScreen<PhoneFragment>()
        phone.requireView().findViewById<EditText>(R.id.etPhoneNumber).setText("7400123456")
        phone.requireView().findViewById<View>(R.id.processed_btn).performClick()
        val verification = servers.verifications().byReference("ref-phone-1")
        val code = sdk.waitFor("code sent") { verification.phoneCode }
        assertEquals("+447400123456", verification.phoneNumber)
        sdk.enterCode(phone, code)

        // result screen, then the user proceeds and the listener gets the result
        val result = sdk.waitForScreen<ResultFragment>()
        assertEquals("verification.accepted", verification.status)
        assertEquals("verification.accepted", main.viewModel.statusLive.value)
        val proceed = result.requireView().findViewById<View>(R.id.btn_proceed)
        val answer = sdk.waitFor("listener") { proceed.performClick(); sdk.results.firstOrNull() }
        assertEquals("verification.accepted", answer["event"])
        assertEquals("ref-phone-1", answer["reference"])
        // the SDK's telemetry reached the back end through its socket
        assertTrue(verification.logs.isNotEmpty())
    }
}
