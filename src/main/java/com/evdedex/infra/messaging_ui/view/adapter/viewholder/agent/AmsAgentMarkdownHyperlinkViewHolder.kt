/*
 * Changes the agent message view holder for messages containing markdown hyperlinks.
 * setMessageText saves the raw string before the base class renders it. getTextToCopy then uses a
 * configuration flag to choose between the base class's copy text and that saved string.
 * updateContentDescription adds a pluralized link count to the accessibility text of both the text
 * view and the holder.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder.agent

import android.view.View
import com.evdedex.infra.configuration.Configuration
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.ui.view.utils.text.customUrls

/**
 * View holder for agent messages with markdown hyperlinks.
 * Keeps the raw markdown text so it can be copied when configured to.
 */
class AmsAgentMarkdownHyperlinkViewHolder(itemView: View) : AmsAgentViewHolder(itemView) {

    /**
     * Stays empty until setMessageText runs, and a null text is saved as an empty string.
     */
    private var markdownFormatText: String = ""

    override fun setMessageText(text: String?) {
        markdownFormatText = text.orEmpty()
        super.setMessageText(text)
    }

    override fun getTextToCopy(): String {
        // When the flag is true, the base class decides the copied text. Otherwise the string last
        // passed to setMessageText is copied.
        return if (Configuration.getBoolean(R.bool.lp_markdown_hyperlink_copy_text_only)) {
            super.getTextToCopy()
        } else {
            markdownFormatText
        }
    }

    override fun updateContentDescription() {
        // Links are counted from the rendered text view. For example, 2 links pick the plural form
        // for 2, with 2 formatted into it.
        val numberOfLinks = mMessageTextView.customUrls().size

        val agentString = context.resources.getString(R.string.lp_accessibility_agent)
        val linksString =
            context.resources.getQuantityString(R.plurals.lp_accessibility_links, numberOfLinks, numberOfLinks)

        mMessageTextView.contentDescription = "${mMessageTextView.text}, $linksString, $contentDescriptionEnding"

        // Unlike the text view's description, this one starts with the agent label and nickname,
        // and it has no comma before the ending.
        contentDescription = "$agentString $nickName : ${mMessageTextView.text}, $linksString $contentDescriptionEnding"
    }
}
