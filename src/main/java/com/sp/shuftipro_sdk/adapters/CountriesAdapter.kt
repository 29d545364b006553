/*
 * Shows a searchable list of countries. Each entry is an ISO code and a name joined by "&&", and
 * each row shows the name next to an emoji flag. Tapping a row sends the name and code to
 * countryNameListener. The filter searches originalCountryList and swaps the matches into
 * countryList, which drives the count and binding. Because the last row has its own view type, it
 * can be drawn without a divider.
 */
package com.sp.shuftipro_sdk.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.listener.CountryNameSetter
import app.support.EmojiFlags
import com.sp.shuftipro_sdk.databinding.CountryItemsBinding
import com.sp.shuftipro_sdk.models.AppColors
import java.util.Locale

class CountriesAdapter(
    var context: Context,
    var countryList: List<String>,
    var countryNameListener: CountryNameSetter?
): RecyclerView.Adapter<CountriesAdapter.ViewHolder>(), Filterable{
    private var VIEW_TYPE_REGULAR_ITEM = 0
    private val VIEW_TYPE_LAST_ITEM = 1

    /**
     * Full list kept for searching, while countryList holds only the entries shown.
     */
    var originalCountryList = countryList

    class ViewHolder(var binding: CountryItemsBinding): RecyclerView.ViewHolder(binding.root) {
        var title = binding.tvCountryName
        var flag = binding.tvCountryflag
        var countryView = binding.rlItem

        init {
            binding.appColor = AppColors
            countryView.background = countryView.context.let {
                AppColors.createDividerForList(
                    it,
                    AppColors
                )
            }
        }
    }

    override fun getItemCount(): Int { return countryList.size }

    /**
     * Recomputed from the current count, so after filtering the new final row becomes the
     * last-item type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) VIEW_TYPE_LAST_ITEM
        else VIEW_TYPE_REGULAR_ITEM
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // For "FR&&France", index 1 gives "France" and index 0 gives "FR".
        val countryName = countryList[position].split("&&")[1]
        val isoCode = countryList[position].split("&&")[0]

        viewHolder.countryView.setOnClickListener {
            // Nothing happens on tap when no listener was given.
            countryNameListener?.setAndShowCountryName(countryName,isoCode)
        }
        viewHolder.title.text = countryName
        viewHolder.flag.text = EmojiFlags.countryCodeToFlag(isoCode)

        if (getItemViewType(position) == VIEW_TYPE_LAST_ITEM)
            // Removes the divider under the final row. Holders of this view type are only reused
            // for the last position, so regular rows keep their divider.
            viewHolder.countryView.background = null
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(CountryItemsBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup ,false
        ))
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val char = constraint.toString().lowercase(Locale.getDefault()) ?: ""

                val results = FilterResults()
                val filterList: ArrayList<String> =
                    originalCountryList.filter {
                        // Matches against the whole raw entry, so a search can hit the ISO code as
                        // well as the name, e.g. "fr" matches "FR&&France".
                        it.lowercase(Locale.getDefault()).contains(char)
                    } as ArrayList<String>

                results.values = filterList
                results.count = filterList.size
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Swaps in the matches and redraws every row, which also moves the last-item type
                // onto the new final position.
                countryList = results.values as ArrayList<String>
                notifyDataSetChanged()
            }
        }
    }
}
