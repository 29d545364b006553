/*
 * Carries currency pairs as a list and restricted currency pairs in a map keyed by string.
 */
package beltanix.easymarkets.com.newarch.models

data class EasyMarketsTradingDataWrapper(
    val currencyPairs: ArrayList<EasyMarketsCurrencyPair>?,
    val restrictedCurrencyPairs: HashMap<String, EasyMarketsRestrictedCurrencyPair>?
)
