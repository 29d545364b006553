/*
 * Groups six non-null Float values whose names refer to stop-loss, take-profit and limit settings.
 */
package beltanix.easymarkets.com.newarch.models

data class EasyMarketsCurrencyDealBands(
    val StopLossDt: Float,
    val StopLossFwd: Float,
    val TakeProfitDt: Float,
    val TakeProfitFwd: Float,
    val StopLimit: Float,
    val RegularLimit: Float
)
