/*
 * Binds a titled group row whose body is rebuilt on every bind. Each item in the group becomes an
 * inflated inner row with a formatted label, an optional icon and a switch. Switch changes publish
 * the raw label and state to the shared NotificationItemStateChanged instance with a null
 * category. The title color comes from ColorTheme, while the inner rows use a fixed color
 * resource.
 */
package beltanix.easymarkets.com.newarch.features.notificationsettings.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.newarch.features.notificationsettings.models.DisplayableNotificationItemGroup
import beltanix.easymarkets.com.newarch.features.notificationsettings.observables.NotificationItemStateChanged
import beltanix.easymarkets.com.screens.accountsettings.ColorTheme

class NotificationItemGroupViewHolder constructor(view: View): RecyclerView.ViewHolder(view) {

    private val titleTextView = itemView.findViewById<TextView>(R.id.item_notification_item_group_title)
    private val contentsHolder = itemView.findViewById<ViewGroup>(R.id.item_notification_item_group_content)
    /**
     * The inflater is created once per holder and reused to build the inner rows on each bind.
     */
    private val layoutInflater = LayoutInflater.from(itemView.context)

    /**
     * A null group leaves the previous content in place, because the clearing below only runs for
     * a non-null group.
     */
    fun bind(displayableNotificationItemGroup: DisplayableNotificationItemGroup?) {
        displayableNotificationItemGroup?.let { currentGroup ->

            val themeDependentColor = itemView.context.resources.getColor(
                    ColorTheme.dynamicColor(R.color.cl_text90)
            )
            titleTextView.text = currentGroup.title
            titleTextView.setTextColor(themeDependentColor)

            // Children from the previous bind are cleared first, so rebinding does not add the
            // rows twice and an empty group shows no rows.
            contentsHolder.removeAllViews()

            // This check only skips the loop. The removeAllViews call above already empties the
            // body.
            if(!currentGroup.items.isEmpty()) {

                // Each child is inflated with attachToRoot set to false so that it can be
                // configured first and then added explicitly at the end of the loop.
                currentGroup.items.forEach { currentItemBase ->
                    val childView = layoutInflater.inflate(
                            R.layout.item_notification_item_inner,
                            contentsHolder,
                            false
                    )

                    val childTitleColor = itemView.context.resources.getColor(R.color.easy_markets_notifications_item)
                    // This local shadows the holder's titleTextView field and refers to the child
                    // row's own title.
                    val titleTextView = childView.findViewById<TextView>(R.id.item_notification_item_base_title)
                    val stateSwitch = childView.findViewById<Switch>(R.id.item_notification_item_base_switch)

                    // Six-letter currency pairs are shown as XXX/YYY
                    if(currentItemBase.label.length == 6) {
                        // For example, "EURUSD" splits into "EUR" and "USD" and shows as
                        // "EUR/USD". Labels of any other length are shown as they are.
                        val baseCurrency = currentItemBase.label.substring(0, 3)
                        val nonBaseCurrency = currentItemBase.label.substring(3, 6)
                        titleTextView.text = "$baseCurrency/$nonBaseCurrency"
                    } else {
                        titleTextView.text = currentItemBase.label
                    }

                    titleTextView.setTextColor(childTitleColor)

                    // The old listener is removed before the state is set, so that setting
                    // isChecked during a bind does not publish an event.
                    stateSwitch.setOnCheckedChangeListener(null)
                    stateSwitch.isChecked = currentItemBase.on
                    stateSwitch.isEnabled = currentItemBase.enabled
                    // The label sent is the raw one, such as "EURUSD", not the displayed
                    // "EUR/USD".
                    stateSwitch.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                        sendStateEvent(
                                pair = currentItemBase.label,
                                on = isChecked
                        )
                    }

                    // When an item has no icon, the drawables are cleared so that no icon is left
                    // from an earlier setup of this child.
                    if(currentItemBase.drawableResourceId != null) {
                        titleTextView.setCompoundDrawablesWithIntrinsicBounds(
                                currentItemBase.drawableResourceId!!,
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
                    contentsHolder.addView(childView)
                }
            }
        }
    }

    /**
     * The category is always null here, unlike NotificationItemBaseViewHolder, which passes the
     * item's category.
     */
    private fun sendStateEvent(pair: String, on: Boolean) {
        NotificationItemStateChanged.getInstance().send(
                pair,
                on,
                null
        )
    }
}
