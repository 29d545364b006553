/*
 * Pairs an Int period, declared non-null, with a nullable date string.
 */
package beltanix.easymarkets.com.newarch.models

data class ContractExpirationShort(val period: Int, val date: String?)
