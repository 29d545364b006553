/*
 * Adapter for the settings list, mixing regular rows with an expandable account cell.
 * getItemViewType maps SettingsItemExpandable to the dropdown type and SettingsItemRegular to the
 * regular type. onCreateViewHolder builds a FragmentSettingsViewHolder for regular rows and an
 * AccountInfoESMAViewHolder for every other type. It keeps the latest AccountInfoESMAViewHolder in
 * accountViewHolder, and dropdown binds go through that stored holder rather than the one passed
 * in. update swaps the list contents in place and redraws all rows.
 */
package beltanix.easymarkets.com.screens.mainscreen.myaccount.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.BaseViewHolder
import beltanix.easymarkets.com.constants.Constants
import beltanix.easymarkets.com.databinding.ItemFragmentSettingsBinding
import beltanix.easymarkets.com.databinding.LeveragedAccountDropdownBinding
import beltanix.easymarkets.com.screens.mainscreen.myaccount.data.SettingsItem
import beltanix.easymarkets.com.screens.mainscreen.myaccount.data.SettingsItemExpandable
import beltanix.easymarkets.com.screens.mainscreen.myaccount.data.SettingsItemRegular
import beltanix.easymarkets.com.screens.mainscreen.myaccount.view.RecyclerViewOnItemClicked
import java.util.Locale

class SettingsFragmentAdapter(

    private val items: ArrayList<SettingsItem>,
    private val mListener: RecyclerViewOnItemClicked?,
    private val resources: Resources
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * Readable from outside but set only here; if several dropdown cells are created, only the
     * latest holder is kept.
     */
    var accountViewHolder: AccountInfoESMAViewHolder? = null
        private set

    private val locale : Locale = resources.configuration.locale

    /**
     * Only the secondary constructor sets this, so an adapter that shows a dropdown cell must be
     * built through it; otherwise creating that cell throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: AdapterCallback

    interface AdapterCallback {
        fun accountViewInstantiated()
    }

    constructor(
        items : ArrayList<SettingsItem>,
        listener : RecyclerViewOnItemClicked?,
        adapterCallback: AdapterCallback,
        resources: Resources
    ) : this(items, listener, resources) {
        callback = adapterCallback
    }

    /**
     * Mutates the list passed to the constructor, so the caller's list changes too;
     * notifyDataSetChanged then rebinds every row.
     */
    fun update(newInput : ArrayList<SettingsItem>) {
        items.clear()
        items.addAll(newInput)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {

        val item = items[position]

        // Any other SettingsItem subtype gets -1, which the else branch of onCreateViewHolder
        // turns into a dropdown cell.
        return when (item) {
            is SettingsItemExpandable -> Constants.ViewTypesAccount.DROP_DOWN_CELL
            is SettingsItemRegular -> Constants.ViewTypesAccount.REGULAR_CELL
            else -> -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {

        return when(viewType) {

            Constants.ViewTypesAccount.REGULAR_CELL -> {
                val binding = ItemFragmentSettingsBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                FragmentSettingsViewHolder(binding, resources)
            }
            else -> {
                // Reached for DROP_DOWN_CELL and for -1 alike.
                val binding = LeveragedAccountDropdownBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val accountInfoESMAViewHolder = AccountInfoESMAViewHolder(binding, callback)

                accountViewHolder = accountInfoESMAViewHolder

                accountInfoESMAViewHolder
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {

        if (holder.itemViewType == Constants.ViewTypesAccount.REGULAR_CELL) {

            val currentItemViewHolder = holder as FragmentSettingsViewHolder

            val isWithAccount = items[0] is SettingsItemExpandable

            val item = items[position]

            currentItemViewHolder.setDataInViews(item as SettingsItemRegular)
            // The position captured at bind time is used to look up the item when the row is
            // clicked; the click is dropped when no listener was given.
            currentItemViewHolder.setListener(View.OnClickListener {
                if (mListener != null) {
                    mListener.onItemClicked(items[position])
                }
            })

        } else if (holder.itemViewType == Constants.ViewTypesAccount.DROP_DOWN_CELL){
            // Uses the stored holder rather than the holder argument, and passing null is harmless
            // because setDataInViews ignores its item; each bind fires accountViewInstantiated
            // again.
            accountViewHolder?.setDataInViews(null)
            accountViewHolder?.setTitle(items[position].itemTitle)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Holder for regular rows, showing title, icon and an optional navigation icon.
     */
    class FragmentSettingsViewHolder(private val binding: ItemFragmentSettingsBinding, private val resources: Resources) : BaseViewHolder<SettingsItemRegular>(binding.root) {

        /**
         * Taken from the inflated layout before any bind, so a recycled row can restore it after
         * showing the forward icon.
         */
        private val defaultNavIcon = binding.itemFragmentSettingsNavIcon.drawable

        override fun setDataInViews(item: SettingsItemRegular) {

            // An Arabic locale swaps in icn_forward; every other locale restores the original
            // drawable.
            if (resources.configuration.locale.language == "ar") {
                binding.itemFragmentSettingsNavIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.icn_forward, null))
            } else {
                binding.itemFragmentSettingsNavIcon.setImageDrawable(defaultNavIcon)
            }

            binding.itemFragmentSettingsTitle.text = item.itemTitle
            binding.itemFragmentSettingsIcon.setImageDrawable(item.itemIconImageView)

            // Visibility first follows shouldShowNavIcon.
            binding.itemFragmentSettingsNavIcon.visibility = if (item.shouldShowNavIcon()) View.VISIBLE else View.GONE

            // A non-null item icon overrides both image and visibility, so it is shown even when
            // shouldShowNavIcon is false.
            if(item.getmItemNavigationIconImageView() != null) {
                binding.itemFragmentSettingsNavIcon.visibility = View.VISIBLE
                binding.itemFragmentSettingsNavIcon.setImageDrawable(item.getmItemNavigationIconImageView())
            }
        }

        fun setListener(listener: View.OnClickListener) {
            binding.itemFragmentSettingsLayout.setOnClickListener(listener)
        }
    }
}
