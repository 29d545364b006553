package com.sp.shuftipro_sdk.views.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.camera.core.StandInCamera
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.testing.SdkHost
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A document step that the back end asks for as a video opens the video recording screen; the user records
 * the document; the loader covers the preview until the video is encoded, then the preview's continue sends the
 * recorded video.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class VideoRecordFragmentTest : StubServersTest() {

    private val sdk = SdkHost()

    @Before
    fun startProcess() = sdk.startProcess()

    @Test
    fun recordedVideoIsSentOnceEncoded() {
        sdk.verify(JSONObject().put("reference", "ref-video-1").put("country", "GB").put("language", "EN")
            .put("document", JSONObject().put("supported_types", JSONArray().put("passport")).put("verification_mode", "video_only")))
        sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment").requireView().findViewById<View>(R.id.checkBox).performClick()
        val recorder = sdk.waitForScreen<VideoRecordFragment>()
        assertEquals("document", sdk.sdk.viewModel.currentService.value)
        assertEquals("passport", sdk.sdk.viewModel.documentType)

        val page = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888)
        for (x in 0 until 320) for (y in 0 until 240) page.setPixel(x, y, if ((x / 16 + y / 16) % 2 == 0) Color.WHITE else Color.DKGRAY)
        StandInCamera.setFrame(page)
        // the user closes the instructions that open over the recorder
        sdk.waitFor("instructions") { recorder.parentFragmentManager.findFragmentByTag("InstructionBottomSheet")?.view }
            .findViewById<View>(R.id.iv_cross).performClick()
        val shutter = recorder.requireView().findViewById<View>(R.id.iv_button_capture)
        sdk.waitFor("recorder ready") { shutter.isShown && shutter.isEnabled }
        shutter.performClick()
        sdk.pause(2500)
        StandInCamera.deliverFrame()
        shutter.performClick()

        val proceed = recorder.requireView().findViewById<View>(R.id.capturePreviewLayout).findViewById<View>(R.id.btn_continue)
        sdk.waitFor("preview shown") { proceed.isShown }
        sdk.pause(200)
        // the loader covers the preview, so continue can't be tapped before the video is encoded
        val loader = sdk.sdk.findViewById<View>(R.id.loader_view)
        assertTrue("loader over the preview", loader.isShown)
        sdk.waitFor("video encoded") { !loader.isShown }
        assertTrue("continue shown", proceed.isShown)
        proceed.performClick()
        val verification = servers.verifications().byReference("ref-video-1")
        val sent = sdk.waitFor("video sent") { verification.submitted["document"] }
        val video = sent.get("proof").asString
        assertTrue(video, video.startsWith("data:video/mp4;base64,") && video.length > "data:video/mp4;base64,".length)
        assertEquals("Recorded", sent.get("proof_upload_method").asString)
    }
}
