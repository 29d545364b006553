/*
 * Forwards each closed deal emitted by the view model to the fragment, so it can show that deal's
 * summary.
 */
package beltanix.easymarkets.com.newarch.opentrades

import beltanix.easymarkets.com.newarch.models.ClosedOptionDeal
import kotlinx.coroutines.flow.FlowCollector

internal class ClosedVODealCollector(private val fragment: OpenTradesFragment) : FlowCollector<ClosedOptionDeal> {
    override suspend fun emit(value: ClosedOptionDeal) {
        fragment.showVanillaOptionDealSummary(value)
    }
}
