/*
 * Binds one open easy-trade deal to a swipeable row in the open-trades list and keeps a live
 * countdown for it. bind writes the deal's pair, amount, rates and profit/loss into the view
 * binding, enlarging two digits of each rate, then restarts the row's CountDownTimer, whose finish
 * is reported to OpenTradesViewModel. Rows are recycled, so the timer is cancelled on every rebind
 * and through onRemove when the row goes away. The swipe callbacks and onMultiSelectModeChanged
 * share the OpenTradesAdapter.isSwiping flag, so leaving multi-select mode does not reset a row
 * that is mid-swipe.
 */
package beltanix.easymarkets.com.newarch.opentrades.adapter.viewholders

import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder
import beltanix.easymarkets.com.custom.swiper.SwiperItemListener
import beltanix.easymarkets.com.databinding.ItemEasyTradeOpenPositionBinding
import beltanix.easymarkets.com.newarch.opentrades.OpenTradesViewModel
import beltanix.easymarkets.com.newarch.opentrades.adapter.OpenTradesAdapter
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.utilityclasses.other.Utils

import java.util.Locale

import timber.log.Timber

class EasyTradeOpenTradeViewHolder(
    private val binding: ItemEasyTradeOpenPositionBinding,
    private val viewModel: OpenTradesViewModel
) : RecyclerView.ViewHolder(binding.root), SwiperItemListener {

    /**
     * Deal last bound; the swipe callbacks write its revealed flag, so the open state is kept on
     * the model rather than in the view.
     */
    private var easyTrade: OpenDeal? = null
    /**
     * Countdown for the bound deal; replaced on each bind and cancelled by onRemove.
     */
    var timer: CountDownTimer? = null

    val swipedLayout: LinearLayout get() = binding.itemEtSwipedLayout

    val revealedLayout: LinearLayout get() = binding.itemEtRevealLayout

    val closeButton: CustomButtonBolder get() = binding.itemEtCloseButton

    val modifyButton: CustomButtonBolder get() = binding.itemEtModifyButton

    val chartButton: LinearLayout get() = binding.itemEtChartButton

    val checkBoxButton: ImageView get() = binding.itemEtCheckbox

    /**
     * Slides the row content aside to show the selection checkbox, or back to zero when leaving
     * the mode. For an Arabic locale the factor is negative, so the shift goes the other way; e.g.
     * a 40 px checkbox gives 48 px, or -48 px.
     */
    fun onMultiSelectModeChanged(isMultiSelectMode: Boolean) {
        val res = itemView.resources.configuration.locale.language

        val rtlFactor = if (res == "ar") -1.2f else 1.2f
        if (isMultiSelectMode) {
            binding.itemEtCheckbox.visibility = View.VISIBLE
            // Measured first because a view that was GONE has no width yet to read.
            binding.itemEtCheckbox.measure(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val checkBoxWidth: Int = binding.itemEtCheckbox.measuredWidth
            binding.itemEtCheckbox.bringToFront()
            binding.itemEtSwipedLayout.animate().translationX(checkBoxWidth * rtlFactor)
                .setDuration(330).start()
        } else {
            // An active swipe owns translationX; returning here keeps the animation for leaving
            // the mode from overwriting it.
            if (OpenTradesAdapter.isSwiping)
                return
            binding.itemEtCheckbox.visibility = View.GONE
            binding.itemEtSwipedLayout.animate().translationX(0f).setDuration(330).start()
        }
    }

    /**
     * A null deal leaves the row unchanged. Any exception is logged with the deal id, and the row
     * keeps whatever was set before the failure.
     */
    fun bind(displayable: OpenDeal?) {
        try {
            if (displayable != null) {

                easyTrade = displayable
                if (displayable.selected) {
                    binding.itemEtCheckbox.setImageResource(R.drawable.icn_checkmark_circle)
                } else {
                    binding.itemEtCheckbox.setImageResource(R.drawable.my_trades_select_x)
                }

                binding.itemEtAmount.text = displayable.specification

                binding.itemEtPair.text = String.format(
                    "%s/%s",
                    displayable.baseCurrency,
                    displayable.nonBaseCurrency
                )

                // Shows only the second character of productPeriod, followed by the hours string.
                binding.itemEtLength.text = String.format(
                    Locale.ROOT,
                    "%s%s",
                    displayable.productPeriod?.drop(1)?.take(1),
                    EasyMarketsApplication.getInstance().getString(R.string.h)
                )

                binding.itemEtPlTitle.text = displayable.profitLossLabel

                // Grouped with two decimals in US style, e.g. 1234.5 becomes 1,234.50.
                binding.itemEtPl.text =
                    String.format(Locale.US, "%,.2f", displayable.profitLossDouble)
                Utils.setTextLayoutFromRightToLeft(
                    binding.itemEtPl
                )
                val biggerTextSpan = RelativeSizeSpan(1.2f)
                binding.itemEtPayout.text = displayable.payout

                var text =
                    String.format(Locale.US, "%." + displayable.decimalPlaces + "f", displayable.openPriceDouble)


                val openText =
                    itemView.context.getString(R.string.my_trades_tab_bar_open_zero_value)


                text = "$openText: $text"
                val spannableString = SpannableString(text)
                // Picks the two digits to enlarge: with 5 or more decimals the span starts three
                // from the end, otherwise two from the end. E.g. 5 places with text ending
                // "1.23456" enlarges "45"; 3 places ending "123.456" enlarges "56".
                var decimalSpot = text.length - 3

                if (displayable.decimalPlaces < 5) {
                    decimalSpot = text.length - 2
                }
                spannableString.setSpan(
                    biggerTextSpan,
                    decimalSpot,
                    decimalSpot + 2,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                binding.itemEtOpenRate.text = spannableString


                // Run on every bind so a recycled row drops the previous deal's timer.
                bindTimer(displayable.id, displayable.timeTillEndDc)

                // Any nonzero type shows the down arrow; zero shows the up arrow.
                if (displayable.easyTradeType != 0) {

                    binding.itemEtLength.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.arrow_down,
                        0,
                        0,
                        0
                    )
                } else {

                    binding.itemEtLength.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.arrow_up,
                        0,
                        0,
                        0
                    )
                }

                // Zero profit counts as profit for the background.
                if (displayable.profitLossDouble >= 0) {
                    binding.itemEtPlHolder.setBackgroundResource(R.drawable.rectangle_rounded_corners_profit_loss_profit)
                } else {
                    binding.itemEtPlHolder.setBackgroundResource(R.drawable.rectangle_rounded_corners_profit_loss_loss)
                }

                val currentRateText = String.format(
                    Locale.ENGLISH,
                    "%." + displayable.decimalPlaces + "f",
                    displayable.currentRateDouble
                )


                val stringText = SpannableString(currentRateText )
                // Same digit choice as the open rate, but clamped to the text bounds so a short
                // string cannot give an out-of-range span.
                decimalSpot = (currentRateText.length - 3).coerceAtLeast(0)

                if (displayable.decimalPlaces < 5) {
                    decimalSpot = (currentRateText.length - 2).coerceAtLeast(0)
                }
                stringText.setSpan(
                    biggerTextSpan,
                    decimalSpot,
                    (decimalSpot + 2).coerceAtMost(currentRateText.length),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                binding.itemEtCurrentRate.text = stringText
            }
        } catch (ignored: Exception) {
            Timber.tag("open_deals").e(ignored, "bind failed for ${displayable?.id}")
        }
    }

    private fun bindTimer(id: String?, tillEnd: Long) {
        Timber.tag("open_deals").d("timer bind for $id")

        // Cancels the earlier countdown so it stops writing into this recycled row's timer text.
        timer?.cancel()
        // Runs until tillEnd with 200 ms ticks; each tick recomputes the seconds left from tillEnd
        // itself rather than from millisUntilFinished. If tillEnd has already passed, the duration
        // is not positive and CountDownTimer calls onFinish as soon as it starts.
        timer = object : CountDownTimer(tillEnd - System.currentTimeMillis(), 200) {
            override fun onTick(millisUntilFinished: Long) {
                binding.itemEtTimer.text =
                    calculateTimerText(Utils.getTimeRemainingInSecondsUntil(tillEnd))
            }

            override fun onFinish() {
               viewModel.onTimerFinished()
            }
        }.start()
    }

    /**
     * Splits seconds into hours, minutes and seconds and drops the hours field when it is zero,
     * e.g. 125 gives 02:05 and 3725 gives 01:02:05.
     */
    private fun calculateTimerText(timeInSeconds: Long): String {
        val hours: Long = timeInSeconds / 3600
        val minutes: Long = timeInSeconds % 3600 / 60
        val seconds: Long = timeInSeconds % 60
        return if (hours == 0L) {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    /**
     * Must be called when the row is removed, or its timer keeps ticking and can still call
     * onTimerFinished.
     */
    fun onRemove() {
        Timber.tag("open_deals").d("onRemove called for " + easyTrade?.id)
        timer?.cancel()
    }

    override fun onClose() {
        easyTrade?.revealed = false
        binding.itemEtRevealLayout.alpha = 0f
    }

    override fun onOpen() {
        easyTrade?.revealed = true
    }

    override fun onSwipeEnded() {
        OpenTradesAdapter.isSwiping = false
    }

    /**
     * Shows the action layout behind the row and raises the shared flag that
     * onMultiSelectModeChanged reads.
     */
    override fun onSwipeStarted() {
        binding.itemEtRevealLayout.alpha = 1f
        OpenTradesAdapter.isSwiping = true
    }

    override fun onWiggleEnded() {
        binding.itemEtRevealLayout.alpha = 0f
    }

    /**
     * The action layout is visible only while the wiggle hint plays.
     */
    override fun onWiggleStarted() {
        binding.itemEtRevealLayout.alpha = 1f
    }

}
