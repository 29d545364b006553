/*
 * Holds one option deal as immutable values, with its state nested in a nullable
 * OpenedOptionDealState.
 */
package beltanix.easymarkets.com.newarch.models

/**
 * Numbers and flags default to zero or false, while the four nullable fields have no default and
 * must be passed.
 */
data class OpenedOptionDeal(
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
    val isOpen: Boolean = false,
    val brokerOptionInstrumentSymbol: String?,
    val openState: OpenedOptionDealState?
)
