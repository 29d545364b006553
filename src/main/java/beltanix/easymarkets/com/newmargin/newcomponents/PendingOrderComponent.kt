/*
 * Drives the market, limit and stop switch of a day-trade ticket and checks a typed limit or stop
 * price against ranges built from live quotes. A coroutine collects quotes while the screen is
 * started, recomputes four bounds around the ask and bid, refreshes the range hints and re-checks
 * the entered rate. validateRate turns a rate into a DealType and a validity flag, and it and the
 * switch handlers push the ticket type, rate and deal type into DayTradeViewModel. A date picker
 * sets the expiration date, or GTC when none is chosen, in the same view model.
 */
package beltanix.easymarkets.com.newmargin.newcomponents

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.enums.TicketType
import beltanix.easymarkets.com.baseclasses.models.LimitRateRange
import beltanix.easymarkets.com.baseclasses.models.PendingOrderBuyAndSellRange
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold
import beltanix.easymarkets.com.custom.customviews.MyTextWatcher
import beltanix.easymarkets.com.databinding.NewFragmentTicketDayTradeBinding
import beltanix.easymarkets.com.newmargin.TradingTicketActivityViewModel
import beltanix.easymarkets.com.newmargin.fragments.DayTradeViewModel
import beltanix.easymarkets.com.newmargin.options.tools.DecimalDigitsInputFilter
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Holds ticket-type, quote and rate state that the quote collector, the text watcher, the switch
 * buttons and the date dialog all read and write. It is also the callback for both date dialogs it
 * opens.
 */
class PendingOrderComponent(private val context: Context,
                            private val fragmentManager: FragmentManager,
                            private val tradingData: TradingData,
                            binding: NewFragmentTicketDayTradeBinding, private val lifecycle: Lifecycle, private val viewModel: DayTradeViewModel,
                            private val tradingTicketActivityViewModel: TradingTicketActivityViewModel?) : DatePickerDialog.OnDateSetListener, GTCDatePickerDialog.OnSetGTCDateListener {

    private val marketSwitchButton: CustomTextViewBold
    private val limitSwitchButton: CustomTextViewBold
    private val stopSwitchButton: CustomTextViewBold
    private val limitsPriceView: View
    private val limitsEntryField: AppCompatEditText
    private val limitsEntryFieldHint: TextView
    private val marginLevelBar: View
    private val orderExpirationView: View
    private val orderExpirationTextView: TextView
    private var sellPriceRangeWarning: TextView
    private var buyPriceRangeWarning: TextView
    private val buyButton: View
    private val sellButton: View
    private val buttonsLayout: View
    private val goodTilCancelDescription: TextView

    /**
     * Starts as MARKET, and every range check returns false while it stays MARKET.
     */
    private var ticketType = TicketType.MARKET
    /**
     * Recomputed in init, so limit and stop get click listeners only if pending orders are enabled
     * at construction.
     */
    private var isPendingOrderEnabled = true

    /**
     * Formats chosen expiration dates as two-digit day, two-digit month and four-digit year joined
     * by dashes, using a fixed US locale.
     */
    private val formater = SimpleDateFormat("dd-MM-yyyy", Locale.US)
    /**
     * Holds the last picked expiration date so the picker reopens on it. It is null while the
     * order is GTC.
     */
    private var cachedExpireDate: Date? = null

    /**
     * BUY or SELL for a valid rate, NONE for a rate between the sell and buy zones, and null when
     * no rate is entered or the rate is out of range.
     */
    private var dealType: DealType? = null
    private var pendingOrderBuySellRange: PendingOrderBuyAndSellRange? = null
    private var pendingOrderLimitSettings: LimitRateRange? = null
    private var rateValue: Double? = null
    /**
     * These four stay 0.0 until a quote arrives while the pending-order range value is known.
     */
    private var askMinusBoundValueBuyBelow: Double = 0.0
    private var askPlusBoundValueBuyAbove: Double = 0.0
    private var bidMinusBoundValueSellBelow: Double = 0.0
    private var bidPlusBoundValueSellAbove: Double = 0.0

    /**
     * Latest quote prices. The extreme bounds are built from them, so those bounds are 0 before
     * the first quote.
     */
    private var cachedAsk = 0.0
    private var cachedBid = 0.0

    companion object {
        /**
         * Kept in the companion object, so it is one value shared by every instance and holds the
         * outcome of the latest validateRate call from any of them.
         */
        var isRateValid = false
    }

    init {
        marketSwitchButton = binding.marketPoSwitcher.marketSwitchBtn
        limitSwitchButton = binding.marketPoSwitcher.limitsSwitchBtn
        stopSwitchButton = binding.marketPoSwitcher.stopSwitchBtn
        limitsPriceView = binding.limitPriceView
        limitsEntryField = binding.limitPriceEntryField
        limitsEntryFieldHint = binding.limitsEntryFieldHint
        marginLevelBar = binding.marginLevelBar.root
        orderExpirationView = binding.orderExpirationView
        orderExpirationTextView = binding.expirationDateEntryField
        sellPriceRangeWarning = binding.sellPriceRangeInfo
        buyPriceRangeWarning = binding.buyPriceRangeInfo
        buyButton = binding.moduleControlButtons.moduleSellBuyButtonsBuyButton
        sellButton = binding.moduleControlButtons.moduleSellBuyButtonsSellButton
        buttonsLayout = binding.marketPoSwitcher.poButtonsLayout
        goodTilCancelDescription = binding.goodTilCancel

        // Pending orders are blocked if the view model reports GSL as the default or the trading
        // data disallows pending trades.
        isPendingOrderEnabled = !viewModel.isGSLDefault && !tradingData.isPendingTradeNotAllowed

        orderExpirationTextView.text = context.resources.getString(R.string.g_t_c)
        // For Arabic the GTC label is aligned to the start, and onDateSet and onGTCClicked switch
        // this alignment as the label changes.
        if (StringFormatUtils.getLanguage(context) == "ar")
            orderExpirationTextView.gravity = Gravity.START or Gravity.CENTER_VERTICAL

        // Recalculate the allowed price ranges on every quote update while the screen is started
        lifecycle.coroutineScope.launch {
            // repeatOnLifecycle cancels the collection when the lifecycle drops below STARTED and
            // restarts it when it is started again. If the view model is null, nothing is
            // collected and the bounds stay 0.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                tradingTicketActivityViewModel?.quotesData?.collect { quotesResponse ->

                    if (sellPriceRangeWarning.visibility == View.INVISIBLE)
                        sellPriceRangeWarning.visibility = View.VISIBLE
                    pendingOrderBuySellRange = viewModel.pendingOrderBuySellRange
                    pendingOrderLimitSettings = viewModel.pendingTradeSettings?.limitRateBounds

                    cachedAsk = quotesResponse.ask
                    cachedBid = quotesResponse.bid
                    // Bounds are moved only when the range value is known. Otherwise the cached
                    // ask and bid still update but the old bounds remain. Example: ask 1.2000, bid
                    // 1.1998 and value 0.0010 give buy-above 1.2010, buy-below 1.1990, sell-above
                    // 1.2008 and sell-below 1.1988.
                    pendingOrderBuySellRange?.value?.let {
                        askPlusBoundValueBuyAbove = cachedAsk + it
                        askMinusBoundValueBuyBelow = cachedAsk - it
                        bidPlusBoundValueSellAbove = cachedBid + it
                        bidMinusBoundValueSellBelow = cachedBid - it
                        if (sellPriceRangeWarning.visibility == View.INVISIBLE)
                            sellPriceRangeWarning.visibility = View.VISIBLE
                        if (buyPriceRangeWarning.visibility == View.INVISIBLE)
                            buyPriceRangeWarning.visibility = View.VISIBLE
                        setPriceRangeInfo()
                        // Re-checks the last entered rate against the new bounds, so the deal type
                        // can change with price movement alone.
                        if (ticketType != TicketType.MARKET) validateRate(rateValue)
                    }
                }
            }
        }

        setTextExpirationDateOnClickListener()
        addClickListenersForTopSwitcher()
    }

    interface TicketTypeListener {
        fun onTicketTypeUpdated(ticketType: TicketType)
    }

    interface PendingOrderLimitOrStopListener {
        fun onLimitOrStopUpdate(limitOrStopRate: Double?, dealType: DealType?)
    }

    interface PendingOrderExpireDateListener {
        fun onExpireDateUpdate(expirePendingOrderDate: String)
    }

    /**
     * Runs on every edit of the price field while a pending ticket type is active. It is added in
     * setUIForPendingOrder and removed in setUIForMarket.
     */
    private val limitsEntryFieldWatcher = object : MyTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            // Reapplied after each change so the field accepts only digits and a dot, with the
            // decimal filter bounded by the instrument's decimal places.
            limitsEntryField.keyListener = DigitsKeyListener.getInstance("0123456789.")
            limitsEntryField.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(8, tradingData.decimalPlaces))

            // Empty or unparsable text such as a lone dot gives null, which validateRate records
            // as no deal and invalid.
            val limitRate = limitsEntryField.text.toString().toDoubleOrNull()
            validateRate(limitRate)
        }
    }

    // Upper bound: ask price raised by the allowed range percentage, 0 when no limit settings are known
    private fun getMaxExtremeBound(): Double {
        // Example: a 10 percent range and an ask of 1.2000 give 110 × 0.012 = 1.32.
        val extremePercentage = (pendingOrderLimitSettings?.leftAndRightRangeInPercent ?: return 0.0) + 100
        return (extremePercentage * (cachedAsk / 100))
    }

    // Lower bound: bid price lowered by the allowed range percentage, 0 when no limit settings are known
    private fun getMinExtremeBound(): Double {
        // Example: a 10 percent range and a bid of 1.1998 give 90 × 0.011998 = 1.07982.
        val extremePercentage = 100 - (pendingOrderLimitSettings?.leftAndRightRangeInPercent
                ?: return 0.0)
        return (extremePercentage * (cachedBid / 100))
    }

    /**
     * Classifies a rate with the three zone checks below, stores it as rateValue and, for pending
     * tickets, forwards rate and deal type to the view model. A non-null rate that passes both the
     * sell and buy checks matches no branch, so dealType and isRateValid keep their previous
     * values.
     */
    private fun validateRate(rateValueToValidate: Double?) {
        if (rateValueToValidate != null) {
            // With ask 1.2000, bid 1.1998, value 0.0010 and 10 percent on a limit ticket, sell is
            // valid from 1.2008 to 1.32 and buy from 1.07982 to 1.1990. A rate of 1.1995 falls in
            // the gap and gives NONE, and 1.5 gives null.
            if (!rateIsAValidSellRate(rateValueToValidate) && !rateIsAValidBuyRate(rateValueToValidate)
                    && isBetweenSellAndBuy(rateValueToValidate)) {
                this.dealType = DealType.NONE
                isRateValid = false
                setPriceWarningMessageColor(R.color.easy_markets_red)

            } else if (!rateIsAValidSellRate(rateValueToValidate) && !rateIsAValidBuyRate(rateValueToValidate)
                    && !isBetweenSellAndBuy(rateValueToValidate)) {
                isRateValid = false
                dealType = null
                setPriceWarningMessageColor(R.color.easy_markets_red)

            } else if (rateIsAValidSellRate(rateValueToValidate) && !rateIsAValidBuyRate(rateValueToValidate)) {
                isRateValid = true
                this.dealType = DealType.SELL
                setPriceWarningMessageColor(R.color.cl_divider)
            } else if (rateIsAValidBuyRate(rateValueToValidate) && !rateIsAValidSellRate(rateValueToValidate)) {
                isRateValid = true
                this.dealType = DealType.BUY
                setPriceWarningMessageColor(R.color.cl_divider)
            }
        } else {
            dealType = null
            isRateValid = false
        }
        // Stored even when invalid, so later quotes and type switches re-check the same number.
        rateValue = rateValueToValidate
        if (ticketType != TicketType.MARKET) notifyLimitsOrStopListeners()
    }

    private fun setPriceWarningMessageColor(color: Int) {
        sellPriceRangeWarning.setTextColor(context.resources.getColor(color,null))
        buyPriceRangeWarning.setTextColor(context.resources.getColor(color,null))
    }

    /**
     * A limit sell must sit at or above bid plus range and at or below the upper extreme. A stop
     * sell must sit at or below bid minus range and at or above the lower extreme.
     */
    private fun rateIsAValidSellRate(rateValue: Double): Boolean {
        return when (ticketType) {
            TicketType.PO_LIMIT -> rateValue <= getMaxExtremeBound() && bidPlusBoundValueSellAbove <= rateValue
            TicketType.PO_STOP -> rateValue <= bidMinusBoundValueSellBelow && getMinExtremeBound() <= rateValue
            else -> false
        }
    }

    /**
     * The limit gap is inclusive at both ends, while the stop gap is exclusive, so for stops the
     * edge prices fall to the sell or buy checks.
     */
    private fun isBetweenSellAndBuy(rateValue: Double): Boolean {
        return when (ticketType) {
            TicketType.PO_LIMIT -> rateValue <= bidPlusBoundValueSellAbove && askMinusBoundValueBuyBelow <= rateValue
            TicketType.PO_STOP -> bidMinusBoundValueSellBelow < rateValue && rateValue < askPlusBoundValueBuyAbove
            else -> false
        }
    }

    /**
     * A limit buy lies between the lower extreme and ask minus range. A stop buy lies between ask
     * plus range and the upper extreme.
     */
    private fun rateIsAValidBuyRate(rateValue: Double): Boolean {
        return when (ticketType) {
            TicketType.PO_LIMIT -> rateValue <= askMinusBoundValueBuyBelow && getMinExtremeBound() <= rateValue
            TicketType.PO_STOP -> rateValue <= getMaxExtremeBound() && askPlusBoundValueBuyAbove <= rateValue
            else -> false
        }
    }

    /**
     * Each handler acts only when the tapped type differs from the current one, except that limit
     * and stop send the analytics screen name on every tap.
     */
    private fun addClickListenersForTopSwitcher() {
        marketSwitchButton.setOnClickListener {
            if (ticketType != TicketType.MARKET) {
                ticketType = TicketType.MARKET
                setSelectedTicketType(marketSwitchButton)
                setDeselectedTicketType(limitSwitchButton)
                setDeselectedTicketType(stopSwitchButton)
                setUIForMarket()
                // Cleared after setUIForMarket has already passed the old rate to the view model.
                rateValue = null
            }
        }

        // When pending orders are disabled, limit and stop get no listeners and are only greyed
        // out, so the ticket stays MARKET.
        if (isPendingOrderEnabled) {
            limitSwitchButton.setOnClickListener {

                AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.openPendingOrder.PENDING_ORDER)

                if (ticketType != TicketType.PO_LIMIT) {
                    ticketType = TicketType.PO_LIMIT
                    setSelectedTicketType(limitSwitchButton)
                    setDeselectedTicketType(marketSwitchButton)
                    setDeselectedTicketType(stopSwitchButton)
                    setUIForPendingOrder()
                }
            }

            stopSwitchButton.setOnClickListener {

                AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.openPendingOrder.PENDING_ORDER)

                if (ticketType != TicketType.PO_STOP) {
                    ticketType = TicketType.PO_STOP
                    setSelectedTicketType(stopSwitchButton)
                    setDeselectedTicketType(marketSwitchButton)
                    setDeselectedTicketType(limitSwitchButton)
                    setUIForPendingOrder()
                }

                // Runs even when stop was already selected, so tapping it again re-checks the
                // current rate.
                validateRate(rateValue)
            }
        } else {
            limitSwitchButton.setTextColor(context.resources.getColor(R.color.cl_gray_bg,null))
            stopSwitchButton.setTextColor(context.resources.getColor(R.color.cl_gray_bg,null))
            buttonsLayout.background = AppCompatResources.getDrawable(context,
                    R.drawable.potential_payout_switch_bg_disabled)
        }
    }

    private fun setSelectedTicketType(view: CustomTextViewBold) {
        view.background = ContextCompat.getDrawable(context, R.drawable.cl_curve_green)
        view.setTextColor(ContextCompat.getColor(context, R.color.cl_white))
    }

    private fun setDeselectedTicketType(view: CustomTextViewBold) {
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        view.setTextColor(ContextCompat.getColor(context, R.color.cl_text))
    }

    /**
     * Hides the price field, expiry and warnings, shows the margin bar and re-enables buy and
     * sell.
     */
    private fun setUIForMarket() {
        enableBuySellButtons()
        limitsPriceView.visibility = View.GONE
        orderExpirationView.visibility = View.GONE

        sellPriceRangeWarning.visibility = View.GONE
        buyPriceRangeWarning.visibility = View.GONE
        goodTilCancelDescription.visibility = View.GONE

        marginLevelBar.visibility = View.VISIBLE

        setPriceWarningMessageColor(R.color.cl_divider)
        // The watcher is removed before the field is cleared, so the empty text does not trigger
        // validateRate.
        removeTextInputListener()
        limitsEntryField.setText("")

        notifyTicketTypeListeners()
        notifyLimitsOrStopListeners()
    }

    /**
     * Shows the price entry, expiry and range warnings, labels the field for limit or stop, then
     * re-checks the stored rate under the new type.
     */
    private fun setUIForPendingOrder() {
        marginLevelBar.visibility = View.GONE
        orderExpirationView.visibility = View.VISIBLE
        limitsPriceView.visibility = View.VISIBLE

        sellPriceRangeWarning.visibility = View.VISIBLE
        buyPriceRangeWarning.visibility = View.VISIBLE
        goodTilCancelDescription.visibility = View.VISIBLE

        if (ticketType == TicketType.PO_LIMIT) {
            limitsEntryFieldHint.text = context.getString(R.string.limit_price)
        } else if (ticketType == TicketType.PO_STOP) {
            limitsEntryFieldHint.text = context.getString(R.string.stop_price)
        }

        setPriceRangeInfo()
        // Adds the watcher on each switch into a pending type.
        setTextInputListener()

        notifyTicketTypeListeners()
        // validateRate already forwards the rate for non-market tickets, so the view model
        // receives it twice here.
        validateRate(rateValue)
        notifyLimitsOrStopListeners()
    }

    private fun setTextInputListener() {
        limitsEntryField.addTextChangedListener(limitsEntryFieldWatcher)
    }

    /**
     * The dialog opens on the cached date or on today. It allows dates from today to the range's
     * end date, or only today if the end date is missing or already past.
     */
    private fun setTextExpirationDateOnClickListener() {
        orderExpirationView.setOnClickListener {
            val now = Calendar.getInstance()

            val gtcDatePickerDialog = if (cachedExpireDate != null) {
                val cachedDate = cachedExpireDate
                // java.util.Date counts years from 1900 and months from 0, so year + 1900 and the
                // raw month suit a picker taking a full year and a zero-based month.
                GTCDatePickerDialog(this, this, cachedDate!!.year + 1900,
                        cachedDate.month, cachedDate.date)
            } else GTCDatePickerDialog(this, this, now)

            val minDate = Calendar.getInstance().apply { time = Date() }
            val maxDate = Calendar.getInstance().apply {
                // A missing end date falls back to the current time's string, so maxDate becomes
                // now.
                time = Date(Date.parse(pendingOrderBuySellRange?.endDate ?: Date().toString()))
            }

            if (maxDate.before(minDate)) maxDate.time = Date()

            gtcDatePickerDialog.minDate = minDate
            gtcDatePickerDialog.maxDate = maxDate

            // Weekends cannot be chosen as expiration dates
            while (minDate.before(maxDate)) {
                // Steps minDate forward one day at a time. Each Saturday or Sunday it meets is
                // assigned to disabledDays as a one-element array holding minDate itself.
                val dayOfWeek = minDate.get(Calendar.DAY_OF_WEEK)
                if (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY) {
                    val disabledDays = arrayOfNulls<Calendar>(1)
                    disabledDays[0] = minDate
                    gtcDatePickerDialog.disabledDays = disabledDays
                }
                minDate.add(Calendar.DAY_OF_MONTH, 1)
            }

            // The loop stops before reaching maxDate, so the last day is checked separately.
            val dayOfWeek = maxDate.get(Calendar.DAY_OF_WEEK)
            if (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY) {
                val disabledDays = arrayOfNulls<Calendar>(1)
                disabledDays[0] = maxDate
                gtcDatePickerDialog.disabledDays = disabledDays
            }

            gtcDatePickerDialog.show(fragmentManager, "DatePickerDialog")
        }
    }


    private fun removeTextInputListener() {
        limitsEntryField.removeTextChangedListener(limitsEntryFieldWatcher)
    }

    /**
     * Writes the valid sell and buy price intervals for the current pending type into the two
     * warnings, formatted to the instrument's decimal places. A market ticket leaves the text
     * unchanged.
     */
    private fun setPriceRangeInfo() {
        val tradingPrecision = tradingData.decimalPlaces

        when (ticketType) {
            TicketType.PO_LIMIT -> {

                sellPriceRangeWarning.text = String.format(Locale.ROOT,
                        context.getString(R.string.valid_sell_prices_above_and_below),
                        StringFormatUtils.formatForCustomDecimalPointDistance(bidPlusBoundValueSellAbove, tradingPrecision),
                        StringFormatUtils.formatForCustomDecimalPointDistance(getMaxExtremeBound(), tradingPrecision))


                buyPriceRangeWarning.text = String.format(Locale.ROOT,
                        context.getString(R.string.valid_buy_prices_above_and_below),
                        StringFormatUtils.formatForCustomDecimalPointDistance(getMinExtremeBound(), tradingPrecision),
                        StringFormatUtils.formatForCustomDecimalPointDistance(askMinusBoundValueBuyBelow, tradingPrecision))
            }
            TicketType.PO_STOP -> {
                sellPriceRangeWarning.text = String.format(Locale.ROOT,
                        context.getString(R.string.valid_sell_prices_above_and_below),
                        StringFormatUtils.formatForCustomDecimalPointDistance(getMinExtremeBound(), tradingPrecision),
                        StringFormatUtils.formatForCustomDecimalPointDistance(bidMinusBoundValueSellBelow, tradingPrecision))

                buyPriceRangeWarning.text = String.format(Locale.ROOT,
                        context.getString(R.string.valid_buy_prices_above_and_below),
                        StringFormatUtils.formatForCustomDecimalPointDistance(askPlusBoundValueBuyAbove, tradingPrecision),
                        StringFormatUtils.formatForCustomDecimalPointDistance(getMaxExtremeBound(), tradingPrecision))

            }
            else -> {}
        }

    }

    private fun enableBuySellButtons() {
        buyButton.isEnabled = true
        sellButton.isEnabled = true
    }

    private fun notifyTicketTypeListeners() {
        viewModel.setTicketType(ticketType)
    }

    /**
     * Sends the current rate and deal type, which may be null, to the view model.
     */
    private fun notifyLimitsOrStopListeners() {
        viewModel.setPendingOrderRate(rateValue, dealType)
    }

    /**
     * Stores the picked day both as a Date for reopening the picker and as formatted text in the
     * view model. The GTC description is hidden because an explicit expiry now applies.
     */
    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // The deprecated Date constructor takes years since 1900, hence year - 1900. The month is
        // passed through unchanged as zero-based.
        val formattedDate = formater.format(Date(year - 1900, monthOfYear, dayOfMonth))
        cachedExpireDate = Date(year - 1900, monthOfYear, dayOfMonth)
        viewModel.expirePendingOrderDate.value = formattedDate
        orderExpirationTextView.text = formattedDate

        if (StringFormatUtils.getLanguage(context) == "ar")
            orderExpirationTextView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        goodTilCancelDescription.visibility = View.GONE

    }

    /**
     * Choosing GTC clears the stored date and sets the view model's expiry to null. The label and
     * description return to their GTC state.
     */
    override fun onGTCClicked(dialog: GTCDatePickerDialog) {
        cachedExpireDate = null
        viewModel.expirePendingOrderDate.value = null
        orderExpirationTextView.text = context.getString(R.string.g_t_c)

        if (StringFormatUtils.getLanguage(context) == "ar")
            orderExpirationTextView.gravity = Gravity.START or Gravity.CENTER_VERTICAL

        goodTilCancelDescription.visibility = View.VISIBLE
    }

    /**
     * Resets the cached rate, deal type, range and expiry. The quote collection runs in the
     * lifecycle's scope and is not stopped here.
     */
    fun onDestroy() {
        pendingOrderBuySellRange = null
        dealType = null
        cachedExpireDate = null
        rateValue = null
    }

}
