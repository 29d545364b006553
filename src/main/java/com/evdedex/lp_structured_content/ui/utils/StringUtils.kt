package com.evdedex.lp_structured_content.ui.utils

internal object StringUtils {

    /** True for null, "" and whitespace only. */
    @JvmStatic
    fun isNullOrBlank(text: String?): Boolean = text.isNullOrBlank()
}
