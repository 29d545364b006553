/*
 * Suspends while collecting the view model's total risk flow and passes each emitted value to the
 * handler's setTotalRiskData.
 */
package beltanix.easymarkets.com.newmargin.wallet

import beltanix.easymarkets.com.newmargin.TradingTicketActivityViewModel

internal suspend fun TicketVariablesDataHandler.collectTotalRisk(
    viewModel: TradingTicketActivityViewModel
) {
    viewModel.totalRiskFlow.collect(TotalRiskCollector(this))
}
