/*
 * Drives the consent sheet through a whole verification: a GB phone request is started, and each
 * test waits for the ConsentFragment tagged ConsentDialogFragment. One test switches the language
 * from the sheet, and the other gives consent while the device reports no network. Both then check
 * the back end's stub record for the verification by its reference, and both end on PhoneFragment,
 * the screen for the requested phone service.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.net.ConnectivityManager
import android.view.View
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The consent screen of a new verification; the user opens its language sheet and picks German, the SDK
 * asks the back end for the verification in German, shows its texts in German and the consent sheet again, and the
 * user's consent there is recorded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class ConsentFragmentTest : StubServersTest() {

    private val sdk = SdkHost()

    @Before
    fun startProcess() = sdk.startProcess()

    @Test
    fun languageSheetSwitchesTheVerificationToGermanAndTheConsentReturns() {
        // verify returns the host activity; its views and fragment manager are read below, and the
        // phone service is asked for so the flow after consent lands on PhoneFragment.
        val main = sdk.verify(JSONObject().put("reference", "ref-consent-1").put("country", "GB").put("language", "EN")
            .put("phone", JSONObject()))
        val consent = sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment")
        val pleaseWait = main.findViewById<TextView>(R.id.tv_pleaseWait)
        // English is checked first, so the German text awaited below can only come from the
        // language switch.
        assertEquals("Please wait", pleaseWait.text.toString())

        consent.requireView().findViewById<View>(R.id.language_selection).performClick()
        val languages = sdk.waitForSheet<LanguageFragment>("LanguageDialogFragment")
        // The row is found by its visible label, and the click goes to that label view, not to the
        // row itself.
        sdk.row(languages.requireView().findViewById<RecyclerView>(R.id.rv_language_list)) {
            it.findViewById<TextView>(R.id.tv_language)?.text.toString() == "Deutsch"
        }.findViewById<View>(R.id.tv_language).performClick()

        sdk.waitFor("German texts") { pleaseWait.text.toString() == "Bitte warten" }
        val verification = servers.verifications().byReference("ref-consent-1")
        assertEquals("de", verification.language)

        // The tag is the same as before, so a new sheet is told apart from the first by identity
        // (!==); it must also be resumed before its checkbox is tapped.
        val again = sdk.waitFor("consent sheet shown again") {
            (main.supportFragmentManager.findFragmentByTag("ConsentDialogFragment") as? ConsentFragment)
                ?.takeIf { it !== consent && it.isResumed }
        }
        // After a second's wait no consent is stored yet, which shows that reopening the sheet
        // records nothing until the user ticks the box.
        sdk.pause(1000)
        assertEquals(null, verification.consentStatus)
        again.requireView().findViewById<View>(R.id.checkBox).performClick()
        sdk.waitFor("consent recorded") { verification.consentStatus == "1" }
        sdk.waitForScreen<PhoneFragment>()
    }

    @Test
    fun consentGivenOfflineGoesOnFromTheRetry() {
        val main = sdk.verify(JSONObject().put("reference", "ref-consent-2").put("country", "GB").put("language", "EN")
            .put("phone", JSONObject()))
        val consent = sdk.waitForSheet<ConsentFragment>("ConsentDialogFragment")
        // The connection drops as the user agrees; once it is back, the user retries from the no-internet dialog
        val connectivity = main.getSystemService(ConnectivityManager::class.java)
        // The online capabilities are kept so the same object can be restored on the same network
        // below.
        val online = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        // An empty NetworkCapabilities has no transports and no internet capability, so the active
        // network looks offline at the moment of consent.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        consent.requireView().findViewById<View>(R.id.checkBox).performClick()
        val retry = sdk.waitFor("no-internet dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.btn_accept) }
        // The network is restored before the retry tap, so the retried request can go through.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        retry.performClick()

        sdk.waitFor("consent recorded") { servers.verifications().byReference("ref-consent-2").consentStatus == "1" }
        sdk.waitFor("consent sheet closed") { main.supportFragmentManager.findFragmentByTag("ConsentDialogFragment") == null }
        sdk.waitForScreen<PhoneFragment>()
    }
}
