/*
 * Holds the state of an opened vanilla option as an immutable data class, so two states are equal
 * only when every field matches.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.models

/**
 * Only date has no default and may be null; every numeric field defaults to zero.
 */
data class VanillaOptionOpenState(val date: String?,
                                  val spotRate: Double = 0.0,
                                  val bidPrice: Double = 0.0,
                                  val askPrice: Double = 0.0,
                                  val premiumAmount: Double = 0.0,
                                  val premiumAmountUSD: Double = 0.0,
                                  val premiumAmountAccBaseCurrency: Double = 0.0,
                                  val executionReasonId: Int = 0)
