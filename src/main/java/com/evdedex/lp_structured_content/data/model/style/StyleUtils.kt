/*
 * Turns an element's "style" JSON into style models: asTextStyle and asPlainStyle read fixed keys
 * and pass size and alignment strings to asTextSize and asTextAlignment, colors to
 * LpColorParseUtils and the "padding" object to asPaddingsValues. Unknown or missing values fall
 * back to defaults instead of failing. DEFAULT_TEXT_STYLE and DEFAULT_PLAIN_STYLE are ready-made
 * styles that use those same fallbacks.
 */
@file:JvmName("StyleUtils")

package com.evdedex.lp_structured_content.data.model.style

import com.evdedex.lp_structured_content.utils.LpColorParseUtils
import org.json.JSONObject

/*
 * Util functions for extracting style values from each element JSONObject.
 * For Each element - there is a dedicated extension function that knows to extract the specific element style from JSONObject.
 */

// Text Size
private const val TEXT_SIZE_SMALL = "small"
private const val TEXT_SIZE_MEDIUM = "medium"
private const val TEXT_SIZE_LARGE = "large"

// Text Alignment
private const val TEXT_ALIGNMENT_LEADING = "leading"
private const val TEXT_ALIGNMENT_TRAILING = "trailing"
private const val TEXT_ALIGNMENT_CENTER = "center"

// Paddings
private const val PADDING_LEADING = "leading"
private const val PADDING_TOP = "top"
private const val PADDING_BOTTOM = "bottom"
private const val PADDINGS_TRAILING = "trailing"


@JvmField
internal val DEFAULT_TEXT_STYLE: TextStyle = TextStyle(
    bold = false,
    italic = false,
    color = null,
    textSize = TextSize.SMALL,
    textAlignment = TextAlignment.UNSPECIFIED,
    backgroundColor = null,
    borderColor = null,
    borderRadius = null,
    paddings = null
)

@JvmField
internal val DEFAULT_PLAIN_STYLE: PlainStyle = PlainStyle(null)

/**
 * Extract [TextSize] by element's style defined in style object.
 */
internal fun String.asTextSize(): TextSize = when (this) {
    // Matching is exact and case-sensitive, so "Large", a missing key or any other text falls to
    // SMALL, the same as "small".
    TEXT_SIZE_SMALL -> TextSize.SMALL
    TEXT_SIZE_MEDIUM -> TextSize.MEDIUM
    TEXT_SIZE_LARGE -> TextSize.LARGE
    else -> TextSize.SMALL
}

/**
 * Extract [TextAlignment] by element's style defined in style object.
 */
internal fun String.asTextAlignment(): TextAlignment = when (this) {
    // Any other string, including what optString returns for a missing key, maps to UNSPECIFIED.
    TEXT_ALIGNMENT_LEADING -> TextAlignment.LEADING
    TEXT_ALIGNMENT_TRAILING -> TextAlignment.TRAILING
    TEXT_ALIGNMENT_CENTER -> TextAlignment.CENTER
    else -> TextAlignment.UNSPECIFIED
}

/**
 * Each side missing from the padding object becomes 0, so {"top": 8} yields Paddings(0, 8, 0, 0).
 */
internal fun JSONObject.asPaddingsValues(): Paddings {
    return Paddings(
        leading = optInt(PADDING_LEADING, 0),
        top = optInt(PADDING_TOP, 0),
        bottom = optInt(PADDING_BOTTOM, 0),
        trailing = optInt(PADDINGS_TRAILING, 0)
    )
}

/**
 * borderRadius is null only when the "border-radius" key is absent, while paddings is null when
 * "padding" is absent or not an object. bold and italic default to false.
 */
internal fun JSONObject.asTextStyle(): TextStyle {
    return TextStyle(
        bold = optBoolean("bold", false),
        italic = optBoolean("italic", false),
        color = LpColorParseUtils.parseColor(optString("color")),
        textSize = optString("size").asTextSize(),
        textAlignment = optString("text-alignment").asTextAlignment(),
        backgroundColor = LpColorParseUtils.parseColor(optString("background-color")),
        borderColor = LpColorParseUtils.parseColor(optString("border-color")),
        borderRadius = takeIf { has("border-radius") }?.optInt("border-radius"),
        paddings = optJSONObject("padding")?.asPaddingsValues(),
    )
}

internal fun JSONObject.asPlainStyle(): PlainStyle {
    return PlainStyle(
        optJSONObject("padding")?.asPaddingsValues()
    )
}
