/*
 * Relays each string array it is sent to registered observers, under the object's lock.
 */
package beltanix.easymarkets.com.newarch.opentrades

import java.util.Observable

object TqSubscribeObservable: Observable() {
    fun send(pldata: Array<String>){
        synchronized(this) {
            setChanged()
            notifyObservers(pldata)
        }
    }
}
