/*
 * Singleton that propagates a String-keyed map of VanillaOptionCloseProposal values to every
 * registered observer; setChanged comes first because notifyObservers skips an unchanged
 * observable.
 */
package beltanix.easymarkets.com.newarch.observables

import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionCloseProposal

import java.util.HashMap
import java.util.Observable

object VanillaOptionCloseProposalObservable : Observable() {


    fun propagate(what: HashMap<String, VanillaOptionCloseProposal>) {
        synchronized(this) {
            this.setChanged()
            this.notifyObservers(what)
        }
    }

}
