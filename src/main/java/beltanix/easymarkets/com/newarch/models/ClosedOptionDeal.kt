package beltanix.easymarkets.com.newarch.models

/**
 * An option deal as the options platform returns it once closed: the fields of the opened deal,
 * the states at opening and at closing, and the profit in the account's base currency. Numeric
 * fields default to zero.
 */
data class ClosedOptionDeal(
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
    val openState: ClosedOptionDealState?,
    val closeState: ClosedOptionDealState?,
    val profitAmountAccBaseCurrency: Double = 0.0
)
