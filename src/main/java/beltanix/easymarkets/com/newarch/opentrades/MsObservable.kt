/*
 * Pushes a Boolean to registered observers; setChanged must precede notifyObservers, or no
 * observer is called.
 */
package beltanix.easymarkets.com.newarch.opentrades

import java.util.Observable

object MsObservable: Observable() {
    @Synchronized
    fun send(booleanEnable: Boolean) {
        setChanged()
        notifyObservers(booleanEnable)
    }
}
