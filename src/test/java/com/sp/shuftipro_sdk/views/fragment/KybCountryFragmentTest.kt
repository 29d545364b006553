/*
 * Runs the KYB step. After consent KybCountryFragment lists countries; the user taps the United
 * Kingdom row, types a company name and registration number and taps next. The stub back end must
 * then hold all three values under kyb, and the flow must move past the step.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.testing.SdkHost
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A KYB request asks for the company's country, name and registration number; they reach the back end and the flow goes on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class KybCountryFragmentTest : StubServersTest() {

    private val sdk = SdkHost()

    @Before
    fun startProcess() = sdk.startProcess()

    @Test
    fun companyDetailsReachTheBackEnd() {
        // Both company fields are empty in the request, so the values checked later can only come
        // from what is typed on the screen.
        sdk.verify(JSONObject().put("reference", "ref-kyb-1").put("country", "GB").put("language", "EN")
            .put("kyb", JSONObject().put("company_name", "").put("company_registration_number", "")))
        sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment").requireView().findViewById<View>(R.id.checkBox).performClick()
        val kyb = sdk.waitForScreen<KybCountryFragment>()
        sdk.row(kyb.requireView().findViewById<RecyclerView>(R.id.rv_country_list)) {
            // endsWith lets the row label carry text before the country name, but a row whose
            // label only contains it further in would not match.
            it.findViewById<TextView>(R.id.tv_countryName).text.endsWith("United Kingdom")
        }.performClick()
        sdk.pause(500)
        kyb.requireView().findViewById<EditText>(R.id.et_company_name).setText("Acme Trading Ltd")
        kyb.requireView().findViewById<EditText>(R.id.et_company_registration_number).setText("09876543")
        kyb.requireView().findViewById<View>(R.id.btn_next).performClick()

        val verification = servers.verifications().byReference("ref-kyb-1")
        sdk.waitFor("KYB details sent") { verification.done.contains("kyb") }
        val sent = verification.submitted["kyb"]!!
        assertEquals("Acme Trading Ltd", sent.get("company_name").asString)
        assertEquals("09876543", sent.get("company_registration_number").asString)
        // The country is sent as its code, so the tapped United Kingdom row must give GB.
        assertEquals("GB", sent.get("country").asString)
        // What follows KYB is either the loader or the result, so both fragment names are
        // accepted.
        sdk.waitFor("flow past the KYB step") { sdk.sdk.viewModel.fragmentLive.value in listOf("FRAG_LOADER", "FRAG_RESULT") }
    }
}
