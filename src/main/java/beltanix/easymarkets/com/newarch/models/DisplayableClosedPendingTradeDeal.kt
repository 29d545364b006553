/*
 * Carries a closed pending deal's displayed values as nullable strings plus a nullable flag; it is
 * Serializable, and equality and copy cover all nine properties.
 */
package beltanix.easymarkets.com.newarch.models

import java.io.Serializable

data class DisplayableClosedPendingTradeDeal(
    val margin: String?,
    val openRate: String?,
    val expiryDate: String?,
    val stopLossRate: String?,
    val symbol: String?,
    val buyAmount: String?,
    val sellAmount: String?,
    val error: String?,
    val shouldShowRateUs: Boolean?
) : Serializable
