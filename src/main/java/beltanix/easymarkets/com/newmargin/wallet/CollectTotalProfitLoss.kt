/*
 * Suspends while collecting the view model's total profit-loss flow, skipping nulls, and discards
 * every emitted string without acting on it.
 */
package beltanix.easymarkets.com.newmargin.wallet

import beltanix.easymarkets.com.newmargin.TradingTicketActivityViewModel
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun TradingTicketActivityViewModel.collectTotalProfitLoss() {
    totalProfitLossFlow.filterNotNull().collect(IgnoringStringCollector)
}
