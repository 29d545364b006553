/*
 * Top-level reply holding a list of city id and name pairs.
 */
package beltanix.easymarkets.com.newarch.models

data class EasyMarketsStateCitiesResponse(val results: ArrayList<EasyMarketsStateCity>)
