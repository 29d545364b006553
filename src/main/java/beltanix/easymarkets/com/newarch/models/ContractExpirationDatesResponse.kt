/*
 * Holds a nullable list of wrappers, each carrying one contract's expiration details.
 */
package beltanix.easymarkets.com.newarch.models

data class ContractExpirationDatesResponse(val results: ArrayList<ContractExpirationDetailsWrapper>?)
