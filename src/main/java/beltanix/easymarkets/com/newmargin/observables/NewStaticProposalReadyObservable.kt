/*
 * Signals observers, with no argument, through one shared companion instance.
 */
package beltanix.easymarkets.com.newmargin.observables

import java.util.Observable

class NewStaticProposalReadyObservable : Observable() {

    fun note() {
        synchronized(this) {
            // Without this, notifyObservers calls no observer.
            setChanged()
            notifyObservers()
        }
    }
    companion object {
        val instance = NewStaticProposalReadyObservable()
    }

}
