/*
 * Suspends while collecting the view model's error flow through ErrorFlowCollector.
 */
package beltanix.easymarkets.com.newarch.opentrades

class ErrorStateCollector(val fragment: OpenTradesFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.error.collect(ErrorFlowCollector(fragment))
    }
}
