/*
 * An end-to-end Robolectric test of the KYC onboarding step, which drives both the app and the
 * verification SDK. The account's settings put onboarding on page 4. The test creates a
 * verification on the stub verification server, as the site's page would, then feeds its process
 * URL to the step's web view client. It checks that the SDK screen started with the app's request
 * data. Then it runs the SDK's consent, phone and code screens through SdkHost, and confirms that
 * proceeding from the result makes the app read the onboarding flow again.
 */
package beltanix.easymarkets.com.newarch.onboarding.presentation

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import beltanix.easymarkets.com.newarch.onboarding.data.OnboardingManager
import beltanix.easymarkets.com.newarch.onboarding.presentation.steps.OnboardingWidgetFragment
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.StubServersTest
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.testing.SdkHost
import com.sp.shuftipro_sdk.views.ShuftiProMainActivity
import com.sp.shuftipro_sdk.views.fragment.ConsentFragment
import com.sp.shuftipro_sdk.views.fragment.PhoneFragment
import com.sp.shuftipro_sdk.views.fragment.ResultFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.URL
import java.util.Base64
import javax.net.ssl.HttpsURLConnection

/** The KYC step hands the verification page's request to the SDK through ShuftiHelper and acts on its result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class OnboardingKycStepTest : StubServersTest() {

    @Before
    fun startProcess() = AppHost.startProviders()

    @Test
    fun kycStepStartsTheVerificationSdkAndItsAcceptedResultReachesTheFlow() {
        val account = servers.accounts().create("kyc@example.test", null, "Passw0rd!", "USD", 10_000.0)
        account.demoMode = false
        account.emailVerified = true
        account.phoneVerified = true
        // With email and phone verified and steps 1 and 2 done, onboarding opens on page 4, as
        // asserted below.
        account.completedSteps.addAll(listOf(1, 2))
        account.countryId = 13
        val (screen, pager) = openOnboarding("kyc@example.test")
        assertEquals(4, pager.currentItem)
        // The SDK needs camera, audio and internet permission before it will run its screens.
        shadowOf(screen.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.INTERNET)
        val connectivity = screen.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Gives the active network the internet capability, so connectivity checks report it as
        // online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        // the site's KYC page holds a verification its server created (a phone check), and loads its process URL
        val create = URL("https://api.verify.example/").openConnection() as HttpsURLConnection
        // Posts with Basic auth to the stub verification API, asking for a phone check under
        // reference kyc-ref-1; the reply's verification_url is the process page the web step would
        // load.
        create.requestMethod = "POST"
        create.doOutput = true
        create.setRequestProperty("Content-Type", "application/json")
        create.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("client:secret".toByteArray()))
        create.outputStream.use { it.write("""{"reference":"kyc-ref-1","country":"GB","language":"EN","phone":{}}""".toByteArray()) }
        val processUrl = JSONObject(create.inputStream.bufferedReader().readText()).getString("verification_url")
        // Several widget fragments can exist in the pager; only the resumed one is the current KYC
        // step.
        val widget = screen.supportFragmentManager.fragments.filterIsInstance<OnboardingWidgetFragment>().single { it.isResumed }
        val web = widget.requireView().findViewById<WebView>(beltanix.easymarkets.com.R.id.fragment_web_view_web_view)
        // The process URL arrives as a sub-frame GET with no headers; the client is expected to
        // start the SDK screen from it.
        shadowOf(web).webViewClient.shouldInterceptRequest(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(processUrl)
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

        // the SDK's screen starts with the request the app built
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(ShuftiProMainActivity::class.java.name, started.component!!.className)
        val verification = servers.verifications().byReference("kyc-ref-1")
        // The SDK holds the verification's id and a request carrying the account's email.
        assertEquals(verification.id, DataClass.encrypted_id)
        assertEquals("kyc@example.test", DataClass.merchantRequestObject.get("email").asString)
        // A reference to the current settings, so that a re-read can be detected by identity.
        val flowBefore = OnboardingManager.getInstance().onboardingFlowSettings
        val sdk = SdkHost()
        sdk.sdk = Robolectric.buildActivity(ShuftiProMainActivity::class.java, started).setup().get()

        // consent, phone number, then the code the back end sent
        sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment").requireView()
            .findViewById<View>(com.sp.shuftipro_sdk.R.id.checkBox).performClick()
        val phone = sdk.waitForScreen<PhoneFragment>()
        phone.requireView().findViewById<EditText>(com.sp.shuftipro_sdk.R.id.etPhoneNumber).setText("7400123456")
        phone.requireView().findViewById<View>(com.sp.shuftipro_sdk.R.id.processed_btn).performClick()
        // Waits until the back end has issued the phone code, then types it into the phone screen.
        sdk.enterCode(phone, sdk.waitFor("code sent") { verification.phoneCode })

        // the result reaches the app's listener, which reads the onboarding flow from the server again
        val proceed = sdk.waitForScreen<ResultFragment>().requireView().findViewById<View>(com.sp.shuftipro_sdk.R.id.btn_proceed)
        // The server has accepted the verification before Proceed is tapped.
        assertEquals("verification.accepted", verification.status)
        proceed.performClick()
        // A different settings object, not just equal content, shows that the flow was read from
        // the server again.
        sdk.waitFor("flow read again") { OnboardingManager.getInstance().onboardingFlowSettings !== flowBefore }
        assertNotSame(flowBefore, OnboardingManager.getInstance().onboardingFlowSettings)
    }
}
