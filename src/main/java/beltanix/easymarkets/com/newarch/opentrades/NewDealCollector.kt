/*
 * Forwards each deal event unchanged into _dealEvents, overwriting the previous value.
 */
package beltanix.easymarkets.com.newarch.opentrades

import kotlinx.coroutines.flow.FlowCollector

class NewDealCollector(private val viewModel: OpenTradesViewModel) : FlowCollector<DealEvent> {
    override suspend fun emit(value: DealEvent) {
        viewModel._dealEvents.value = value
    }
}
