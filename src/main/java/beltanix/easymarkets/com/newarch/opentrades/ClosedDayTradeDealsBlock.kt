/*
 * Closes only the day-trade deals. The easy and vanilla-option lists only set multipleDeals, which
 * is true when either of them is non-empty, so closeDayTradeDeals can tell that it is part of a
 * mixed batch.
 */
package beltanix.easymarkets.com.newarch.opentrades

import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject

class ClosedDayTradeDealsBlock(private val viewModel: OpenTradesViewModel, private val dayDeals: List<OpenDeal>, private val easyDeals: List<OpenDeal>, private val voDeals: List<OpenDeal>) {
    suspend operator fun invoke(): java.util.ArrayList<ISummaryObject>{
        return viewModel.closeDayTradeDeals(dayDeals, multipleDeals = easyDeals.isNotEmpty() || voDeals.isNotEmpty())
    }
}
