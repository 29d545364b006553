/*
 * A LinearLayout that inflates the potential-payout layout and shows a title, a start risk, even
 * and double payout amounts, and four thresholds split into buy and sell. Two buttons switch
 * between pips and rates mode: each click restyles both buttons, tells the listener, then updates
 * the public pips flag. Callers fill the views through the setters, and clear resets the amount
 * and threshold views to a placeholder.
 */
package beltanix.easymarkets.com.newarch.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.databinding.LayoutPotentialPayoutBinding
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils

import java.math.BigDecimal
import java.math.RoundingMode

class PotentialPayoutWidget : LinearLayout {

    interface Listener {
        /**
         * Receives true after the pips button is clicked and false after the rates button is
         * clicked.
         */
        fun typeChanged(pips: Boolean)
    }

    /**
     * Starts false. Only the two button clicks change it.
     */
    var pips = false
    private var listener: Listener? = null

    constructor(context: Context): this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?): this(context, attributeSet, 0)
    /**
     * Both shorter constructors delegate here, so initialize runs for every instance and binding
     * is set before any setter can touch it.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int): super(context, attributeSet, defStyleAttr) {
        initialize()
    }

    private lateinit var binding: LayoutPotentialPayoutBinding

    fun setListener(l: Listener) { listener = l }

    private fun initialize() {

        // Passing true attaches the inflated views as children of this layout.
        binding = LayoutPotentialPayoutBinding.inflate(LayoutInflater.from(context), this, true)

        binding.apply {

            potentialPayoutPipsBtn.setOnClickListener {

                potentialPayoutPipsBtn.background = ContextCompat.getDrawable(context, R.drawable.cl_curve_green)
                potentialPayoutRatesBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))

                potentialPayoutPipsBtn.setTextColor(ContextCompat.getColor(context, R.color.cl_white))
                potentialPayoutRatesBtn.setTextColor(ContextCompat.getColor(context, R.color.cl_divider))
                // The listener runs before pips is updated, so a listener that reads pips here
                // still sees the previous mode. The rates handler has the same order.
                listener?.typeChanged(pips = true)

                pips = true
            }

            potentialPayoutRatesBtn.setOnClickListener {

                potentialPayoutRatesBtn.background = ContextCompat.getDrawable(context, R.drawable.cl_curve_green)
                potentialPayoutPipsBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))

                potentialPayoutPipsBtn.setTextColor(ContextCompat.getColor(context, R.color.cl_divider))
                potentialPayoutRatesBtn.setTextColor(ContextCompat.getColor(context, R.color.cl_white))
                listener?.typeChanged(pips = false)

                pips = false
            }
        }
    }

    fun title(titleString: String) { binding.potentialPayoutTitle.text = titleString }
    fun start(startRiskAmount: String) { binding.potentialPayoutStartRisk.text = startRiskAmount }
    /**
     * The same even value goes to both the buy and sell rows, and the same double value goes to
     * both as well.
     */
    fun amount(evenAmount: String, doubleAmount: String) {

        binding.potentialPayoutEvenAmountBuy.text = evenAmount
        binding.potentialPayoutEvenAmountSell.text = evenAmount
        binding.potentialPayoutDoubleAmountBuy.text = doubleAmount
        binding.potentialPayoutDoubleAmountSell.text = doubleAmount
    }

    /**
     * Parameter order is sell double, sell even, buy even, buy double. These are the same four
     * views that pips writes, so whichever call comes last wins.
     */
    fun threshold(sellDoubleThresholdValue: CharSequence, sellEvenThresholdValue: CharSequence, buyEvenThresholdValue: CharSequence, buyDoubleThresholdValue: CharSequence) {

        binding.potentialPayoutDoubleThresholdSell.text = sellDoubleThresholdValue
        binding.potentialPayoutEvenThresholdSell.text = sellEvenThresholdValue
        binding.potentialPayoutEvenThresholdBuy.text = buyEvenThresholdValue
        binding.potentialPayoutDoubleThresholdBuy.text = buyDoubleThresholdValue
    }
    /**
     * Rounds toward positive infinity to a whole number, for example 2.3 becomes 3.0 and -2.3
     * becomes -2.0.
     */
    private fun round0Decimal(input: Double) = input.toBigDecimal().setScale(0, RoundingMode.CEILING).toDouble()
    fun pips(pipSize: Double, isFractional: Boolean) {

        val roundedPipsValue = if (isFractional) pipSize else round0Decimal(pipSize)
        // Doubling happens before rounding, so the double value need not be twice the even one.
        // With pipSize 2.3 and non-fractional pips, even becomes 3 and double is 4.6, which rounds
        // to 5.
        var doubleValue = pipSize * 2
        doubleValue = if (isFractional) doubleValue else round0Decimal(doubleValue)
        // one decimal digit for fractional pips, none otherwise
        val decimalPlaces = if (isFractional) 1 else 0

        // Sell thresholds get a "- " prefix, while buy thresholds are shown unsigned.
        binding.potentialPayoutDoubleThresholdSell.text = String.format("- %s", StringFormatUtils.formatForCustomDecimalPointDistance(doubleValue, decimalPlaces))
        binding.potentialPayoutEvenThresholdSell.text = String.format("- %s", StringFormatUtils.formatForCustomDecimalPointDistance(roundedPipsValue, decimalPlaces))
        binding.potentialPayoutEvenThresholdBuy.text = StringFormatUtils.formatForCustomDecimalPointDistance(roundedPipsValue, decimalPlaces)
        binding.potentialPayoutDoubleThresholdBuy.text = StringFormatUtils.formatForCustomDecimalPointDistance(doubleValue, decimalPlaces)
    }

    /**
     * The title and start risk views are left untouched.
     */
    fun clear(noDataString: String) {

        binding.potentialPayoutDoubleThresholdSell.text = noDataString
        binding.potentialPayoutEvenThresholdSell.text = noDataString
        binding.potentialPayoutEvenThresholdBuy.text = noDataString
        binding.potentialPayoutDoubleThresholdBuy.text = noDataString

        binding.potentialPayoutEvenAmountBuy.text = noDataString
        binding.potentialPayoutEvenAmountSell.text = noDataString
        binding.potentialPayoutDoubleAmountBuy.text = noDataString
        binding.potentialPayoutDoubleAmountSell.text = noDataString
    }

    /**
     * Exposes the threshold views so callers can style them directly. Any later threshold, pips or
     * clear call replaces their text.
     */
    fun getDoubleThresholdSellTV(): TextView = binding.potentialPayoutDoubleThresholdSell
    fun getEvenThresholdSellTV(): TextView = binding.potentialPayoutEvenThresholdSell
    fun getDoubleThresholdBuyTV(): TextView = binding.potentialPayoutDoubleThresholdBuy
    fun getEvenThresholdBuyTV(): TextView = binding.potentialPayoutEvenThresholdBuy
}
