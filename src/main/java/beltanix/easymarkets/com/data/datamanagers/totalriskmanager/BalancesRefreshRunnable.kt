/*
 * Calls the listener's tick, then reposts itself on the given Handler after 10000 ms, so ticks
 * repeat every 10 seconds.
 */
package beltanix.easymarkets.com.data.datamanagers.totalriskmanager

import android.os.Handler

class BalancesRefreshRunnable(
    private val balancesRefreshRunnableListener: BalancesRefreshRunnableListener?,
    private val balancesRefreshRunnableHandler: Handler
) : Runnable {

    private val balancesRefreshRate = 10000.toLong()

    override fun run() {
        // Keeps rescheduling itself only while a listener is attached
        if (balancesRefreshRunnableListener != null) {
            balancesRefreshRunnableListener.tick()
            // Reposting this same instance makes the cycle endless; only removing this callback
            // from the Handler ends it.
            balancesRefreshRunnableHandler.postDelayed(this, balancesRefreshRate)
        }
    }
}
