/*
 * Singleton that pushes a per-deal map, keyed by keyId, keyCurrentRate and keyCurrentPl, to every
 * registered observer when send is called.
 */
package beltanix.easymarkets.com.newarch.observables

import java.util.HashMap
import java.util.Observable

object DayTradeOpenDealUpdate : Observable() {

    const val keyId: String = "k_id"
    const val keyCurrentRate = "k_current_rate"
    const val keyCurrentPl = "k_current_pl"

    fun send(data: HashMap<String, Any>) {
        synchronized(this) {
            this.setChanged()
            this.notifyObservers(data)
        }
    }

}
