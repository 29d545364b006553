/*
 * Shows a row of camera mode labels with one highlighted entry. A tap on any row other than the
 * highlighted one only reports its position through onItemClicked and does not move the highlight.
 * The highlight moves only through setSelectedPosition, which redraws the old and new rows and
 * then reports the new mode through onItemSelected unless it is told to stay silent. selectedIndex
 * is the only state, and bind reads it to pick each row's colour.
 */
package com.sp.shuftipro_sdk.utilities

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sp.shuftipro_sdk.databinding.ItemCameraModeBinding
import com.sp.shuftipro_sdk.models.AppColors

class CameraModeSelectorAdapter(
    private val items: List<String>,
    private val onItemSelected: (Int, String) -> Unit,
    private val onItemClicked: ((Int) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so the first label is highlighted before any call to setSelectedPosition.
     */
    private var selectedIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCameraModeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ModeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ModeViewHolder).bind(items[position], position == selectedIndex)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Positions outside items.indices are ignored, including any position when the list is empty.
     * With silent = true the row is redrawn but onItemSelected is not called. This lets the caller
     * sync the highlight to a change it made itself without getting its own callback back.
     */
    fun setSelectedPosition(position: Int, silent: Boolean = false) {
        if (position in items.indices) {
            val previousIndex = selectedIndex
            selectedIndex = position
            if (previousIndex != position) {
                // Both rows must be rebound: the old one loses the highlight colour and the new
                // one gains it. For example, moving from 0 to 2 refreshes rows 0 and 2 only.
                notifyItemChanged(previousIndex)
                notifyItemChanged(selectedIndex)
                if (!silent) onItemSelected(position, items[position])
            } else if (previousIndex == position) {
                notifyItemChanged(position) // Refresh the item when the selection does not change
            }
        }
    }

    inner class ModeViewHolder(binding: ItemCameraModeBinding) : RecyclerView.ViewHolder(binding.root) {
        private val textView: TextView = binding.text1

        init {
            binding.applyFont()
            itemView.setOnClickListener {
                val pos = adapterPosition
                // adapterPosition is NO_POSITION while the holder is being removed or a layout is
                // pending. A tap on the already selected row is dropped, so the caller is never
                // asked to re-select the current mode.
                if (pos != RecyclerView.NO_POSITION && pos != selectedIndex) {
                    onItemClicked?.invoke(pos)
                }
            }
        }

        fun bind(text: String, isItemSelected: Boolean) {
            textView.text = text
            textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            // The selected label uses a fixed highlight colour and the others use the shared gray
            // border colour. Alpha is reset in both branches because recycled holders keep
            // whatever alpha they had before.
            if (isItemSelected) {
                textView.setTextColor(Color.parseColor("#FAD92B"))
                textView.alpha = 1.0f
            } else {
                textView.setTextColor(AppColors.grayBorderColor)
                textView.alpha = 1.0f
            }
        }
    }
}
