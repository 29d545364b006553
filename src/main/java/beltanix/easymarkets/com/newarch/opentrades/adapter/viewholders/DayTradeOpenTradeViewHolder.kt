/*
 * Renders one open day-trade row in a RecyclerView and reacts to swipe gestures on it. bind()
 * stores the deal and fills the pair, amount, expiry, P/L, rate, swaps or margin, and close/cancel
 * state. When deal cancellation is enabled, bind() starts or updates a CountDownTimerIntegrator,
 * and its onTimerEnded callback puts the row back into its plain close state. The swipe callbacks
 * mark the stored deal as revealed or not, change the revealed layout's alpha, flip the
 * adapter-wide OpenTradesAdapter.isSwiping flag and ask OpenTradesViewModel to subscribe the deal
 * to updates. setMultiSelect slides the swiped layout aside to show a selection checkbox, and it
 * skips the reset while a swipe is in progress.
 */
package beltanix.easymarkets.com.newarch.opentrades.adapter.viewholders

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder
import beltanix.easymarkets.com.custom.swiper.SwiperItemListener
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.ItemDayTradeOpenPositionBinding
import beltanix.easymarkets.com.newarch.opentrades.OpenTradesViewModel
import beltanix.easymarkets.com.newarch.opentrades.adapter.OpenTradesAdapter
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.utilityclasses.CountDownTimerIntegrator
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.UtilGraphics
import beltanix.easymarkets.com.utilityclasses.other.Utils

import java.util.Locale

import timber.log.Timber

class DayTradeOpenTradeViewHolder(
    private val binding: ItemDayTradeOpenPositionBinding,
    private val viewModel: OpenTradesViewModel,
) : RecyclerView.ViewHolder(binding.root), SwiperItemListener,
    CountDownTimerIntegrator.OnTimerEnded {

    /**
     * These localized strings are read once from the root view's context when the holder is
     * created, not on every bind.
     */
    private val closeString: String = binding.root.context.getString(R.string.my_trades_close_deal)
    private val cancelString: String =
        binding.root.context.getString(R.string.my_trades_cancel_deal)
    private val marginString: String =
        binding.root.context.getString(R.string.my_trades_open_trades_margin_value)
    private val plTitleString: String =
        binding.root.context.getString(R.string.my_trades_profit_loss_currency_text)
    private val rollingUntilString =
        binding.root.context.getString(R.string.rolling_until_open_trade)

    /**
     * This timer is created on the first bind that has an active cancellation window. Later binds
     * of this recycled holder reuse it through update().
     */
    private var countDownTimerIntegrator: CountDownTimerIntegrator? = null
    /**
     * Holds the deal from the latest bind(). The swipe callbacks read and mark this deal, so they
     * act on whichever deal was bound last.
     */
    private var dayTrade: OpenDeal? = null

    /**
     * These getters expose single views of the binding, so code outside the holder can reach them
     * without the binding itself.
     */
    val swipedLayout: LinearLayout
        get() = binding.itemDayTradeSwipedLayout

    val revealedLayout: LinearLayout
        get() = binding.itemDayTradeRevealedLayout

    val closeButton: CustomButtonBolder
        get() = binding.itemDayTradeCloseButton

    val modifyButton: CustomButtonBolder
        get() = binding.itemDayTradeModifyButton

    val chartButton: LinearLayout
        get() = binding.itemDayTradeChartButton

    val checkBoxButton: ImageView
        get() = binding.itemDayTradeCheckbox

    fun setMultiSelect(multiSelect: Boolean) {
        if (multiSelect) {
            binding.itemDayTradeCheckbox.visibility = View.VISIBLE
            binding.itemDayTradeCheckbox.measure(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Example: a 60 px wide checkbox moves the row by 1.2 × 60 = 72 px, or by −72 px when
            // the locale language is "ar".
            val snapshotWidth: Int = binding.itemDayTradeCheckbox.measuredWidth
            // Brings the checkbox to the front so it is drawn above the sliding row.
            binding.itemDayTradeCheckbox.bringToFront()
            val displacementFactor: Float =
                if (itemView.resources.configuration.locale.language == "ar") -1.2f else 1.2f
            binding.itemDayTradeSwipedLayout.animate().translationX(
                displacementFactor * snapshotWidth
            ).setDuration(330).start()
        } else if (!OpenTradesAdapter.isSwiping) {
            // This runs only when multiSelect is false and no swipe is in progress. onSwipeStarted
            // sets OpenTradesAdapter.isSwiping and onSwipeEnded clears it, so during a swipe the
            // checkbox and the offset stay as they are.
            binding.itemDayTradeCheckbox.visibility = View.GONE
            binding.itemDayTradeSwipedLayout.animate().translationX(0f).setDuration(330).start()
        }
    }

    /**
     * Builds the amount label from specification, read as "<amount> <currency>". For example,
     * "10,000 EUR" splits into two tokens, the commas are removed, 10000.0 is reformatted by
     * StringFormatUtils, and the result goes into the buy or sell string chosen by buyIsBase. Any
     * other token count passes an empty argument to that string. A null deal or specification
     * returns an empty string.
     */
    private fun formatBuyAndSellForOpenTrades(myTradesObject: OpenDeal?): String {
        var buyAndSell = ""
        val specification = myTradesObject?.specification
        if (myTradesObject != null && specification != null) {
            val stringResource =
                if (myTradesObject.buyIsBase) R.string.my_trades_buy else R.string.my_trades_sell
            // dropLastWhile removes trailing empty tokens, so "10,000 EUR " still gives two items.
            val items: Array<String> = specification.split("\\s+".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            if (items.size == 2) {
                val buySum = StringFormatUtils.formatForDynamicDecimalPointDistanceAndCommas(
                    items[0].replace(",", "").toDouble()
                )
                val buyCurrency = items[1]
                buyAndSell = "$buySum $buyCurrency"
            }
            buyAndSell = itemView.context.getString(stringResource, buyAndSell)
        }
        return buyAndSell
    }

    /**
     * Fills the row from the deal. A null deal only resets the checkbox icon and leaves every
     * other view as the previous bind set it.
     */
    fun bind(openTradeDisplayable: OpenDeal?) {
        dayTrade = openTradeDisplayable
        if (openTradeDisplayable != null && openTradeDisplayable.selected) {
            binding.itemDayTradeCheckbox.setImageResource(R.drawable.icn_checkmark_circle)
        } else {
            binding.itemDayTradeCheckbox.setImageResource(R.drawable.my_trades_select_x)
        }
        if (openTradeDisplayable != null) {
            binding.itemDayTradePair.text = openTradeDisplayable.currencyPair
            binding.itemDayTradeAmount.text = formatBuyAndSellForOpenTrades(openTradeDisplayable)
            binding.itemDayTradeExpiry.text =
                String.format(rollingUntilString, openTradeDisplayable.expirationDate)
            binding.itemDayTradePlTitle.text = String.format(
                plTitleString, UserManager.getInstance().formattedUserCurrency
            )
            binding.itemDayTradePl.text = openTradeDisplayable.profitLoss
            Utils.setTextLayoutFromRightToLeft(binding.itemDayTradePl)
            // The number of decimal places comes from CurrencyPairManager, keyed by the pair
            // without its slash ("EUR/USD" becomes "EURUSD"). Any lookup exception is logged and
            // the count falls back to 5.
            var rateDecimalPoint: Int
            try {
                rateDecimalPoint =
                    CurrencyPairManager.getInstance().getDecimalPlacesForCurrencyPair(
                        openTradeDisplayable.currencyPair.replace("/", "")
                    )
            } catch (e: Exception) {
                Timber.e(e)
                rateDecimalPoint = 5
            }
            // Locale.US keeps the decimal separator a dot on every device locale. For example,
            // 1.234567 with 5 places gives "1.23457".
            val initialRate = String.format(
                Locale.US,
                "%." + rateDecimalPoint + "f",
                openTradeDisplayable.currentRateDouble
            )
            // With 5 places the span covers indexes length−3 up to length−2. For "1.23457" (length
            // 7) this enlarges "45" by 1.3× and leaves the last digit at normal size. A rate of
            // zero or below shows dashes instead of a number.
            if (rateDecimalPoint == 5 && openTradeDisplayable.currentRateDouble > 0) {
                val spannableString = SpannableString(initialRate)
                spannableString.setSpan(
                    RelativeSizeSpan(1.3f), spannableString.length - 3,
                    spannableString.length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                binding.itemDayTradeCurrentRate.text = spannableString
            } else if (openTradeDisplayable.currentRateDouble > 0) {
                binding.itemDayTradeCurrentRate.text = initialRate;
            } else {
                binding.itemDayTradeCurrentRate.text = "— —"
            }

            // Margin trades show swaps when present and non-zero; other trades show the margin value
            binding.itemDayTradeRisk.visibility = View.VISIBLE
            if (openTradeDisplayable.marginTrade) {
                val swaps = openTradeDisplayable.swaps?.toDoubleOrNull()
                if (swaps == null || swaps == 0.0) {
                    binding.itemDayTradeRisk.visibility = View.GONE
                } else {
                    binding.itemDayTradeRisk.text = itemView.context.getString(
                        R.string.open_position_swap, swaps.toString(),
                        UserManager.getInstance().formattedUserCurrency
                    )
                    UtilGraphics.paintRedOrGreen(
                        binding.itemDayTradeRisk,
                        EasyMarketsApplication.getInstance().applicationContext,
                        swaps.toDouble()
                    )
                }
            } else {
                // dayTrade was set to openTradeDisplayable at the start of bind, so these are the
                // same deal's payout and margin currency.
                binding.itemDayTradeRisk.text = String.format(
                    Locale.US, marginString,
                    dayTrade?.payout,
                    dayTrade?.marginCurrency
                )
            }
            // Zero counts as a profit. The bitwise and with the inverted 0x00000010 clears only
            // that bit of the P/L paint flags and keeps the others. This matters because a
            // recycled holder can carry flags from an earlier bind.
            if (openTradeDisplayable.profitLossDouble >= 0) {
                binding.itemDayTradePl.setPaintFlags(
                    binding.itemDayTradePl.paintFlags and (0x00000010.inv())
                )
                binding.itemDayTradePlHolder.setBackgroundResource(R.drawable.rectangle_rounded_corners_profit_loss_profit)
            } else {
                // A loss is struck through only while cancellation is enabled and timeTillEndDc,
                // compared in epoch milliseconds, is still in the future. Otherwise the bit is
                // cleared.
                if (openTradeDisplayable.isDealCancellationEnabled && openTradeDisplayable.timeTillEndDc > System.currentTimeMillis()) {
                    binding.itemDayTradePl.setPaintFlags(
                        binding.itemDayTradePl.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    )
                } else {
                    binding.itemDayTradePl.setPaintFlags(
                        binding.itemDayTradePl.paintFlags and 0x00000010.inv()
                    )
                }
                binding.itemDayTradePlHolder.setBackgroundResource(R.drawable.rectangle_rounded_corners_profit_loss_loss)
            }
            // This resource choice does not look at timeTillEndDc. A loss with cancellation
            // enabled picks the cancel resource even after the window has passed, while the text
            // chosen below also checks the window.
            val closeStringResource =
                if (openTradeDisplayable.profitLossDouble >= 0 || !openTradeDisplayable.isDealCancellationEnabled) {
                    R.string.my_trades_close_deal
                } else {
                    R.string.my_trades_cancel_deal
                }
            binding.itemDayTradeCloseButton.setTextCapitalize(closeStringResource, 2)
            // With cancellation enabled, the button text is set again through toTitleCase. It uses
            // cancel only for a loss while the window is still open, and then the cancellation
            // icon and the timer are shown.
            if (openTradeDisplayable.isDealCancellationEnabled) {
                val text =
                    if (openTradeDisplayable.profitLossDouble < 0 && openTradeDisplayable.timeTillEndDc > System.currentTimeMillis()
                    ) {
                        cancelString
                    } else {
                        closeString
                    }
                binding.itemDayTradeCloseButton.toTitleCase(text)
                binding.itemDayTradeCancellationTimer.visibility = View.VISIBLE
                binding.itemDayTradePair.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.positions_day_trade_icon, 0, 0, 0
                )
                binding.itemDayTradePairIcon.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.my_trades_cancellation, 0
                )
                // setTimer can hide the timer again right away if the window has already closed.
                setTimer(openTradeDisplayable.timeTillEndDc)
            } else {
                binding.itemDayTradeCloseButton.toTitleCase(closeString)
                binding.itemDayTradeCancellationTimer.visibility = View.GONE
                binding.itemDayTradePair.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.positions_day_trade_icon,
                    0,
                    0,
                    0
                )
                binding.itemDayTradePairIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    /**
     * CountDownTimerIntegrator calls this when the countdown ends. It returns the row to its close
     * state: it clears the paint-flag bit, switches the button text to close and hides the timer.
     */
    override fun onTimerEnded() {
        binding.itemDayTradePl.setPaintFlags(
            binding.itemDayTradePl.paintFlags and 0x00000010.inv()
        )
        binding.itemDayTradeCloseButton.toTitleCase(closeString)
        binding.itemDayTradeCancellationTimer.visibility = View.GONE
        binding.itemDayTradePair.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.positions_day_trade_icon, 0, 0, 0
        )
    }

    /**
     * The integrator is created and started only once per holder, and later binds pass the new end
     * time to update(). Whenever Utils reports zero or fewer seconds left, the timer view is
     * hidden and the pair shows only the day-trade icon.
     */
    private fun setTimer(tillEnd: Long) {
        if (countDownTimerIntegrator == null) {
            if (Utils.getTimeRemainingInSecondsUntil(tillEnd) > 0) {
                countDownTimerIntegrator = CountDownTimerIntegrator(
                    tillEnd, binding.itemDayTradeCancellationTimer,
                    this, Locale.US
                )
                countDownTimerIntegrator?.start()
            } else {
                binding.itemDayTradeCancellationTimer.visibility = View.GONE
                binding.itemDayTradePair.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.positions_day_trade_icon,
                    0,
                    0,
                    0
                )
            }
        } else {
            if (Utils.getTimeRemainingInSecondsUntil(tillEnd) > 0) {
                countDownTimerIntegrator?.update(tillEnd)
            } else {
                binding.itemDayTradeCancellationTimer.visibility = View.GONE
                binding.itemDayTradePair.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.positions_day_trade_icon,
                    0,
                    0,
                    0
                )
            }
        }
    }

    /**
     * When the swipe closes, the deal is marked not revealed, the revealed layout becomes
     * transparent, and the view model subscribes the deal id to P/L updates only.
     */
    override fun onClose() {
        dayTrade?.revealed = false
        binding.itemDayTradeRevealedLayout.alpha = 0f
        viewModel.subscribeDealToPLUpdate(listOf(dayTrade?.id.toString()).toTypedArray())
    }

    /**
     * When the swipe opens, the deal is marked revealed and subscribed to both TQ and P/L updates,
     * with one id in each array.
     */
    override fun onOpen() {
        dayTrade?.revealed = true
        viewModel.subscribeDealToTQUpdate(listOf(dayTrade?.id.toString()).toTypedArray())
        viewModel.subscribeDealToPLUpdate(listOf(dayTrade?.id.toString()).toTypedArray())
    }

    /**
     * The revealed layout becomes visible as soon as the swipe begins. The shared isSwiping flag
     * makes setMultiSelect skip its reset until onSwipeEnded clears it.
     */
    override fun onSwipeStarted() {
        binding.itemDayTradeRevealedLayout.alpha = 1f
        OpenTradesAdapter.isSwiping = true
    }

    override fun onSwipeEnded() {
        OpenTradesAdapter.isSwiping = false
    }

    /**
     * The start and end of a wiggle set the revealed layout's alpha to 1 and back to 0.
     */
    override fun onWiggleStarted() {
        binding.itemDayTradeRevealedLayout.alpha = 1f
        Toast.makeText(
            EasyMarketsApplication.getInstance().currentActivity,
            "W S", Toast.LENGTH_SHORT
        )
    }

    override fun onWiggleEnded() {
        binding.itemDayTradeRevealedLayout.alpha = 0f
        Toast.makeText(
            EasyMarketsApplication.getInstance().currentActivity,
            "W E", Toast.LENGTH_SHORT
        )
    }
}
