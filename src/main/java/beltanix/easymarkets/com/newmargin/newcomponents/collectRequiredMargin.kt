/*
 * Keeps cachedMargin equal to the latest required margin the view model emits.
 */
package beltanix.easymarkets.com.newmargin.newcomponents

/** Caches the latest required margin. */
internal suspend fun TakeProfitStopLossDayTradeComponent.collectRequiredMargin() {
    // Each emission overwrites the previous value, so only the newest is kept.
    viewModel.requiredMargin.collect { requiredMargin ->
        cachedMargin = requiredMargin
    }
}
