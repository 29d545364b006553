/*
 * Data class that gathers the trading setup: product set, pairs, currencies, restricted pairs,
 * chart defaults, deals start date and error.
 */
package beltanix.easymarkets.com.baseclasses.models

import beltanix.easymarkets.com.baseclasses.models.currencypair.AllowedCurrencyPair
import beltanix.easymarkets.com.baseclasses.models.currencypair.RestrictedCurrencyPair
import java.util.HashMap

data class ApiGetTrading(
        var productSet: ProductSet? = null,

        var currencyPairs: List<AllowedCurrencyPair> = emptyList(),

        var currencies: List<Currency> = emptyList(),

        var restrictedCurrencyPairs: HashMap<String, RestrictedCurrencyPair>? = null,

        var chartDefaults: ChartDefaults? = null,

        var dealsStartDate: String? = null,

        var error: String? = null
)
