/*
 * Supplies the three pages of the trades pager, mapping index 0, 1 and 2 to the open, pending and
 * closed trades fragments; FragmentStateAdapter calls createFragment for each page it needs to
 * show.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import beltanix.easymarkets.com.newarch.opentrades.OpenTradesFragment
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments.ClosedTradesInnerFragment
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments.PendingTradesInnerFragment

class MyTradesFragmentPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    companion object {
        const val POSITION_OPEN_TRADES_FRAGMENT = 0
        const val POSITION_PENDING_TRADES_FRAGMENT = 1
        const val POSITION_CLOSED_TRADES_FRAGMENT = 2
    }

    override fun getItemCount(): Int {
        // Must match the position constants above; a larger count without a new branch would make
        // the extra pages fall back to open trades.
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            POSITION_OPEN_TRADES_FRAGMENT -> OpenTradesFragment.newInstance()
            POSITION_PENDING_TRADES_FRAGMENT -> PendingTradesInnerFragment()
            POSITION_CLOSED_TRADES_FRAGMENT -> ClosedTradesInnerFragment()
            else -> OpenTradesFragment.newInstance()
        }
    }
}
