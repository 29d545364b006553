/*
 * Balance figures held as nullable strings, so no numeric parsing happens here; the fields mirror
 * BalancesPollEntityRaw without its error field.
 */
package beltanix.easymarkets.com.newarch.models

/**
 * Data class equality compares all nine values.
 */
data class BalancesPollDisplayable(val freeBalance: String?,
                                   val balance: String?,
                                   val totalActiveLoans: String?,
                                   val lockedBonus: String?,
                                   val totalAmountAtRisk: String?,
                                   val openPl: String?,
                                   val openCFDPL: String?,
                                   val equity: String?,
                                   val marginLevel: String?)
