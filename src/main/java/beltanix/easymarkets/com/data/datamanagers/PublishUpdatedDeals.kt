/*
 * Emits each deal of the given map on the manager's deal-updated flow, one at a time, in key
 * iteration order.
 */
package beltanix.easymarkets.com.data.datamanagers

import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal

suspend fun UserTradesManager.publishUpdatedDeals(deals: Map<String, OpenDeal>) {
    val dealsKeysList = deals.keys
    dealsKeysList.forEach { key ->
        val openDeal = deals[key]
        openDeal?.let {
            _dealUpdated.emit(openDeal)
        }
    }
}
