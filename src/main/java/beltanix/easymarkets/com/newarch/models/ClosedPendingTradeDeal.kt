/*
 * Describes one pending trade deal; most figures are nullable strings, while productType, dealId
 * and marginInAbc are numeric.
 */
package beltanix.easymarkets.com.newarch.models

data class ClosedPendingTradeDeal(
    val error: String?,
    val productType: Int,
    val dealId: Long,
    val marginInAbc: Float,
    val buyAmount: String?,
    val sellAmount: String?,
    val symbol: String?,
    val margin: String?,
    val openRate: String?,
    val expiryDate: String?,
    val stopLossRate: String?
)
