/*
 * Drops a deleted pending order from the pending map, then emits its id.
 */
package beltanix.easymarkets.com.data.datamanagers

import timber.log.Timber

suspend fun onPendingTradeDeletedData(manager: UserTradesManager, id: String) {
    Timber.tag("po_deals").d("pending deal deleted: $id")
    manager._pendingTrades.value.remove(id)
    manager._deletedPODeal.emit(id)
}
