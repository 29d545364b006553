/*
 * Top-level trading data reply; if the results list is missing, it deserializes as null.
 */
package beltanix.easymarkets.com.newarch.models

data class EasyMarketsTradingDataResponse(val results: ArrayList<EasyMarketsTradingDataWrapper>?)
