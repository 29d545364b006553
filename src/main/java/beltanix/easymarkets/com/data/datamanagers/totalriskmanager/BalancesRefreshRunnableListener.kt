/*
 * Callback that BalancesRefreshRunnable invokes on each 10-second refresh cycle.
 */
package beltanix.easymarkets.com.data.datamanagers.totalriskmanager

interface BalancesRefreshRunnableListener {
    fun tick()
}
