/*
 * Suspends while collecting the view model's totalRisk flow through TotalRiskFlowCollector.
 */
package beltanix.easymarkets.com.newarch.opentrades

class TotalRiskCollector(private val fragment: OpenTradesFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.totalRisk.collect(TotalRiskFlowCollector(fragment))
    }
}
