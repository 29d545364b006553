/*
 * Describes one currency pair with four nullable currency strings and fifteen non-null numeric or
 * boolean settings.
 */
package beltanix.easymarkets.com.newarch.models

/**
 * The generated equals and hashCode compare all nineteen properties, so two pairs that differ only
 * in a commission value are unequal.
 */
data class EasyMarketsCurrencyPair(
    val baseCurrency: String?,
    val nonBaseCurrency: String?,
    val amountsCurrency: String?,
    val marginCurrency: String?,
    val contractSize: Long,
    val marginContractSize: Long,
    val instrumentType: Int,
    val isPersonal: Boolean,
    val isDefault: Boolean,
    val isFractional: Boolean,
    val decimalPlaces: Int,
    val dir: Int,
    val isEcoSupported: Boolean,
    val incrementValue: Int,
    val numOfIncrement: Int,
    val units: Int,
    val fractionalPlaces: Int,
    val longCommission: Float,
    val shortCommission: Float
)
