/*
 * Singleton that delivers a String-keyed map of VanillaOptionTradeUpdateEntity values to every
 * registered observer, running their update callbacks on the calling thread.
 */
package beltanix.easymarkets.com.newarch.observables

import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionTradeUpdateEntity

import java.util.HashMap
import java.util.Observable

object VanillaOptionOpenTradeChangeObservable : Observable() {

    fun deliver(what: HashMap<String, VanillaOptionTradeUpdateEntity>) {
        synchronized(this) {
            this.setChanged()
            this.notifyObservers(what)
        }
    }

}
