/*
 * Immutable carrier of a deal id, product type, and buy and sell strings.
 */
package beltanix.easymarkets.com.baseclasses.models

class CloseTradeDataObject(val dealId: String, val productType: Int, val buy: String, val sell: String)
