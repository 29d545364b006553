package beltanix.easymarkets.com.newarch.observables

import java.util.Observable

object OpenTradesCounterObservable : Observable() {
    /**
     * Sends the total number of open trades
     */
    fun update(total: Int) {
        synchronized(this) {
            this.setChanged()
            // The Int is boxed to Integer when passed as the argument.
            this.notifyObservers(total)
        }
    }
}
