/*
 * Robolectric tests for the screens a new user reaches before logging in: welcome, help, the
 * tutorial list, contact-us and bonus. Each test builds the activity directly and taps its views.
 * When a tap opens a screen, the test reads the started intent through AppHost.nextScreen instead
 * of launching it. RecyclerViews are measured and laid out at a 1080x1920 size so that their rows
 * exist and can be clicked.
 */
package beltanix.easymarkets.com.newarch.features.welcome

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.screens.authentication.social_login.SocialLoginActivity
import beltanix.easymarkets.com.screens.authentication.social_registration.SocialSignupActivity
import beltanix.easymarkets.com.screens.bonus.BonusActivity
import beltanix.easymarkets.com.screens.contactus.ActivityContactUs
import beltanix.easymarkets.com.screens.help.HelpActivity
import beltanix.easymarkets.com.screens.tutorials.markets.TutorialMarketsActivity
import beltanix.easymarkets.com.screens.tutorials.tutorialentryscreen.TutorialEntryActivity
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

/** The welcome screen leads to sign-up and log-in; help, contact-us and bonus screens open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class WelcomeActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        // Runs before every test to start the app's providers on the stub servers.
        AppHost.startProviders()
    }

    @Test
    fun signUpAndLoginButtonsOpenTheirScreens() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

        welcome.findViewById<View>(R.id.tv_signup_email).performClick()
        // Both buttons are tapped on one welcome screen; the second assertion expects log-in, so
        // nextScreen must yield the intent started after the sign-up one.
        assertEquals(SocialSignupActivity::class.java.name, AppHost.nextScreen(welcome).component!!.className)

        welcome.findViewById<View>(R.id.ll_login_layout).performClick()
        assertEquals(SocialLoginActivity::class.java.name, AppHost.nextScreen(welcome).component!!.className)
    }

    @Test
    fun helpLeadsToTutorialsContactUsShowsItsChannelsAndBonusCloses() {
        val help = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        val list = help.findViewById<RecyclerView>(R.id.fragment_my_account_settings_recycler_view)
        // The help list is expected to hold exactly three rows.
        assertEquals(3, list.adapter!!.itemCount)
        // Without measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The first help row leads to the tutorial list.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(TutorialEntryActivity::class.java.name, AppHost.nextScreen(help).component!!.className)

        val contactUs = Robolectric.buildActivity(ActivityContactUs::class.java).setup().get()
        // Under this test's application, contact-us shows the WhatsApp channel and hides WeChat.
        assertEquals(View.VISIBLE, contactUs.findViewById<View>(R.id.tv_whatsapp).visibility)
        assertEquals(View.GONE, contactUs.findViewById<View>(R.id.tv_wechat).visibility)

        val bonus = Robolectric.buildActivity(BonusActivity::class.java).setup().get()
        bonus.findViewById<View>(R.id.startTradingButton).performClick()
        // Start trading only closes the bonus screen.
        assertTrue(bonus.isFinishing)
    }

    @Test
    fun tutorialFromTheTutorialListIsPagedThroughAndClosed() {
        val entry = Robolectric.buildActivity(TutorialEntryActivity::class.java).setup().get()
        val list = entry.findViewById<RecyclerView>(R.id.fragment_my_account_settings_recycler_view)
        // Laid out for the same reason as the help list, so that row 0 has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = AppHost.nextScreen(entry)
        assertEquals(TutorialMarketsActivity::class.java.name, intent.component!!.className)

        // visible() attaches the window, so the tutorial's pages and buttons get laid out and can
        // respond to clicks.
        val tutorial = Robolectric.buildActivity(TutorialMarketsActivity::class.java, intent).setup().visible().get()
        val gotIt = tutorial.findViewById<View>(R.id.tutorial_got_it_button)
        // Two Next taps reach the last page, where the Got it button is shown; idling after each
        // tap lets the page change finish.
        repeat(2) {
            tutorial.findViewById<View>(R.id.tutorial_next_page).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.VISIBLE, gotIt.visibility)
        gotIt.performClick()
        assertTrue(tutorial.isFinishing)
        // Closing the tutorial records in shared preferences that the markets tutorial was
        // watched.
        assertTrue(SharedPreferencesManager.getInstance().getBoolean("easymarkets_did_watch_first_time_markets_tutorial", false))
    }
}
