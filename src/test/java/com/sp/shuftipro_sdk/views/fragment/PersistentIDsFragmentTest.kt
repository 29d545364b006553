/*
 * Tests persistent IDV. The stub back end first holds a verified earlier record for an e-mail
 * address. A new request with that e-mail, allow_persistentidv, face and document then runs: the
 * face step is done by sending a test ID sample, and PersistentIDsFragment must list the earlier
 * ID. Tapping it must finish the document step, linked to the earlier record and carrying its
 * data.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import com.google.gson.JsonObject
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

/**
 * With persistent IDV, once the face is sent (a test ID sample here) the document step offers the ID verified
 * before for the same e-mail; choosing it does the step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class PersistentIDsFragmentTest : StubServersTest() {

    private val sdk = SdkHost()

    @Before
    fun startProcess() = sdk.startProcess()

    @Test
    fun chosenEarlierIdDoesTheDocumentStep() {
        // verified() stores an accepted earlier verification under the given reference and e-mail
        // with these document fields, and returns its record, whose id is checked at the end.
        val earlier = servers.verifications().verified("ref-earlier-1", "jane@example.com", JsonObject().apply {
            add("name", JsonObject().apply { addProperty("first_name", "Jane"); addProperty("last_name", "Doe") })
            addProperty("document_number", "X1234567")
            addProperty("dob", "1990-01-31")
        })
        sdk.verify(JSONObject().put("reference", "ref-persist-1").put("country", "GB").put("language", "EN")
            .put("email", "jane@example.com").put("allow_persistentidv", "1").put("face", JSONObject())
            .put("document", JSONObject().put("supported_types", JSONArray().put("passport"))))
        sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment").requireView().findViewById<View>(R.id.checkBox).performClick()
        // the face first: the user sends the sample face of the test IDs
        sdk.waitForScreen<AutoCaptureFragment>()
        // The test IDs bar is on the activity's layout; it is awaited before being opened and the
        // sample list picked.
        sdk.waitFor("test IDs offered") { sdk.sdk.findViewById<View>(R.id.llTestIds).visibility == View.VISIBLE }
        sdk.sdk.findViewById<View>(R.id.iv_open_test_ids).performClick()
        sdk.sdk.findViewById<View>(R.id.tv_test_ids).performClick()
        val samples = sdk.waitForScreen<TestIDFragment>()
        // The predicate always matches, so the first sample row is used.
        sdk.row(samples.requireView().findViewById<RecyclerView>(R.id.recyclerView)) { true }.performClick()
        sdk.pause(500)
        samples.requireView().findViewById<View>(R.id.capturePreviewLayout).findViewById<View>(R.id.btn_continue).performClick()

        // then the document: the ID verified before is offered
        val screen = sdk.waitForScreen<PersistentIDsFragment>()
        // The row shows the earlier record's first and last names joined by a space.
        sdk.row(screen.requireView().findViewById<RecyclerView>(R.id.persistentIdList)) {
            it.findViewById<TextView>(R.id.tvNameValue).text.toString() == "Jane Doe"
        }.performClick()

        val verification = servers.verifications().byReference("ref-persist-1")
        sdk.waitFor("document step done") { verification.done.contains("document") }
        // The step is linked to the earlier record, and the document number sent is the one stored
        // in that record; no document was captured.
        assertEquals(earlier.id, verification.persistentProfile)
        assertEquals("X1234567", verification.submitted["document"]!!.get("document_number").asString)
        // After the document step either the loader or the result may be showing, so both fragment
        // names are accepted.
        sdk.waitFor("flow past the document step") { sdk.sdk.viewModel.fragmentLive.value in listOf("FRAG_LOADER", "FRAG_RESULT") }
    }
}
