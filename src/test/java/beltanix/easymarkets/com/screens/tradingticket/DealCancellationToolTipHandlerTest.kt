package beltanix.easymarkets.com.screens.tradingticket

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The notice that deal cancellation is partly unavailable stays up, with its text, when the screen is recreated. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class DealCancellationToolTipHandlerTest : StubServersTest() {

    @Before
    fun startProcess() {
        AppHost.startProviders()
    }

    @Test
    fun partlyUnavailableNoticeSurvivesRotation() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible()
        DealCancellationToolTipHandler.DealCancellationUnavailableFragmentDialog(true)
            .show(screen.get().supportFragmentManager, "tag5") {}
        shadowOf(Looper.getMainLooper()).idle()

        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val notice = screen.get().supportFragmentManager.findFragmentByTag("tag5") as DialogFragment
        assertEquals(screen.get().getString(R.string.deal_cancellation_unavailable_partially),
            notice.requireView().findViewById<TextView>(R.id.fragment_tooltip_dialog_top_text_view).text.toString())
    }
}
