/*
 * Reads and writes boolean and string-set notification settings in one private shared-preferences
 * file, using keys defined in the companion object. The context is nullable: with no context every
 * write does nothing and every read returns its default, so callers cannot tell a missing context
 * from an unset value.
 */
package beltanix.easymarkets.com.newarch.persistence

import android.content.Context

class NotificationPreferencesRepository(context: Context?) {

  companion object {
    private const val sharedPrefsKey = "key_shared_prefs_notifications"

    const val notifyOnAnnouncementsKey = "key_notify_on_announcements"
    const val notifyOnMarketAlertsKey = "key_notify_on_market_alerts"
    const val notifyOnStopLossAlertsKey = "key_notify_on_stop_loss"

    const val defaultListKey = "key_default_list"
    const val selectedListKey = "key_selected_list"
  }

  private val sharedPreferencesContext = context

  fun updateBooleanField(key: String, value: Boolean) {
    sharedPreferencesContext?.getSharedPreferences(sharedPrefsKey, Context.MODE_PRIVATE)
        ?.edit()?.putBoolean(key, value)?.apply()
  }

  fun retrieveBooleanField(key: String): Boolean {
    return if (sharedPreferencesContext != null) {
      sharedPreferencesContext.getSharedPreferences(sharedPrefsKey, Context.MODE_PRIVATE)
          .getBoolean(key, false)
    } else false
  }


  fun updateStringArrayField(key: String, list: Set<String>) {
    sharedPreferencesContext?.getSharedPreferences(sharedPrefsKey, Context.MODE_PRIVATE)
        ?.edit()?.putStringSet(key, list)?.apply()
  }

  /**
   * An absent key and a missing context both yield an empty set, and the set that getStringSet
   * returns should not be modified in place.
   */
  fun retrieveStringArrayField(key: String): Set<String>? {
    val defaultSet = hashSetOf<String>()
    return if (sharedPreferencesContext != null) {
      sharedPreferencesContext.getSharedPreferences(sharedPrefsKey, Context.MODE_PRIVATE)
          .getStringSet(key, defaultSet)
    } else defaultSet
  }
}
