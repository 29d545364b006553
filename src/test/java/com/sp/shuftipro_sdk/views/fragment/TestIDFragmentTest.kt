package com.sp.shuftipro_sdk.views.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.testing.SdkHost
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 42: on the document step the user opens the test IDs, picks the sample passport and sends it as the proof. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class TestIDFragmentTest : StubServersTest() {

    private val sdk = SdkHost()

    @Before
    fun startProcess() = sdk.startProcess()

    @Test
    fun sampleIdChosenIsSentAsTheDocument() {
        sdk.verify(JSONObject().put("reference", "ref-testid-1").put("country", "GB").put("language", "EN")
            .put("document", JSONObject().put("supported_types", JSONArray().put("passport"))))
        sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment").requireView().findViewById<View>(R.id.checkBox).performClick()
        sdk.waitForScreen<AutoCaptureFragment>()
        sdk.waitFor("test IDs offered") { sdk.sdk.findViewById<View>(R.id.llTestIds).visibility == View.VISIBLE }
        sdk.sdk.findViewById<View>(R.id.iv_open_test_ids).performClick()
        sdk.sdk.findViewById<View>(R.id.tv_test_ids).performClick()

        val samples = sdk.waitForScreen<TestIDFragment>()
        var position = 0
        // the accepted samples: GB driving licence, LK ID card, JP driving licence, BR passport, then the help row
        sdk.row(samples.requireView().findViewById<RecyclerView>(R.id.recyclerView)) { position++ == 3 }.performClick()
        sdk.pause(500)
        samples.requireView().findViewById<View>(R.id.capturePreviewLayout).findViewById<View>(R.id.btn_continue).performClick()

        val verification = servers.verifications().byReference("ref-testid-1")
        sdk.waitFor("sample sent") { verification.done.contains("document") }
        val sent = verification.submitted["document"]!!
        assertEquals("passport", sent.get("selected_type").asString)
        assertEquals("br", sent.get("country").asString)
        assertEquals("Uploaded", sent.get("proof_upload_method").asString)
    }
}
