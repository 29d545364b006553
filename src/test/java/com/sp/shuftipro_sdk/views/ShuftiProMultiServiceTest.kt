package com.sp.shuftipro_sdk.views

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.EditText
import androidx.camera.core.StandInCamera
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.testing.SdkHost
import com.sp.shuftipro_sdk.testing.ShadowYuvImage
import com.sp.shuftipro_sdk.views.fragment.AutoCaptureFragment
import com.sp.shuftipro_sdk.views.fragment.ConsentFragment
import com.sp.shuftipro_sdk.views.fragment.PhoneFragment
import com.sp.shuftipro_sdk.views.fragment.ResultFragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * One request with document, face and phone; the SDK goes from each done step to the next (services_order),
 * and after the last one the verification reaches its result and the listener gets it.
 * The camera, looking at a detailed frame, sends it to the capture socket until the back end
 * accepts the document, streams its frames to the frames socket, takes the picture, and the user's continue sends it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class, shadows = [ShadowYuvImage::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShuftiProMultiServiceTest : StubServersTest() {

    private val sdk = SdkHost()

    @Before
    fun startProcess() = sdk.startProcess()

    @Test
    fun documentThenFaceThenPhoneReachTheResult() {
        val main = sdk.verify(JSONObject().put("reference", "ref-multi-1").put("country", "GB").put("language", "EN")
            .put("document", JSONObject().put("supported_types", JSONArray().put("passport")))
            .put("face", JSONObject()).put("phone", JSONObject()))
        sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment").requireView().findViewById<View>(R.id.checkBox).performClick()
        val verification = servers.verifications().byReference("ref-multi-1")

        // document: the camera looks at something with detail, the SDK takes the picture, the user continues
        val camera = sdk.waitForScreen<AutoCaptureFragment>()
        assertEquals("document", main.viewModel.currentService.value)
        val frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
        for (x in 0 until 480) for (y in 0 until 640) frame.setPixel(x, y, if ((x / 20 + y / 30) % 2 == 0) Color.WHITE else Color.DKGRAY)
        StandInCamera.setFrame(frame)
        val proceed = camera.autoCaptureBinding.capturePreviewLayout.btnContinue
        sdk.waitFor("document picture taken", 60) { StandInCamera.deliverFrame(); proceed.isShown }
        assertTrue(verification.frames >= 2)
        // the frames socket gets the next frame on each acknowledgement
        sdk.waitFor("frames streamed") { verification.streamedFrames.size >= 2 }
        assertEquals("document", verification.streamedFrames[0].get("service_name").asString)
        proceed.performClick()
        sdk.waitFor("document sent", 30) { verification.done.contains("document") }
        assertEquals("passport", verification.submitted["document"]!!.get("selected_type").asString)

        // face: the next step's camera takes and uploads the face on its own
        sdk.waitFor("face step", 60) { main.viewModel.currentService.value == "face" }
        sdk.waitFor("face sent", 90) { StandInCamera.deliverFrame(); verification.done.contains("face") }
        assertEquals("Captured", verification.submitted["face"]!!.get("proof_upload_method").asString)

        // phone: number, then the code the back end sent
        val phone = sdk.waitForScreen<PhoneFragment>()
        phone.requireView().findViewById<EditText>(R.id.etPhoneNumber).setText("7400123456")
        phone.requireView().findViewById<View>(R.id.processed_btn).performClick()
        sdk.enterCode(phone, sdk.waitFor("code sent") { verification.phoneCode })

        // result, then the user proceeds and the listener gets it
        val result = sdk.waitForScreen<ResultFragment>()
        assertEquals(listOf("document", "face", "phone"), verification.done.toList())
        assertEquals("verification.accepted", verification.status)
        val done = result.requireView().findViewById<View>(R.id.btn_proceed)
        val answer = sdk.waitFor("listener") { done.performClick(); sdk.results.firstOrNull() }
        assertEquals("verification.accepted", answer["event"])
        assertEquals("ref-multi-1", answer["reference"])
    }
}
