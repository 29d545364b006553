/*
 * Feeds a ViewPager from a list of trading-ticket fragments that callers replace all at once
 * through update.
 */
package beltanix.easymarkets.com.newarch.tradingticket.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class NewTradingTicketsViewPagerAdapter(
        fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {
    /**
     * Holds ready-made fragments, so getItem hands back these instances instead of creating new
     * ones.
     */
    private val tradingTickets = arrayListOf<Fragment>()
    override fun getCount(): Int {
        return tradingTickets.size
    }

    override fun getItem(position: Int): Fragment {
        return tradingTickets[position]
    }

    /**
     * POSITION_NONE makes the pager treat every page as removed after notifyDataSetChanged, so all
     * pages are rebuilt from the new list.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    /**
     * Clearing first stops fragments from earlier calls piling up; an empty input leaves zero
     * pages.
     */
    fun update(input: ArrayList<Fragment>) {
        tradingTickets.clear()
        tradingTickets.addAll(input)
        notifyDataSetChanged()
    }
}
