/*
 * Singleton that broadcasts a map of Boolean flags to every registered observer; senders key the
 * map with the constants declared here.
 */
package beltanix.easymarkets.com.newarch.observables

import java.util.HashMap
import java.util.Observable

object OpenTradesMultiSelectObservable : Observable() {

    const val keyMultiSelect = "key_multi_select"
    const val keyMultiSelectReset = "key_multi_select_reset"
    const val keyMultiSelectAvailable = "key_multi_select_available"
    const val keySelectedAll = "key_selected_all"

    /**
     * Sends the multi-select flags, keyed by the constants above
     */
    fun send(body: HashMap<String, Boolean>) {
        // Locking pairs setChanged with notifyObservers so that concurrent sends cannot interleave
        // between marking and notifying.
        synchronized(this) {
            this.setChanged()
            this.notifyObservers(body)
        }
    }
}
