package beltanix.easymarkets.com.screens.mainscreen.myaccount

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.splash.SplashActivity
import beltanix.easymarkets.com.testing.AppHost
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Where a logged-in user reaches the account screens: the saved login, the main screen, its My Account tab. */
object MyAccountMenu {

    /**
     * The app starts with a saved login (as SplashActivityTest) and shows the main screen; the splash, which finishes
     * itself, goes through the rest of its lifecycle as on a device.
     */
    fun startLoggedIn(email: String, password: String = "Passw0rd!", launch: Intent? = null): ActivityController<MainActivity> {
        AppHost.saveLogin(email, password)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        val next = AppHost.nextScreen(splash.get())
        splash.pause()
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible()
        splash.stop().destroy()
        idle()
        return main
    }

    /** Taps the My Account tab and returns its list. */
    fun open(main: MainActivity): RecyclerView {
        main.findViewById<View>(R.id.relMyAccount).performClick()
        idle()
        return main.findViewById(R.id.fragment_my_account_settings_recycler_view)
    }

    /** Taps the row whose title is [title], as a user scrolling the list does. */
    fun tap(list: RecyclerView, title: String) {
        val row = row(list, R.id.item_fragment_settings_title, title) ?: throw AssertionError("no row \"$title\" in My Account")
        row.findViewById<View>(R.id.item_fragment_settings_layout).performClick()
        idle()
    }

    /** The row of [list] whose [titleId] view shows [title], scrolled into view; null if there is none. */
    fun row(list: RecyclerView, titleId: Int, title: String): View? {
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            val text = row.findViewById<TextView>(titleId) ?: continue
            if (text.text.toString() == title) return row
        }
        return null
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs the main looper until [done] holds (network replies arrive on other threads); the looper's clock moves on
     * with the time waited, so the screens' delayed steps run too.
     */
    fun waitFor(seconds: Int = 30, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }
}
