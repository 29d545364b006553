/*
 * Shows the selected deals' profit/loss on the fragment only while multi-select is on; other
 * values are dropped.
 */
package beltanix.easymarkets.com.newarch.opentrades

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class SelectedDealsPlCollector(private val fragment: OpenTradesFragment) : FlowCollector<Double>{
    override suspend fun emit(value: Double) {
        if (fragment.viewModel.multiSelectEnabled.value) {
            Timber.tag("pl").d("selectedDealsPL: $value")
            fragment.updateProfitLoss(value)
        }
    }
}
