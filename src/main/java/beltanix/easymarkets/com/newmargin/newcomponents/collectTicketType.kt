package beltanix.easymarkets.com.newmargin.newcomponents

/**
 * Listens for ticket type changes. Caches the new ticket type, clears the data
 * kept for the previous type and resets the deal GSL status.
 */
internal suspend fun TakeProfitStopLossDayTradeComponent.collectTicketType() {
    // The GSL status is reset on every emission, after the previous type's data is cleared.
    viewModel.ticketTypeFlow.collect { ticketType ->
        cachedTicketType = ticketType
        removeDataWhenSwitchTicketType()
        viewModel.setDealGSLStatus(false, true)
    }
}
