/*
 * Singleton that signals every registered observer, with a null argument, when send is called.
 */
package beltanix.easymarkets.com.newarch.observables

import java.util.Observable

object LogoutEventObservable : Observable() {

    fun send() {
        synchronized(this) {
            this.setChanged()
            this.notifyObservers()
        }
    }

}
