package beltanix.easymarkets.com.screens.tradingticket.contractexpirations

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import beltanix.easymarkets.com.databinding.ItemContractExpirationBinding
import beltanix.easymarkets.com.newarch.models.DisplayableContractExpirationDate

/**
 * A row in the contract expirations list, showing the expiration period and date.
 *
 * @param view itemContractExpirationBinding view binding for this specific cell
 */
class ContractExpirationViewHolder(view: ItemContractExpirationBinding) : RecyclerView.ViewHolder(view.root) {
    private var textViewPeriod: TextView = view.period
    private var textViewDate: TextView = view.date

    /**
     * Bind displayable contracts into this view holder.
     *
     * @param displayableContractExpirationDate Data structure for this contract expiration.
     * @param isFirst If it's first contract in the list we make it bold..
     */
    fun bind(displayableContractExpirationDate: DisplayableContractExpirationDate, isFirst: Boolean) {
        // Only the first data row is bold. Other rows get plain strings, which also clears bold
        // text left behind in a recycled holder.
        if (isFirst) {
            val period = displayableContractExpirationDate.period
            val date = displayableContractExpirationDate.date
            val spanPeriod = SpannableStringBuilder(period)
            val spanDate = SpannableStringBuilder(date)
            val boldSpanPeriod = StyleSpan(Typeface.BOLD)
            val boldSpanDate = StyleSpan(Typeface.BOLD)
            // Each span covers the whole text. INCLUSIVE_INCLUSIVE also extends the span to text
            // inserted at either edge.
            spanPeriod.setSpan(boldSpanPeriod, 0, period.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            spanDate.setSpan(boldSpanDate, 0, date.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            textViewPeriod.text = spanPeriod
            textViewDate.text = spanDate
        } else {
            textViewPeriod.text = displayableContractExpirationDate.period
            textViewDate.text = displayableContractExpirationDate.date
        }
    }
}
