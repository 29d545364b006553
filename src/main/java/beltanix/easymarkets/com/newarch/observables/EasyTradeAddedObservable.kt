/*
 * Singleton whose notify hands a map payload straight to all registered observers on the calling
 * thread.
 */
package beltanix.easymarkets.com.newarch.observables

import java.util.HashMap
import java.util.Observable

object EasyTradeAddedObservable : Observable() {

    fun notify(data: HashMap<String, Any>) {
        synchronized(this) {
            this.setChanged()
            this.notifyObservers(data)
        }
    }

}
