/*
 * Drives the phone step against the stub servers: after consent a national number is submitted,
 * and the sent code and the stored number are read from the back end's record. A differing code
 * and then the sent one are typed, in that order, on the same screen.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.view.View
import android.widget.EditText
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.testing.SdkHost
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The OTP phone step; a wrong code is refused and shown as wrong, the code the back end sent verifies the number. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class PhoneFragmentTest : StubServersTest() {

    private val sdk = SdkHost()

    @Before
    fun startProcess() = sdk.startProcess()

    @Test
    fun wrongCodeIsRefusedThenSentCodeVerifies() {
        sdk.verify(JSONObject().put("reference", "ref-otp-1").put("country", "DE").put("language", "EN")
            .put("phone", JSONObject()))
        sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment").requireView().findViewById<View>(R.id.checkBox).performClick()
        val phone = sdk.waitForScreen<PhoneFragment>()
        phone.requireView().findViewById<EditText>(R.id.etPhoneNumber).setText("15123456789")
        phone.requireView().findViewById<View>(R.id.processed_btn).performClick()
        val verification = servers.verifications().byReference("ref-otp-1")
        val code = sdk.waitFor("code sent") { verification.phoneCode }
        // With country DE the digits 15123456789 reach the back end as +4915123456789.
        assertEquals("+4915123456789", verification.phoneNumber)

        // Picked so it never matches: a sent 000000 gets 111111, and any other code gets 000000.
        sdk.enterCode(phone, if (code == "000000") "111111" else "000000")
        sdk.waitFor("wrong code shown") { phone.requireView().findViewById<View>(R.id.tv_wrong_otp).visibility == View.VISIBLE }
        assertEquals(1, verification.phoneAttempts)

        sdk.enterCode(phone, code)
        sdk.waitFor("phone verified") { verification.done.contains("phone") }
        // Once the number is verified, the record no longer holds a code.
        assertNull(verification.phoneCode)
    }
}
