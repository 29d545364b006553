/*
 * Shows a list of checkable CheckModel rows that can be narrowed by a text search. Ticking a row,
 * or tapping anywhere on it, writes the new state into that model and passes the model to
 * itemClickListner. The filter always searches originalLanguageList and swaps the matches into
 * list, which is what binding and counting read. Matches are the same model objects, so checked
 * states set while filtered stay on the full list.
 */
package com.sp.shuftipro_sdk.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.sp.shuftipro_sdk.databinding.DropdownItemBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.eddModel.CheckModel
import java.util.Locale

private const val TAG = "SimpleDropDownAdapter"
class CheckListAdapter(var context: Context, var list: List<CheckModel>, var itemClickListner: ((CheckModel) -> Unit)) : RecyclerView.Adapter<CheckListAdapter.ViewHolder>(), Filterable{

    /**
     * Unfiltered source for every search, while list holds only the rows currently shown.
     */
    var originalLanguageList = list

    class ViewHolder(var binding: DropdownItemBinding) : RecyclerView.ViewHolder(binding.root){
        var checkBox = binding.checkBox
        var mainLayout = binding.mainLayout
        init {
            binding.appColor = AppColors
            // Each holder gets the shared list divider background once, when it is created.
            mainLayout.background = mainLayout.context.let {
                AppColors.createDividerForList(
                    it, AppColors
                )
            }
        }
    }

    override fun getItemId(position: Int): Long {return list[position].idd.toLong()}
    /**
     * Each distinct idd becomes its own view type, so holders are only reused between rows with
     * the same idd.
     */
    override fun getItemViewType(position: Int): Int {return list[position].idd}
    override fun getItemCount(): Int {return list.size}

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = list[position]
        val name = item.name
        val isChecked = item.isChecked
        // Cleared before setting isChecked so that restoring a recycled row's state does not fire
        // the previous binding's listener and report a change the user never made.
        viewHolder.checkBox.setOnCheckedChangeListener(null)
        viewHolder.checkBox.text = name
        viewHolder.checkBox.isChecked = isChecked

        // Tapping the row toggles the checkbox, which goes through the listener below.
        viewHolder.mainLayout.setOnClickListener{
            viewHolder.checkBox.isChecked = !viewHolder.checkBox.isChecked
        }

        viewHolder.checkBox.setOnCheckedChangeListener { buttonView, checked ->
            viewHolder.checkBox.isChecked = checked
            // Stores the state on the model itself, so it survives rebinding and later filtering.
            val model = list[position]
            model.isChecked = checked
            itemClickListner(model)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(DropdownItemBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup ,false
        ))
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val filterString = constraint.toString().lowercase(Locale.getDefault())
                val results = FilterResults()
                // Case-insensitive substring match on name; an empty constraint matches every
                // item, bringing back the full list.
                val list: ArrayList<CheckModel> = originalLanguageList.filter {
                    it.name.lowercase(Locale.getDefault()).contains(filterString)
                } as ArrayList<CheckModel>
                results.values = list
                results.count = list.size
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Replaces the displayed list and redraws every row.
                list = results.values as ArrayList<CheckModel>
                notifyDataSetChanged()
            }
        }
    }
}
