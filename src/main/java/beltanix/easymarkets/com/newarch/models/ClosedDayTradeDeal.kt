/*
 * Holds one day-trade deal as immutable values; ClosedDayTradeDealEntity groups these records into
 * closed and not-closed lists.
 */
package beltanix.easymarkets.com.newarch.models

/**
 * Only productType, dealId and marginInAbc are non-nullable; every other field may be null.
 */
data class ClosedDayTradeDeal(
        val error: String?,
        val productType: Int,

        val dealId: Long,
        val marginInAbc: Float,
        val buyAmount:String?,
        val sellAmount: String?,
        val symbol: String?,
        val margin: String?,
        val closeRate: String?,
        val closeValue: String?,
        val ecoActionId: String?,
        val cancellationPriceABC: Float?,
        val cancellationClosingRate: Float?,
        val cancellationClosingValue: Float?,
        val easyCancellationDeal: Boolean?,
        val easyCancellationExecuted: Boolean?) {
}
