/*
 * Starts a document step that offers three types and tests the type picker inside capture. After
 * consent the capture screen opens, its type label opens the sheet and the row labelled Driving
 * License is tapped. The test then checks that the sheet is gone, that the view model holds the
 * matching type key and that the same capture fragment is still shown.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.adapters.SupportedTypesAdapter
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
 * A document step that accepts several types opens the camera with the type choice offered; the user opens
 * the document-type sheet, picks a type that is not the first, and the sheet closes back to the capture screen with
 * that type chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class SupportedTypesFragmentTest : StubServersTest() {

    private val sdk = SdkHost()

    @Before
    fun startProcess() = sdk.startProcess()

    @Test
    fun typePickedInTheSheetIsCaptured() {
        sdk.verify(JSONObject().put("reference", "ref-types-1").put("country", "DE").put("language", "EN")
            .put("document", JSONObject().put("supported_types", JSONArray().put("passport").put("id_card").put("driving_license"))))
        sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment").requireView().findViewById<View>(R.id.checkBox).performClick()
        val camera = sdk.waitForScreen<AutoCaptureFragment>()

        camera.requireView().findViewById<View>(R.id.tv_supportedType).performClick()
        val types = sdk.waitForSheet<SupportedTypesFragment>("SupportedTypeDialogFragment")
        val list = types.requireView().findViewById<RecyclerView>(R.id.rv_supportedTypes)
        // Rows are matched by their shown label, not by position, so the order of the list does
        // not matter; the label Driving License corresponds to the key driving_license checked
        // below.
        val row = sdk.row(list) { (list.getChildViewHolder(it) as SupportedTypesAdapter.ViewHolder).type.text.toString() == "Driving License" }
        (list.getChildViewHolder(row) as SupportedTypesAdapter.ViewHolder).mainLayout.performClick()

        // The sheet counts as closed once no fragment carries its tag.
        sdk.waitFor("sheet closed") { sdk.sdk.supportFragmentManager.findFragmentByTag("SupportedTypeDialogFragment") == null }
        assertEquals("driving_license", sdk.sdk.viewModel.documentType)
        // Equality with the fragment found earlier shows that the capture screen was returned to,
        // not recreated.
        assertEquals(camera, sdk.waitForScreen<AutoCaptureFragment>())
    }
}
