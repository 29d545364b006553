/*
 * Suspends while collecting the view model's equity flow, skipping null values and passing each
 * string to the handler's setEquity.
 */
package beltanix.easymarkets.com.newmargin.wallet

import beltanix.easymarkets.com.newmargin.TradingTicketActivityViewModel
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun TicketVariablesDataHandler.collectEquity(
    viewModel: TradingTicketActivityViewModel
) {
    viewModel.equityFlow.filterNotNull().collect(EquityCollector(this))
}
