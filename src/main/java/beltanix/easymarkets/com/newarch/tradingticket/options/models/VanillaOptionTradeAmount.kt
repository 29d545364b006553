/*
 * Pairs a trade amount's display text with its integer value and base currency.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.models

/**
 * Only isDefault is optional and defaults to false.
 */
data class VanillaOptionTradeAmount(val displayAmount: String,
                                    val integerAmount: Int,
                                    val isDefault: Boolean = false,
                                    val baseCurrency: String)
