/*
 * Suspends while collecting the view model's closedDeals flow through ClosedDealsFlowCollector.
 */
package beltanix.easymarkets.com.newarch.opentrades

class ClosedDealsCollector(private val fragment: OpenTradesFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.closedDeals.collect(ClosedDealsFlowCollector(fragment))
    }
}
