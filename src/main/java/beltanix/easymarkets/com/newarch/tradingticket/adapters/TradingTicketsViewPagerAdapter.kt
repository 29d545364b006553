/*
 * Supplies a view pager with ticket fragments from a list that update replaces wholesale: it
 * clears the list, copies in the new fragments and tells the pager to refresh.
 */
package beltanix.easymarkets.com.newarch.tradingticket.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class TradingTicketsViewPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(
        fragmentManager
    ) {

    private val tradingTickets = ArrayList<Fragment>()

    override fun getCount(): Int {
        return tradingTickets.size
    }

    override fun getItem(position: Int): Fragment {
        return tradingTickets[position]
    }

    /**
     * Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and recreate each
     * page, so fragments swapped in by update are shown.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    fun update(input: ArrayList<Fragment>) {
        tradingTickets.clear()
        tradingTickets.addAll(input)
        notifyDataSetChanged()
    }
}
