package com.evdedex.lp_structured_content.utils

import android.view.View
import android.widget.LinearLayout
import com.evdedex.lp_structured_content.R

internal object NavigationButtonsUtils {

    /**
     * Places the carousel's previous/next buttons within their row by [gravity] (a
     * android.view.Gravity value, for example 17 for centre).
     */
    @JvmStatic
    fun applyButtonsGravity(carousel: LinearLayout, gravity: Int) {
        val previous = carousel.findViewById<View>(R.id.carousel_navigate_to_previous_button)
        (previous?.parent as? LinearLayout)?.gravity = gravity
    }
}
