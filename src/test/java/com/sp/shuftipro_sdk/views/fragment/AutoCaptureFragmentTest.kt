package com.sp.shuftipro_sdk.views.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.camera.core.StandInCamera
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.EmojiFlags
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.testing.SdkHost
import com.sp.shuftipro_sdk.testing.ShadowYuvImage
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
 * A document step (one document type, so it is chosen for the user) opens the camera screen; the
 * user opens the country sheet from it and picks the document's country (the document's capture from camera frames
 * is in ShuftiProMultiServiceTest).
 * A face-only request; the face socket accepts the camera's frames, the SDK takes and uploads the
 * picture and the result screen follows.
 * An ID card has a back; after the front the SDK shows the flip animation and captures the back,
 * and the step reaches the back end with both sides.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class, shadows = [ShadowYuvImage::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutoCaptureFragmentTest : StubServersTest() {

    private val sdk = SdkHost()

    @Before
    fun startProcess() = sdk.startProcess()

    @Test
    fun documentStepOpensTheCameraAndItsCountrySheet() {
        sdk.verify(JSONObject().put("reference", "ref-doc-1").put("language", "EN")
            .put("document", JSONObject().put("supported_types", JSONArray().put("passport"))))
        sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment").requireView().findViewById<View>(R.id.checkBox).performClick()
        val camera = sdk.waitForScreen<AutoCaptureFragment>()
        assertEquals("passport", sdk.sdk.viewModel.documentType)

        camera.requireView().findViewById<View>(R.id.tv_flag).performClick()
        val countries = sdk.waitForSheet<CountryFragment>("CountryDialogFragment")
        sdk.row(countries.requireView().findViewById<RecyclerView>(R.id.rv_country_list)) {
            it.findViewById<TextView>(R.id.tv_countryName)?.text.toString() == "Germany"
        }.performClick()
        sdk.waitFor("country chosen") { DataClass.country == "DE" }
        assertEquals("DE", sdk.sdk.viewModel.verificationPayload.data?.request?.country)
        // the camera's country chip shows the chosen country's flag
        assertEquals(EmojiFlags.countryCodeToFlag("DE"), camera.autoCaptureBinding.tvFlag.text.toString())
    }

    @Test
    fun cameraCapturesTheFaceAndTheVerificationEnds() {
        sdk.verify(JSONObject().put("reference", "ref-face-1").put("country", "GB").put("language", "EN")
            .put("face", JSONObject()))
        sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment").requireView().findViewById<View>(R.id.checkBox).performClick()
        sdk.waitForScreen<AutoCaptureFragment>()
        assertEquals("face", sdk.sdk.viewModel.currentService.value)
        val verification = servers.verifications().byReference("ref-face-1")
        val frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
        for (x in 0 until 480) for (y in 0 until 640) frame.setPixel(x, y, if ((x / 20 + y / 30) % 2 == 0) Color.WHITE else Color.DKGRAY)
        StandInCamera.setFrame(frame)
        // the face socket accepts three frames in a row; the SDK takes the picture and, captured on its own, uploads it
        sdk.waitFor("face sent", 90) { StandInCamera.deliverFrame(); verification.done.contains("face") }
        assertTrue(verification.frames >= 3)
        assertEquals("Captured", verification.submitted["face"]!!.get("proof_upload_method").asString)
        sdk.waitForScreen<ResultFragment>()
    }

    @Test
    fun idCardFrontThenFlipThenBackReachTheBackEnd() {
        sdk.verify(JSONObject().put("reference", "ref-back-1").put("country", "GB").put("language", "EN")
            .put("document", JSONObject().put("supported_types", JSONArray().put("id_card"))))
        sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment").requireView().findViewById<View>(R.id.checkBox).performClick()
        val camera = sdk.waitForScreen<AutoCaptureFragment>()
        val verification = servers.verifications().byReference("ref-back-1")
        sdk.waitFor("the card's back side is asked for") { sdk.sdk.viewModel.backSideProofs["id_card"] }
        fun card(stripe: Int) = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 480) for (y in 0 until 640) setPixel(x, y, if ((x / stripe + y / 30) % 2 == 0) Color.WHITE else Color.DKGRAY)
        }
        StandInCamera.setFrame(card(20))
        // front taken: the SDK turns to the back side and shows the flip animation (the Lottie file loads)
        sdk.waitFor("front taken", 60) { StandInCamera.deliverFrame(); camera.currentSide == "BACK_SIDE" }
        val flip = camera.autoCaptureBinding.mainAutoCaptureDocLayout.spLottieFlipAnimation
        assertTrue(flip.isShown)
        sdk.waitFor("flip animation loaded") { flip.composition }
        // back: the capture socket accepts frames sent as the back side
        StandInCamera.setFrame(card(40))
        val proceed = camera.autoCaptureBinding.capturePreviewLayout.btnContinue
        sdk.waitFor("back taken", 60) { StandInCamera.deliverFrame(); proceed.isShown }
        proceed.performClick()
        sdk.waitFor("document sent", 30) { verification.done.contains("document") }
        val document = verification.submitted["document"]!!
        assertEquals("id_card", document.get("selected_type").asString)
        assertTrue(document.get("proof").asString.isNotEmpty())
        assertTrue(document.get("additional_proof").asString.isNotEmpty())
        assertTrue(document.get("proof").asString != document.get("additional_proof").asString)
        // the user stays until the back end's decision, which follows the step's answer, shows the result
        sdk.waitForScreen<ResultFragment>()
    }
}
