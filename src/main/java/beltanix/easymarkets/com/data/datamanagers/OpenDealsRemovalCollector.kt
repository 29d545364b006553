/*
 * Removes each collected set of deal ids from a copy of the open-deals map, then refreshes account
 * figures. Ids that are not in the map are ignored, and an empty set still causes the refresh.
 */
package beltanix.easymarkets.com.data.datamanagers

import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class OpenDealsRemovalCollector(private val manager: UserTradesManager): FlowCollector<Set<String>> {
    override suspend fun emit(value: Set<String>) {
        manager._openDeals.update { latestOpenDeals: Map<String, OpenDeal> ->
            val updatedDeals: HashMap<String, OpenDeal> = HashMap(latestOpenDeals)
            for (id: String in value) {
                updatedDeals.remove(id)
            }
            updatedDeals
        }
        manager.updateAccountVariables()
    }
}
