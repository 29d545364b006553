/*
 * Starts a document step that accepts only driving licences and sends a sample instead of a
 * capture. Once the capture screen shows the test-ID panel, the panel is opened, the sample list
 * is chosen, the third row is picked and its preview is continued. The stub back end's record is
 * then checked for type, sample country and upload method, and both sides are decoded as images.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.testing.SdkHost
import java.io.ByteArrayInputStream
import java.util.Base64
import javax.imageio.ImageIO
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * On the document step the user opens the test IDs, picks a sample driving licence and sends it: its front
 * and back go out as the proof and the additional proof, each a picture.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class TestIDFragmentTest : StubServersTest() {

    private val sdk = SdkHost()

    @Before
    fun startProcess() = sdk.startProcess()

    @Test
    fun sampleIdChosenIsSentAsTheDocument() {
        sdk.verify(JSONObject().put("reference", "ref-testid-1").put("country", "GB").put("language", "EN")
            .put("document", JSONObject().put("supported_types", JSONArray().put("driving_license"))))
        sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment").requireView().findViewById<View>(R.id.checkBox).performClick()
        sdk.waitForScreen<AutoCaptureFragment>()
        sdk.waitFor("test IDs offered") { sdk.sdk.findViewById<View>(R.id.llTestIds).visibility == View.VISIBLE }
        // The panel is opened first, and then its test IDs entry is tapped, which opens the sample
        // list.
        sdk.sdk.findViewById<View>(R.id.iv_open_test_ids).performClick()
        sdk.sdk.findViewById<View>(R.id.tv_test_ids).performClick()

        val samples = sdk.waitForScreen<TestIDFragment>()
        var position = 0
        // the accepted samples: GB driving licence, LK ID card, JP driving licence, BR passport, then the help row
        sdk.row(samples.requireView().findViewById<RecyclerView>(R.id.recyclerView)) { position++ == 2 }.performClick()
        sdk.pause(500)
        samples.requireView().findViewById<View>(R.id.capturePreviewLayout).findViewById<View>(R.id.btn_continue).performClick()

        val verification = servers.verifications().byReference("ref-testid-1")
        sdk.waitFor("sample sent") { verification.done.contains("document") }
        val sent = verification.submitted["document"]!!
        assertEquals("driving_license", sent.get("selected_type").asString)
        assertEquals("jp", sent.get("country").asString)
        // A chosen sample is still reported as uploaded.
        assertEquals("Uploaded", sent.get("proof_upload_method").asString)
        for (side in listOf("proof", "additional_proof")) {
            // Everything after the JPEG data-URI prefix is the Base64 body; ImageIO.read gives
            // null for bytes it cannot read as an image, so a non-null result proves a picture.
            val image = Base64.getDecoder().decode(sent.get(side).asString.substringAfter("data:image/jpeg;base64,"))
            assertNotNull("$side is a picture", ImageIO.read(ByteArrayInputStream(image)))
        }
    }
}
