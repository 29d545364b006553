/*
 * Groups one currency pair's nested settings and deal bands, all nullable, with numeric sizing and
 * display values.
 */
package beltanix.easymarkets.com.newarch.models

/**
 * Int and Boolean fields stay zero or false when their keys are missing, and the generated equals
 * and hashCode compare both arrays by reference, not by contents.
 */
data class EasyMarketsRestrictedCurrencyPair(val baseCurrencySettings: EasyMarketsCurrencySettings?, val nonBaseCurrencySettings: EasyMarketsCurrencySettings?, val baseCurrency : String?,
                                             val quoteCurrency : String?, val units : Int, val incrementValue : Int,
                                             val numOfIncrement : Int, val decimalPlaces : Int, val isDefault : Boolean,
                                             val fractionalPlaces : Int, val dealBands: EasyMarketsCurrencyDealBands?,
                                             val cpDirectory : Int, val cpSubDirectory : Int, val notAllowedProducts : Array<Int?>?, val alternativeNames : Array<String?>?)
