/*
 * Shows a searchable list of KYB country entries in a RecyclerView, where each row is a flag emoji
 * followed by the entry's kybCountryState text. The list passed to the constructor is kept twice:
 * countryList is what is displayed, and originalCountryList is the fixed source that the filter
 * searches. Each search replaces countryList with its matches and refreshes the whole list.
 * Tapping a row passes its model to the KybCountryNameSetter, and the last row drops its divider
 * background.
 */
package com.sp.shuftipro_sdk.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.listener.KybCountryNameSetter
import app.support.EmojiFlags
import com.sp.shuftipro_sdk.databinding.CountryItemsBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.KybCountryLable
import java.util.Locale

class KybCountryAdapter(
    var context: Context,
    countryList: List<KybCountryLable>,
    private var countryNameListener: KybCountryNameSetter?,
) : RecyclerView.Adapter<KybCountryAdapter.ViewHolder>() {
    private var VIEW_TYPE_REGULAR_ITEM: Int = 0
    private val VIEW_TYPE_LAST_ITEM: Int = 1

    var countryList: List<KybCountryLable>

    /**
     * Never reassigned after init, so every query is matched against the full list, and widening a
     * query again brings back rows that an earlier, narrower query removed.
     */
    var originalCountryList: List<KybCountryLable>

    init {
        this.countryList = countryList
        this.originalCountryList = countryList
    }

    override
    fun getItemCount(): Int {
        return countryList!!.size
    }

    val filter: Filter
        get() = object : Filter() {
            override
            // Matches kybCountryState as a case-insensitive substring in the default locale; an
            // empty constraint keeps every entry, since any string contains the empty string.
            fun performFiltering(constraint: CharSequence): FilterResults {
                val query = constraint.toString().lowercase(Locale.getDefault())
                val results = FilterResults()

                val filteredList = ArrayList<KybCountryLable>()

                for (debounceData in originalCountryList) {
                    if (debounceData.kybCountryState.lowercase(Locale.getDefault()).contains(query)) {
                        filteredList.add(debounceData)
                    }
                }
                results.values = filteredList
                results.count = filteredList.size
                return results
            }

            override
            // Android's Filter runs performFiltering off the main thread and this method on it,
            // which is why the displayed list is swapped and redrawn here.
            fun publishResults(constraint: CharSequence, results: FilterResults) {
                countryList = results.values as ArrayList<KybCountryLable>
                notifyDataSetChanged()
            }
        }

    class ViewHolder(var binding: CountryItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var title: TextView
        var countryView: ConstraintLayout

        /**
         * Each holder gets the list divider as its row background when it is created; only the
         * last position clears it, at bind time.
         */
        init {
            title = binding.tvCountryName
            countryView = binding.rlItem

            val appColors = AppColors
            binding.appColor = appColors

            appColors.createDividerForList(countryView.context,appColors).also {
                countryView.background = it
            }
        }
    }

    override
    fun getItemViewType(position: Int): Int {
        // With 5 rows, only position 4 equals getItemCount() - 1 and gets the last-item type.
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_LAST_ITEM
        }

        return VIEW_TYPE_REGULAR_ITEM
    }

    override
    fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val model = countryList!![position]

        // The click passes the bound model itself, and with a null listener a tap does nothing.
        viewHolder.countryView.setOnClickListener{
            countryNameListener?.apply {
                setAndShowCountryName(model)
            }
        }

        val flag = EmojiFlags.indicatorA

        // The country code is lowercased with Locale.ROOT so the device language cannot change its
        // letters before the flag is built, and two spaces separate the flag from the state name.
        val value = EmojiFlags.countryCodeToFlag(model.country_code.lowercase(Locale.ROOT)) + "  "+ model.kybCountryState
        viewHolder.title.setText(value)

        if (getItemViewType(position) == VIEW_TYPE_LAST_ITEM) {
            viewHolder.countryView.setBackground(null)
        }
    }

    override
    fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = CountryItemsBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        return ViewHolder(binding)
    }

}
