package beltanix.easymarkets.com.data.datamanagers

import beltanix.easymarkets.com.data.signalr.hubs.positions.OpenTradeRateData
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal

suspend fun publishUpdatedDayTrade(
    manager: UserTradesManager,
    deals: MutableMap<String, OpenDeal>,
    updateObject: OpenTradeRateData,
    updatedDeal: OpenDeal
) {
    // The caller's map is changed in place, replacing any deal under updateObject.id.
    deals[updateObject.id] = updatedDeal
    manager._openDeals.emit(deals)
    // Sent after the map, so the map already holds the updated deal.
    manager._dealUpdated.emit(updatedDeal)
}
