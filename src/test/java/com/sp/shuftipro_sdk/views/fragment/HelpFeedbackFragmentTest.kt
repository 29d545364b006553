/*
 * Opens the help sheet from the phone step and sends typed feedback through it. The test then
 * reads the stub verification's stored feedback entries by reference and checks the first one.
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From a verification step the user opens the help sheet and sends feedback, which the back end keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class HelpFeedbackFragmentTest : StubServersTest() {

    private val sdk = SdkHost()

    @Before
    fun startProcess() = sdk.startProcess()

    @Test
    fun feedbackFromThePhoneStepReachesTheBackEnd() {
        val main = sdk.verify(JSONObject().put("reference", "ref-help-1").put("country", "GB").put("language", "EN")
            .put("phone", JSONObject()))
        sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment").requireView().findViewById<View>(R.id.checkBox).performClick()
        sdk.waitForScreen<PhoneFragment>()

        // The help sheet is opened from the view iv_progressBar_eight on the activity's layout,
        // not from the fragment.
        main.findViewById<View>(R.id.iv_progressBar_eight).performClick()
        val help = sdk.waitForSheet<HelpFeedbackFragment>("HelpFeedbackFragment").requireView()
        help.findViewById<EditText>(R.id.et_feedback).setText("The code never arrives")
        help.findViewById<View>(R.id.accept).performClick()

        val verification = servers.verifications().byReference("ref-help-1")
        val sent = sdk.waitFor("feedback saved") { verification.feedback.firstOrNull() }
        // Typed text with no other choice is stored under the key other, and the text itself goes
        // in detail.
        assertEquals("other", sent.get("key").asString)
        assertEquals("The code never arrives", sent.get("detail").asString)
    }
}
