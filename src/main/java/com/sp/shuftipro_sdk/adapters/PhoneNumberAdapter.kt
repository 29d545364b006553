/*
 * Shows a list of countries that a filter can narrow. allCountries keeps the list given at
 * construction, and countries holds what is on screen. The filter computes a sublist of
 * allCountries, and publishResults swaps it into countries and redraws every row. Each bind writes
 * the flag, name and dial code straight into the row's views and wires the row click to the
 * callback.
 */
package com.sp.shuftipro_sdk.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import app.support.EmojiFlags
import app.support.setDebouncedClickListener
import com.sp.shuftipro_sdk.databinding.PhoneCountryItemsBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.PhoneCountryModel
import java.util.Locale

/**
 * Lists the countries of the phone-number picker (flag, name, dial code); a tap hands the country
 * to onCountrySelected. filter narrows the list by name or dial code.
 */
class PhoneNumberAdapter(
    private val context: Context,
    private var countries: List<PhoneCountryModel>,
    private val onCountrySelected: (PhoneCountryModel) -> Unit
) : RecyclerView.Adapter<PhoneNumberAdapter.ViewHolder>() {

    /**
     * Captured once from the constructor argument, so each filter runs against the full list and
     * never against an earlier filtered result.
     */
    private val allCountries: List<PhoneCountryModel> = countries

    class ViewHolder(val binding: PhoneCountryItemsBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.appColor = AppColors
        }
    }

    override fun getItemCount(): Int = countries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(PhoneCountryItemsBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val country = countries[position]
        holder.binding.tvCountryflag.text = EmojiFlags.countryCodeToFlag(country.iso)
        holder.binding.tvCountryName.text = country.nicename
        // The plus sign is added only for display. The filter compares against phonecode without
        // it, so a query of "+44" matches no dial code.
        holder.binding.tvCode.text = "+${country.phonecode}"
        holder.binding.rlItem.setDebouncedClickListener(1000) { onCountrySelected(country) }
    }

    /**
     * Each read of this property builds a new Filter. The Filter holds no state of its own; it
     * reads allCountries and writes countries.
     */
    val filter: Filter
        get() = object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint becomes "", which every name contains, so the full list comes
                // back. Only the name is lowercased before matching. For example, "ind" matches
                // India and Indonesia by name, and "1" matches every dial code containing a 1,
                // such as "1" and "91".
                val query = constraint?.toString()?.lowercase(Locale.getDefault()).orEmpty()
                val filtered = allCountries.filter {
                    it.nicename.lowercase(Locale.getDefault()).contains(query) || it.phonecode.contains(query)
                }
                return FilterResults().apply {
                    values = filtered
                    count = filtered.size
                }
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // A missing or wrongly typed result falls back to the full list. Android's Filter
                // runs performFiltering on a worker thread and this method on the main thread, so
                // countries is written only on the main thread.
                countries = (results?.values as? List<PhoneCountryModel>) ?: allCountries
                // The new list can differ from the old one at any position, so the whole list is
                // refreshed.
                notifyDataSetChanged()
            }
        }
}
