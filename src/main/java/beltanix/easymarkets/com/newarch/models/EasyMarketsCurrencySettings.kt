/*
 * Holds three nullable strings: a symbol, its kind and a description.
 */
package beltanix.easymarkets.com.newarch.models

data class EasyMarketsCurrencySettings(val symbol: String?, val kind: String?, val description: String?)
