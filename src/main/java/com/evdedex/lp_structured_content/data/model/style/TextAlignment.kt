package com.evdedex.lp_structured_content.data.model.style

/**
 * Horizontal text alignment ("text-alignment" in a style); UNSPECIFIED leaves it to the view.
 */
internal enum class TextAlignment {
    LEADING,
    CENTER,
    TRAILING,
    UNSPECIFIED
}
