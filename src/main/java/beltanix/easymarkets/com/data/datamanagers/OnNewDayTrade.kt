/*
 * Turns one incoming day trade into an OpenDeal and routes it by product type; other types are
 * ignored. An open position is announced as added at index 0, stored by id in the open-deals map
 * and subscribed for profit/loss updates, and then account figures are refreshed. A pending order
 * is stored in the pending map and emitted as a pair of index 0 and the deal, with no deletion
 * check.
 */
package beltanix.easymarkets.com.data.datamanagers

import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.newarch.opentrades.DealEvent
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.screens.mainscreen.positions.models.OpenTradesDataObject
import kotlinx.coroutines.flow.update
import timber.log.Timber

suspend fun onNewDayTrade(manager: UserTradesManager, dayTrade: OpenTradesDataObject) {
    val newDeal = OpenDeal.fromDayTradeObject(dayTrade)
    // 3: open position, 4: pending order
    when (dayTrade.productType) {
        3 -> {
            Timber.tag("open_deals").d("onNewDayTrade: id: ${dayTrade.id}, quoteId: ${dayTrade.quoteId}")
            // An id already marked for deletion is skipped entirely, so a closed deal is neither
            // shown nor stored again.
            if (newDeal.id !in manager._idsToDelete.value) {
                manager._onNewDeal.emit(
                    DealEvent.DealAdded(
                        index = 0,
                        deal = newDeal
                    )
                )
                // The map is replaced with a changed copy rather than edited in place, and a
                // repeated id overwrites the earlier deal.
                manager._openDeals.update { latestOpenDeals: Map<String, OpenDeal> ->
                    val updatedDeals: HashMap<String, OpenDeal> = HashMap(latestOpenDeals)
                    updatedDeals[dayTrade.id] = newDeal
                    updatedDeals
                }
                LiveUpdatesManager.instance.easyMarketsSocketManager?.positionsHubManager?.invokeSubscribeToPL(
                    arrayOf(dayTrade.id)
                )
                manager.updateAccountVariables()
            }
        }

        4 -> {
            Timber.tag("po_deals").d("onNewPO: id: ${dayTrade.id}, quoteId: ${dayTrade.quoteId}")
            manager._pendingTrades.update { latestPendings: MutableMap<String, OpenDeal> ->
                val updatedDeals: HashMap<String, OpenDeal> = HashMap(latestPendings)
                updatedDeals[dayTrade.id] = newDeal
                updatedDeals
            }
            manager._onNewPODeal.emit(Pair(0, newDeal))
        }
        else -> {}
    }
}
