/*
 * Immutable parameters describing a vanilla option request; only requestId and
 * optionInstrumentSymbol lack defaults, so every construction must supply them.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.models

data class NewVanillaOptionSpecification(
    val requestId: String,
    val optionTradeType: Int = 0,
    val optionInstrumentSymbol: String,
    val strike: Double = 0.0,
    val strikeShift: Double = 0.0,
    val expiryDate: String = "",
    val baseAmount: Double = 0.0,
    val adjustInvalidExpirationDate: Boolean = false
)
