/*
 * Currency pair data read by Gson. The JSON key quoteCurrency fills nonBaseCurrency, other keys
 * match the property names, and four overridden properties implement Pair.
 */
package beltanix.easymarkets.com.baseclasses.models.currencypair

import com.google.gson.annotations.SerializedName

data class RestrictedCurrencyPair(
    @SerializedName("quoteCurrency")
    var nonBaseCurrency: String? = null,
    var decimalPlaces : Int = 0,
    var fractionalPlaces : Double = 0.0,
    override val baseCurrency : String,
    override val units : Double,
    override val numOfIncrement: Double,
    override val incrementValue: Double
) : Pair
