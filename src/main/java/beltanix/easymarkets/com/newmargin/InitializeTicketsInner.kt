package beltanix.easymarkets.com.newmargin

import androidx.viewpager2.widget.ViewPager2
import beltanix.easymarkets.com.R

/**
 * Opens the ticket page that the cached deal or the deep-link path picks (day 0, easy 1,
 * vanilla 2) and follows later changes. Without either, the page the activity chose stays; a
 * deep-link "ticket" value also keeps the activity's choice. Suspends while the activity lives.
 */
internal suspend fun TradingTicketActivityViewModel.initializeTicketsInner(activity: NewTradingTicketActivity) {
    if (activity.intent?.data?.getQueryParameter("ticket") != null) return
    defaultTabIndex.collect { index ->
        if (cachedUserDeal != null || deepLinkPath != null) {
            activity.findViewById<ViewPager2>(R.id.activity_trading_ticket_view_pager)?.setCurrentItem(index, false)
        }
    }
}
