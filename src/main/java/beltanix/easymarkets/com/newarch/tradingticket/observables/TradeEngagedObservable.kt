/*
 * Shared Observable whose propagate marks a change and passes a ticket-type string to each
 * registered observer.
 */
package beltanix.easymarkets.com.newarch.tradingticket.observables

import java.util.Observable

class TradeEngagedObservable : Observable() {

    companion object {
        val instance: TradeEngagedObservable =
            TradeEngagedObservable()
    }

    fun propagate(ticketType: String) {
        synchronized(this) {
            setChanged()
            notifyObservers(ticketType)
        }
    }
}
