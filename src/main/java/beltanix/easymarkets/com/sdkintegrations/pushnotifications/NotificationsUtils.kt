package beltanix.easymarkets.com.sdkintegrations.pushnotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteData
import beltanix.easymarkets.com.screens.splash.SplashActivity

object NotificationsUtils {

  /**
   * Extra of the notification's tap intent that carries the ScreenRouteData to open.
   */
  const val EXTRA_SCREEN_ROUTE = "screen_route_data"

  private const val CHANNEL_ID = "push_notifications"

  @JvmStatic
  fun areNotificationsEnabled(context: Context): Boolean {
    val notificationManager = NotificationManagerCompat.from(context)
    // Reflects only the app-wide switch; single notification channels may still be off.
    return notificationManager.areNotificationsEnabled()
  }

  /**
   * Shows a push message as a notification. Tapping it starts the app from the splash screen
   * with the route (when there is one) in EXTRA_SCREEN_ROUTE. Nothing is shown while the user has
   * notifications turned off. Each message gets its own notification.
   */
  @JvmStatic
  fun displayPushNotificationForScreenRoute(title: String?, message: String?, screenRouteData: ScreenRouteData?) {
    val context: Context = EasyMarketsApplication.getInstance()
    if (!areNotificationsEnabled(context)) return

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val channel = NotificationChannel(CHANNEL_ID, context.getString(R.string.notifications), NotificationManager.IMPORTANCE_DEFAULT)
      (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
    }

    val notificationId = System.currentTimeMillis().toInt()
    val intent = Intent(context, SplashActivity::class.java).apply {
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
      screenRouteData?.let { putExtra(EXTRA_SCREEN_ROUTE, it) }
    }
    val pendingIntent = PendingIntent.getActivity(
      context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    val notification = NotificationCompat.Builder(context, CHANNEL_ID)
      .setSmallIcon(R.drawable.icn_item_account_notification)
      .setContentTitle(title ?: "")
      .setContentText(message ?: "")
      .setStyle(NotificationCompat.BigTextStyle().bigText(message ?: ""))
      .setContentIntent(pendingIntent)
      .setAutoCancel(true)
      .build()
    NotificationManagerCompat.from(context).notify(notificationId, notification)
  }
}
