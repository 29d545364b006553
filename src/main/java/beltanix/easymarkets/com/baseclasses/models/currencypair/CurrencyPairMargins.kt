/*
 * Picks the margin rule for a pair name from a map keyed by pair name, instrument type or "all".
 */
package beltanix.easymarkets.com.baseclasses.models.currencypair

import beltanix.easymarkets.com.baseclasses.models.MarginRule
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager

import java.util.HashMap

class CurrencyPairMargins(private val margins : HashMap<String, MarginRule>) {

    private val ALL_KEY = "all"

    /**
     * Lookup order: the exact pair name, then the pair's instrumentType from TradingDataManager as
     * a string key (3 becomes "3"), then "all". A pair missing from totalDataCollection skips both
     * fallbacks.
     */
    fun getMarginSettingsForPair(currencyPair : String) : MarginRule {
        val marginPair = if (margins.containsKey(currencyPair)){
            margins[currencyPair]
        } else if (TradingDataManager.getInstance().totalDataCollection.containsKey(currencyPair)) {
            val productType = TradingDataManager.getInstance().totalDataCollection[currencyPair]!!.currencyPair?.instrumentType
            if (productType != null && margins.containsKey(productType.toString())) {
                margins[productType.toString()]
            } else {
                margins[ALL_KEY]
            }
        } else {
            null
        }
        // When every lookup misses, including a missing "all" entry, a new default MarginRule is
        // returned, so callers never get null.
        return marginPair ?: MarginRule()
    }
}
