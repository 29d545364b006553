package beltanix.easymarkets.com.newarch.features.notificationsettings.observables

import beltanix.easymarkets.com.newarch.features.notificationsettings.models.NotificationSettingsCategory
import java.util.HashMap
import java.util.Observable

// this will send events from each pair notification item when its state changes - either from ON to OFF or vice versa.
// we send the pair's name and the State
class NotificationItemStateChanged : Observable() {
    companion object {
        fun getInstance() = notificationItemStateChanged

        private val notificationItemStateChanged = NotificationItemStateChanged()
    }

    // this sends a notification to our observer.
    // pairName - stockName of the pair.
    // stateOn - the state of the pair's on/off.
    // category - the category of the pair. if this field is null, no category is put into the event.
    fun send(pairName: String, stateOn: Boolean, category : NotificationSettingsCategory?) {
        // setChanged and notifyObservers share one lock, so concurrent sends cannot clear each
        // other's changed flag before notifying.
        synchronized(this) {
            setChanged()
            val notificationStateObject = HashMap<String, Any?>()
            notificationStateObject["pair"] = pairName
            notificationStateObject["on"] = stateOn
            // A null category leaves the key out, so observers get null from get("category")
            // rather than a stored entry.
            category?.let { notificationStateObject["category"] = it}
            notifyObservers(notificationStateObject)
        }
    }

}
