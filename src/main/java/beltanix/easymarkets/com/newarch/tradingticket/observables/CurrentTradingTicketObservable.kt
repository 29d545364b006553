/*
 * Broadcasts the current trading ticket type to java.util.Observable observers through one shared
 * instance.
 */
package beltanix.easymarkets.com.newarch.tradingticket.observables

import java.util.Observable

class CurrentTradingTicketObservable : Observable() {

    companion object {
        val TAG: String = CurrentTradingTicketObservable::class.java.simpleName
        @JvmField
        val instance: CurrentTradingTicketObservable =
            CurrentTradingTicketObservable()

        @JvmStatic
        fun getInstance() = instance
    }

    /**
     * setChanged must come before notifyObservers, or no observer is called; the lock keeps the
     * pair together when several threads call note.
     */
    fun note(ticketType: type) {
        synchronized(this) {
            setChanged()
            notifyObservers(ticketType)
        }
    }

    enum class type {
        ticketEasyTrade,
        ticketPendingTrade,
        ticketDayTrade,
        ticketVo
    }
}
