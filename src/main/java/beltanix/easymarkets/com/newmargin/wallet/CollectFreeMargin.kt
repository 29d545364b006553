/*
 * Suspends while collecting the view model's free margin flow and passes each emitted value to the
 * handler's setFreeMargin.
 */
package beltanix.easymarkets.com.newmargin.wallet

import beltanix.easymarkets.com.newmargin.TradingTicketActivityViewModel

internal suspend fun TicketVariablesDataHandler.collectFreeMargin(
    viewModel: TradingTicketActivityViewModel
) {
    viewModel.freeMarginFlow.collect(FreeMarginCollector(this))
}
