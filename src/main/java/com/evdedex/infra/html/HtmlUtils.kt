package com.evdedex.infra.html

import android.text.SpannableString
import androidx.core.text.HtmlCompat

/**
 * Turns HTML into styled text (bold, italic, links, font colours become spans).
 */
object HtmlUtils {

    @JvmStatic
    fun convertHtmlToStyledString(html: String): SpannableString =
        SpannableString(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
}
