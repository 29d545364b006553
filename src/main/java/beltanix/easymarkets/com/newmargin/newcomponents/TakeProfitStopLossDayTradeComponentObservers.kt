/*
 * Starts the day-trade component's collectors on the given scope: quotes, amount, ticket type and
 * pending rate run on the main dispatcher, while margin, stop-loss dialog and deal bounds use the
 * scope's own context.
 */
package beltanix.easymarkets.com.newmargin.newcomponents

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun TakeProfitStopLossDayTradeComponent.observeTakeProfitStopLoss(coroutineScope: CoroutineScope) {
    coroutineScope.launch(Dispatchers.Main) { collectTradeableQuotes() }

    coroutineScope.launch(Dispatchers.Main) { collectTradeAmount() }

    coroutineScope.launch { collectRequiredMargin() }

    coroutineScope.launch(Dispatchers.Main) { collectTicketType() }

    coroutineScope.launch(Dispatchers.Main) { collectPendingOrderRate() }

    coroutineScope.launch {
        viewModel.shouldOpenStopLossDialog.collect { handleGSLUpdate(it) }
    }

    coroutineScope.launch {
        viewModel.dealBounds.collect { bounds ->
            if (bounds != null) {
                // Null bounds are skipped. With a guaranteed stop-loss the cached guaranteed
                // quotes replace live bid/ask, so both caches must be set before this flag turns
                // true, or the !! throws.
                if (applyGuaranteedStopLoss) {
                    recalculateDealBoundsInRates(
                        cachedGuarantiedStopLossBid!!,
                        cachedGuarantiedStopLossAsk!!,
                        bounds
                    )
                } else {
                    recalculateDealBoundsInRates(bid, ask, bounds)
                }
            }
        }
    }
}
