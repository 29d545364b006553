/*
 * Binds one open vanilla option deal to a swipeable row in the open-trades list. bind fills the
 * strike, with two digits enlarged, along with the pair, expiry, call or put specification, payout
 * and profit/loss from the OpenDeal, and colours the profit/loss box by sign. The swipe callbacks
 * record the revealed state on the bound deal and toggle the action layout's alpha. They share
 * OpenTradesAdapter.isSwiping with onMultiSelectModeChanged, so leaving multi-select mode does not
 * reset a row that is mid-swipe.
 */
package beltanix.easymarkets.com.newarch.opentrades.adapter.viewholders

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder
import beltanix.easymarkets.com.custom.swiper.SwiperItemListener
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.ItemVanillaOptionPositionBinding
import beltanix.easymarkets.com.newarch.opentrades.adapter.OpenTradesAdapter
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.utilityclasses.other.Utils

import java.util.Locale

class VanillaOptionOpenTradeViewHolder(
    private val binding: ItemVanillaOptionPositionBinding,
) : RecyclerView.ViewHolder(binding.root), SwiperItemListener {

    /**
     * Deal last bound; onOpen and onClose set its revealed flag.
     */
    private var vanilla: OpenDeal? = null

    val swipedLayout: LinearLayout get() = binding.itemVanillaOptionSwipedLayout

    val revealedLayout: LinearLayout get() = binding.itemVanillaOptionRevealedLayout

    val closeButton: CustomButtonBolder get() = binding.itemVanillaOptionCloseButton

    val chartButton: LinearLayout get() = binding.itemVanillaOptionChartsButton

    val checkBoxButton: ImageView get() = binding.itemVanillaOptionCheckbox

    /**
     * Same layout shift as the easy-trade row: 1.2 times the measured checkbox width, negated for
     * an Arabic locale.
     */
    fun onMultiSelectModeChanged(isMultiSelectMode: Boolean) {
        val res = itemView.resources.configuration.locale.language

        val rtlFactor = if (res == "ar") -1.2f else 1.2f
        if (isMultiSelectMode) {
            binding.itemVanillaOptionCheckbox.visibility = View.VISIBLE
            binding.itemVanillaOptionCheckbox.measure(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val checkBoxWidth: Int = binding.itemVanillaOptionCheckbox.measuredWidth
            binding.itemVanillaOptionCheckbox.bringToFront()
            binding.itemVanillaOptionSwipedLayout.animate().translationX(checkBoxWidth * rtlFactor)
                .setDuration(330).start()
        } else {
            // Keeps an active swipe's translation from being reset.
            if (OpenTradesAdapter.isSwiping)
                return
            binding.itemVanillaOptionCheckbox.visibility = View.GONE
            binding.itemVanillaOptionSwipedLayout.animate().translationX(0f).setDuration(330)
                .start()
        }
    }

    /**
     * Every field is rewritten on each call because the row is recycled, except the specification
     * when vanillaType is not handled.
     */
    fun bind(vo: OpenDeal) {

        vanilla = vo
        if (vo.selected) {
            binding.itemVanillaOptionCheckbox.setImageResource(R.drawable.icn_checkmark_circle)
        } else {
            binding.itemVanillaOptionCheckbox.setImageResource(R.drawable.my_trades_select_x)
        }

        val biggerTextSpan = RelativeSizeSpan(1.2f)
        val text = String.format(Locale.US, "%." + vo.decimalPlaces + "f", vo.strike)
        val spannableString = SpannableString(text)
        if (text.isNotEmpty()) {
            // Enlarges two digits of the strike: four from the end with 5 or more decimals, else
            // three from the end, clamped to the text. E.g. 5 places "1.23456" enlarges "34"; 3
            // places "123.456" enlarges "45".
            var index = text.length - 4

            if (vo.decimalPlaces < 5) {
                index = text.length - 3
            }

            if (index < 0) {
                index = 0
            }

            val end = index + 2

            spannableString.setSpan(
                biggerTextSpan,
                index,
                if (end > text.length) text.length else end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        binding.itemVanillaOptionStrike.text = spannableString

        binding.itemVanillaOptionCurrency.text =
            vo.currencyPair

        binding.itemVanillaOptionExpiry.text =
            itemView.context.getString(R.string.vanilla_option_open_receipt_expiry_date) + " " + vo.expirationDate

        // Only 0 (call) and 1 (put) are handled; any other value leaves the text from the previous
        // bind.
        when (vo.vanillaType) {
            0 -> binding.itemVanillaOptionSpecification.text =
                itemView.context.getString(R.string.vanilla_option_buy_call) + " " + vo.specification
            1 -> binding.itemVanillaOptionSpecification.text =
                itemView.context.getString(R.string.vanilla_option_buy_put) + " " + vo.specification
        }

        // The payout is written only when it names the non-base currency, compared
        // case-insensitively. Otherwise the text is cleared.
        if (vo.payout.lowercase(Locale.ROOT)
                .contains(vo.nonBaseCurrency.lowercase(Locale.ROOT))
        ) {
            // Any commas in the result become dots, e.g. a payout of 1,000 would show as 1.000.
            binding.itemVanillaOptionPayout.text = String.format(
                Locale.US,
                itemView.context.getString(R.string.payout) + " " + vo.payout
            ).replace(",", ".")
        } else {
            binding.itemVanillaOptionPayout.text = ""
        }


        // The label names the user's currency, read from UserManager at bind time.
        val userCur = UserManager.getInstance().formattedUserCurrency
        val plText = itemView.context.getString(R.string.my_trades_profit_loss_currency_text, userCur)
        binding.itemVanillaOptionPlLabel.text = plText
        // A null profitLoss clears the text; otherwise commas become dots.
        binding.itemVanillaOptionPl.text = vo.profitLoss?.replace(",", ".")

        Utils.setTextLayoutFromRightToLeft(
            binding.itemVanillaOptionPl
        )

        // Zero counts as profit for the background colour.
        if (vo.profitLossDouble >= 0) {
            binding.itemVanillaOptionPlLl.setBackgroundResource(R.drawable.rectangle_rounded_corners_profit_loss_profit)
        } else {
            binding.itemVanillaOptionPlLl.setBackgroundResource(R.drawable.rectangle_rounded_corners_profit_loss_loss)
        }
    }

    /**
     * Hides the action layout and records on the deal that the row is closed.
     */
    override fun onClose() {
        vanilla?.revealed = false
        binding.itemVanillaOptionRevealedLayout.alpha = 0f
    }

    override fun onOpen() {
        vanilla?.revealed = true
    }

    override fun onSwipeEnded() {
        OpenTradesAdapter.isSwiping = false
    }

    /**
     * Shows the action layout behind the row and raises the shared swipe flag.
     */
    override fun onSwipeStarted() {
        binding.itemVanillaOptionRevealedLayout.alpha = 1f
        OpenTradesAdapter.isSwiping = true
    }

    override fun onWiggleEnded() {
        binding.itemVanillaOptionRevealedLayout.alpha = 0f
    }

    /**
     * The action layout is visible only while the wiggle hint plays.
     */
    override fun onWiggleStarted() {
        binding.itemVanillaOptionRevealedLayout.alpha = 1f
    }
}
