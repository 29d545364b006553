package com.evdedex.infra.messaging_ui.view.adapter.viewholder.agent

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.ui.view.utils.text.OnLinkClickListener
import com.evdedex.infra.ui.view.utils.text.linkifyText
import com.evdedex.infra.ui.view.utils.text.replaceUriSpans

/**
 * View holder of one agent message bubble; its item view holds the message TextView with id
 * lpui_message_text. The text is rendered from Markdown with phone numbers, web and e-mail
 * addresses linked, and a tapped link is opened with ACTION_VIEW.
 */
open class AmsAgentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), OnLinkClickListener {

    protected val mMessageTextView: TextView = itemView.findViewById(R.id.lpui_message_text)

    protected val context: Context
        get() = itemView.context

    /** The sender's display name, spoken before the message. */
    var nickName: String = ""

    /** Spoken after the message (for example its time); empty until the binder sets it. */
    var contentDescriptionEnding: String = ""

    /** The spoken description of the whole bubble. */
    var contentDescription: CharSequence?
        get() = itemView.contentDescription
        set(value) {
            itemView.contentDescription = value
        }

    open fun setMessageText(text: String?) {
        val linkColor = ContextCompat.getColor(context, R.color.lp_blue)
        mMessageTextView.text = context.linkifyText(text.orEmpty(), linkColor).replaceUriSpans(this)
        mMessageTextView.movementMethod = LinkMovementMethod.getInstance()
        updateContentDescription()
    }

    /** What "copy" puts on the clipboard: the text as shown. */
    open fun getTextToCopy(): String = mMessageTextView.text.toString()

    open fun updateContentDescription() {
        mMessageTextView.contentDescription = "${mMessageTextView.text}, $contentDescriptionEnding"
        contentDescription = "${senderLabel()} $nickName : ${mMessageTextView.text} $contentDescriptionEnding"
    }

    /** Who the bubble is from, as spoken: the agent. */
    protected open fun senderLabel(): String = context.getString(R.string.lp_accessibility_agent)

    override fun onLinkClick(url: String) {
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this link; the tap does nothing.
        }
    }
}
