/*
 * The view side that NotificationSettingsPresenter drives: a default instrument list, per-pair and
 * per-category switch states, a progress indicator and error text.
 */
package beltanix.easymarkets.com.newarch.features.notificationsettings

import beltanix.easymarkets.com.newarch.features.notificationsettings.models.NotificationSettingsCategory

interface NotificationSettingsContract {
    fun displayDefaultList(defaultInstruments: ArrayList<String>)
    fun displayNotificationsStatus(individualPairs: HashMap<String, Boolean>, categories: HashMap<NotificationSettingsCategory, Boolean>)
    fun displayProgress(show: Boolean)
    /**
     * errorMessage may be null, because the presenter passes the instruments module's error string
     * through unchanged.
     */
    fun displayError(errorMessage: String?)
}
