/*
 * Carries a nullable results list, so callers must handle null as well as an empty list.
 */
package beltanix.easymarkets.com.newarch.models

data class EasyMarketsCreateUserResponse(val results: ArrayList<EasyMarketsCreateUserEntityWrapper>?)
