package beltanix.easymarkets.com.newarch.features.notificationsettings.models

/* Notification Settings Category
* This enum will hold all available categories that can be assigned to a pair. */
enum class NotificationSettingsCategory {
    announcements,
    markets,
    stopLoss
}
