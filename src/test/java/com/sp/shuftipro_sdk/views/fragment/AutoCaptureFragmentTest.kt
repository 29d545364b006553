package com.sp.shuftipro_sdk.views.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.testing.InternationalApp
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.testing.SdkHost
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServers

/**
 * Jobs 36 and 37: a document step (one document type, so it is chosen for the user) opens the camera screen; the
 * user opens the country sheet from it and picks the document's country.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class AutoCaptureFragmentTest {

    companion object {
        lateinit var servers: StubServers

        @JvmStatic @BeforeClass
        fun startServers() { servers = StubServers.start() }

        @JvmStatic @AfterClass
        fun stopServers() { servers.close() }
    }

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
    }
}
