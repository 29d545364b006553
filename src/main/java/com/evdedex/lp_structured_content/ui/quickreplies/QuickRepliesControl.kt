/*
 * Builds the quick reply view from a QuickRepliesElement. Its buttons are split into horizontal
 * rows of itemsPerRow, and the rows are stacked in one vertical layout. That layout sits inside a
 * single HorizontalScrollView, so all rows scroll together. Each button is inflated from a layout
 * resource, and its title is trimmed and its spacing set from resources. A tap hands each of the
 * reply's actions to the OnSCActionClickListener and then reports the title to the
 * QRActionClickListener.
 */
package com.evdedex.lp_structured_content.ui.quickreplies

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdedex.lp_structured_content.R
import com.evdedex.lp_structured_content.data.model.actions.DatePickerAction
import com.evdedex.lp_structured_content.data.model.actions.LinkAction
import com.evdedex.lp_structured_content.data.model.actions.NavigateAction
import com.evdedex.lp_structured_content.data.model.actions.PublishTextAction
import com.evdedex.lp_structured_content.data.model.elements.basic.ButtonElement
import com.evdedex.lp_structured_content.data.model.elements.complex.QuickRepliesElement
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener
import com.evdedex.lp_structured_content.ui.QRActionClickListener

/**
 * Shows quick replies as rows of buttons ("itemsPerRow" per row) that scroll sideways together.
 * A tapped reply runs its actions through the action listener, then tells the quick replies
 * listener.
 */
internal class QuickRepliesControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /**
     * Replaces what is shown with [element]'s replies; [leadingPaddingPx] indents the rows, for
     * example to line them up with the message bubble.
     */
    fun setQuickRepliesElement(
        element: QuickRepliesElement,
        leadingPaddingPx: Int,
        actionListener: OnSCActionClickListener?,
        quickRepliesListener: QRActionClickListener?
    ) {
        // Without this, calling it again would stack the new rows under the old ones.
        removeAllViews()
        val rows = LinearLayout(context).apply {
            orientation = VERTICAL
            // Relative padding puts the indent on the start side, so it moves to the right in
            // right-to-left layouts.
            setPaddingRelative(leadingPaddingPx, 0, 0, 0)
        }
        // Example: 7 replies with 3 per row give rows of 3, 3 and 1, and no replies give no rows.
        // chunked needs a size of at least 1, which itemsPerRow keeps.
        element.replies.chunked(element.itemsPerRow).forEach { rowReplies ->
            val row = LinearLayout(context).apply {
                // Every row gets this same id, so the id does not single out one row.
                id = R.id.buttons_row_layout
                orientation = HORIZONTAL
            }
            rowReplies.forEach { reply ->
                row.addView(createButton(row, reply, actionListener, quickRepliesListener))
            }
            rows.addView(row)
        }
        val scrollView = HorizontalScrollView(context).apply {
            id = R.id.buttons_horizontal_scroll_view
            isHorizontalScrollBarEnabled = false
            addView(rows)
        }
        addView(scrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        val count = element.replies.size
        // The count picks the plural form and also fills its placeholder, e.g. 1 gives the
        // singular string.
        contentDescription = resources.getQuantityString(R.plurals.lpmessaging_ui_quick_replies_count, count, count)
    }

    private fun createButton(
        row: LinearLayout,
        reply: ButtonElement,
        actionListener: OnSCActionClickListener?,
        quickRepliesListener: QRActionClickListener?
    ): TextView {
        // Inflating with row as parent but not attached gives the button LinearLayout params built
        // from the layout's attributes. The margin step below relies on those params, and the
        // caller's addView attaches the button.
        val button = LayoutInflater.from(context)
            .inflate(R.layout.lp_structured_content_bubble_quick_reply_button, row, false) as TextView

        // Long titles are cut to the configured length, e.g. 25 characters and an ellipsis.
        val limit = resources.getInteger(R.integer.lp_quick_replies_button_text_limit)
        // A title exactly as long as the limit is kept whole; only longer titles are cut.
        button.text = if (reply.title.length > limit) reply.title.take(limit) + "\u2026" else reply.title
        // Screen readers get the tooltip when present, otherwise the full, untrimmed title.
        button.contentDescription = reply.tooltip ?: reply.title

        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.lpui_quick_reply_button_horizontal_padding)
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.lpui_quick_reply_button_vertical_padding)
        // These paddings replace any that the inflated layout set.
        button.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        (button.layoutParams as? MarginLayoutParams)?.apply {
            val horizontalMargin = resources.getDimensionPixelSize(R.dimen.lpui_quick_reply_button_horizontal_margin)
            val verticalMargin = resources.getDimensionPixelSize(R.dimen.lpui_quick_reply_button_vertical_margin)
            // Margins change the params object in place, and addView in the caller then uses that
            // object.
            setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
        }

        button.setOnClickListener {
            // Every action runs, in list order, not just the first. Publish-text passes the
            // action's own metadata, while link and navigate pass the reply's metadata.
            reply.actions.forEach { action ->
                when (action) {
                    is PublishTextAction -> actionListener?.onPublishTextActionClick(action.text, action.metaData)
                    is LinkAction -> actionListener?.onLinkActionClick(action.uri, reply.metadata)
                    is NavigateAction -> actionListener?.onNavigateActionClick(action.latitude, action.longitude, reply.metadata)
                    is DatePickerAction -> actionListener?.onDatePickerActionClick(action.data)
                }
            }
            // Runs after all actions, even when actionListener is null, and passes the untrimmed
            // title.
            quickRepliesListener?.onQuickReplyClicked(reply.title)
        }
        return button
    }
}
