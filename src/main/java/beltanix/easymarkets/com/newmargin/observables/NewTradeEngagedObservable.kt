/*
 * Passes a ticket type string to observers through one shared companion instance.
 */
package beltanix.easymarkets.com.newmargin.observables

import java.util.Observable

class NewTradeEngagedObservable : Observable() {

    fun propagate(ticketType: String) {
        synchronized(this) {
            setChanged()
            // Each observer receives ticketType as its update argument.
            notifyObservers(ticketType)
        }
    }

    companion object {
        val instance = NewTradeEngagedObservable()
    }

}
