/*
 * A titled list of notification items with a mutable integer weight defaulting to 0.
 */
package beltanix.easymarkets.com.newarch.features.notificationsettings.models

data class DisplayableNotificationItemGroup(var categoryWeight: Int = 0, val title: String, val items: ArrayList<DisplayableNotificationItemBase>)
