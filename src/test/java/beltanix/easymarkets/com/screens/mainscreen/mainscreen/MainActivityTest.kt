package beltanix.easymarkets.com.screens.mainscreen.mainscreen

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.screens.mainscreen.marketsexplorer.MainFragment
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments.PositionsFragment
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 13: the main screen of a logged-in user shows the markets tab and switches to positions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class MainActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun loggedInUserSeesMarketsAndCanSwitchToPositions() {
        servers.accounts().create("main@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val splash = AppHost.startWithSavedLogin("main@example.test", "Passw0rd!")
        val mainIntent = AppHost.nextScreen(splash)

        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().visible().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val pager = main.findViewById<ViewPager2>(R.id.main_fragment_viewpager)
        assertEquals(0, pager.currentItem)
        assertTrue(main.supportFragmentManager.fragments.any { it is MainFragment && it.isResumed })
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.relPosition).visibility)

        main.findViewById<View>(R.id.relPosition).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        assertTrue(main.supportFragmentManager.fragments.any { it is PositionsFragment && it.isResumed })
    }
}
