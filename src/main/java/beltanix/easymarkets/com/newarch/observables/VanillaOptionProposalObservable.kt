/*
 * Singleton that sends one VanillaOptionTradeProposal to every registered observer; the
 * synchronized block keeps another send from interleaving its setChanged and notify.
 */
package beltanix.easymarkets.com.newarch.observables

import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionTradeProposal

import java.util.Observable

object VanillaOptionProposalObservable : Observable() {

    fun send(vanillaOptionTradeProposal: VanillaOptionTradeProposal) {
        synchronized(this) {
            this.setChanged()
            this.notifyObservers(vanillaOptionTradeProposal)
        }
    }

}
