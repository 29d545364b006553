/*
 * Holds closed day-trade deal wrappers; results is nullable, so callers must null-check it.
 */
package beltanix.easymarkets.com.newarch.models

data class CloseDayTradeDealResponse(val results: ArrayList<ClosedDayTradeDealWrapper>?)
