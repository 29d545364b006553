/*
 * Shows the supported languages in a searchable RecyclerView and reports the tapped language's
 * isoCode to the itemClickListner callback. languageList holds the rows on screen, while
 * originalLanguageList keeps the constructor list. Because of this split, the filter always
 * searches the full set and then swaps languageList for its matches. Row text depends on
 * DataClass.language: any value other than "en" shows the name next to the translated name. The
 * last row has its divider background removed.
 */
package com.sp.shuftipro_sdk.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.ClickDebouncer
import com.sp.shuftipro_sdk.databinding.LanguageItemsBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.SupportedLanguages
import com.sp.shuftipro_sdk.utilities.SPUtils
import java.util.Locale

private const val TAG = "LanguagesAdapter"
class LanguagesAdapter(var context: Context, var languageList: List<SupportedLanguages>,var itemClickListner : (String)->Unit) :
    RecyclerView.Adapter<LanguagesAdapter.ViewHolder>() {
    private var VIEW_TYPE_REGULAR_ITEM: Int = 0
    private val VIEW_TYPE_LAST_ITEM: Int = 1

    /**
     * Set once from the constructor list and never replaced, which is what lets a cleared search
     * bring back every language.
     */
    var originalLanguageList: List<SupportedLanguages>

    init {
        this.originalLanguageList = languageList
    }

    override
    fun getItemCount(): Int {
        return languageList.size
    }

    val filter: Filter
        get() = object : Filter() {
            override
            // Matches name as a case-insensitive substring in the default locale, so "ng" matches
            // "English", and an empty query keeps all entries.
            fun performFiltering(constraint: CharSequence): FilterResults {
                val query = constraint.toString().lowercase(Locale.getDefault())
                val results = FilterResults()

                val filteredList = ArrayList<SupportedLanguages>()

                for (debounceData in originalLanguageList) {
                    if (debounceData.name.lowercase(Locale.getDefault()).contains(query)) {
                        filteredList.add(debounceData)
                    }
                }
                results.values = filteredList
                results.count = filteredList.size
                return results
            }

            override
            // Runs on the main thread after filtering, replacing the shown list and redrawing
            // every row.
            fun publishResults(constraint: CharSequence, results: FilterResults) {
                languageList = results.values as ArrayList<SupportedLanguages>
                notifyDataSetChanged()
            }
        }

    class ViewHolder(var binding: LanguageItemsBinding) : RecyclerView.ViewHolder(binding.root) {
        var title: TextView

        init {
            title = binding.tvLanguage

            val appColor = AppColors
            binding.appColor = appColor


            appColor.createDividerForList(binding.mainLayout.context,appColor).also {
                binding.mainLayout.background = it
            }
        }
    }

    override
    fun getItemViewType(position: Int): Int {
        // With 3 languages, position 2 is the last item, and positions 0 and 1 are regular.
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_LAST_ITEM
        }

        return VIEW_TYPE_REGULAR_ITEM
    }

    override
    fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val model = languageList[position]
        val isoCode = model.isoCode
        val name = model.name
        val translatedName = model.translatedName

        // The app language is compared after lowercasing, so "EN" also shows the plain name, while
        // for any other language a row reads "name (translatedName)".
        if (DataClass.language.lowercase(Locale.ROOT) != "en")
            viewHolder.title.setText("${model.name} (${model.translatedName})")
        else
            viewHolder.title.setText(name)

        SPUtils.printLog(TAG, translatedName.length.toString())

        // Taps on the title are debounced with a 1000 ms window, and the callback receives only
        // the isoCode, not the whole model.
        ClickDebouncer.setDebouncedClickListener(viewHolder.title, 1000) {
            itemClickListner(isoCode)
        }
        // Only the final row loses its divider, so no line is drawn under the end of the list.
        if (getItemViewType(position) == VIEW_TYPE_LAST_ITEM) {
            viewHolder.binding.mainLayout.setBackground(null)
        }
    }

    override
    fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = LanguageItemsBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        return ViewHolder(binding)
    }

}
