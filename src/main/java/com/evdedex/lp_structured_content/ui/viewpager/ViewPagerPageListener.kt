package com.evdedex.lp_structured_content.ui.viewpager

import androidx.viewpager.widget.ViewPager
import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerOperations

/**
 * Tells the host which carousel card the user moved to.
 */
class ViewPagerPageListener(
    private val operations: StructuredContentContainerOperations?
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        operations?.onCarouselPageSelected(position)
    }
}
