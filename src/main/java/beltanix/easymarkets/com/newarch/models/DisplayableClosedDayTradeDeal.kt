/*
 * Holds the values shown for a closed day-trade deal in an immutable, Serializable data class, so
 * equality, hashing and copy cover all seventeen properties.
 */
package beltanix.easymarkets.com.newarch.models

import java.io.Serializable

/**
 * Only productType, dealId and marginInAbc are non-null; every other property, including the
 * Boolean flags, may be null.
 */
data class DisplayableClosedDayTradeDeal(
    val productType: Int,
    val dealId: Long,
    val marginInAbc: Float,
    val buyAmount: String?,
    val sellAmount: String?,
    val symbol: String?,
    val margin: String?,
    val closeRate: String?,
    val closeValue: String?,
    val ecoActionId: String?,
    val cancellationPriceAbc: Float?,
    val cancellationClosingRate: Float?,
    val cancellationClosingValue: Float?,
    val easyCancellationDeal: Boolean?,
    val easyCancellationExecuted: Boolean?,
    val error: String?,
    val shouldShowRateUs: Boolean?
) : Serializable
