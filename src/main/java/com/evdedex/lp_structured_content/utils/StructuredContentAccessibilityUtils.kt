/*
 * Turns structured-content JSON into spoken accessibility text and checks whether
 * touch-exploration accessibility is active. getSCAccessibilityAnnounce picks a summary, and for
 * content it calls asAccessibilityString, which joins the output of listAllAnnouncement with the
 * comma delimiter. listAllAnnouncement walks an element and its nested "elements" depth first,
 * parent before children. It hands each element's label text to buildAnnouncement, which
 * dispatches on "type" to the Context builders. Blank results are dropped before joining.
 */
@file:JvmName("StructuredContentAccessibilityUtils")

package com.evdedex.lp_structured_content.utils

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.evdedex.lp_structured_content.R
import org.json.JSONArray
import org.json.JSONObject

/**
 * Types that still get an announcement, built from the type label alone, when tooltip, title and
 * text are all blank.
 */
private val ALLOWED_EMPTY_ANNOUNCEMENT_TYPES = listOf("map", "image")
private const val DELIMITER = ", "

/**
 * Lazily yields each entry by index via opt; callers filter to JSONObject, so other values are
 * skipped.
 */
fun JSONArray.asSequence(): Sequence<Any?> = sequence {
    for (i in 0 until this@asSequence.length()) {
        this@sequence.yield(this@asSequence.opt(i))
    }
}

fun JSONObject.isCarousel(): Boolean = optString("type") == "carousel"

/**
 * optString gives an empty string for a missing key, so missing and whitespace-only values both
 * become null.
 */
fun JSONObject.optStringOrNull(key: String) = optString(key).takeIf { it.isNotBlank() }

/**
 * Needs both the service enabled and touch exploration on; either alone gives false.
 */
fun AccessibilityManager.isAccessibilityEnabled(): Boolean {
    return isEnabled && isTouchExplorationEnabled
}

fun Context.isAccessibilityEnabled(): Boolean {
    // Gives false when the system service cannot be obtained.
    return ContextCompat.getSystemService(this, AccessibilityManager::class.java)
        ?.let { it.isAccessibilityEnabled() }
        ?: false
}

fun JSONObject.getSCAccessibilityAnnounce(context: Context): String {
    val elementsCount = elementsCount
    val isEntireMessageContentAnnouncementEnabled = context.resources.getBoolean(
        R.bool.sc_announce_entire_message_content
    )
    // The resource flag is checked first, so when it is off no content is read. A carousel with 3
    // elements reads as the plural string with 3; a carousel with no elements array reads its full
    // content like a single element.
    return when {
        isEntireMessageContentAnnouncementEnabled.not() -> context.getString(R.string.lp_sc_element_no_description)
        isCarousel().not() -> context.getString(R.string.lp_sc_single_element, asAccessibilityString(context))
        elementsCount < 1 -> context.getString(R.string.lp_sc_single_element, asAccessibilityString(context))
        else -> context.getString(R.string.lp_sc_plural_elements, elementsCount)
    }
}

fun JSONObject.asAccessibilityString(
    context: Context,
) = listAllAnnouncement(context)
    .filter { it.isNotBlank() }
    .joinToString(DELIMITER)

val JSONObject.elementsCount
    get() = optJSONArray("elements")?.length() ?: 0

/**
 * First action object in click.actions, whatever its type; null when click or actions are missing
 * or hold no object.
 */
val JSONObject.linkElement: JSONObject?
    get() = optJSONObject("click")
        ?.optJSONArray("actions")
        ?.asSequence()
        ?.filterIsInstance<JSONObject>()
        ?.firstOrNull()

/**
 * True when any action has type link or navigate, so it can differ from linkElement, which takes
 * the first action of any type.
 */
val JSONObject.hasLink: Boolean
    get() = optJSONObject("click")
        ?.optJSONArray("actions")
        ?.asSequence()
        ?.filterIsInstance<JSONObject>()
        ?.map { it.optString("type") }
        ?.any { it == "link" || it == "navigate" }
        ?: false

fun JSONObject.buildAnnouncement(
    context: Context,
    accessibilityTitle: String
) = when (optString("type")) {
    "text" -> "${context.getString(R.string.lp_accessibility_sc_text)}$DELIMITER$accessibilityTitle"
    "button" -> context.buildButtonAnnouncement(accessibilityTitle, hasLink)
    "image" -> context.buildLinkedImageAnnouncement(
        when {
            // A linked image is labelled with the link string in place of the image string.
            hasLink.not() -> R.string.lp_accessibility_sc_image
            else -> R.string.lp_accessibility_sc_link
        },
        accessibilityTitle,
        linkElement
    )
    "map" -> context.buildLinkedAnnouncement(
        R.string.lp_accessibility_sc_map,
        accessibilityTitle,
        hasLink
    )
    "link", "navigate" -> "$accessibilityTitle$DELIMITER${context.getString(R.string.lp_accessibility_sc_link)}"
    else -> ""
}

/**
 * Title, then the link label if hasLink, else the button label; title Buy with a link gives "Buy,
 * " plus the link string.
 */
fun Context.buildButtonAnnouncement(
    title: String,
    hasLink: Boolean
): String = buildString {
    append(title)
    append(DELIMITER)
    if (hasLink) {
        append(getString(R.string.lp_accessibility_sc_link))
    } else {
        append(getString(R.string.lp_accessibility_sc_button))
    }
}

/**
 * Type label, then the title if non-blank, then the link label if hasLink; a blank title adds no
 * delimiter.
 */
fun Context.buildLinkedAnnouncement(
    @StringRes resId: Int,
    title: String,
    hasLink: Boolean
) = buildString {
    append(getString(resId))
    if (title.isNotBlank()) {
        append(DELIMITER)
        append(title)
    }
    if (hasLink) {
        append(DELIMITER)
        append(getString(R.string.lp_accessibility_sc_link))
    }
}

fun Context.buildLinkedImageAnnouncement(
    @StringRes resId: Int,
    tooltip: String,
    link: JSONObject?
): String {
    // The link name is kept only when non-blank and different from the tooltip, so it is not
    // spoken twice.
    val name = link?.optString("name").takeIf {
        !it.isNullOrBlank() && it != tooltip
    }
    // The label goes first without a link object and last with one: tooltip Shoe and link name
    // Shop give "Shoe, Shop, " then the label.
    return listOfNotNull(
        getString(resId).takeIf {
            link == null
        },
        tooltip.takeIf {
            it.isNotBlank()
        },
        name,
        getString(resId).takeIf {
            link != null
        }
    )
        .joinToString(DELIMITER)
}

fun Context.buildLinkedAnnouncement(
    @StringRes resId: Int,
    title: String,
    link: JSONObject?
): String {
    return buildString {
        if (link == null) {
            append(getString(resId))
        }
        // With no link the comparison is against null, so any non-blank title is kept; otherwise a
        // title equal to the link name is skipped.
        if (title.isNotBlank() && title != link?.optString("name")) {
            // Delimiters are appended only after existing text, so the result never starts with
            // one.
            if (isNotEmpty()) {
                append(DELIMITER)
            }
            append(title)
        }
        if (link != null) {
            if (isNotEmpty()) {
                append(DELIMITER)
            }
            // Only link and navigate actions contribute their name; any other type adds no name
            // but still ends with the link label.
            when (link.optString("type")) {
                "link" -> link.optStringOrNull("name")
                "navigate" -> link.optStringOrNull("name")
                else -> null
            }.also {
                if (!it.isNullOrBlank()) {
                    append(it)
                }
            }
            if (isNotEmpty()) {
                append(DELIMITER)
            }
            append(getString(R.string.lp_accessibility_sc_link))
        }
    }
}

/**
 * Only the first non-blank of tooltip, title and text is used; blank tooltip, title Hi and text
 * Hello give buildAnnouncement with Hi.
 */
fun JSONObject.listAllAnnouncement(
    context: Context,
): List<String> = listOf(
    optString("tooltip"),
    optString("title"),
    optString("text")
)
    .filter { it.isNotBlank() }
    .take(1)
    .map { buildAnnouncement(context, it) }
    .toMutableList()
    .apply {
        // Runs after take(1), so it fires only when all three fields were blank.
        if (isEmpty() && optString("type") in ALLOWED_EMPTY_ANNOUNCEMENT_TYPES) {
            add(
                this@listAllAnnouncement.buildAnnouncement(context, "")
            )
        }
    }
    .plus(
        optJSONArray("elements")
            ?.asSequence()
            ?.filterIsInstance<JSONObject>()
            ?.map { it.listAllAnnouncement(context) }
            ?.flatten()
            ?.toList()
            ?: listOf()
    )
