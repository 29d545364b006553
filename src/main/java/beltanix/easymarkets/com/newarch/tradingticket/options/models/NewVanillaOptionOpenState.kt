/*
 * Immutable record of prices and premium amounts for an option state; numbers default to zero,
 * while the nullable date has no default.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.models

data class NewVanillaOptionOpenState(
    val date: String?,
    val spotRate: Double = 0.0,
    val bidPrice: Double = 0.0,
    val askPrice: Double = 0.0,
    val premiumAmount: Double = 0.0,
    val premiumAmountUSD: Double = 0.0,
    val premiumAmountAccBaseCurrency: Double = 0.0,
    val executionReasonId: Int = 0
)
