package beltanix.easymarkets.com.newmargin.wallet

import beltanix.easymarkets.com.newmargin.TradingTicketActivityViewModel

/**
 * Suspends until equityFlow completes or the calling coroutine is cancelled.
 */
internal suspend fun TicketVariablesDataHandler.collectEquity(
    viewModel: TradingTicketActivityViewModel
) {
    viewModel.equityFlow.collect(EquityCollector(this))
}
