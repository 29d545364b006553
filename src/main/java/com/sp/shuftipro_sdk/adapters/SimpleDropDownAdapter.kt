/*
 * A RecyclerView adapter that shows a list of strings as tappable rows and can narrow them with a
 * text search. The filter always searches originalLanguageList, the list given at construction,
 * then swaps the matches into `list` and refreshes every row. getItemCount, getItemViewType and
 * onBindViewHolder all read `list`, so they follow the current filter result. A tap on a row
 * passes that row's string to the click callback.
 */
package com.sp.shuftipro_sdk.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.support.setDebouncedClickListener
import com.sp.shuftipro_sdk.databinding.LanguageItemsBinding
import com.sp.shuftipro_sdk.models.AppColors
import java.util.ArrayList
import java.util.Locale

private const val TAG = "SimpleDropDownAdapter"
class SimpleDropDownAdapter(
    var context: Context,
    var list: List<String>,
    private val itemClickListner: (item: String) -> Unit,
) : RecyclerView.Adapter<SimpleDropDownAdapter.ViewHolder>(), Filterable {

    private var VIEW_TYPE_REGULAR_ITEM = 0
    private val VIEW_TYPE_LAST_ITEM = 1

    /**
     * This keeps the unfiltered source. publishResults reassigns `list`, so each search scans this
     * list and not the previous result, which lets a shorter query widen the results again.
     */
    var originalLanguageList = list

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(binding: LanguageItemsBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding = binding
        var title = binding.tvLanguage
        var mainContainer = binding.mainLayout
        init {
            binding.appColor = AppColors
            // Every row gets a divider background built from AppColors in the holder's init, and
            // onBindViewHolder clears it on the last row.
            mainContainer.background =
                AppColors.createDividerForList(mainContainer.context, AppColors)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // itemCount is the size of the current, possibly filtered list. With 5 matches, only
        // position 4 counts as the last item.
        return if (position == itemCount - 1) {
            VIEW_TYPE_LAST_ITEM
        } else {
            VIEW_TYPE_REGULAR_ITEM
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The row's string is captured at bind time, so the callback receives the text shown when
        // the row was bound.
        val eachRecyclerItem = list[position]

        viewHolder.title.text = eachRecyclerItem

        viewHolder.mainContainer.setDebouncedClickListener(1000) {
            itemClickListner(eachRecyclerItem)
        }

        if (getItemViewType(position) == VIEW_TYPE_LAST_ITEM) {
            viewHolder.binding.mainLayout.background = null
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = LanguageItemsBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )

        return ViewHolder(binding)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults? {
                // The query and each item are lowercased with the default locale and matched as
                // substrings. For example, "en" matches both "English" and "French", and an empty
                // query matches every item.
                val filterString = constraint.toString().lowercase(Locale.getDefault())
                val results = FilterResults()

                val filterList = ArrayList<String>()

                for (item in originalLanguageList) {
                    if (item.lowercase(Locale.getDefault()).contains(filterString)) {
                        filterList.add(item)
                    }
                }

                results.values = filterList
                results.count = filterList.size
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // No diff is computed, so notifyDataSetChanged rebinds all visible rows against
                // the new list.
                list = results.values as ArrayList<String>
                notifyDataSetChanged()
            }
        }
    }



}
