/*
 * A process-wide singleton Observable for ticket changes. note() receives a
 * CurrentTradingTicketObservable.type value and passes it on as the argument of every registered
 * observer's update call.
 */
package beltanix.easymarkets.com.newmargin.observables;

import beltanix.easymarkets.com.newarch.tradingticket.observables.CurrentTradingTicketObservable;

import java.util.Observable;

public class NewCurrentTradingTicketObservable extends Observable {
    private static final NewCurrentTradingTicketObservable currentTradingTicketObservable = new NewCurrentTradingTicketObservable();
    public static final String TAG = "NewCurrentTradingTicketObservable";

    public static NewCurrentTradingTicketObservable getInstance() {
        return currentTradingTicketObservable;
    }


    /**
     * Sets the changed flag and notifies while holding the lock, so concurrent notes are sent one
     * at a time.
     */
    public void note(CurrentTradingTicketObservable.type type) {
        synchronized (this) {
            this.setChanged();
            this.notifyObservers(type);
        }
    }

    public enum type {
        ticketDayTrade,
        ticketEasyTrade,
        ticketVo,
        ticketPendingTrade,
    }
}
