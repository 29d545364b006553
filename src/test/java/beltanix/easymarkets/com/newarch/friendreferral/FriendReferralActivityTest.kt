/*
 * A Robolectric test that logs a stub-server account in from a saved login, then opens the
 * refer-a-friend screen and waits for the server's referral data. It checks the shortened link
 * text and the reward text, then taps copy and reads the full link from the clipboard. The screen
 * must be opened after the splash has reached main, so that the session exists when the screen
 * requests its data.
 */
package beltanix.easymarkets.com.newarch.friendreferral

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The refer-a-friend screen shows the user's referral link and reward from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class FriendReferralActivityTest : StubServersTest() {

    @Before
    fun startProcess() {
        // Runs before every test to start the app's providers.
        AppHost.startProviders()
    }

    @Test
    fun showsTheReferralLinkAndCopiesIt() {
        val account = servers.accounts().create("raf@example.test", null, "Passw0rd!", "USD", 10_000.0)
        val splash = AppHost.startWithSavedLogin("raf@example.test", "Passw0rd!")
        assertEquals(MainActivity::class.java.name, AppHost.nextScreen(splash).component!!.className)

        val screen = Robolectric.buildActivity(FriendReferralActivity::class.java).setup().get()
        val link = screen.findViewById<TextView>(R.id.referral_link_tv)
        // The referral reply arrives on another thread, so the looper is run for up to 30 seconds
        // until the link text is filled.
        val deadline = System.currentTimeMillis() + 30_000
        while (link.text.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        // The link is shown shortened with "..." and ends with the account's referrer code.
        assertTrue(link.text.toString(), link.text.contains("...") && link.text.endsWith(account.referrerCode))
        // The reward from the server, 50, is put into the subtitle's format string.
        assertEquals(String.format(screen.getString(R.string.refer_friend_subtitle), "50"),
            screen.findViewById<TextView>(R.id.max_reward).text.toString())

        screen.findViewById<View>(R.id.copy).performClick()
        val clip = (screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The clipboard holds the full link, ending in the open-account path with the referrer
        // code as ref_id.
        assertTrue(clip.getItemAt(0).text.toString().endsWith("/open-account?ref_id=" + account.referrerCode))
    }
}
