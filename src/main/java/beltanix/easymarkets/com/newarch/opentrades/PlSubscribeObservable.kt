/*
 * Relays string arrays to observers, locking so setChanged and notifyObservers stay paired.
 */
package beltanix.easymarkets.com.newarch.opentrades

import java.util.Observable

object PlSubscribeObservable: Observable() {
    fun send(pldata: Array<String>){
        synchronized(this) {
            setChanged()
            notifyObservers(pldata)
        }
    }
}
