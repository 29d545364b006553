/*
 * Shows a list of supported document types in a RecyclerView. Every row except the last two shows
 * an icon, a label and, optionally, a front-side or back-side hint, while the last two rows are
 * blank spacers. The caller passes in the items, a map from each item's orignalValue to a
 * back-side flag, and a click callback. setData can swap that map later, but onBindViewHolder
 * reads it only at bind time, so only rows bound afterwards see the new map.
 */
package com.sp.shuftipro_sdk.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.sp.shuftipro_sdk.databinding.SupportedTypesItemsBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.IconTextModel
import com.sp.shuftipro_sdk.utilities.SPUtils

import app.support.setDebouncedClickListener

private val TAG = "SupportedTypesAdapter"

class SupportedTypesAdapter(
    private var items: List<IconTextModel>,
    private var backSideMap: HashMap<String, Boolean>,
    private var showSubText: Boolean,
    var onItemClickListener: (IconTextModel) -> Unit
) :
    RecyclerView.Adapter<SupportedTypesAdapter.ViewHolder>() {

    private var VIEW_TYPE_REGULAR_ITEM = 0
    private val VIEW_TYPE_LAST_ITEM = 1

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Positions itemCount-1 and itemCount-2 report VIEW_TYPE_LAST_ITEM; with 5 items, positions 3
     * and 4 are last-type and 0 to 2 are regular. onCreateViewHolder does not read the type, so
     * both kinds use the same row layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == (itemCount - 1) || position == (itemCount - 2)) {
            VIEW_TYPE_LAST_ITEM
        } else {
            VIEW_TYPE_REGULAR_ITEM
        }
    }

    /**
     * Only replaces the map and notifies nothing, so rows already on screen keep their current
     * subtext until they are rebound.
     */
    fun setData(backSideMap: HashMap<String, Boolean>) {
        this.backSideMap = backSideMap
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = items[position]
        SPUtils.printLog(TAG, "itemCount ${itemCount} , position ${position}")
        // Uses the same test as getItemViewType, so with 5 items positions 3 and 4 become spacers.
        // With a single item, position 0 is also a spacer because 0 >= -1.
        if (position >= (itemCount - 2)) {
            // The last two rows are invisible spacers
            viewHolder.mainLayout.visibility = View.INVISIBLE
            viewHolder.imageLayout.visibility = View.GONE
            viewHolder.typeLayout.visibility = View.GONE
            // tempView shows only when there are at least two items; a lone item leaves it hidden.
            if (itemCount > 1) {
                viewHolder.tempView.visibility = View.VISIBLE
            } else {
                viewHolder.tempView.visibility = View.GONE
            }
            viewHolder.mainLayout.isClickable = false
        } else {
            // Every visibility is set again here because a recycled holder may arrive from a
            // spacer row.
            viewHolder.mainLayout.visibility = View.VISIBLE
            viewHolder.tempView.visibility = View.GONE
            viewHolder.imageLayout.visibility = View.VISIBLE
            viewHolder.typeLayout.visibility = View.VISIBLE
            val document = item.orignalValue
            SPUtils.printLog(TAG, document.toString())
            viewHolder.type.text = items[position].value
            viewHolder.icon.setImageResource(items[position].icon)
            if (showSubText) {
                // backSideMap is keyed by orignalValue; a missing key or false falls back to
                // frontSideText.
                if (backSideMap[document] == true) {
                    viewHolder.subText.text = items[position].backSideText
                } else {
                    viewHolder.subText.text = items[position].frontSideText
                }
            } else {
                viewHolder.subText.visibility = View.GONE
            }
            // The lambda reads items[position] using the position captured at bind time; 1000 is
            // passed to setDebouncedClickListener as its interval.
            viewHolder.mainLayout.setDebouncedClickListener(1000) {
                onItemClickListener.invoke(items[position])
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = SupportedTypesItemsBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return ViewHolder(binding)
    }

    class ViewHolder(var binding: SupportedTypesItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var icon: ImageView = binding.ivLangIcon
        var type: TextView = binding.tvType
        var subText: TextView = binding.tvBackSide
        var mainLayout: ConstraintLayout = binding.mainLayout
        var imageLayout: FrameLayout = binding.flLangIcon
        var typeLayout: LinearLayout = binding.supTypeInnerLl
        var tempView: View = binding.tempView

        /**
         * Runs once per holder, so the background from AppColors.createDividerForList is built
         * when the holder is created rather than on each bind.
         */
        init {
            binding.appColor = AppColors
            mainLayout.background = AppColors.createDividerForList(mainLayout.context, AppColors)
        }

    }
}
