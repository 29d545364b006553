package beltanix.easymarkets.com.newarch.opentrades

import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedEasyTradeResponseData
import beltanix.easymarkets.com.screens.mainscreen.positions.models.SummaryDayTradeObject
import kotlinx.coroutines.flow.FlowCollector

/**
 * A single closed day trade or easy trade opens its own receipt; any other non-empty result opens
 * the combined receipt of the closed deals.
 */
internal class ClosedDealsFlowCollector(private val fragment: OpenTradesFragment) : FlowCollector<ArrayList<ISummaryObject>> {
    override suspend fun emit(value: ArrayList<ISummaryObject>) {
        val single = value.singleOrNull()
        if (single is SummaryDayTradeObject || single is ClosedEasyTradeResponseData) {
            fragment.handleClose(single!!)
        } else if (value.isNotEmpty()) {
            fragment.handleMultipleClosed(value)
        }
    }
}
