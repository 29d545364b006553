/*
 * Suspends while collecting the view model's dealCount flow through DealCountFlowCollector.
 */
package beltanix.easymarkets.com.newarch.opentrades

class DealCountCollector(private val fragment: OpenTradesFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.dealCount.collect(DealCountFlowCollector(fragment))
    }
}
