/*
 * Splits pending trade deals into closed and not-closed lists, with a total caption, a rate-us
 * flag and error text.
 */
package beltanix.easymarkets.com.newarch.models

data class ClosedPendingTradeDealEntity(
    val notClosedList: ArrayList<ClosedPendingTradeDeal>?,
    val closedList: ArrayList<ClosedPendingTradeDeal>?,
    val totalClosedValueCaption: String?,
    val showRateUs: Boolean?,
    val error: String?
)
