/*
 * Opens the app info screen under Robolectric, with or without an extra, and checks its title, its
 * version row and the view intent started by the check-updates button. With no extra, the screen
 * shows its own title and the version row and opens the app's store page. With the IS_MT5 extra,
 * the title is the get_mt4_app string with 4 swapped for 5, the version row is invisible and the
 * button opens the download link.
 */
package beltanix.easymarkets.com.newarch.appinfo

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app info screen, plain and for the MT4 / MT5 apps, and the store link it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class AppInfoActivityTest {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    private fun open(extra: String?): AppInfoActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AppInfoActivity::class.java)
        // The key is added as a boolean true; null adds no extra and gives the plain screen.
        extra?.let { intent.putExtra(it, true) }
        return Robolectric.buildActivity(AppInfoActivity::class.java, intent).setup().get()
    }

    @Test
    fun plainScreenShowsVersionAndOpensTheStorePage() {
        val screen = open(null)
        assertEquals(screen.getString(R.string.app_info_title), screen.findViewById<TextView>(R.id.module_toolbar_title_text_view).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.version_title).visibility)
        screen.findViewById<View>(R.id.check_updates_button).performClick()
        val store = AppHost.nextScreen(screen)
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=beltanix.easymarkets.com", store.dataString)
    }

    @Test
    fun mt5ExtraShowsTheMt5AppAndItsDownloadLink() {
        val screen = open(AppInfoActivity.IS_MT5)
        val title = screen.findViewById<TextView>(R.id.module_toolbar_title_text_view).text.toString()
        // replace swaps every 4 in the string, so the expected title holds only while the string
        // has no other 4.
        assertEquals(screen.getString(R.string.get_mt4_app).replace("4", "5"), title)
        // INVISIBLE, not GONE, so the row still takes up its space.
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.version_title).visibility)
        screen.findViewById<View>(R.id.check_updates_button).performClick()
        assertEquals("https://download.mql5.com/cdn/mobile/mt5/android?server=easyMarkets-Live", AppHost.nextScreen(screen).dataString)
    }
}
