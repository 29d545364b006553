/*
 * Singleton that broadcasts a day-trade deal change map, keyed by the constants below, to every
 * registered observer on the caller's thread.
 */
package beltanix.easymarkets.com.newarch.observables

import java.util.HashMap
import java.util.Observable

object DayTradeOpenDealChange : Observable() {
    const val keyId: String = "k_id"
    const val keyChangeType = "k_change_type"

    enum class Type {
        deleted, added
    }

    fun notify(data: HashMap<String, Any>) {
        synchronized(this) {
            this.setChanged()
            this.notifyObservers(data)
        }
    }
}
