/*
 * Splits deals into closed and not-closed lists; every field, including both lists, may be null.
 */
package beltanix.easymarkets.com.newarch.models

data class ClosedDayTradeDealEntity(
        val notClosedList: ArrayList<ClosedDayTradeDeal>?,
        val closedList: ArrayList<ClosedDayTradeDeal>?,
        val totalClosedValueCaption: String?,
        val showRateUs: Boolean?,
        val error: String?
) {
}
