/*
 * Carries one contract's expiry fields, all nullable, plus an optional list of later contracts
 * given as period and date pairs.
 */
package beltanix.easymarkets.com.newarch.models

data class ContractExpirationDetails(
    val contractName: String?,
    val contractExpiryTime: String?,
    val contractDate: String?,
    val contractPeriodMonth: Int?,
    val secondsUntilContractExpired: Long?,
    val nextContracts: ArrayList<ContractExpirationShort>?
)
