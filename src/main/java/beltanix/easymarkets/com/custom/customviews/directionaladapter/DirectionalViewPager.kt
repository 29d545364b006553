/*
 * ViewPager that starts a right-to-left directional adapter on its far end and moves forward in
 * that adapter's direction, stopping at the edge. setAdapter records which index counts as the
 * end, so it must run before didReachEnd can answer meaningfully. With any other adapter,
 * scrollToNextPage does nothing and the end index keeps its previous value, 0 at first.
 */
package beltanix.easymarkets.com.custom.customviews.directionaladapter

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class DirectionalViewPager : ViewPager {

    private var lastItemIndex = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)

        if (adapter is DirectionalFragmentStatePageAdapter) {
            if (adapter.direction == DirectionalFragmentStatePageAdapter.Direction.RTL) {
                // set current item to last item
                setCurrentItem(adapter.count, false)
                // In RTL, moving forward lowers the index, so page 0 is the end.
                lastItemIndex = 0
            } else {
                // In LTR, the last index is the end; a count of 4 gives 3.
                lastItemIndex = adapter.count - 1
            }
        }
    }

    fun scrollToNextPage(shouldAnimate: Boolean) {
        if (adapter is DirectionalFragmentStatePageAdapter) {
            val adapter = adapter as DirectionalFragmentStatePageAdapter
            if (adapter.direction == DirectionalFragmentStatePageAdapter.Direction.RTL) {
                // RTL steps toward index 0 and stays put once there, without wrapping.
                val newPage = currentItem - 1
                if (newPage >= 0) {
                    setCurrentItem(newPage, shouldAnimate)
                }
            } else {
                val newPage = currentItem + 1
                if (newPage < adapter.count) {
                    setCurrentItem(newPage, shouldAnimate)
                }
            }
        }
    }

    fun didReachEnd(): Boolean {
        return currentItem == lastItemIndex
    }
}
