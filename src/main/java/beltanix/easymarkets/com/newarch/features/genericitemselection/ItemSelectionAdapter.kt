/*
 * Displays DisplayableSelectionItem rows in a RecyclerView and forwards taps to a single
 * registered Listener. The adapter keeps its own list, which update replaces wholesale. If no
 * listener is set, taps are ignored.
 */
package beltanix.easymarkets.com.newarch.features.genericitemselection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.databinding.ItemSelectionItemBinding
import beltanix.easymarkets.com.newarch.models.DisplayableSelectionItem

class ItemSelectionAdapter : RecyclerView.Adapter<ItemSelectionViewHolder>() {

    private val data = ArrayList<DisplayableSelectionItem>()
    private var listener: Listener? = null

    override fun getItemCount() = data.size

    /**
     * Copies newData into the internal list rather than keeping the caller's reference, then
     * redraws every row.
     */
    fun update(newData: ArrayList<DisplayableSelectionItem>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemSelectionViewHolder, position: Int) {
        holder.bind(data[position])
        // The click handler captures the position at bind time; it is re-set on every bind, so
        // rows rebound after update report current positions.
        holder.itemView.setOnClickListener {
            onSelection(position)
        }
    }

    private fun onSelection(position: Int) {
        listener?.onItemSelected(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSelectionViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        // Inflating without the parent means the row's XML layout parameters are not resolved
        // against the RecyclerView.
        val binding = ItemSelectionItemBinding.inflate(layoutInflater)
        return ItemSelectionViewHolder(binding)
    }

    interface Listener {
        fun onItemSelected(displayableSelectionItem: DisplayableSelectionItem)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
