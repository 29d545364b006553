/*
 * Holds the balance entries of a poll response as a nullable list of wrappers.
 */
package beltanix.easymarkets.com.newarch.models

data class BalancesPollResponse(val results: ArrayList<BalancesPollEntityWrapper>?)
