/*
 * Renders a vertical structured-content message, with one text and one button, into a container
 * inside a Robolectric activity. It then checks the shown texts in order and that clicking the
 * button hands its publishText action's text to the chat listener. The handler is given its
 * container before load is called.
 */
package com.evdedex.lp_structured_content

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A structured content message is drawn as views, and its button's click reaches the chat. */
@RunWith(RobolectricTestRunner::class)
class StructuredContentHandlerTest {

    @Test
    fun textAndButtonAreShownAndClickPublishesText() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As in a chat bubble: the message's container sits in a ConstraintLayout.
        val bubble = ConstraintLayout(activity)
        val container = ConstraintLayout(activity)
        bubble.addView(container, ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT))
        activity.setContentView(bubble)
        val published = mutableListOf<String>()
        val chat = object : OnSCActionClickListener {
            override fun onLinkActionClick(uri: String, metadata: JSONArray?) {}
            override fun onNavigateActionClick(latitude: Double, longitude: Double, metadata: JSONArray?) {}
            // Only publish-text clicks are recorded, so if the button fired any other action type,
            // the list would stay empty and the final assertion would fail.
            override fun onPublishTextActionClick(text: String, metadata: JSONArray?) { published += text }
            override fun onDatePickerActionClick(data: JSONObject) {}
        }

        val handler = StructuredContentHandler(activity, chat, null, null)
        handler.setLayoutContainer(container)
        handler.load(JSONObject("""
            {"type":"vertical","elements":[
              {"type":"text","text":"Which account would you like?"},
              {"type":"button","title":"Demo","click":{"actions":[{"type":"publishText","text":"Open a demo account"}]}}
            ]}""".trimIndent()), true, true)

        // Texts come out in depth-first child order, so the expected list follows the order of the
        // elements in the JSON.
        val texts = textViews(container).map { it.text.toString() }
        assertEquals(listOf("Which account would you like?", "Demo"), texts)

        // The click goes to the title TextView's parent, not the TextView itself, so the button's
        // click handling is expected at that level.
        textViews(container).single { it.text.toString() == "Demo" }.let { (it.parent as View).performClick() }
        assertEquals(listOf("Open a demo account"), published)
    }

    /**
     * A recursive depth-first walk, where views that are neither a TextView nor a ViewGroup add
     * nothing.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
