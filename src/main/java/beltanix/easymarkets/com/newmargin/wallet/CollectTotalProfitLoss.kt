package beltanix.easymarkets.com.newmargin.wallet

import beltanix.easymarkets.com.newmargin.TradingTicketActivityViewModel

/**
 * Collecting runs the flow's upstream, but every emitted string is discarded.
 */
internal suspend fun TradingTicketActivityViewModel.collectTotalProfitLoss() {
    totalProfitLossFlow.collect(IgnoringStringCollector)
}
