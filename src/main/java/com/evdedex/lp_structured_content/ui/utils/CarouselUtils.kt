package com.evdedex.lp_structured_content.ui.utils

import android.content.Context
import com.evdedex.lp_structured_content.R
import com.evdedex.lp_structured_content.utils.isAccessibilityEnabled

private const val NAVIGATION_BUTTONS_WITH_ACCESSIBILITY = 0
private const val NAVIGATION_BUTTONS_ALWAYS = 1

/**
 * Whether carousels get previous/next buttons, by lp_sc_carousel_navigation_buttons_appearance:
 * 0 only while a screen reader is on (swiping is hard then), 1 always, any other value never.
 */
fun shouldShowNavigationButtons(context: Context): Boolean =
    when (context.resources.getInteger(R.integer.lp_sc_carousel_navigation_buttons_appearance)) {
        NAVIGATION_BUTTONS_WITH_ACCESSIBILITY -> context.isAccessibilityEnabled()
        NAVIGATION_BUTTONS_ALWAYS -> true
        else -> false
    }
