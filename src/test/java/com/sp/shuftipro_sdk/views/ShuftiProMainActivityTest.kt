package com.sp.shuftipro_sdk.views

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.testing.SdkHost
import com.sp.shuftipro_sdk.views.fragment.ConsentFragment
import com.sp.shuftipro_sdk.views.fragment.PhoneFragment
import com.sp.shuftipro_sdk.views.fragment.ResultFragment
import com.sp.shuftipro_sdk.listener.ShuftiVerifyListener
import com.sp.shuftipro_sdk.models.Shuftipro
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData
import com.sp.shuftipro_sdk.repository.SkipAddressProofApiSuccess
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import retrofit2.Response
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A host screen starts a verification through Shuftipro.shuftiproVerification; the SDK creates it on the
 * stand-in back end, shows its consent screen and the phone step, and when the back end decides the result the
 * result screen shows it and the listener gets it; also register() for verifications the merchant's server starts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class ShuftiProMainActivityTest : StubServersTest() {

    private val sdk = SdkHost()

    @Before
    fun startProcess() = sdk.startProcess()

    @Test
    fun phoneVerificationRunsToAcceptedResult() {
        val request = JSONObject().put("reference", "ref-phone-1").put("country", "GB").put("language", "EN")
            .put("phone", JSONObject())
        val main = sdk.verify(request)

        // consent screen: the user ticks the agreement
        val consent = sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment")
        consent.requireView().findViewById<View>(R.id.checkBox).performClick()

        // phone step: number, then the code the back end sent
        val phone = sdk.waitForScreen<PhoneFragment>()
        phone.requireView().findViewById<EditText>(R.id.etPhoneNumber).setText("7400123456")
        phone.requireView().findViewById<View>(R.id.processed_btn).performClick()
        val verification = servers.verifications().byReference("ref-phone-1")
        val code = sdk.waitFor("code sent") { verification.phoneCode }
        assertEquals("+447400123456", verification.phoneNumber)
        sdk.enterCode(phone, code)

        // result screen, then the user proceeds and the listener gets the result
        val result = sdk.waitForScreen<ResultFragment>()
        assertEquals("verification.accepted", verification.status)
        assertEquals("verification.accepted", main.viewModel.statusLive.value)
        val proceed = result.requireView().findViewById<View>(R.id.btn_proceed)
        val answer = sdk.waitFor("listener") { proceed.performClick(); sdk.results.firstOrNull() }
        assertEquals("verification.accepted", answer["event"])
        assertEquals("ref-phone-1", answer["reference"])
        // the SDK's telemetry reached the back end through its socket
        assertTrue(verification.logs.isNotEmpty())
    }

    /**
     * register(): the app waits for its customer's verifications; one that the merchant's server makes for that
     * customer opens the SDK's screen, which takes it up.
     */
    @Test
    fun registeredAppOpensTheVerificationItsServerMakes() {
        val listener = object : ShuftiVerifyListener { override fun verificationStatus(responseSet: Map<String, Any>) {} }
        Shuftipro.getInstance().register("client", "customer-7", JSONObject().put("base_url", "api.verify.example"), sdk.host, listener)
        try {
            val request = JSONObject().put("reference", "ref-reg-1").put("customer_id", "customer-7").put("language", "EN")
                .put("phone", JSONObject())
            val made = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI("https://api.verify.example/"))
                .header("Authorization", "Basic " + Base64.getEncoder().encodeToString("client:secret".toByteArray()))
                .POST(HttpRequest.BodyPublishers.ofString(request.toString())).build(), HttpResponse.BodyHandlers.ofString())
            val started = sdk.waitFor("SDK screen started") {
                shadowOf(sdk.host).nextStartedActivity?.takeIf { it.component?.className == ShuftiProMainActivity::class.java.name }
            }
            assertEquals(JSONObject(made.body()).getString("verification_url"),
                JSONObject(started.getStringExtra("socket_response")!!).getString("verification_url"))
            sdk.sdk = Robolectric.buildActivity(ShuftiProMainActivity::class.java, started).setup().get()
            sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment")
            assertEquals("ref-reg-1", sdk.sdk.viewModel.verificationPayload.data?.request?.reference)
        } finally {
            Shuftipro.getInstance().unRegister()
        }
    }

    /** The back end's verification data once more, its request with a null country: the SDK takes it up. */
    @Test
    fun verificationDataWithoutCountryIsTakenUp() {
        val main = sdk.verify(JSONObject().put("reference", "ref-nocountry-1").put("language", "EN").put("phone", JSONObject()))
        sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment")
        val reply = Gson().toJsonTree(main.viewModel.verificationPayload).asJsonObject
        reply.getAsJsonObject("data").getAsJsonObject("request").add("country", JsonNull.INSTANCE)
        main.viewModel.verificationDataLive.value = ShuftiResult.Success(Gson().fromJson(reply, VerificationData::class.java))
        sdk.pause(1000)
        assertEquals("ref-nocountry-1", main.viewModel.requestObject.reference)
    }

    /** Persistent IDV, the request's services order naming only the face: its pre-KYC questionnaire is still the first step. */
    @Test
    fun persistentIdvKeepsPreKycQuestionnaireLeftOutOfServicesOrderFirst() {
        val main = sdk.verify(JSONObject().put("reference", "ref-prekyc-1").put("country", "GB").put("language", "EN")
            .put("allow_persistentidv", "1").put("face", JSONObject())
            .put("questionnaire", JSONObject().put("questionnaire_type", "pre_kyc")))
        sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment")
        val reply = Gson().toJsonTree(main.viewModel.verificationPayload).asJsonObject
        reply.getAsJsonObject("data").getAsJsonObject("request").add("services_order", JsonArray().apply { add("face") })
        main.viewModel.verificationDataLive.value = ShuftiResult.Success(Gson().fromJson(reply, VerificationData::class.java))
        sdk.pause(1000)
        assertEquals(listOf("questionnaire", "face"), main.viewModel.retryServiceList)
    }

    /** The encrypted ID comes back but the connection is gone as the data fetch starts; the dialog's retry fetches it. */
    @Test
    fun dataFetchOfflineGoesOnFromTheRetry() {
        val connectivity = sdk.host.getSystemService(ConnectivityManager::class.java)
        val online = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        // the back end holds its encrypted-ID reply until the connection is gone
        val asked = CountDownLatch(1)
        val offline = CountDownLatch(1)
        servers.verifications().onNextCreate = Runnable { asked.countDown(); offline.await(30, TimeUnit.SECONDS) }
        val main = sdk.verify(JSONObject().put("reference", "ref-offline-1").put("country", "GB").put("language", "EN").put("phone", JSONObject()))
        sdk.waitFor("encrypted-ID request") { asked.count == 0L }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        offline.countDown()
        val retry = sdk.waitFor("no-internet dialog") {
            ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<View>(R.id.btn_accept) }
                .lastOrNull { it.context === main }
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        retry.performClick()
        sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment")
    }

    @Test
    fun skipAddressReplyWithoutBodyIsPostedAsAnError() {
        val result = MutableLiveData<ShuftiResult<*>>()
        runBlocking { SkipAddressProofApiSuccess(Response.success<JsonObject?>(null), result).invoke(this) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(result.value.toString(), result.value is ShuftiResult.Error)
    }
}
