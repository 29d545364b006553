/*
 * One trade amount held as display text and integer with its base currency; only isDefault has a
 * default.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.models

data class NewVanillaOptionTradeAmount(
    val displayAmount: String,
    val integerAmount: Int,
    val isDefault: Boolean = false,
    val baseCurrency: String
)
