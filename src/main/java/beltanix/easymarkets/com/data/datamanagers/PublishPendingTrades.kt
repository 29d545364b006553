/*
 * Emits a pending-deals map on the manager's pending-trades flow, then emits each deal on its own.
 */
package beltanix.easymarkets.com.data.datamanagers

import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import timber.log.Timber

suspend fun UserTradesManager.publishPendingTrades(map: HashMap<String, OpenDeal>) {
    Timber.tag("po_deals").d("new PO deals $map")
    _pendingTrades.emit(map)
    // The index is the deal's position in the map's iteration order, not its key.
    for ((index, value) in map.values.withIndex()) {
        _onNewPODeal.emit(Pair(index, value))
    }
}
