package beltanix.easymarkets.com.newmargin.newcomponents

import beltanix.easymarkets.com.baseclasses.enums.TicketType

/**
 * Listens for new tradeable quotes. Always caches the latest ask and bid; for
 * market tickets it also refreshes the ask/bid text views, caches the GSL spread
 * and rates, and recalculates the deal bounds in rates using the GSL rates when
 * the GSL toggle is on, or the plain bid/ask otherwise.
 */
internal suspend fun TakeProfitStopLossDayTradeComponent.collectTradeableQuotes() {
    // Returns without collecting when the activity view model or its quotes flow is absent.
    val viewModel = tradingTicketActivityViewModel ?: return
    val quotesData = viewModel.quotesData
    quotesData.collect { tradeableObject ->
        ask = tradeableObject.ask
        bid = tradeableObject.bid
        if (cachedTicketType == TicketType.MARKET) {
            updateAskAndBidTextViews()
            cachedGuarantiedSpreadAmount = tradeableObject.guaranteedStopLossSpread
            cachedGuarantiedStopLossAsk = tradeableObject.guaranteedStopLossAsk
            cachedGuarantiedStopLossBid = tradeableObject.guaranteedStopLossBid
            // Skips only this quote, and collection goes on. Ask and bid are already cached by
            // this point.
            val openDealBounds = this.viewModel.dealBounds.value ?: return@collect
            if (applyGuaranteedStopLoss) {
                // Throws if the GSL toggle is on and the quote carried no GSL bid or ask.
                recalculateDealBoundsInRates(cachedGuarantiedStopLossBid!!, cachedGuarantiedStopLossAsk!!, openDealBounds)
            } else {
                recalculateDealBoundsInRates(bid, ask, openDealBounds)
            }
            // GSL regulation bounds are applied here only while no stop-loss deal limits are
            // cached.
            if (cachedSLDealLimits == null) {
                applyGSLRegulationBounds(cachedGuarantiedStopLossBid, cachedGuarantiedStopLossAsk, openDealBounds)
            }
        }
    }
}
