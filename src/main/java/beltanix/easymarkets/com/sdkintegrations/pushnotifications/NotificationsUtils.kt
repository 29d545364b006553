package beltanix.easymarkets.com.sdkintegrations.pushnotifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationsUtils {

  @JvmStatic
  fun areNotificationsEnabled(context: Context): Boolean {
    val notificationManager = NotificationManagerCompat.from(context)
    // Reflects only the app-wide switch; single notification channels may still be off.
    return notificationManager.areNotificationsEnabled()
  }
}
