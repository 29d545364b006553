package com.evdedex.infra.md

import androidx.annotation.ColorInt

/**
 * Converts the Markdown subset used in chat messages to HTML: links `[text](url)`, bold
 * `**text**` and italic `*text*`. Everything else is kept as escaped text, so a message such as
 * "a < b" is not read as a tag.
 */
object MarkdownUtils {

    private val LINK = Regex("""\[([^\]]+)]\(([^)\s]+)\)""")
    private val BOLD = Regex("""\*\*(.+?)\*\*""")
    private val ITALIC = Regex("""\*(?!\s)(.+?)(?<!\s)\*""")

    /**
     * Links are drawn in [linkColor], for example 0xFF0000FF gives `<font color="#0000FF">`.
     */
    @JvmStatic
    fun convertMarkdownToHTML(markdown: String, @ColorInt linkColor: Int): String {
        val color = String.format("#%06X", 0xFFFFFF and linkColor)
        return convert(markdown) { text, url ->
            "<a href=\"$url\"><font color=\"$color\">$text</font></a>"
        }
    }

    @JvmStatic
    fun markdownToHtml(markdown: String): String =
        convert(markdown) { text, url -> "<a href=\"$url\">$text</a>" }

    private fun convert(markdown: String, link: (text: String, url: String) -> String): String {
        val escaped = escape(markdown)
        // Links first, so '*' inside a URL is not taken for emphasis afterwards.
        val links = mutableListOf<String>()
        val withLinks = LINK.replace(escaped) { match ->
            links.add(link(match.groupValues[1], match.groupValues[2].replace("\"", "&quot;")))
            "\u0000${links.lastIndex}\u0000"
        }
        val styled = ITALIC.replace(BOLD.replace(withLinks) { "<b>${it.groupValues[1]}</b>" }) {
            "<i>${it.groupValues[1]}</i>"
        }
        return Regex("\u0000(\\d+)\u0000").replace(styled) { links[it.groupValues[1].toInt()] }
    }

    private fun escape(text: String): String =
        text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
}
