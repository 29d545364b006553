/*
 * Singleton that sends change notices with no argument; setChanged comes first because
 * notifyObservers skips unchanged state.
 */
package beltanix.easymarkets.com.newarch.terms

import java.util.Observable

object TermsValidationObservable : Observable() {

    fun send() {
        synchronized(TermsValidationObservable) {
            setChanged()
            notifyObservers()
        }
    }

}
