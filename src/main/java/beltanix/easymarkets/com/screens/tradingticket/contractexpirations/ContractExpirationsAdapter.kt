package beltanix.easymarkets.com.screens.tradingticket.contractexpirations

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.databinding.ItemContractExpirationBinding
import beltanix.easymarkets.com.newarch.models.DisplayableContractExpirationDate

/**
 * This is an adapter with multiple view types.
 * This view holds only the expiration period and date.
 *
 */
class ContractExpirationsAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val data = ArrayList<DisplayableContractExpirationDate>()

    /**
     * These view type ids only need to differ from each other.
     */
    private val typeHeaderVH = 12
    private val typeRegularVH = 13

    /**
     * The count includes the header placeholder, so an empty input still gives one row.
     */
    override fun getItemCount(): Int =
        data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ContractExpirationHeaderViewHolder -> {
                // No data binding here, this view is only with fixed design.
            }

            is ContractExpirationViewHolder -> {
                val dataItem = data[position]
                // Position 0 is the header placeholder, so position 1 is the first real
                // expiration.
                val isFirst = position == 1
                holder.bind(dataItem, isFirst)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is always the header, because update() inserts the placeholder there.
        return if (position == 0) {
            typeHeaderVH
        } else {
            typeRegularVH
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == typeHeaderVH) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_contract_expiration_header, parent, false)
                ContractExpirationHeaderViewHolder(view)
        } else {
            val view = ItemContractExpirationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ContractExpirationViewHolder(view)
        }
    }

    fun update(input: ArrayList<DisplayableContractExpirationDate>) {
        // The list is replaced, not appended to. The placeholder is added after the copy so it
        // lands at index 0.
        data.clear()
        data.addAll(input)
        // This is header. It's not the cleanest way how to do it, but as we have just one type this works.
        data.add(0, DisplayableContractExpirationDate("", ""))
        // Every position shifts by one because of the inserted header, so the whole list is
        // refreshed.
        notifyDataSetChanged()
    }
}
