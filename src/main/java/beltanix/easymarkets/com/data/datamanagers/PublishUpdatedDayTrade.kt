package beltanix.easymarkets.com.data.datamanagers

import beltanix.easymarkets.com.data.signalr.hubs.positions.OpenTradeRateData
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import kotlinx.coroutines.flow.updateAndGet

suspend fun publishUpdatedDayTrade(
    manager: UserTradesManager,
    updateObject: OpenTradeRateData,
    updatedDeal: OpenDeal
) {
    // The new rate and profit/loss go onto the deal the map holds now, not into the caller's
    // earlier copy of the map: a deal closed since then is not put back, and what changed since
    // (a selection, other deals) is kept.
    val deals = manager._openDeals.updateAndGet { latest ->
        latest[updateObject.id]?.let {
            HashMap(latest).apply { this[updateObject.id] = it.copy(currentRateDouble = updatedDeal.currentRateDouble, profitLoss = updatedDeal.profitLoss, profitLossDouble = updatedDeal.profitLossDouble) }
        } ?: latest
    }
    // Sent after the map, so the map already holds the updated deal.
    deals[updateObject.id]?.let { manager._dealUpdated.emit(it) }
}
