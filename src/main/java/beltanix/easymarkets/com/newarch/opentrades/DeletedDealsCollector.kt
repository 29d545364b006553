/*
 * Turns each set of deleted ids into a logged DealsDeleted event, replacing the view model's
 * current _dealEvents value.
 */
package beltanix.easymarkets.com.newarch.opentrades

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class DeletedDealsCollector(private val viewModel: OpenTradesViewModel) : FlowCollector<Set<String>> {
    override suspend fun emit(value: Set<String>) {
        Timber.tag("open_deals").d("deleted deal: $value")
        viewModel._dealEvents.value = DealEvent.DealsDeleted(value.toList())
    }
}
