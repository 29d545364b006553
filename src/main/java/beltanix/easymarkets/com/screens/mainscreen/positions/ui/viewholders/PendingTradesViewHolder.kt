/*
 * Binds one pending trade (OpenDeal) into a swipeable list row, showing its symbol, direction,
 * open rate, stop-loss and take-profit or margin text, and expiry date. setDataInViews is the
 * entry point and hands off to setRisk, setMargin and setExpiryDate. The two rate methods read
 * precision settings from the shared TradingDataManager collection, keyed by the currency pair
 * with its slash removed. The SwiperItemListener callbacks change the revealed action layout's
 * alpha and enable the modify and close buttons only while the row is open. recycle clears the two
 * auto-resizing text views before the row is reused.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.viewholders

import android.view.View
import android.widget.Button
import android.widget.TextView

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.BaseViewHolder
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder
import beltanix.easymarkets.com.custom.customviews.CustomTextViewWithAutoResize
import beltanix.easymarkets.com.custom.swiper.SwiperItemListener
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.databinding.ItemPositionsPendingRegularBinding
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments.PendingTradesViewModel
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils

import timber.log.Timber

/**
 * Takes the generated binding and the screen's view model, and listens to swipe events on its own
 * row.
 */
class PendingTradesViewHolder(private val binding: ItemPositionsPendingRegularBinding,
                              private val viewModel: PendingTradesViewModel) : BaseViewHolder<OpenDeal>(binding.root), SwiperItemListener {
    private val mRiskTV: CustomTextViewWithAutoResize
    private val mExpiryDate: TextView
    private val swipeLayout: View
    private val mModifyBtn: Button
    private val mCloseBtn: Button
    private val mRevealedLayout: View
    private val tpText: TextView
    private val slText: CustomTextViewWithAutoResize


    /**
     * Two views are found by id and the rest come from the binding; all are assigned once, so the
     * fields can stay val.
     */
    init {
        mExpiryDate = itemView.findViewById(R.id.module_trade_amount_and_type_type_expiry_date)
        mRiskTV = itemView.findViewById(R.id.module_at_open_rate_tv)
        val locale = itemView.context.resources.configuration.locale
        val displayMetrics = itemView.context.resources.displayMetrics
        // Widen the open-rate field for the Italian locale
        if (locale.language == "it") {
            // Both checks can apply. At density 3.0 and 480 dpi, the first sets 55*3=165 px and
            // the second then overrides it with 60*3=180 px. At density 2.625 (420 dpi), only the
            // second applies, which gives 60*3=180 px.
            if (displayMetrics.density >= 3.0f) {
                val pixel = displayMetrics.run { density }
                // Rounding up means a fractional density such as 2.625 is treated as 3.
                val pixelCeil = Math.ceil(pixel.toDouble()).toInt()
                val newWidth = 55 * pixelCeil
                mRiskTV.setWidth(newWidth)
            }
            if (displayMetrics.densityDpi <= 500) {
                val pixel = displayMetrics.run { density }
                val pixelCeil = Math.ceil(pixel.toDouble()).toInt()
                val newWidth = 60 * pixelCeil
                mRiskTV.setWidth(newWidth)
            }
        }


        slText = binding.moduleMarginSlTextView
        tpText = binding.moduleMarginTpTextView
        mCloseBtn = binding.itemMyPendingTradeClosePendingTradeButton
        mModifyBtn = binding.itemModifyButton
        mRevealedLayout = binding.itemMyPendingTradeRevealLayout
        swipeLayout = binding.itemMyPendingTradeSwipedLayout
        // The expiry date is always visible for this row type. The close button starts disabled,
        // so it cannot be tapped until onOpen enables it.
        mExpiryDate.visibility = View.VISIBLE
        (mCloseBtn as CustomButtonBolder).setEnabled(false)
    }

    /**
     * Read-only accessors that expose the swipe and action views outside the holder.
     */
    val swipedLayout: View get() = swipeLayout

    val modifyButton: Button get() = mModifyBtn

    val closeButton: Button get() = mCloseBtn

    val revealedLayout: View get() = mRevealedLayout

    /**
     * With null data the order-type label is left as it was, the symbol and direction texts are
     * set to null, and the helper methods each handle null themselves.
     */
    override fun setDataInViews(data: OpenDeal?) {
        data?.let {
            // The limit/stop label is shown only when productType is 4; any other value hides it.
            if (it.productType == 4) {
                binding.modulePendingOrderType.visibility = View.VISIBLE
                // A null isLimit counts as not limit, so the stop label is shown.
                val limitOrder = if (it.isLimit==true) {
                    itemView.context.getString(R.string.limit)
                } else {
                    itemView.context.getString(R.string.stop)
                }
                binding.modulePendingOrderType.text = limitOrder
            } else {
                binding.modulePendingOrderType.visibility = View.GONE
            }

        }
        binding.moduleTradeAmountAndTypeSymbolTextView.text = data?.currencyPair
        binding.moduleTradeAmountAndTypeBuySellTextView.text = data?.specification

        setRisk(data)
        setMargin(data)
        setExpiryDate(data)
    }

    private fun setRisk(myPendingTradesDataObject: OpenDeal?) {

        val dataCollection = TradingDataManager.getInstance().totalDataCollection
        // Removing the slash turns a pair such as "EUR/USD" into the key "EURUSD" for the
        // collection lookup.
        val keyMap = myPendingTradesDataObject?.currencyPair?.replace("/", "")
        val tradingData = dataCollection[keyMap]
        val decimalPlaces = tradingData?.decimalPlaces
        // Nothing is written to mRiskTV when the pair has no trading data or when openRate does
        // not parse as a number.
        tradingData?.let {
            myPendingTradesDataObject?.openRate?.toDoubleOrNull()?.let { value ->
                StringFormatUtils.formatForCustomDecimalPointDistanceCommasAndFractionalLastDigit(mRiskTV, value,
                        decimalPlaces!!, (tradingData.isFractional))
            }
        }

    }

    private fun setMargin(myPendingTradesDataObject: OpenDeal?) {

        // Stop-loss and take-profit texts are filled only for margin trades; null data or
        // non-margin trades fall to the else branch.
        if (myPendingTradesDataObject!= null && myPendingTradesDataObject.marginTrade) {
            var sl = itemView.resources.getString(beltanix.easymarkets.com.R.string.stop_loss)
            sl = sl.uppercase(java.util.Locale.getDefault())

            var tp = itemView.resources.getString(beltanix.easymarkets.com.R.string.tp)
            tp = tp.uppercase(java.util.Locale.getDefault())

            val dataCollection = beltanix.easymarkets.com.data.datamanagers.TradingDataManager.getInstance().totalDataCollection
            val tradingData = dataCollection[myPendingTradesDataObject.currencyPair?.replace("/", "")]

            // check stop loss
            if (myPendingTradesDataObject.stopLossSelectionType != 1) {
                // In rate mode the stop loss is hidden when the rate is empty or zero, or when the
                // pair has no trading data. Otherwise the rate is formatted with the pair's
                // decimal places after the upper-cased label.
                if (myPendingTradesDataObject.stopLossRate.isNullOrEmpty() || myPendingTradesDataObject.stopLossRate?.toDouble() == 0.0 || tradingData == null) {
                    this.slText.visibility = View.GONE
                } else {
                    this.slText.visibility = View.VISIBLE
                    this.slText.setTextToResize(StringFormatUtils.formatCustomDecimalPointDistanceCommasAndFractionalLastDigit("$sl ", this.slText.getTextSize(), myPendingTradesDataObject.stopLossRate, tradingData.decimalPlaces, tradingData.isFractional))
                }
            } else {
                // When stopLossSelectionType is 1, the text is the label, the raw amount and the
                // margin currency, joined by spaces.
                if (!myPendingTradesDataObject.stopLossAmount.isNullOrEmpty()) {
                    this.slText.visibility = View.VISIBLE
                    this.slText.setTextToResize(sl + " " + myPendingTradesDataObject.stopLossAmount + " " + myPendingTradesDataObject.marginCurrency)
                } else {
                    this.slText.visibility = View.GONE
                }
            }

            // check take profit
            if (myPendingTradesDataObject.takeProfitSelectionType != 1) {
                // Take profit uses the same rate rules as stop loss, but it sets plain text
                // instead of calling setTextToResize.
                if (myPendingTradesDataObject.takeProfitRate.isNullOrEmpty() || myPendingTradesDataObject.takeProfitRate?.toDouble() == 0.0 || tradingData == null) {
                    this.tpText.visibility = View.GONE
                } else {
                    this.tpText.visibility = View.VISIBLE
                    this.tpText.text = StringFormatUtils.formatCustomDecimalPointDistanceCommasAndFractionalLastDigit("$tp ", this.tpText.getTextSize(), myPendingTradesDataObject.takeProfitRate, tradingData.decimalPlaces, tradingData.isFractional)
                }
            } else {
                if (!myPendingTradesDataObject.takeProfitAmount.isNullOrEmpty()) {
                    this.tpText.visibility = View.VISIBLE
                    // The amount-mode take profit shows only the label and the amount, without the
                    // margin currency.
                    this.tpText.text = String.format("%s %s", tp, myPendingTradesDataObject.takeProfitAmount)
                } else {
                    this.tpText.visibility = View.GONE
                }
            }
        } else {
            // Outside the margin path the same two views are reused: slText shows the margin value
            // and tpText shows the margin currency through a format string.
            this.slText.setTextToResize(myPendingTradesDataObject?.margin)
            this.tpText.text = itemView.context.getString(R.string.my_trades_margin_currency, myPendingTradesDataObject?.marginCurrency)
        }
    }

    private fun setExpiryDate(myPendingTradesDataObject: OpenDeal?) {
        // A null trade or date is passed to the format string as null.
        mExpiryDate.text = itemView.context.getString(R.string.expiry_date, myPendingTradesDataObject?.expirationDate)
    }

    override fun onSwipeStarted() {
        // The action layout is made visible as soon as a swipe begins.
        revealedLayout.alpha =1f
    }

    override fun onSwipeEnded() {
        Timber.d("on swipe ended")

    }

    /**
     * A wiggle shows the action layout while it runs, and onWiggleEnded hides it again.
     */
    override fun onWiggleStarted() {
        revealedLayout.alpha = 1f
    }

    override fun onWiggleEnded() {
        revealedLayout.alpha = 0f
    }

    override fun onOpen() {
        // The action buttons work only while the row is swiped open; onClose disables them again.
        mModifyBtn.isEnabled = true
        mCloseBtn.isEnabled = true
    }

    /**
     * Only mRiskTV and slText are reset; tpText keeps its text until it is bound again.
     */
    fun recycle() {
        mRiskTV.reset()
        slText.reset()
    }

    override fun onClose() {
        mCloseBtn.isEnabled = false
        mModifyBtn.isEnabled = false
    }

}
