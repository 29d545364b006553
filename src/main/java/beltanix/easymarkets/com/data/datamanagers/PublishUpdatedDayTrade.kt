package beltanix.easymarkets.com.data.datamanagers

import beltanix.easymarkets.com.data.signalr.hubs.positions.OpenTradeRateData
import kotlinx.coroutines.flow.updateAndGet

suspend fun publishUpdatedDayTrade(
    manager: UserTradesManager,
    updateObject: OpenTradeRateData
) {
    // The new rate and profit/loss go onto the deal the map holds now: a deal closed since the
    // update arrived is not put back, and what changed since (a selection, other deals) is kept.
    // An unknown id changes nothing. profitLoss is Double.toString, not two decimals; 12.5 gives
    // "12.5".
    val deals = manager._openDeals.updateAndGet { latest ->
        latest[updateObject.id]?.let {
            HashMap(latest).apply { this[updateObject.id] = it.copy(currentRateDouble = updateObject.closeRate, profitLoss = updateObject.profitLoss.toString(), profitLossDouble = updateObject.profitLoss) }
        } ?: latest
    }
    // Sent after the map, so the map already holds the updated deal.
    deals[updateObject.id]?.let { manager._dealUpdated.emit(it) }
}
