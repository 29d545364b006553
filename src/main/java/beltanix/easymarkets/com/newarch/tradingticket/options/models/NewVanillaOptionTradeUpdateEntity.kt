/*
 * Carries one vanilla option deal update as immutable values, with amounts given in base, non-base
 * and USD forms.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.models

/**
 * Only expirationDate and instrumentSymbol lack defaults, so every caller must pass them.
 */
data class NewVanillaOptionTradeUpdateEntity constructor(
    val optionDealId: Long = 0,
    val optionType: Int = 0,
    val orderType: Int = 0,
    val dealType: Int = 0,
    val expirationDate: String?,
    val instrumentSymbol: String?,
    val baseAmount: Double = 0.0,
    val baseAmountUsd: Double = 0.0,
    val nonBaseAmount: Double = 0.0,
    val nonBaseAmountUsd: Double = 0.0,
    val strike: Double = 0.0,
    val optionStatus: Int = 0,
    val isOpen: Boolean = false
)
