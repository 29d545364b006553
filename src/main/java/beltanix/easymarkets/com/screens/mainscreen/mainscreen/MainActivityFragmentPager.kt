/*
 * Supplies the main screen's pages to a ViewPager2 from a SparseArray shared with the caller. The
 * page count is the array's size. A page missing from the array is created on demand and stored
 * back, so later lookups return the same instance.
 */
package beltanix.easymarkets.com.screens.mainscreen.mainscreen

import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import beltanix.easymarkets.com.constants.Constants
import beltanix.easymarkets.com.screens.mainscreen.marketsexplorer.MainFragment
import beltanix.easymarkets.com.screens.mainscreen.myaccount.MyAccountFragment
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments.PositionsFragment

class MainActivityFragmentPager(
    fm: FragmentActivity,
    private val fragments: SparseArray<Fragment>
) :
    FragmentStateAdapter(fm) {

    override fun createFragment(position: Int): Fragment {
        // Positions other than the positions and account constants get a MainFragment.
        if (fragments[position] == null) {
            fragments.put(
                position,
                when (position) {
                    Constants.POSITIONS_FRAGMENT -> PositionsFragment()
                    Constants.MY_ACCOUNT_FRAGMENT -> MyAccountFragment()
                    else -> MainFragment()
                }
            )
        }
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }

    val count: Int
        get() = fragments.size()

    /**
     * Both getters read the array directly and throw if nothing is stored at that position yet.
     */
    fun getCurrentFragment(position: Int): Fragment = fragments[position]

    fun getFragmentByPosition(position: Int): Fragment = fragments[position]


}
