package com.sp.shuftipro_sdk.models

import android.Manifest
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import beltanix.easymarkets.com.screens.splash.SplashActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.listener.ShuftiVerifyListener
import com.sp.shuftipro_sdk.views.ShuftiProMainActivity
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
import org.robolectric.shadows.ShadowDialog

/**
 * A host screen starts a verification; the SDK opens its main screen and reports back to the listener.
 * The SDK's back end has no stand-in, so the device is offline: the main screen offers to close and the user cancels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class ShuftiproVerificationTest {

    private val results = mutableListOf<Map<String, Any>>()
    private val listener = object : ShuftiVerifyListener {
        override fun verificationStatus(responseSet: Map<String, Any>) { results.add(responseSet) }
    }

    @Before
    fun startProcess() {
        AppHost.startProviders()
        // The app always starts at its splash screen; a screen resumed before it resets the app.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
    }

    @Test
    fun consentRequestOpensMainScreenAndUserCancelReachesListener() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val connectivity = host.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(host.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.INTERNET)
        val request = JSONObject().put("reference", "ref-123456").put("country", "GB").put("language", "EN")
            .put("consent", JSONObject().put("supported_types", JSONArray().put("printed")).put("text", "I agree"))
        val auth = JSONObject().put("auth_type", "basic_auth").put("client_id", "client").put("secret_key", "secret")
        val config = JSONObject().put("theme_color", "#2E7D32").put("base_url", "api.verify.example")

        Shuftipro.getInstance().shuftiproVerification(request, auth, config, host, listener)

        val started = shadowOf(host).nextStartedActivity
        assertEquals(ShuftiProMainActivity::class.java.name, started.component!!.className)
        Robolectric.buildActivity(ShuftiProMainActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // no connection: the user closes the notice, then confirms the exit
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivCrossIcon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_accept).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(mapOf("event" to "verification.cancelled", "reference" to "ref-123456")), results)
    }
}
