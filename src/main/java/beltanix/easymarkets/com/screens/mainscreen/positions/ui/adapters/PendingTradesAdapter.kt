/*
 * Backs the pending trades list, where each row can be swiped to reveal modify and close buttons.
 * Its own OpenDeal list is the only source of rows, and an empty list is shown as a single "no
 * pending trades" row. newItemAdded and onItemDeleted change the list by deal id. When the list
 * crosses between empty and non-empty, they refresh everything, because the row type changes while
 * the count stays 1. Bound rows are registered with the Swiper under their deal id. The buttons
 * pass the deal at the row's current position to the view model.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.BaseViewHolder
import beltanix.easymarkets.com.custom.swiper.Swiper
import beltanix.easymarkets.com.databinding.ItemPositionsPendingRegularBinding
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments.PendingTradesViewModel
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders.PendingTradesViewHolder
import timber.log.Timber

class PendingTradesAdapter(private val swiper: Swiper?, private val viewModel: PendingTradesViewModel) :
    RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * Holds the same reference as swiper. onBindViewHolder and closeAllItems dereference it with
     * !!, so they throw if the adapter was built with a null swiper.
     */
    private val mSwiper = swiper
    private val dataSet = arrayListOf<OpenDeal>()

    companion object {
        private const val TYPE_REGULAR = 0
        private const val TYPE_NO_DATA = 1
    }

    /**
     * The position is ignored: the type depends only on whether the list is empty.
     */
    override fun getItemViewType(position: Int): Int {

        // Return the viewType based on the position
        if (dataSet.isEmpty()) {
            // no data
            return TYPE_NO_DATA
        } else {
            // regular item
            return TYPE_REGULAR
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder<*> {
        // getItemViewType only ever yields TYPE_REGULAR or TYPE_NO_DATA, so one branch always
        // assigns this and the !! at the return never fails.
        var itemViewHolder: BaseViewHolder<*>? = null

        when (viewType) {
            TYPE_REGULAR -> {
                val binding = ItemPositionsPendingRegularBinding.inflate(LayoutInflater.from(parent.context))
                itemViewHolder = PendingTradesViewHolder(binding, viewModel)
            }

            TYPE_NO_DATA -> {
                val itemView =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_positions_pending_no_trades, parent, false)

                itemView.findViewById<TextView>(R.id.item_my_trades_no_trades_text_view)?.apply {
                    text =
                        EasyMarketsApplication.getInstance()
                            .getString(R.string.pending_trades_no_pending_trades)
                }

                // The placeholder holder has nothing to bind. onBindViewHolder skips it because
                // the list is empty whenever this row is shown.
                itemViewHolder = object : BaseViewHolder<Any>(itemView) {
                    override fun setDataInViews(dataObject: Any?) {
                        // nothing to set
                    }

                }

            }
        }

        return itemViewHolder!!
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        if (dataSet.isNotEmpty()) {
            // A failed cast gives null, so any holder that is not a regular row is left unbound.
            val holder = try {
                holder as PendingTradesViewHolder
            } catch (e: ClassCastException) {
                // not a regular item holder
                null
            }
            if (holder != null && dataSet.isNotEmpty()) {
                val item = dataSet[position]
                if (swiper != null) {
                    // If the swiper still marks this deal as open, it is closed before the row is
                    // bound again.
                    if (swiper.isCurrentOpen(item.id)) {
                        swiper.close(item.id)
                    }
                }
                holder.setDataInViews(item)
                mSwiper!!.bind(holder.swipedLayout, holder.revealedLayout, item.id)

                mSwiper.setItemListener(holder, item.id)

                // The position is read at click time, not captured at bind time, because earlier
                // inserts or removals may have shifted the row. NO_POSITION, meaning the row is
                // leaving the list, is ignored. The button is disabled after the first click.
                holder.modifyButton.setOnClickListener {
                    Timber.d("Modify button clicked!")
                    val position = holder.bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    holder.modifyButton.isEnabled = false
                    swiper?.close(dataSet[position].id)
                    viewModel.onModifyClicked(dataSet[position])
                }

                holder.closeButton.setOnClickListener {
                    Timber.d("Close button clicked!")
                    val position = holder.bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    holder.closeButton.isEnabled = false
                    swiper?.close(dataSet[position].id)
                    viewModel.closeDealInPosition(dataSet[position])
                }
            }
        }
    }

    /**
     * For example, 0 deals report 1 row for the placeholder, and 3 deals report 3 rows.
     */
    override fun getItemCount(): Int {
        return if (dataSet.isEmpty()) 1 else dataSet.size
    }

    /**
     * A deal is inserted only if index <= size and its id is absent. With 2 deals, index 2 appends
     * at the end. A known id is replaced in place instead. An unknown id with index > size falls
     * through, finds no match and changes nothing. The first insert into an empty list refreshes
     * everything, since the placeholder row becomes a regular row.
     */
    fun newItemAdded(index: Int, deal: OpenDeal) {
        if (index <= dataSet.size) {
            val exists = dataSet.firstOrNull() {
                it.id == deal.id
            }

            if (exists == null) {
                // add
                val wasEmpty = dataSet.isEmpty()
                dataSet.add(index, deal)
                Timber.tag("po_deals").d("newItemAdded: index: $index, id: ${deal.id},")
                if (wasEmpty) notifyDataSetChanged() else notifyItemInserted(index)
                return
            }
        }

        // just replace
        var foundAt = dataSet.indexOfFirst {
            it.id == deal.id
        }
        if (foundAt == -1) {
            return
        }

        dataSet[foundAt] = deal
        // The new deal is passed as the change payload.
        notifyItemChanged(foundAt, deal)
    }

    fun onItemDeleted(id: String) {
        var foundAt = dataSet.indexOfFirst {
            it.id == id
        }

        if (foundAt == -1) {
            return
        }

        dataSet.removeAt(foundAt)
        // Removing the last deal leaves the count at 1, for the placeholder, so the whole list is
        // refreshed instead of a single row being removed.
        if (dataSet.isEmpty()) notifyDataSetChanged() else notifyItemRemoved(foundAt)
        Timber.tag("po_deals").d("onItemDeleted: position: $foundAt, id: $id,")
    }

    fun closeAllItems() {
        // Closes every revealed row without animation; this needs a non-null swiper.
        mSwiper!!.closeAllSwiperItemHandlerItemsWithoutAnimations()
    }
}
