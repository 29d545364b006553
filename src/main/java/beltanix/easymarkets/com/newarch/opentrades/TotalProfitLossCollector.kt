/*
 * Broadcasts every total profit/loss value and shows it on the fragment only outside multi-select.
 */
package beltanix.easymarkets.com.newarch.opentrades

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class TotalProfitLossCollector (private val fragment: OpenTradesFragment): FlowCollector<Double> {
    override suspend fun emit(value: Double) {
        // The account screen shows the same total.
        PlObservable.send(value)
        // During multi-select, the selected deals' figure owns this display instead.
        if(!fragment.viewModel.multiSelectEnabled.value) {
            fragment.updateProfitLoss(value)
            Timber.tag("pl").d("totalProfitLoss: $value")
        }
    }
}
