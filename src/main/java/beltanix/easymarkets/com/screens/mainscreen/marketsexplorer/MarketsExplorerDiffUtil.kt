/*
 * Compares two TradingData lists for RecyclerView updates, treating a null list as empty. Both
 * callbacks use equals, so an item whose fields changed counts as a different item and is diffed
 * as a removal plus an insertion rather than as a change.
 */
package beltanix.easymarkets.com.screens.mainscreen.marketsexplorer

import androidx.recyclerview.widget.DiffUtil
import beltanix.easymarkets.com.baseclasses.models.TradingData

class MarketsExplorerDiffUtil(
    private val mOldTradingData: ArrayList<TradingData>?,
    private val mNewTradingData: ArrayList<TradingData>?
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = mOldTradingData?.size ?: 0

    override fun getNewListSize(): Int = mNewTradingData?.size ?: 0

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A null list reports size 0, so DiffUtil never asks for a position in it and the !! is
        // not reached.
        return mOldTradingData!![oldItemPosition] == mNewTradingData!![newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return mOldTradingData!![oldItemPosition] == mNewTradingData!![newItemPosition]
    }
}
