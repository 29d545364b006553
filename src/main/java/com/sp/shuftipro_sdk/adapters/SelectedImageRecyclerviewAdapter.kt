/*
 * Holds the picked files in bitmaps and shows each one's bitmap with a remove button. addBitmap
 * appends only while below the limit from setLimit, then reports the add. The remove button goes
 * through removeItem and then reports the index. Assigning bitmaps replaces the whole list and
 * redraws.
 */
package com.sp.shuftipro_sdk.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.support.setDebouncedClickListener
import com.sp.shuftipro_sdk.databinding.EddItemImageBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.eddModel.UploadImageModel

/**
 * Shows the files picked for a questionnaire upload question, at most the question's limit; the
 * cross on a file removes it and calls onItemRemoved, adding one calls onItemAdded.
 */
class SelectedImageRecyclerviewAdapter(
    private val onItemRemoved: (Int) -> Unit,
    private val onItemAdded: () -> Unit
) : RecyclerView.Adapter<SelectedImageRecyclerviewAdapter.ViewHolder>() {

    /**
     * Assigning a new list redraws every row.
     */
    var bitmaps: ArrayList<UploadImageModel> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Starts at 1, so before setLimit is called only one file can be added.
     */
    private var maxFiles = 1

    /** Summed size in bytes of the files currently held. */
    val totalMBsofImages: Long
        get() = bitmaps.sumOf { it.imageSize }

    /**
     * Lowering the limit below the current size removes nothing; it only blocks further adds.
     */
    fun setLimit(limit: Int) {
        maxFiles = limit
    }

    fun addBitmap(model: UploadImageModel) {
        // At the limit the model is dropped and onItemAdded is not called. For example, with a
        // limit of 3 and 3 files held, a fourth is ignored.
        if (bitmaps.size >= maxFiles) return
        bitmaps.add(model)
        notifyItemInserted(bitmaps.size - 1)
        onItemAdded()
    }

    fun removeItem(position: Int) {
        // A position outside the list is ignored.
        if (position !in bitmaps.indices) return
        bitmaps.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the rows after the removed one. With 5 files and position 1 removed, positions 1
        // to 3 of the 4 left are refreshed.
        notifyItemRangeChanged(position, bitmaps.size - position)
    }

    class ViewHolder(val binding: EddItemImageBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.appColor = AppColors
        }
    }

    override fun getItemCount(): Int = bitmaps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(EddItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.imageView.setImageBitmap(bitmaps[position].bitmap)
        holder.binding.icCross.setDebouncedClickListener(500) {
            // Reads the holder's position at click time. While the row is being removed that
            // position is NO_POSITION, and the tap does nothing.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                removeItem(index)
                // onItemRemoved receives the index the file had; by this point the file is already
                // gone from bitmaps.
                onItemRemoved(index)
            }
        }
    }
}
