/*
 * Shows the user's open deals in a RecyclerView, with one row per deal and a separate layout and
 * holder for vanilla option, day trade and easy trade deals. When there are no deals it shows a
 * single placeholder row instead. addItems replaces the backing list, and newItemAdded,
 * onItemUpdated and the delete methods then change it by id, each sending the matching change
 * notice. Binding passes the deal to its holder and attaches the row to the optional Swiper. It
 * also wires close, chart, select and, for day and easy trades, modify buttons that forward the
 * deal to OpenTradesViewModel. The multiSelect flag and the lastClick time are shared by every
 * row.
 */
package beltanix.easymarkets.com.newarch.opentrades.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.custom.swiper.Swiper
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.databinding.ItemDayTradeOpenPositionBinding
import beltanix.easymarkets.com.databinding.ItemEasyTradeOpenPositionBinding
import beltanix.easymarkets.com.databinding.ItemVanillaOptionPositionBinding
import beltanix.easymarkets.com.newarch.opentrades.OpenTradesViewModel
import beltanix.easymarkets.com.newarch.opentrades.adapter.viewholders.DayTradeOpenTradeViewHolder
import beltanix.easymarkets.com.newarch.opentrades.adapter.viewholders.EasyTradeOpenTradeViewHolder
import beltanix.easymarkets.com.newarch.opentrades.adapter.viewholders.VanillaOptionOpenTradeViewHolder
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.newarch.opentrades.adapter.TradeType

import timber.log.Timber

/**
 * Takes the view model so holders and button handlers can forward user actions; the list itself
 * comes from the caller through the public mutators, not from the view model.
 */
class OpenTradesAdapter(
    private val viewModel: OpenTradesViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Deals in display order, at most one per id. When it is empty the adapter still reports one
     * row, the placeholder, so position-based code checks isEmpty or the holder type before
     * indexing.
     */
    private val dataSet = ArrayList<OpenDeal>()
    /**
     * Optional; every use is a safe call, so without setSwiper rows still bind but get no swipe
     * wiring or locking.
     */
    private var swiper: Swiper? = null
    /**
     * When true, every bind locks the swiper and tells each unrevealed holder to show its
     * selection mode.
     */
    private var multiSelect = false
    /**
     * Time in ms of the last accepted close, chart or modify tap, shared across all rows, so of
     * any two such taps less than 1000 ms apart anywhere in the list only the first goes through.
     */
    private var lastClick = 0L

    fun setSwiper(swiper: Swiper) {
        this.swiper = swiper
    }

    /**
     * Replaces the whole list. Duplicate ids keep the first occurrence: input [a(id 7), b(id 7),
     * c(id 9)] keeps a and c. Rows are then ordered newest openDate first, and an empty input
     * leaves only the placeholder row.
     */
    fun addItems(list: List<OpenDeal>) {
        dataSet.clear()
        list.forEach { item ->
            if (!dataSet.any { it.id == item.id }) {
                dataSet.add(item)
            }
        }
        if (dataSet.size > 1) {
            dataSet.sortByDescending { it.openDate }
        }
        notifyDataSetChanged()
    }

    /**
     * Inserts at index without re-sorting; an index past the end or an id already present is
     * silently ignored, so a list of size 3 accepts indexes 0 to 3.
     */
    fun newItemAdded(index: Int, item: OpenDeal) {
        if (index <= dataSet.size) {
            if (!dataSet.any { it.id == item.id }) {
                val wasEmpty = dataSet.isEmpty()
                dataSet.add(index,item)
                Timber.tag("open_deals").d("newItemAdded: index: $index, id: ${item.id},")
                // The first real deal replaces the placeholder, so the count stays 1 while the
                // row's type changes; an insert notice would announce two rows, hence the full
                // refresh.
                if (wasEmpty) notifyDataSetChanged() else notifyItemInserted(index)
            }
        }
    }

    /**
     * Swaps in new data for the stored deal with the same id; ids not in the list are ignored.
     */
    fun onItemUpdated(item: OpenDeal) {
        val position = dataSet.indexOfFirst { it.id == item.id }
        if (position != -1) {
            // The incoming copy's revealed flag is dropped in favour of the stored one, so an
            // update never changes whether the bind methods skip this row's swipe and listener
            // setup.
            dataSet[position] = item.copy(
                revealed = dataSet[position].revealed
            )
            // Passing the deal as a payload routes the rebind to the three-argument
            // onBindViewHolder, which ignores the payload and rebinds the row fully.
            notifyItemChanged(position,dataSet[position])
        }
    }

    fun onItemDeleted(id: String) {
        val position = dataSet.indexOfFirst { it.id == id }
        if (position == -1) {
            return
        }
        dataSet.removeAt(position)
        // Removing the last deal brings back the placeholder at position 0, again a count of 1, so
        // the whole list is refreshed instead of announcing a removal.
        if (dataSet.isEmpty()) notifyDataSetChanged() else notifyItemRemoved(position)
        Timber.tag("open_deals").d("onItemDeleted: position: $position, id: $id,")
    }

    fun onItemsDeleted(itemIDs: List<String>) {
        // Ids not in the list are skipped; one full refresh covers any number of removals,
        // including emptying the list.
        dataSet.removeAll {  itemIDs.contains(it.id) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        Timber.tag("open_deals_adapter").d("getItemCount")
        if (dataSet.isEmpty()) {
            return 1
        }
        return dataSet.size
    }

    /**
     * The list has stable ids: each row's id comes from its deal, so a row scrolled out of view is
     * not shown again for another deal without being bound to it. The placeholder row has none.
     */
    override fun getItemId(position: Int): Long {
        return if (dataSet.isEmpty()) RecyclerView.NO_ID else dataSet[position].id.hashCode().toLong()
    }

    /**
     * Rebinds every row, placeholder included, so the bind methods pick up the new flag, locking
     * or unlocking the swiper and switching each holder's selection mode.
     */
    fun multiSelect(state: Boolean) {
        multiSelect = state
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Day and easy trade holders get the view model; the vanilla option holder does not. Any
        // unknown type gets the same placeholder holder as the empty list.
        return when (viewType) {
            TYPE_VO -> {
                val binding =
                    ItemVanillaOptionPositionBinding.inflate(LayoutInflater.from(parent.context))
                VanillaOptionOpenTradeViewHolder(binding)
            }

            TYPE_DAY -> {
                val binding =
                    ItemDayTradeOpenPositionBinding.inflate(LayoutInflater.from(parent.context))
                DayTradeOpenTradeViewHolder(binding,viewModel)
            }

            TYPE_EASY -> {
                val binding =
                    ItemEasyTradeOpenPositionBinding.inflate(LayoutInflater.from(parent.context))
                EasyTradeOpenTradeViewHolder(binding,viewModel)
            }

            EMPTY_VIEW_TYPE -> {
                EmptyViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_empty, parent, false)
                )
            }

            else -> {
                EmptyViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_empty, parent, false)
                )
            }
        }
    }

    /**
     * Reached for partial updates such as the one onItemUpdated sends. Payloads are not read, so
     * it binds like the two-argument version except that it skips the swiper lock at the start,
     * which the bind methods repeat anyway.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The holder type is tested first, so for the placeholder holder nothing matches and
        // dataSet is never indexed while empty. A row is bound only when its holder class and its
        // deal's tradeType agree.
        if (holder is VanillaOptionOpenTradeViewHolder && dataSet[position].tradeType == TradeType.vanillaOption) {
            bindVanillaDealToViewHolder(holder, position)
        }
        if (holder is EasyTradeOpenTradeViewHolder && dataSet[position].tradeType == TradeType.easyTrade) {
            bindEasyDealToViewHolder(holder, position)
        }
        if (holder is DayTradeOpenTradeViewHolder && dataSet[position].tradeType == TradeType.dayTrade) {
            bindDayTradeDealToViewHolder(holder, position)
        }
    }

    /**
     * Deals with a trade type other than the three known ones get the placeholder type, so they
     * take up a row but show the empty layout.
     */
    override fun getItemViewType(position: Int): Int {
        if (dataSet.isEmpty()) {
            return EMPTY_VIEW_TYPE
        } else {
            return when (dataSet[position].tradeType) {
                TradeType.vanillaOption -> TYPE_VO
                TradeType.dayTrade -> TYPE_DAY
                TradeType.easyTrade -> TYPE_EASY
                else -> EMPTY_VIEW_TYPE
            }
        }
    }

    /**
     * Easy trade holders are told through onRemove when their view goes back to the pool. The cast
     * holds because TYPE_EASY is only ever created as an EasyTradeOpenTradeViewHolder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType == TYPE_EASY) {
            (holder as EasyTradeOpenTradeViewHolder).onRemove()
        }
        super.onViewRecycled(holder)
    }

    /**
     * Full binds set the swiper lock before dispatch, so even binding the placeholder row applies
     * the current multiSelect state to the swiper.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (multiSelect) {
            swiper?.lock()
        } else {
            swiper?.unlock()
        }
        if (holder is VanillaOptionOpenTradeViewHolder && dataSet[position].tradeType == TradeType.vanillaOption) {
            bindVanillaDealToViewHolder(holder, position)
        }
        if (holder is EasyTradeOpenTradeViewHolder && dataSet[position].tradeType == TradeType.easyTrade) {
            bindEasyDealToViewHolder(holder, position)
        }
        if (holder is DayTradeOpenTradeViewHolder && dataSet[position].tradeType == TradeType.dayTrade) {
            bindDayTradeDealToViewHolder(holder, position)
        }
    }

    /**
     * Binds the deal's data every time, but attaches the swiper and button listeners only while
     * the deal is not revealed; a revealed row keeps whatever swipe wiring and listeners it
     * already had.
     */
    private fun bindDayTradeDealToViewHolder(
        holder: DayTradeOpenTradeViewHolder,
        position: Int,
    ) {
        holder.bind(dataSet[position])

        if (multiSelect) {
            swiper?.lock()
        } else {
            swiper?.unlock()
        }

        if (!dataSet[position].revealed) {
            holder.setMultiSelect(multiSelect)
            // Registers the row's two layouts under the deal id, the same key later passed to
            // isCurrentOpen and close.
            swiper?.bind(holder.swipedLayout, holder.revealedLayout, dataSet[position].id)
            swiper?.setItemListener(holder, dataSet[position].id)
            holder.closeButton.setOnClickListener {
                // Position is read at click time, not captured at bind, because inserts and
                // removals shift rows after binding. NO_POSITION means the holder is not, or no
                // longer, tied to a row, and the tap is dropped.
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // Debounce: with lastClick at 5000 ms, a tap at 5600 ms is ignored (600 < 1000),
                // while one at 6000 ms goes through and becomes the new lastClick.
                if (System.currentTimeMillis() - lastClick < 1000) {
                    return@setOnClickListener
                }
                lastClick = System.currentTimeMillis()
                // Acts only when this deal's panel is the one the swiper reports open; for day
                // trades the panel is closed before the view model is asked to close the deal.
                if (swiper?.isCurrentOpen(dataSet[position].id) == true) {
                    swiper?.close(dataSet[position].id)
                    viewModel.closeDeal(dataSet[position])
                }
            }
            holder.chartButton.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                if (System.currentTimeMillis() - lastClick < 1000) {
                    return@setOnClickListener
                }
                lastClick = System.currentTimeMillis()

                viewModel.showChartsForDeal(dataSet[position])
                swiper?.close(dataSet[position].id)
            }
            holder.modifyButton.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                if (System.currentTimeMillis() - lastClick < 1000) {
                    return@setOnClickListener
                }
                lastClick = System.currentTimeMillis()

                viewModel.modifyDeal(dataSet[position])
                swiper?.close(dataSet[position].id)
            }
            holder.checkBoxButton.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener

                // The selected flag is changed on the stored deal in place and the icon swapped
                // directly, with no change notice; the view model then receives that same deal
                // object.
                if (dataSet[position].selected) {
                    dataSet[position].selected = false
                    holder.checkBoxButton.setImageResource(R.drawable.icn_select_circle)
                } else {
                    holder.checkBoxButton.setImageResource(R.drawable.icn_checkmark_circle)
                    dataSet[position].selected = true
                    // Only for day trades, and only when selecting, the deal id is subscribed to
                    // live position TQ and PL updates; either call is skipped if the socket or hub
                    // manager is null.
                    LiveUpdatesManager.getInstance().easyMarketsSocketManager?.positionsHubManager?.invokeSubscribeToPositionTQ(
                        arrayOf(dataSet[position].id)
                    )
                    LiveUpdatesManager.getInstance().easyMarketsSocketManager?.positionsHubManager?.invokeSubscribeToPL(
                        arrayOf(dataSet[position].id)
                    )
                }
                viewModel.selectDeal(dataSet[position])
            }
        }

    }

    /**
     * Same flow as the day trade binding, except that close asks the view model first and closes
     * the panel afterwards, and selecting does not subscribe to live updates.
     */
    private fun bindEasyDealToViewHolder(
        holder: EasyTradeOpenTradeViewHolder,
        position: Int,
    ) {
        holder.bind(dataSet[position])

        if (multiSelect) {
            swiper?.lock()
        } else {
            swiper?.unlock()
        }

        if (!dataSet[position].revealed) {
            holder.onMultiSelectModeChanged(multiSelect)
            swiper?.bind(holder.swipedLayout, holder.revealedLayout, dataSet[position].id)
            swiper?.setItemListener(holder, dataSet[position].id)
            holder.closeButton.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                if (System.currentTimeMillis() - lastClick < 1000) {
                    return@setOnClickListener
                }
                lastClick = System.currentTimeMillis()

                if (swiper?.isCurrentOpen(dataSet[position].id) == true) {
                    viewModel.closeDeal(dataSet[position])
                    swiper?.close(dataSet[position].id)
                }
            }
            holder.chartButton.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                if (System.currentTimeMillis() - lastClick < 1000) {
                    return@setOnClickListener
                }
                lastClick = System.currentTimeMillis()

                viewModel.showChartsForDeal(dataSet[position])
                swiper?.close(dataSet[position].id)
            }
            holder.modifyButton.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                if (System.currentTimeMillis() - lastClick < 1000) {
                    return@setOnClickListener
                }
                lastClick = System.currentTimeMillis()

                viewModel.modifyDeal(dataSet[position])
                swiper?.close(dataSet[position].id)
            }
            holder.checkBoxButton.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener

                if (dataSet[position].selected) {
                    dataSet[position].selected = false
                    holder.checkBoxButton.setImageResource(R.drawable.icn_select_circle)
                } else {
                    dataSet[position].selected = true
                    holder.checkBoxButton.setImageResource(R.drawable.icn_checkmark_circle)
                }
                viewModel.selectDeal(dataSet[position])
            }
        }

    }

    /**
     * Vanilla option rows get close, chart and select actions only; no modify listener is set.
     */
    private fun bindVanillaDealToViewHolder(
        holder: VanillaOptionOpenTradeViewHolder,
        position: Int,
    ) {
        holder.bind(dataSet[position])

        if (multiSelect) {
            swiper?.lock()
        } else {
            swiper?.unlock()
        }

        if (!dataSet[position].revealed) {
            holder.onMultiSelectModeChanged(multiSelect)
            swiper?.bind(holder.swipedLayout, holder.revealedLayout, dataSet[position].id)
            swiper?.setItemListener(holder, dataSet[position].id)
            holder.closeButton.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                if (System.currentTimeMillis() - lastClick < 1000) {
                    return@setOnClickListener
                }
                lastClick = System.currentTimeMillis()

                if (swiper?.isCurrentOpen(dataSet[position].id) == true) {
                    viewModel.closeDeal(dataSet[position])
                    swiper?.close(dataSet[position].id)
                }
            }
            holder.chartButton.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                if (System.currentTimeMillis() - lastClick < 1000) {
                    return@setOnClickListener
                }
                lastClick = System.currentTimeMillis()

                viewModel.showChartsForDeal(dataSet[position])
                swiper?.close(dataSet[position].id)
            }
            holder.checkBoxButton.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                if (dataSet[position].selected) {
                    dataSet[position].selected = false
                    holder.checkBoxButton.setImageResource(R.drawable.icn_select_circle)
                } else {
                    dataSet[position].selected = true
                    holder.checkBoxButton.setImageResource(R.drawable.icn_checkmark_circle)
                }
                viewModel.selectDeal(dataSet[position])
            }
        }

    }

    companion object {
        /**
         * View type ids returned by getItemViewType; 0 marks the placeholder and is also used for
         * unknown trade types.
         */
        const val TYPE_VO = 1
        const val TYPE_DAY = 2
        const val TYPE_EASY = 3
        const val EMPTY_VIEW_TYPE = 0
        var isSwiping = false
    }
}
