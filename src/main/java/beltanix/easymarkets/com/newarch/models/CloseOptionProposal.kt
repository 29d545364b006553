/*
 * Holds one proposal for closing an option deal, with its profit, premium, strike, rates and the
 * currencies it uses.
 */
package beltanix.easymarkets.com.newarch.models

/**
 * Every field defaults to zero or an empty string, so an instance can be built from any subset of
 * arguments, and a defaulted field cannot be told apart from a real zero or empty value.
 */
data class CloseOptionProposal(
    val optionDealId: Long = 0,
    val profitAmount: Double = 0.0,
    val profitAmountInAccBaseCurr: Double = 0.0,
    val proposalHash: Long = 0,

    val optionInstrumentSymbol: String = "",
    val optionType: Int = 0,
    val orderType: Int = 0,

    val expiryDate: String = "",

    val baseAmount: Double = 0.0,
    val accBaseCurrency: String = "",

    val base: String = "",
    val nonBase: String = "",

    val spotRate: Double = 0.0,
    val strike: Double = 0.0,
    val strikeShift: Double = 0.0,
    val delta: Double = 0.0,
    val period: Double = 0.0,
    val premiumPercent: Double = 0.0,
    val premiumSpreadInBp: Double = 0.0,
    val bidPrice: Double = 0.0,
    val askPrice: Double = 0.0,
    val premiumAmount: Double = 0.0,
    val premiumAmountInAccBaseCurr: Double = 0.0,
    val accBaseCurrencyConvertRate: Double = 0.0

)
