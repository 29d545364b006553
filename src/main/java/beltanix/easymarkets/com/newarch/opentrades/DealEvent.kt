/*
 * Sealed set of open-deal events carrying either a deal, one deal id, a list of ids, or an index
 * with a deal; a when over it can be exhaustive.
 */
package beltanix.easymarkets.com.newarch.opentrades

import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal

sealed interface DealEvent {
    data class DealUpdated(val deal: OpenDeal) : DealEvent
    data class DealClosed(val dealId: String) : DealEvent
    data class DealsDeleted(val deals: List<String>) : DealEvent
    data class DealAdded(val index: Int, val deal: OpenDeal) : DealEvent
    data class DealModify(val deal: OpenDeal) : DealEvent
    data class DealCharts(val deal: OpenDeal) : DealEvent
}
