/*
 * Holds the details of one deal to close, passed in lists to the repository's close calls.
 */
package beltanix.easymarkets.com.newarch.opentrades.data.models

/**
 * Only id is required, and every other field defaults to null except initializer, which defaults
 * to "0". sessionId and initializer are var, so they can be set after construction. Rates and
 * amounts are held as strings.
 */
data class DealToClose(val id: String,
                       val buyCurrency: String? = null,
                       val sellCurrency: String? = null,
                       val productType: Int? = null,
                       val quoteId: String? = null,
                       var sessionId: String? = null,
                       val closeSpotRate: String? = null,
                       val conversionSymbol: String? = null,
                       val conversionSpotRate: String? = null,
                       val payoutAmountNonBase: String? = null,
                       val payoutAmountAbc: String? = null,
                       val profitAmountNonBase: String? = null,
                       val profitAmountAbc: String? = null,
                       var initializer: String = "0"
)
