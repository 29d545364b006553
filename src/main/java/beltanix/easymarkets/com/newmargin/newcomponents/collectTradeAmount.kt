package beltanix.easymarkets.com.newmargin.newcomponents

import beltanix.easymarkets.com.baseclasses.enums.TicketType

/**
 * Listens for trade amount changes. Propagates the new amount to both open
 * sub-dialogs, re-validates bounds, applies the GSL regulation bounds when deal
 * bounds are available, and enables or disables buttons based on whether the
 * amount is valid.
 */
internal suspend fun TakeProfitStopLossDayTradeComponent.collectTradeAmount() {
    viewModel.tradeAmountFlow.collect { (tradeAmount, isValid) ->
        cachedTradingAmount = tradeAmount
        // The amount is cached and forwarded even when it is invalid.
        isValidAmount = isValid
        tradingTicketTakeProfitDialog?.onTradeAmountUpdate(cachedTradingAmount)
        tradingTicketStopLossDialog?.onTradingAmountUpdated(cachedTradingAmount)
        // Bounds are re-validated only once bounds in rates exist.
        dealBoundsInRate?.let { boundsInRates ->
            validateMinMaxBoundsForLimits(
                boundsInRates
            )
        }
        // Reads the current deal bounds at this moment. GSL bounds are skipped while they are
        // null.
        viewModel.dealBounds.value?.let { dealBounds ->
            applyGSLRegulationBounds(
                cachedGuarantiedStopLossBid,
                cachedGuarantiedStopLossAsk,
                dealBounds
            )
        }

        // if amount is invalid, disable all buttons.
        if (!isValid) {
            disableBuyButton()
            disableSellButton()
            disableStopLossAndTakeProfitButton()
        } else if (cachedTicketType == TicketType.MARKET) {
            // otherwise enable buttons based on the ticket type.
            enableSellButton()
            // A valid amount on a non-market ticket leaves the buttons as they are.
            enableBuyButton()
            enableStopLossAndTakeProfitButton()
        }
    }
}
