package com.sp.shuftipro_sdk.testing

import android.Manifest
import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import beltanix.easymarkets.com.screens.splash.SplashActivity
import beltanix.easymarkets.com.testing.AppHost
import com.sp.shuftipro_sdk.R
import com.sp.shuftipro_sdk.listener.ShuftiVerifyListener
import com.sp.shuftipro_sdk.models.Shuftipro
import com.sp.shuftipro_sdk.views.ShuftiProMainActivity
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A host screen that starts a verification through the SDK's entry point, and the waits the SDK's tests share. */
class SdkHost {

    val results = mutableListOf<Map<String, Any>>()
    private val listener = object : ShuftiVerifyListener {
        override fun verificationStatus(responseSet: Map<String, Any>) { results.add(responseSet) }
    }
    lateinit var host: Activity
    lateinit var sdk: ShuftiProMainActivity

    /** The app's process as it starts (splash first), then a host screen with camera permission granted. */
    fun startProcess() {
        AppHost.startProviders()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(host.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.INTERNET)
        // a device on a network that reaches the internet
        val connectivity = host.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Shuftipro.shuftiproVerification with basic auth, then the SDK's main screen it starts. */
    fun verify(request: JSONObject, config: JSONObject = JSONObject().put("base_url", "api.verify.example")): ShuftiProMainActivity {
        val auth = JSONObject().put("auth_type", "basic_auth").put("client_id", "client").put("secret_key", "secret")
        Shuftipro.getInstance().shuftiproVerification(request, auth, config, host, listener)
        // the splash may have gone on to its next screen meanwhile
        val started = generateSequence { shadowOf(host).nextStartedActivity }
            .firstOrNull { it.component?.className == ShuftiProMainActivity::class.java.name }
        assertNotNull("the SDK's screen was not started", started)
        sdk = Robolectric.buildActivity(ShuftiProMainActivity::class.java, started!!).setup().get()
        return sdk
    }

    /** Runs the main looper, its clock moving with real time (replies arrive on other threads), until the condition holds. */
    fun <T> waitFor(what: String, seconds: Int = 30, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val v = try { value() } catch (e: RuntimeException) { null }
            if (v != null && v != false) return v
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The user waits: the main looper's clock moves on by that much. */
    fun pause(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Types a code into the phone step's boxes, one digit at a time as a user does. */
    fun enterCode(phone: com.sp.shuftipro_sdk.views.fragment.PhoneFragment, code: String) {
        val boxes = phone.requireView().findViewById<com.google.android.flexbox.FlexboxLayout>(R.id.flexLayout)
        code.forEachIndexed { i, c ->
            ((boxes.getChildAt(i) as androidx.constraintlayout.widget.ConstraintLayout).getChildAt(0) as android.widget.EditText)
                .setText(c.toString())
            pause(400)
        }
    }

    /** The first row of a list that matches, scrolled into view as a user scrolls to it. */
    fun row(list: androidx.recyclerview.widget.RecyclerView, matches: (android.view.View) -> Boolean): android.view.View {
        val seen = mutableListOf<android.view.View>()
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            val view = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            if (matches(view)) return view
            seen.add(view)
        }
        throw AssertionError("no matching row among ${seen.size}")
    }

    /** The screen the SDK's navigation shows now. */
    fun screen(): Fragment? {
        val nav = sdk.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return nav.childFragmentManager.primaryNavigationFragment ?: nav.childFragmentManager.fragments.lastOrNull()
    }

    /** The screen once it shows, after the user has looked at it for a second. */
    inline fun <reified F : Fragment> waitForScreen(): F =
        waitFor(F::class.java.simpleName) { (screen() as? F)?.takeIf { it.isResumed } }.also { pause(1000) }

    inline fun <reified F : DialogFragment> waitForSheet(tag: String): F =
        waitFor(tag) { (sdk.supportFragmentManager.findFragmentByTag(tag) as? F)?.takeIf { it.isResumed } }.also { pause(1000) }
}
