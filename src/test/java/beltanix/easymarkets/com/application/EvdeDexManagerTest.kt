/*
 * Drives the app under Robolectric, against the stub servers of StubServersTest, from the splash
 * screen to contact-us and into the chat conversation. The first test waits for the chat SDK's
 * init log before tapping the live chat entry, then branches on whether working hours are open at
 * that moment. When closed, no activity may start and a dialog must show. When open, the
 * conversation screen is built from the started intent, and a sent message and an agent reply are
 * checked in its list. The second test only requires that tapping a phone span with no app to
 * handle it returns without throwing.
 */
package beltanix.easymarkets.com.application

import android.app.Application
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.screens.contactus.ActivityContactUs
import beltanix.easymarkets.com.screens.splash.SplashActivity
import beltanix.easymarkets.com.testing.AppHost
import beltanix.easymarkets.com.testing.InternationalApp
import beltanix.easymarkets.com.testing.StubServersTest
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.agent.AmsAgentMarkdownHyperlinkViewHolder
import com.evdedex.messaging.sdk.api.ConversationActivity
import com.evdedex.messaging.sdk.api.EvdeDex
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.util.Calendar
import java.util.TimeZone

/** Live chat opens from contact-us once the app has started the chat SDK, and shows the conversation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InternationalApp::class)
class EvdeDexManagerTest : StubServersTest() {

    @Before
    fun startProcess() {
        // Runs before every test, so each one starts with the providers AppHost sets up.
        AppHost.startProviders()
    }

    @Test
    fun liveChatFromContactUsShowsTheConversation() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppHost.nextScreen(splash)
        // Polls for up to 30 000 ms for the init success log. Each pass advances the main looper
        // by 50 ms and also sleeps 50 ms of real time, so work on other threads can post back. If
        // the deadline passes the loop just ends; no failure is raised here.
        val deadline = System.currentTimeMillis() + 30_000
        while (ShadowLog.getLogs().none { it.msg == "Live person init success" } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }

        val contactUs = Robolectric.buildActivity(ActivityContactUs::class.java).setup().get()
        contactUs.findViewById<View>(R.id.tv_live_person).performClick()
        // Runs the main-thread work the click posted before anything checks what was started.
        shadowOf(Looper.getMainLooper()).idle()

        // The chat is staffed on Nicosia working hours; outside them the app says so instead.
        val nicosia = Calendar.getInstance(TimeZone.getTimeZone("Europe/Nicosia"))
        // The region flag picks which hours check applies, and both use the same Nicosia calendar
        // taken now, so the branch this test takes depends on when it runs.
        val open = if (UserManager.getInstance().isEuRegion) EvdeDexManager.isNowEUWorkingHours(nicosia)
            else EvdeDexManager.isNowTheWorkingHours(nicosia)
        if (!open) {
            // Closed: the click must start nothing and show a dialog instead, and the test ends
            // here.
            assertNull(shadowOf(contactUs).nextStartedActivity)
            assertNotNull(ShadowDialog.getLatestDialog())
            return
        }
        // nextScreen returns the intent the click started, and it is reused so the conversation
        // activity gets the same extras.
        val intent = AppHost.nextScreen(contactUs)
        assertEquals(ConversationActivity::class.java.name, intent.component!!.className)
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()

        chat.findViewById<EditText>(R.id.lpui_enter_message_text).setText("How do I deposit?")
        chat.findViewById<View>(R.id.lpui_send_button).performClick()
        // The reply holds bold markers and a link; the assertions below expect the markers gone
        // from the shown text and exactly two clickable spans.
        EvdeDex.agentMessage("Anna", "Hello! Call **+357 20 000 000** or see https://www.easymarkets.example/deposit")
        shadowOf(Looper.getMainLooper()).idle()

        val list = chat.findViewById<RecyclerView>(R.id.lpui_conversation_list)
        // Measured and laid out by hand at 1080 by 1920 so the RecyclerView creates its view
        // holders; findViewHolderForAdapterPosition returns null for positions that are not laid
        // out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Two items: the sent message at position 0 and the agent reply at position 1.
        assertEquals(2, list.adapter!!.itemCount)
        val mine = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.lpui_message_text)
        assertEquals("How do I deposit?", mine.text.toString())
        val agent = list.findViewHolderForAdapterPosition(1)!!.itemView
        val bubble = agent.findViewById<TextView>(R.id.lpui_message_text)
        assertEquals("Hello! Call +357 20 000 000 or see https://www.easymarkets.example/deposit", bubble.text.toString().trim())
        assertEquals(2, (bubble.text as Spanned).getSpans(0, bubble.text.length, ClickableSpan::class.java).size)
        // The agent item's content description must carry the agent's name.
        assertTrue(agent.contentDescription.toString().contains("Anna"))
    }

    @Test
    fun tappingAPhoneNumberOnADeviceWithNoDialerKeepsTheChatOpen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // With checkActivities(true), starting an activity that no installed app can handle
        // throws, as on a device with no dialer.
        shadowOf(app).checkActivities(true) // no installed app opens tel: links, as on a tablet
        val item = FrameLayout(app).apply { addView(TextView(app).apply { id = R.id.lpui_message_text }) }
        // The holder is built on a bare FrameLayout holding only the message TextView; the test
        // passes if the single span's onClick returns without throwing.
        AmsAgentMarkdownHyperlinkViewHolder(item).setMessageText("Call +357 20 000 000")
        val bubble = item.findViewById<TextView>(R.id.lpui_message_text)
        (bubble.text as Spanned).getSpans(0, bubble.text.length, ClickableSpan::class.java).single().onClick(bubble)
    }
}
