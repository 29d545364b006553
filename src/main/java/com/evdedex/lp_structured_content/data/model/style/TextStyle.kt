package com.evdedex.lp_structured_content.data.model.style

/**
 * Style of text and button elements. Colours are ARGB ints; null means the theme's colour.
 */
internal data class TextStyle(
    @get:JvmName("isBold") val bold: Boolean,
    @get:JvmName("isItalic") val italic: Boolean,
    val color: Int?,
    val textSize: TextSize,
    val textAlignment: TextAlignment,
    val backgroundColor: Int?,
    val borderColor: Int?,
    val borderRadius: Int?,
    override val paddings: Paddings?
) : Style {

    /** The text colour ("color" in the style). */
    val textColor: Int?
        get() = color
}
