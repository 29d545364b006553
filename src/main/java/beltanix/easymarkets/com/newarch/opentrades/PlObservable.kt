package beltanix.easymarkets.com.newarch.opentrades

import java.util.Observable

/**
 * Tells observers the total profit/loss of the open trades, as a Double.
 */
object PlObservable: Observable() {
    @Synchronized
    fun send(totalProfitLoss: Double) {
        setChanged()
        notifyObservers(totalProfitLoss)
    }
}
