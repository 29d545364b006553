package com.sp.shuftipro_sdk.views.fragment

import android.view.View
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

/** Job 38: a document step that the back end asks for as a video opens the video recording screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class VideoRecordFragmentTest : StubServersTest() {

    private val sdk = SdkHost()

    @Before
    fun startProcess() = sdk.startProcess()

    @Test
    fun videoOnlyDocumentStepOpensTheRecorder() {
        sdk.verify(JSONObject().put("reference", "ref-video-1").put("country", "GB").put("language", "EN")
            .put("document", JSONObject().put("supported_types", JSONArray().put("passport")).put("verification_mode", "video_only")))
        sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment").requireView().findViewById<View>(R.id.checkBox).performClick()
        sdk.waitForScreen<VideoRecordFragment>()
        assertEquals("document", sdk.sdk.viewModel.currentService.value)
        assertEquals("passport", sdk.sdk.viewModel.documentType)
    }
}
