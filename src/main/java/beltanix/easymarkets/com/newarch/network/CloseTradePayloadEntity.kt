/*
 * Carries one deal's id, product type and optional buy, sell and quote values.
 */
package beltanix.easymarkets.com.newarch.network

data class CloseTradePayloadEntity(
    val dealId: String,
    val productType: Int,
    val buy: String?,
    val sell: String?,
    val quoteId: String?
)
