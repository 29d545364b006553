/*
 * A process-wide singleton java.util.Observable whose note() tells every registered observer that
 * a change happened, without passing an argument.
 */
package beltanix.easymarkets.com.newarch.tradingticket.observables;

import java.util.Observable;

@Deprecated
public class StaticProposalReadyObservable extends Observable {
    private static StaticProposalReadyObservable staticProposalReadyObservable = new StaticProposalReadyObservable();

    public static StaticProposalReadyObservable getInstance() {
        return staticProposalReadyObservable;
    }


    /**
     * setChanged is needed because notifyObservers does nothing unless the changed flag is set.
     */
    public void note() {
        synchronized (this) {
            this.setChanged();
            this.notifyObservers();
        }
    }
}
