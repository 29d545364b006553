/*
 * Holds one row's view binding and, on bind, shows only the item's displayValue text, so no other
 * field of the item appears on screen.
 */
package beltanix.easymarkets.com.newarch.features.genericitemselection

import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.databinding.ItemSelectionItemBinding
import beltanix.easymarkets.com.newarch.models.DisplayableSelectionItem

class ItemSelectionViewHolder(val view: ItemSelectionItemBinding) : RecyclerView.ViewHolder(view.root) {
    fun bind(displayableSelectionItem: DisplayableSelectionItem) {
        view.textViewDisplayValue.text = displayableSelectionItem.displayValue
    }
}
