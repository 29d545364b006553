/*
 * Pairs a deal with its product period and break-even distance in pips.
 */
package beltanix.easymarkets.com.newarch.models

data class UsvDealWrapper(
        val deal: UsvDeal?,
        val productPeriod: String?,
        val rateChangeToBreakEvenPointInPips: Double = 0.0
)
