/*
 * Suspends while collecting the view model's margin level flow, drops null values and passes each
 * remaining string to the handler's setMarginLevel.
 */
package beltanix.easymarkets.com.newmargin.wallet

import beltanix.easymarkets.com.newmargin.TradingTicketActivityViewModel
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun TicketVariablesDataHandler.collectMarginLevel(
    viewModel: TradingTicketActivityViewModel
) {
    viewModel.marginLevelFlow.filterNotNull().collect(MarginLevelCollector(this))
}
