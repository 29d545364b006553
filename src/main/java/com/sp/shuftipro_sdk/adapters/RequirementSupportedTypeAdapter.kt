/*
 * Binds each IconTextModel of a list fixed at construction into an inflated row. The holder sets
 * the colour variable once at creation, and each bind sets the model and runs the bindings at
 * once. Rows have no click handling.
 */
package com.sp.shuftipro_sdk.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sp.shuftipro_sdk.databinding.SpItemSupportedTypesBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.IconTextModel

/**
 * Lists the accepted document types (icon and name) on the requirement screen.
 */
class RequirementSupportedTypeAdapter(private val items: List<IconTextModel>) :
    RecyclerView.Adapter<RequirementSupportedTypeAdapter.ViewHolder>() {

    class ViewHolder(val binding: SpItemSupportedTypesBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.appColor = AppColors
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(SpItemSupportedTypesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.model = items[position]
        // Runs the bindings immediately, so a recycled row does not show the previous entry's icon
        // and name until the next frame.
        holder.binding.executePendingBindings()
    }
}
