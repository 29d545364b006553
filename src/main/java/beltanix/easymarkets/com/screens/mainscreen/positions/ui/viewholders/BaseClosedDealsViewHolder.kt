/*
 * Binds a closed deal to its row by adding the close date, a close-reason label and a progress bar
 * to the symbol and buy/sell text that the base holder's setDataInViews fills before it calls
 * onSetDataInViews. When the deal has a stop-out margin level, the reason label shows that value
 * in red. Otherwise setDealCloseReason picks a label from one of three id-to-string tables, chosen
 * by the deal's concrete type. Holders are reused across rows, so the label's layout color and
 * size are saved at construction and put back on every bind that does not override them.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders

import android.util.TypedValue
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedDealBaseObject
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedDealDayTrade
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedDealPending
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedEasyTrade
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils

open class BaseClosedDealsViewHolder<DataObject : ClosedDealBaseObject>(itemView: View) : MyTradesBaseViewHolder<DataObject>(itemView) {

    private val progressBar: ProgressBar? = itemView.findViewById(R.id.item_progress_bar)
    private val dateTV: TextView? = itemView.findViewById(R.id.module_closed_trade_deal)
    protected val closedOrCancelledTV: TextView? = itemView.findViewById(R.id.module_closed_trade_deal_textview)
    /**
     * Saved once, before any bind changes them, so that a reused row last shown as a red stop-out
     * or at 11sp can go back to the layout's own color and size.
     */
    private val defaultReasonColors = closedOrCancelledTV?.textColors
    private val defaultReasonTextSize = closedOrCancelledTV?.textSize


    /**
     * Assumes a non-null object: the base class only calls this after its own null check, and the
     * !! would throw otherwise.
     */
    override fun onSetDataInViews(myTradesObject: DataObject?) {

        dateTV?.text = DateFormatUtils.formatDateToUIStringDateWithHourFromGMTTimeZone(myTradesObject!!.closeDate)
        // The reason and the progress bar are bound only when the layout has both views, while
        // rows without them still get the date.
        if (closedOrCancelledTV != null && progressBar != null) {
            if (myTradesObject!!.marginLevelAtStopOut != null) {
                closedOrCancelledTV.setTextColor(itemView.context.resources.getColor(R.color.red))
                closedOrCancelledTV.text =
                    itemView.context.getString(R.string.stop_out, myTradesObject.marginLevelAtStopOut)
            } else {
                // The color is reset explicitly because an earlier bind on this reused holder may
                // have turned it red.
                closedOrCancelledTV.setTextColor(defaultReasonColors ?: closedOrCancelledTV.textColors)
                closedOrCancelledTV.text = setDealCloseReason(myTradesObject, myTradesObject.closeReasonId)
            }
            // Reasons longer than 14 characters drop to 11sp: a 15-character reason shrinks, and a
            // 14-character one keeps the default size.
            if (myTradesObject.closeReason != null && myTradesObject.closeReason.length > 14) {
                closedOrCancelledTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            } else {
                // textSize is reported in pixels, so the saved default is reapplied in PX units to
                // avoid scaling it a second time.
                closedOrCancelledTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultReasonTextSize ?: closedOrCancelledTV.textSize)
            }

            if (myTradesObject.shouldShowProgressBar()) {
                progressBar.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.GONE
            }
        }
    }


    /**
     * closeReason only gates the lookup, and the label itself comes from closeReasonId. If
     * closeReason is null, the result is null. Types other than the three handled return an empty
     * string before getString runs.
     */
    private fun setDealCloseReason(dataObject: ClosedDealBaseObject?, closeReasonId: Int?): String? {
        if (dataObject?.closeReason != null) {
            return itemView.context.getString(
                when (dataObject) {
                    is ClosedEasyTrade -> {
                        mapORECloseReasonToResourceId(closeReasonId)
                    }
                    is ClosedDealDayTrade -> {
                        mapDayTradeCloseReasonToResourceId(closeReasonId)
                    }
                    is ClosedDealPending -> {
                        mapPendingCloseReasonToResourceId(closeReasonId)
                    }
                    else -> {
                        return ""
                    }
                }
            )
        } else {
            return dataObject?.closeReason
        }
    }


    /**
     * Ids are tested from top to bottom, and several share one label. Null or any unlisted id
     * falls through to closed: for example, 13 gives the stop-loss label and 19 gives closed.
     */
    private fun mapDayTradeCloseReasonToResourceId(closeReasonId: Int?): Int {
        return when {
            closeReasonId == 1 -> R.string.closed
            closeReasonId == 2 -> R.string.closed
            closeReasonId == 15 -> R.string.closed
            closeReasonId == 16 -> R.string.closed
            closeReasonId == 17 -> R.string.closed
            closeReasonId == 23 -> R.string.closed
            closeReasonId == 25 -> R.string.closed
            closeReasonId == 26 -> R.string.closed

            closeReasonId == 3 -> R.string.expired
            closeReasonId == 10 -> R.string.expired
            closeReasonId == 11 -> R.string.expired
            closeReasonId == 12 -> R.string.expired
            closeReasonId == 18 -> R.string.expired

            closeReasonId == 4 -> R.string.stop_loss_close_reason
            closeReasonId == 13 -> R.string.stop_loss_close_reason
            closeReasonId == 5 -> R.string.take_profit
            closeReasonId == 14 -> R.string.take_profit
            closeReasonId == 6 -> R.string.captured
            closeReasonId == 7 || closeReasonId == 24 -> R.string.cancelled

            closeReasonId == 8 -> R.string.split

            closeReasonId == 9 -> R.string.swap

            else -> R.string.closed
        }
    }


    /**
     * Only 88 and 99 have their own labels, and every other id, including null, reads closed.
     */
    private fun mapORECloseReasonToResourceId(closeReasonId: Int?): Int {
        return when {
            closeReasonId == 88 -> R.string.expired
            closeReasonId == 99 -> R.string.cancelled
            else -> R.string.closed
        }
    }


    /**
     * Pending deals use their own numbering, so one id can read differently from the day-trade
     * table: 2 is captured here but closed there.
     */
    private fun mapPendingCloseReasonToResourceId(closeReasonId: Int?): Int {
        return when {
            closeReasonId == 1 -> R.string.is_open
            closeReasonId == 2 -> R.string.captured
            closeReasonId == 3 -> R.string.cancelled
            closeReasonId == 4 -> R.string.expired
            closeReasonId == 5 -> R.string.closed_no_kyc
            closeReasonId == 6 -> R.string.cancelled_margin
            else -> R.string.closed
        }
    }
}
