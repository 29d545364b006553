/*
 * Groups allowed currency pairs and currencies with an error text, where all three start empty
 * rather than null.
 */
package beltanix.easymarkets.com.baseclasses.models

import beltanix.easymarkets.com.baseclasses.models.currencypair.AllowedCurrencyPair

class ApiGetMarketInfoSettings {
    var currencyPairs: List<AllowedCurrencyPair> = emptyList()

    var currencies: List<Currency> = emptyList()

    var error: String = ""
}
