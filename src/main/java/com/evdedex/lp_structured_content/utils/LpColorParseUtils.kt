package com.evdedex.lp_structured_content.utils

import android.graphics.Color

internal object LpColorParseUtils {

    /**
     * "#RRGGBB", "#AARRGGBB" or a colour name such as "red" as an ARGB int; null for a blank or
     * unreadable value, so the theme colour is used instead.
     */
    @JvmStatic
    fun parseColor(color: String?): Int? {
        if (color.isNullOrBlank()) return null
        return try {
            Color.parseColor(color.trim())
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
