/*
 * Broadcasts a Boolean to every registered java.util.Observer through one shared singleton. send()
 * marks the object changed first, because notifyObservers does nothing otherwise.
 */
package beltanix.easymarkets.com.newarch.opentrades.adapter

import java.util.Observable

object FooterCloseButtonObservable : Observable() {
    fun send(shouldShow: Boolean) {
        synchronized(this) {
            setChanged()
            notifyObservers(shouldShow)
        }
    }
}
