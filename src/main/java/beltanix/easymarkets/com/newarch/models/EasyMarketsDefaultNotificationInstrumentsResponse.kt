/*
 * Wraps a nullable results list, where null is a different case from an empty list.
 */
package beltanix.easymarkets.com.newarch.models

data class EasyMarketsDefaultNotificationInstrumentsResponse(val results: ArrayList<EasyMarketsDefaultNotificationInstrumentsWrapper>?)
