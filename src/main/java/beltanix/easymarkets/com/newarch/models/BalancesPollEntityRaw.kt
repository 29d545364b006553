/*
 * Raw balance poll figures, all nullable strings, plus an error string; BalancesPollDisplayable
 * carries the same fields without error.
 */
package beltanix.easymarkets.com.newarch.models

/**
 * Nine figures plus error; copy() and equality cover all ten.
 */
data class BalancesPollEntityRaw(val freeBalance: String?,
                                 val balance: String?,
                                 val totalActiveLoans: String?,
                                 val lockedBonus: String?,
                                 val totalAmountAtRisk: String?,
                                 val openPl: String?,
                                 val openCFDPL: String?,
                                 val equity: String?,
                                 val marginLevel: String?,
                                 val error: String?)
