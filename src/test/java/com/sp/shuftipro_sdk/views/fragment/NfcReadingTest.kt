package com.sp.shuftipro_sdk.views.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.camera.core.StandInCamera
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.testing.SdkHost
import nfc.shuti.sdk.nfc.NFCActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Random

/**
 * A passport step whose request asks for NFC; after the capture the photo goes to the NFC service, which
 * gives the data page's MRZ, the SDK opens the chip reader with it and the country's name, and the chip's data is
 * sent with the proof.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NfcReadingTest : StubServersTest() {

    private val sdk = SdkHost()

    @Before
    fun startProcess() = sdk.startProcess()

    /** What the back camera sees: a printed page, light paper with dark print. */
    private fun passportPage(): Bitmap {
        // The page is 1280 by 720 and both divide by 8, so the 8-pixel blocks fill it exactly, 160
        // by 90 of them.
        val page = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888)
        // The fixed seed gives the same page on every run.
        val random = Random(41)
        for (y in 0 until 720 step 8) for (x in 0 until 1280 step 8) {
            // About one block in three is dark (grey 40), and the rest are light (grey 225).
            val grey = if (random.nextInt(3) == 0) 40 else 225
            for (dy in 0 until 8) for (dx in 0 until 8) page.setPixel(x + dx, y + dy, Color.rgb(grey, grey, grey))
        }
        return page
    }

    @Test
    fun passportChipIsReadAndSentWithTheProof() {
        sdk.verify(JSONObject().put("reference", "ref-nfc-1").put("country", "GB").put("language", "EN")
            .put("document", JSONObject().put("supported_types", JSONArray().put("passport")).put("nfc_verification", true)
                .put("document_number", "P1234567").put("dob", "1990-05-17").put("expiry_date", "2031-08-30")))
        sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment").requireView().findViewById<View>(R.id.checkBox).performClick()
        val camera = sdk.waitForScreen<AutoCaptureFragment>()

        StandInCamera.setFrame(passportPage())
        val shutter = camera.requireView().findViewById<View>(R.id.iv_button_capture)
        // The shutter is tapped only once it is both shown and enabled.
        sdk.waitFor("shutter offered") { shutter.isShown && shutter.isEnabled }
        shutter.performClick()
        val preview = camera.requireView().findViewById<View>(R.id.capturePreviewLayout)
        val proceed = sdk.waitFor("photo taken") {
            preview.findViewById<View>(R.id.btn_continue).takeIf { it.isShown }
        }
        proceed.performClick()

        // the screens started so far (the app's own, from its start) are passed over
        val reader = sdk.waitFor("chip reader opened") {
            // Each poll drains the activities started for a result and keeps the first that
            // targets NFCActivity; earlier starts are consumed and passed over.
            generateSequence { shadowOf(sdk.sdk).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == NFCActivity::class.java.name }
        }
        // The request's dob 1990-05-17 reaches the reader as YYMMDD, 900517.
        assertEquals("900517", reader.intent.getStringExtra("dob"))
        assertEquals("United Kingdom", reader.intent.getStringExtra("country_name"))
        // The reader is built from the very intent the SDK sent, and its result code and data go
        // back to the SDK as the result of that intent.
        val chip = Robolectric.buildActivity(NFCActivity::class.java, reader.intent).setup().get()
        shadowOf(sdk.sdk).receiveResult(reader.intent, shadowOf(chip).resultCode, shadowOf(chip).resultIntent)

        val verification = servers.verifications().byReference("ref-nfc-1")
        sdk.waitFor("proof sent") { verification.done.contains("document") }
        // Exactly one photo went to the NFC service.
        assertEquals(1, verification.nfcFrames.size)
        val chipData = verification.submitted["document"]!!.getAsJsonObject("e_kyc")
        assertEquals("P1234567", chipData.getAsJsonObject("total_pass_object").get("document_number").asString)
        // The expiry 2031-08-30 comes back from the chip data as 310830, and the document number
        // matches the request's.
        assertEquals("310830", chipData.getAsJsonObject("total_pass_object").get("date_of_expiry").asString)
    }
}
