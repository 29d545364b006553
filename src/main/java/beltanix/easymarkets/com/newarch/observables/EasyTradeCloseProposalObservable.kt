/*
 * Singleton that delivers an OpenDeal to every registered observer; setChanged must come first or
 * notifyObservers sends nothing.
 */
package beltanix.easymarkets.com.newarch.observables

import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal

import java.util.Observable

object EasyTradeCloseProposalObservable : Observable() {

    fun deliver(what: OpenDeal) {
        synchronized(this) {
            this.setChanged()
            this.notifyObservers(what)
        }
    }
}
