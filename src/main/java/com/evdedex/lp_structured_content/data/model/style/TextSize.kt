package com.evdedex.lp_structured_content.data.model.style

/**
 * Text size of a text or button element ("size" in its style).
 */
internal enum class TextSize {
    SMALL,
    MEDIUM,
    LARGE
}
