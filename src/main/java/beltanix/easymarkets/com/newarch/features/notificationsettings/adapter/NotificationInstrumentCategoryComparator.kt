package beltanix.easymarkets.com.newarch.features.notificationsettings.adapter

import beltanix.easymarkets.com.newarch.features.notificationsettings.models.DisplayableNotificationItemGroup
import java.util.Comparator

/**
 * Orders the notification rows: the standalone rows keep their place at the top (the sort is
 * stable), then the instrument groups by ascending categoryWeight.
 */
class NotificationInstrumentCategoryComparator : Comparator<Any> {

    override fun compare(first: Any, second: Any): Int {
        return weight(first).compareTo(weight(second))
    }

    private fun weight(item: Any): Int {
        return if (item is DisplayableNotificationItemGroup) item.categoryWeight else -1
    }
}
