/*
 * Shows a mixed list of stand-alone notification rows and grouped rows in a RecyclerView. update
 * sorts the incoming list, replaces the data and refreshes the whole list. The view type is picked
 * from each element's class, and onCreateViewHolder and onBindViewHolder map those types to the
 * two view holders.
 */
package beltanix.easymarkets.com.newarch.features.notificationsettings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.newarch.features.notificationsettings.models.DisplayableNotificationItemBase
import beltanix.easymarkets.com.newarch.features.notificationsettings.models.DisplayableNotificationItemGroup

class NotificationSettingsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Elements are typed Any. Only DisplayableNotificationItemBase and
     * DisplayableNotificationItemGroup get a real view type and are bound.
     */
    private val data = arrayListOf<Any>()

    /**
     * sortWith reorders the caller's list in place, so the caller's input is also left sorted by
     * NotificationInstrumentCategoryComparator.
     */
    fun update (input: ArrayList<Any>) {
        input.sortWith(NotificationInstrumentCategoryComparator())
        data.clear()
        data.addAll(input)
        // Every row is rebound on each update, because no finer change events are sent.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    /**
     * An element of any other type gets a holder but is never bound, so its inflated layout shows
     * unchanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(data[position] is DisplayableNotificationItemBase) {
            (holder as NotificationItemBaseViewHolder).bind(data[position] as DisplayableNotificationItemBase)
        } else if(data[position] is DisplayableNotificationItemGroup) {
            (holder as NotificationItemGroupViewHolder).bind(data[position] as DisplayableNotificationItemGroup)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (data[position]) {
            is DisplayableNotificationItemBase -> itemViewTypeBase
            is DisplayableNotificationItemGroup -> itemViewTypeGroup
            else -> itemViewTypeUnknown
        }
    }

    /**
     * An unknown view type falls back to a base holder built on a different layout,
     * item_notification_item_base instead of the stand-alone layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            itemViewTypeBase -> {
                val itemView = LayoutInflater.from(parent.context).inflate(
                        R.layout.item_notification_item_standalone,
                        parent,
                        false
                )
                NotificationItemBaseViewHolder(
                        view = itemView
                )
            }
            itemViewTypeGroup -> {
                val itemView = LayoutInflater.from(parent.context).inflate(
                        R.layout.item_notification_item_group,
                        parent,
                        false
                )
                NotificationItemGroupViewHolder(
                        view = itemView
                )
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(
                        R.layout.item_notification_item_base,
                        parent,
                        false
                )
                NotificationItemBaseViewHolder(
                        view = itemView
                )
            }

        }

    }

    /**
     * getItemViewType and onCreateViewHolder must use these same values for each element kind to
     * reach its matching holder.
     */
    companion object {
        const val itemViewTypeUnknown = 0
        const val itemViewTypeBase = 1
        const val itemViewTypeGroup = 2
    }
}
