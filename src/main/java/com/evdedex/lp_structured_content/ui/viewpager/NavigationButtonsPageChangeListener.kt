package com.evdedex.lp_structured_content.ui.viewpager

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.evdedex.lp_structured_content.R

/**
 * Announces the card the carousel moved to ("card 2 of 5") through the live region view, which a
 * screen reader reads out when its description changes.
 */
class NavigationButtonsPageChangeListener(
    private val pager: ViewPager,
    private val liveRegion: View?
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        val count = pager.adapter?.count ?: return
        liveRegion?.contentDescription = pager.context.getString(
            R.string.lp_carousel_card_order_announcement,
            position + 1,
            count
        )
    }
}
