/*
 * Holds closed pending-trade deal wrappers in a nullable list named results.
 */
package beltanix.easymarkets.com.newarch.models

data class ClosePendingTradeDealResponse(val results: ArrayList<ClosedPendingTradeDealWrapper>?)
