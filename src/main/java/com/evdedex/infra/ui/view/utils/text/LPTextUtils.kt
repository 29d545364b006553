/*
 * Turns Markdown chat text into a styled SpannableString with tappable links, and reads those
 * links back. linkifyText swaps each source newline for a marker character, converts Markdown to
 * HTML and then HTML to spans. It then adds phone, URL and email links in that order, each pass
 * working on a fresh copy through withRestoredSpans, and changeString turns the markers back into
 * line breaks. Each link pattern comes from a string resource, or from a platform pattern when
 * that resource is empty. replaceUriSpans swaps URLSpans for LPUrlSpan so clicks reach a listener,
 * and the customUrls helpers look only for LPUrlSpan.
 */
@file:JvmName("LPTextUtils")

package com.evdedex.infra.ui.view.utils.text

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.util.Patterns
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.text.util.LinkifyCompat
import androidx.core.util.PatternsCompat
import com.evdedex.infra.html.HtmlUtils
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.md.MarkdownUtils
import com.evdedex.infra.ui.R
import com.evdedex.infra.ui.view.utils.text.linkify.DefaultTransformFilter
import com.evdedex.infra.ui.view.utils.text.linkify.PhoneMatchFilter
import com.evdedex.infra.ui.view.utils.text.linkify.UrlMatchFilter
import java.util.regex.Pattern

private const val TAG = "LPTextUtils"

private const val SCHEME_HTTP = "http://"
private const val SCHEME_HTTPS = "https://"
private const val SCHEME_TELEPHONE = "tel:"
private const val SCHEME_EMAIL = "mailto:"
/**
 * Marks source line breaks so they stay apart from the breaks added by the Markdown and HTML
 * conversion; the last pass maps each one back to a newline.
 */
private const val CHAR_CUSTOM_ENDLINE = "\u2307"

private val PHONE_MATCH_FILTER = PhoneMatchFilter()
private val URL_MATCH_FILTER = UrlMatchFilter()
private val DEFAULT_TRANSFORM_FILTER = DefaultTransformFilter()

/**
 * Blank text comes back unstyled, and any Throwable during conversion returns the raw text with no
 * markup or links.
 */
fun Context.linkifyText(text: String, @ColorInt markdownLinkColor: Int): SpannableString {
    if (text.isBlank()) {
        return SpannableString(text)
    }
    return try {
        // -- Store custom endline char to detect it afterwards
        val markdownText = text.replace("\n", CHAR_CUSTOM_ENDLINE)
        // -- Convert Markdown to HTML
        val htmlText = MarkdownUtils.convertMarkdownToHTML(markdownText, markdownLinkColor)
        // -- Convert HTML to Spannable
        val bubbleSpannableString = HtmlUtils.convertHtmlToStyledString(htmlText)
        // Every replacement in the changeString block keeps the string length, so old span offsets
        // still fit: x followed by two newlines becomes "x \n" and then "x" followed by two
        // spaces.
        bubbleSpannableString.withRestoredSpans { spannableString ->
            linkifyPhoneNumbers(spannableString)
        }.withRestoredSpans { spannableString ->
            linkifyUrls(spannableString)
        }.withRestoredSpans { spannableString ->
            linkifyEmails(spannableString)
        }.changeString { string ->
            string.replace("\n\n", " \n")
                .replace("$CHAR_CUSTOM_ENDLINE\n", " \n")
                .replace(CHAR_CUSTOM_ENDLINE, "\n")
                .let { result ->
                    // A trailing line break is replaced by a space
                    if (result.endsWith('\n')) result.substring(0, result.lastIndex) + " " else result
                }
        }
    } catch (ex: Throwable) {
        LPLog.d(TAG, "Failed to parse content", ex)
        SpannableString(text)
    }
}

/**
 * Mutates and returns the receiver.
 */
fun SpannableString.replaceUriSpans(listener: OnLinkClickListener): SpannableString {
    val spans = getSpans(0, length, URLSpan::class.java)
    val setPositions = mutableSetOf<Pair<Int, Int>>()
    spans?.forEach { span ->
        val start = getSpanStart(span)
        val end = getSpanEnd(span)
        // A span no longer attached reports -1 and is skipped.
        if (start == -1 || end == -1) return@forEach
        removeSpan(span)
        // Every URLSpan is removed, but where several cover the same range only the first is
        // replaced by an LPUrlSpan, so duplicate links collapse to one.
        if (!setPositions.contains(start to end)) {
            setSpan(LPUrlSpan(span.url, listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setPositions.add(start to end)
        }
    }
    return this
}

fun Spanned.customUrls(): List<String> {
    // Only LPUrlSpan counts; plain URLSpans are ignored.
    return getSpans(0, length, LPUrlSpan::class.java).map {
        it.url
    }
}

fun Spanned.containsCustomUrls(): Boolean {
    return !getSpans(0, length, LPUrlSpan::class.java).isNullOrEmpty()
}

/**
 * Text that is not Spanned yields an empty list.
 */
fun TextView.customUrls(): List<String> {
    val spanned = text as? Spanned
    return spanned?.customUrls() ?: emptyList()
}

fun TextView.containsCustomUrls(): Boolean {
    val spanned = text as? Spanned
    return spanned?.containsCustomUrls() ?: false
}

/**
 * Follows the same newline rules as linkifyText, but it adds no links or link color and returns
 * plain text; blank input or any Throwable returns the receiver unchanged.
 */
fun String.asFormattedMessage(): String {
    try {
        if (isBlank()) {
            return this
        }
        return MarkdownUtils.markdownToHtml(replace("\n", CHAR_CUSTOM_ENDLINE))
            .run(HtmlUtils::convertHtmlToStyledString)
            .toString()
            .replace("\n\n", " \n")
            .replace("$CHAR_CUSTOM_ENDLINE\n", " \n")
            .replace(CHAR_CUSTOM_ENDLINE, "\n")
            .let { result ->
                // A trailing line break is replaced by a space
                if (result.endsWith('\n')) result.substring(0, result.lastIndex) + " " else result
            }
    } catch (ex: Throwable) {
        LPLog.d(TAG, "Failed to parse content", ex)
        return this
    }
}

private fun Context.linkifyPhoneNumbers(spannableString: SpannableString): Boolean {
    val regex = getString(R.string.lp_bubble_phone_links_regex)
    // A custom regex runs with no match filter; matches get the tel: prefix, and the result is
    // true when any link was added.
    val (pattern, matchFilter) = if (regex.isEmpty()) {
        Patterns.PHONE to PHONE_MATCH_FILTER
    } else {
        Pattern.compile(regex) to null
    }
    return LinkifyCompat.addLinks(
        spannableString,
        pattern,
        SCHEME_TELEPHONE,
        matchFilter,
        DEFAULT_TRANSFORM_FILTER
    )
}

private fun Context.linkifyUrls(spannableString: SpannableString): Boolean {
    val regex = getString(R.string.lp_bubble_url_links_regex)
    return if (regex.isEmpty()) {
        LinkifyCompat.addLinks(
            spannableString,
            PatternsCompat.AUTOLINK_WEB_URL,
            SCHEME_HTTP,
            arrayOf(SCHEME_HTTPS),
            URL_MATCH_FILTER,
            DEFAULT_TRANSFORM_FILTER
        )
    } else {
        LinkifyCompat.addLinks(
            spannableString,
            Pattern.compile(regex),
            null,
            URL_MATCH_FILTER,
            DEFAULT_TRANSFORM_FILTER
        )
    }
}

private fun Context.linkifyEmails(spannableString: SpannableString): Boolean {
    val regex = getString(R.string.lp_bubble_email_links_regex)
    // Emails get the mailto: prefix and no match filter, whichever pattern is used.
    val pattern = if (regex.isEmpty()) {
        Patterns.EMAIL_ADDRESS
    } else {
        Pattern.compile(regex)
    }
    return LinkifyCompat.addLinks(
        spannableString,
        pattern,
        SCHEME_EMAIL,
        null,
        DEFAULT_TRANSFORM_FILTER
    )
}

/**
 * Restore spans that were lost by the transformation
 */
private inline fun SpannableString.withRestoredSpans(block: (SpannableString) -> Unit): SpannableString {
    // Spans are captured before the block edits the copy, then each one is set on the copy at its
    // old range with flags 0.
    val oldSpans = getSpans(0, length, Any::class.java)
        .asSequence()
    val newSpannable = SpannableString(this)
    block(newSpannable)
    oldSpans.filterNotNull()
        .forEach { span ->
            newSpannable.setSpan(
                span,
                getSpanStart(span),
                getSpanEnd(span),
                0
            )
        }
    // Stripping the receiver comes last because getSpanStart and getSpanEnd above read it and
    // would return -1 afterwards; callers must use the returned copy.
    getSpans(0, length, Any::class.java)
        .forEach {
            removeSpan(it)
        }
    return newSpannable
}

/**
 * Restore spans that were lost by the transformation
 */
private inline fun SpannableString.changeString(block: (String) -> String): SpannableString {
    val oldSpans = getSpans(0, length, Any::class.java)
        .asSequence()
    // Old offsets are reused unchanged, so the block must keep the string length or the spans will
    // cover the wrong text.
    val newSpannable = SpannableString(block(toString()))
    oldSpans.filterNotNull()
        .forEach { span ->
            newSpannable.setSpan(
                span,
                getSpanStart(span),
                getSpanEnd(span),
                0
            )
        }
    getSpans(0, length, Any::class.java)
        .forEach {
            removeSpan(it)
        }
    return newSpannable
}
