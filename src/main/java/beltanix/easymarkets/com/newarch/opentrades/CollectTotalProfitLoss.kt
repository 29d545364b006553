/*
 * Suspends while collecting total profit/loss, broadcasting it and showing it outside
 * multi-select.
 */
package beltanix.easymarkets.com.newarch.opentrades

internal suspend fun OpenTradesFragment.collectTotalProfitLoss(){
    viewModel.totalProfitLoss.collect(TotalProfitLossCollector(this))
}
