package beltanix.easymarkets.com.newarch.features.notificationsettings.models

// DisplayableNotificationItemBase  - A notification item that can be displayed on the ui.
data class DisplayableNotificationItemBase(val label: String, var on: Boolean, var enabled: Boolean
                                           , var drawableResourceId: Int?, var notificationSettingsCategory: NotificationSettingsCategory?)
