/*
 * Routes mid-rate emissions to the fragment; the scope hosts the background spread recalculation.
 */
package beltanix.easymarkets.com.newmargin.options

import kotlinx.coroutines.CoroutineScope

suspend fun NewVanillaOptionsFragment.collectMidRate(scope: CoroutineScope) {
    tradingTicketActivityViewModel?.midRateFlow?.collect(
        MidRateCollector(this, scope)
    )
}
