/*
 * Suspending collectors for the stop-loss dialog: one caches each required-margin value, the other
 * forwards each quotes update.
 */
package beltanix.easymarkets.com.newmargin.newcomponents

internal suspend fun TradingTicketStopLossDialog.collectRequiredMargin() {
    dayTradeViewModel.requiredMargin.collect { cachedMargin = it }
}

internal suspend fun TradingTicketStopLossDialog.collectQuotesData() {
    ticketViewModel.quotesData.collect {
        onTradeableQuotesDataReceived(it)
    }
}
