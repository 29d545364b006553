/*
 * Single-method callback that receives a rolling commission, possibly null.
 */
package beltanix.easymarkets.com.screens.tradingticket.components.repositories

/**
 * Interface for commissions receiving
 *
 */
fun interface CommissionsReceived {
    fun commissionsReceived(commission: RollingCommission?)
}
