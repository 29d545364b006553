/*
 * Serves a caller-supplied list of already-built fragments to a ViewPager2, and update swaps the
 * whole list before redrawing every page.
 */
package beltanix.easymarkets.com.newmargin.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class NewTradingTicketsViewPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private val tradingTickets = ArrayList<Fragment>()

    override fun getItemCount(): Int {
        return tradingTickets.size
    }

    override fun createFragment(position: Int): Fragment {
        return tradingTickets[position]
    }

    fun getFragment(position: Int): Fragment {
        return tradingTickets[position]
    }

    /**
     * Ids come from each fragment's hash code, matching containsItem, so a fragment instance
     * dropped by update no longer counts as present.
     */
    override fun getItemId(position: Int): Long {
        return tradingTickets[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return tradingTickets.any { it.hashCode().toLong() == itemId }
    }

    fun update(input: ArrayList<Fragment>) {
        tradingTickets.clear()
        tradingTickets.addAll(input)
        notifyDataSetChanged()
    }
}
