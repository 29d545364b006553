/*
 * Singleton that delivers a single String to every registered observer when deliver is called.
 */
package beltanix.easymarkets.com.newarch.observables

import java.util.Observable

object EasyTradeRemovedObservable : Observable() {

    fun deliver(what: String) {
        synchronized(this) {
            this.setChanged()
            this.notifyObservers(what)
        }
    }

}
