/*
 * Binds each profile of a list fixed at construction into an inflated row layout.
 * onCreateViewHolder inflates the row, and the holder sets the colour variable once.
 * onBindViewHolder then sets the profile and the shared view model, runs the bindings at once and
 * wires the row click to the callback.
 */
package com.sp.shuftipro_sdk.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.support.setDebouncedClickListener
import com.sp.shuftipro_sdk.databinding.PersistentIdItemBinding
import com.sp.shuftipro_sdk.models.AppColors
import com.sp.shuftipro_sdk.models.persistantModel.PersistentProfile
import com.sp.shuftipro_sdk.viewModels.MainViewModel

/**
 * Lists the stored profiles (name, date of birth, document number) the user may reuse; a tap
 * hands the profile to onProfileSelected.
 */
class PersistentIDsAdapter(
    private val items: List<PersistentProfile>,
    private val mainViewModel: MainViewModel,
    private val onProfileSelected: (PersistentProfile) -> Unit
) : RecyclerView.Adapter<PersistentIDsAdapter.ViewHolder>() {

    /**
     * The colour variable does not depend on the row, so it is set once when the holder is created
     * and left alone on later binds.
     */
    class ViewHolder(val binding: PersistentIdItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.appColor = AppColors
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(PersistentIdItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val profile = items[position]
        holder.binding.model = profile
        holder.binding.mainViewModel = mainViewModel
        // Forces the bindings to run now rather than at the next frame, so a recycled row never
        // shows the previous profile for a frame.
        holder.binding.executePendingBindings()
        // The lambda captures this profile, not the position, so a tap reports the profile the row
        // was last bound to. Each bind replaces the listener, and 1000 is passed through to
        // setDebouncedClickListener.
        holder.binding.rlItem.setDebouncedClickListener(1000) { onProfileSelected(profile) }
    }
}
