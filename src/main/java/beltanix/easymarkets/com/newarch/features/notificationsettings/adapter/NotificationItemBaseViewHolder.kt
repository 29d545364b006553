/*
 * Binds one stand-alone notification row: a title with an optional start icon and an on/off
 * switch. Toggling the switch publishes the row's label, new state and category to the shared
 * NotificationItemStateChanged instance. The row receives no other input.
 */
package beltanix.easymarkets.com.newarch.features.notificationsettings.adapter

import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.newarch.features.notificationsettings.models.DisplayableNotificationItemBase
import beltanix.easymarkets.com.newarch.features.notificationsettings.models.NotificationSettingsCategory
import beltanix.easymarkets.com.newarch.features.notificationsettings.observables.NotificationItemStateChanged

class NotificationItemBaseViewHolder constructor(view: View): RecyclerView.ViewHolder(view) {

    private val titleTextView = itemView.findViewById<TextView>(R.id.item_notification_item_base_title)
    private val stateSwitch = itemView.findViewById<Switch>(R.id.item_notification_item_base_switch)

    /**
     * A null item leaves the recycled view showing whatever it held before.
     */
    fun bind(displayableNotificationItemBase: DisplayableNotificationItemBase?) {
        displayableNotificationItemBase?.let {
            titleTextView.text = it.label
            // Detach the listener so restoring the state does not fire an event
            stateSwitch.setOnCheckedChangeListener(null)
            stateSwitch.isChecked = it.on
            stateSwitch.isEnabled = it.enabled
            // The listener captures this bind's item. It sends the raw label as the pair and
            // includes the item's category, which the group rows never do.
            stateSwitch.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                sendStateEvent(
                        pair = it.label,
                        on = isChecked,
                        category = it.notificationSettingsCategory
                )
            }
            val themeDependentColor = itemView.context.resources.getColor(R.color.easy_markets_notifications_category)
            titleTextView.setTextColor(themeDependentColor)

            // The icon goes at the start edge. When there is no icon, all four drawables are
            // cleared so that a recycled row does not keep the previous item's icon.
            if(it.drawableResourceId != null) {
                titleTextView.setCompoundDrawablesWithIntrinsicBounds(
                        it.drawableResourceId!!,
                        0,
                        0,
                        0
                )
            } else {
                titleTextView.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                )
            }
        }
    }

    /**
     * The event goes to a process-wide singleton rather than to the adapter, so whoever listens
     * there handles the change.
     */
    private fun sendStateEvent(pair: String, on: Boolean, category: NotificationSettingsCategory?) {
        NotificationItemStateChanged.getInstance().send(
                pair,
                on,
                category
        )
    }
}
