/*
 * Holds a symbol, a from value, a to value and a message, all as nullable strings.
 */
package beltanix.easymarkets.com.newarch.models

data class CorporateActionAlert(
    val symbol: String?,
    val from: String?,
    val to: String?,
    val message: String?
)
