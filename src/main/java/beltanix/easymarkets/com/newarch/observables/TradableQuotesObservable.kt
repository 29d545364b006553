/*
 * Singleton that forwards each tradableQuote passed to send to all registered observers,
 * synchronously on the caller's thread.
 */
package beltanix.easymarkets.com.newarch.observables

import beltanix.easymarkets.com.newarch.models.tradableQuote

import java.util.Observable

object TradableQuotesObservable : Observable() {

    fun send(tradableQuote: tradableQuote) {
        synchronized(this) {
            this.setChanged()
            this.notifyObservers(tradableQuote)
        }
    }

}
