/*
 * Checks two behaviours of DealCancellationToolTipHandler inside a bare FragmentActivity. The
 * first shows the partly-unavailable dialog, recreates the activity and finds the dialog again by
 * its tag, still holding the partial text. The second stops the servers and sets a SIM country,
 * opens the tooltip from an icon, taps its terms link and checks the URL of the activity that link
 * starts.
 */
package beltanix.easymarkets.com.screens.tradingticket

import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import beltanix.easymarkets.com.R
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
import stubs.server.StubServers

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
        // The true argument goes with the partial text asserted below; the empty trailing lambda
        // is passed to show as is.
        DealCancellationToolTipHandler.DealCancellationUnavailableFragmentDialog(true)
            .show(screen.get().supportFragmentManager, "tag5") {}
        // Idling runs the pending fragment transaction, so the dialog is attached before the
        // activity is recreated.
        shadowOf(Looper.getMainLooper()).idle()

        // recreate destroys and rebuilds the activity, so the dialog must come back through the
        // fragment manager under the same tag.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val notice = screen.get().supportFragmentManager.findFragmentByTag("tag5") as DialogFragment
        assertEquals(screen.get().getString(R.string.deal_cancellation_unavailable_partially),
            notice.requireView().findViewById<TextView>(R.id.fragment_tooltip_dialog_top_text_view).text.toString())
    }

    @Test
    fun tooltipOnAPhoneFromACountryWithoutEntryLinksTheInternationalTerms() {
        // Offline, so the IP country is not known; a French SIM, and France has no entry in the app's country list.
        servers.close()
        // The finally block assigns a freshly started StubServers to servers even when an
        // assertion fails.
        try {
            val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
            // Sets the SIM country that this activity's TelephonyManager reports.
            shadowOf(screen.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimCountryIso("fr")
            val icon = ImageView(screen)
            DealCancellationToolTipHandler.initToolTip(icon, screen)

            icon.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // single() also fails the test unless the click left exactly one fragment attached.
            val tooltip = screen.supportFragmentManager.fragments.single() as DialogFragment
            tooltip.requireView().findViewById<TextView>(R.id.fragment_tooltip_dialog_terms_apply).performClick()

            // The data URI of the started activity's intent must end with the international path
            // and the no-geo query.
            val url = shadowOf(screen.application).nextStartedActivity.data.toString()
            assertTrue(url, url.endsWith("/int/legal-document/dealcancellation?no-geo=true"))
        } finally {
            servers = StubServers.start()
        }
    }
}
