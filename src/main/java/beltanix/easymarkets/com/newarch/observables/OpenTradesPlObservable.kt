package beltanix.easymarkets.com.newarch.observables

import java.util.Observable

object OpenTradesPlObservable : Observable() {

    /**
     * Sends a refresh signal to all observers
     */
    fun triggerRefresh() {
        synchronized(this) {
            // Only the call itself signals; the argument carries no data.
            this.setChanged()
            this.notifyObservers("")
        }
    }

}
