package beltanix.easymarkets.com.newmargin.newcomponents

/**
 * Listens for limit/stop rate changes and forwards each one to [onLimitOrStopUpdate].
 */
internal suspend fun TakeProfitStopLossDayTradeComponent.collectPendingOrderRate() {
    // Each emission is split into the rate and its type, in that order.
    viewModel.getPendingOrderRate.collect { (limitOrStopRate, type) ->
        onLimitOrStopUpdate(limitOrStopRate, type)
    }
}
