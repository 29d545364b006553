package beltanix.easymarkets.com.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.newarch.opentrades.OpenTradesFragment
import beltanix.easymarkets.com.newarch.opentrades.adapter.viewholders.DayTradeOpenTradeViewHolder
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.splash.SplashActivity
import androidx.startup.InitializationProvider
import com.facebook.internal.FacebookInitProvider
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What Android does for the app that Robolectric's test host leaves out, and the waits the tests share. */
object AppHost {

    /** Android creates the manifest's content providers when the process starts; the Facebook SDK starts from its own. */
    fun startProviders() {
        Robolectric.buildContentProvider(FacebookInitProvider::class.java)
            .create("beltanix.easymarkets.com.FacebookInitProvider")
        // androidx.startup's provider runs lifecycle-process's initializer, which ProcessLifecycleOwner needs.
        Robolectric.buildContentProvider(InitializationProvider::class.java)
            .create("beltanix.easymarkets.com.androidx-startup")
        Unit
    }

    /** What the app keeps for a returning user who logged in with "remember me" on and has seen the tutorials. */
    fun saveLogin(email: String, password: String) {
        val prefs = SharedPreferencesManager.getInstance()
        prefs.setBoolean("easymarkets_did_watch_first_time_intro", true)
        prefs.setBoolean("easymarkets_did_watch_first_time_markets_tutorial", true)
        prefs.setBoolean("easymarkets_did_watch_first_time_positions_tutorial", true)
        prefs.setBoolean("is_auto_login_key", true)
        prefs.saveUserEmail(email)
        prefs.savePassword(password)
    }

    /** Starts the app from its launcher activity for a returning user (see [saveLogin]). */
    fun startWithSavedLogin(email: String, password: String): Activity {
        saveLogin(email, password)
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    /** Runs the main looper, its clock following real time, until [condition] holds (or [seconds] pass: it fails). */
    fun waitFor(seconds: Int = 30, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertTrue("timed out", condition())
    }

    /** Opens the main screen's positions tab and waits for the first deal's row; the user reads it a moment. */
    fun firstPositionRow(main: MainActivity): DayTradeOpenTradeViewHolder {
        main.findViewById<View>(R.id.relPosition).performClick()
        var row: DayTradeOpenTradeViewHolder? = null
        waitFor {
            row = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<OpenTradesFragment>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.open_trades_rv)?.findViewHolderForAdapterPosition(0) as? DayTradeOpenTradeViewHolder
            row != null
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return row!!
    }

    /** Runs the main looper (network replies arrive on other threads) until the app starts its next screen. */
    fun nextScreen(from: Activity, seconds: Int = 60): Intent {
        val app = shadowOf(from.application)
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            // The main looper's clock follows real time, so delayed posts (a loader's minimum time) run as on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            app.nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no next screen was started")
    }
}

/**
 * The app as it starts on a device where it already ran once outside China: that first start stored the switch to
 * the international servers (in the "Settings" preferences) and restarted the process, which a test's JVM cannot do.
 * On a device Retrofit sees the Dalvik VM when it first loads, and so calls back on the main thread; here it is shown
 * that VM name while it loads.
 */
class InternationalApp : EasyMarketsApplication() {
    override fun onCreate() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform")
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        getSharedPreferences("Settings", MODE_PRIVATE).edit()
            .putBoolean("easymarkets_chinese_environment_detected", false).commit()
        super.onCreate()
    }
}
