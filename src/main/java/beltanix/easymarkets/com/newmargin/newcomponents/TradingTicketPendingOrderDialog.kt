/*
 * Shows a full-screen pending-order dialog for one currency pair. The user turns it on, picks
 * limit or stop mode, types a rate and may pick an expiration date, and the apply button's label
 * comes from comparing that rate with the latest mid rate. onCreate registers the dialog as the
 * ticket listener and requests the static pending-order range, which arrives in onReceived.
 * onCreateView builds the views and subscribes to live quotes, which feed
 * onTradeableQuotesDataReceived and onMidRateUpdate. Cached ask and bid are multiplied by the
 * range's percentage bounds to build the valid-price text, and onDestroy removes both listeners.
 */
package beltanix.easymarkets.com.newmargin.newcomponents

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.enums.TradeType
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.baseclasses.models.PendingOrderBuyAndSellRange
import beltanix.easymarkets.com.baseclasses.models.TradeableQuotesObject
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold
import beltanix.easymarkets.com.custom.customviews.EMSwitch
import beltanix.easymarkets.com.custom.customviews.MyTextWatcher
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.data.signalr.hubs.tradeable_quotes.TradeableQuotesHubManager
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.properties.Delegates
import timber.log.Timber

/**
 * Takes its Context, deal amount and pair data through the constructor rather than arguments, and
 * resolves strings and drawables from that Context. It serves as its own listener for the date
 * picker, quote hub, ticket updates and the range request.
 */
@Deprecated(message = "redesigned, remove after release")
class TradingTicketPendingOrderDialog constructor(
    private val context: Context,
    private val dealAmount: Double,
    private val tradingData: TradingData
) : DialogFragment(),
    TradeableQuotesHubManager.TradeableQuotesHubListener, DatePickerDialog.OnDateSetListener,
    Interfaces.TradingTicketListener, Interfaces.OnReceived<PendingOrderBuyAndSellRange> {
    /**
     * The system recreates a shown dialog through this constructor after rotation or process
     * restore. The ticket's values are lost then, so these stand in until onCreate closes the
     * dialog, and the user opens it again from the ticket.
     */
    constructor() : this(
        EasyMarketsApplication.getInstance(), 0.0,
        recreatedDialogTradingData()
    )

    /**
     * Set only by the top switch; the limit and stop buttons ignore taps while it is false.
     */
    private var isPendingOrderEnabled: Boolean = false
    /**
     * Chooses which check runs on the entered rate, limit when true and stop when false, and which
     * mode button is drawn as selected.
     */
    private var isLimitsSelected: Boolean = true
    /**
     * Ask and bid from the latest tradeable quote; 0.0 means no quote has arrived yet, which
     * onReceived treats as "park the range".
     */
    private var cachedAsk: Double = 0.0
    private var cachedBid: Double = 0.0
    /**
     * Mid rate for this pair from onMidRateUpdate, compared against the typed rate to pick the
     * apply label; it stays 0.0 until the first matching update.
     */
    private var cachedPairMidRate: Double = 0.0
    /**
     * Holds a range that arrived before any ask was cached, so the next quote can apply it once
     * and clear it.
     */
    private var rangeAwaitingQuote: PendingOrderBuyAndSellRange? = null
    /**
     * Buy bounds are ask times the long bound's percentages and sell bounds are bid times the
     * short bound's; only sellStart and buyEnd appear in the text.
     */
    private var sellStartOfNotAllowedRange = 0.0
    private var sellEndOfNotAllowedRange = 0.0
    private var buyStartOfNotAllowedRange = 0.0
    private var buyEndOfNotAllowedRange = 0.0

    private lateinit var pendingOrderStateSwitch: EMSwitch
    private lateinit var limitsRatesSwitch: View

    private lateinit var limitsButton: CustomTextViewBold
    private lateinit var stopButton: CustomTextViewBold
    private lateinit var applyButton: View
    private lateinit var applyButtonText: TextView

    private lateinit var tradingAmountTV: TextView
    private lateinit var priceRangeInfoTV: TextView
    private lateinit var userEntryFieldView: View
    private lateinit var userEntryFieldHint: TextView
    private lateinit var lastPriceTextView: TextView
    private lateinit var userEntryField: EditText
    private lateinit var expirationDateView: View

    private lateinit var gtcTextView: TextView
    private lateinit var expirationDateTimeIcon: ImageView
    private lateinit var expirationDateEntryField: TextView
    private lateinit var expirationDateEntryFieldHint: TextView
    private lateinit var dealLimitsWarningMessage: TextView

    private lateinit var cancelButton: View

    /**
     * The notNull delegate throws if this is read before initializeViews assigns it, so
     * subscribeSignalr must run after initializeViews.
     */
    private var pairsToSubscribeToArrayList: ArrayList<String> by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated dialog is closed before it registers or requests anything.
        if (savedInstanceState != null) return dismiss()
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.RelativeDialog)
        TradingDataManager.getInstance().prepareForTradingTicket()
        // Registers this dialog for ticket callbacks; onDestroy clears it with null, so only one
        // dialog should hold it at a time.
        TradingDataManager.getInstance().setTradingTicketListener(this)
        // fetch pending order range static values
        TradingDataManager.getInstance().requestStaticProposal(
            tradingData.baseCurrency, tradingData.nonBaseCurrency, 4, this
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        // The hub manager may be absent when no socket is connected, in which case there is no
        // listener to remove.
        if (LiveUpdatesManager.getInstance().easyMarketsSocketManager?.tradeableQuotesHubManager != null) {
            LiveUpdatesManager.getInstance().easyMarketsSocketManager?.tradeableQuotesHubManager?.removeListener(
                this
            )
        }
        TradingDataManager.getInstance().setTradingTicketListener(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_pending_order_layout, container, false)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // making dialog width and height match parent
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Back press and outside taps no longer close the dialog, so the cancel button's dismiss
        // is the way out.
        isCancelable = false
        // Order matters: views must be bound before the handlers touch them, and the list must
        // exist before subscribeSignalr adds to it.
        initializeViews(view)
        dialogSwitchHandler()
        addClickListenerToLimitStopSwitch()
        cancelButtonHandler()
        subscribeSignalr()
        return view
    }

    private fun initializeViews(view: View) {
        pendingOrderStateSwitch = view.findViewById(R.id.enable_dialog_switch)
        limitsRatesSwitch = view.findViewById(R.id.limits_rate_switch)
        limitsButton = view.findViewById(R.id.potential_limit_btn)
        stopButton = view.findViewById(R.id.potential_rate_btn)
        tradingAmountTV = view.findViewById(R.id.trade_amount)
        priceRangeInfoTV = view.findViewById(R.id.price_range_info)
        userEntryFieldView = view.findViewById(R.id.limit_price_view)
        userEntryFieldHint = view.findViewById(R.id.limits_entry_field_hint)
        userEntryField = view.findViewById(R.id.limit_price_entry_field)
        expirationDateView = view.findViewById(R.id.order_expiration_view)
        gtcTextView = view.findViewById(R.id.gtc_text_button)
        lastPriceTextView = view.findViewById(R.id.last_price_info)
        expirationDateTimeIcon = view.findViewById(R.id.expire_date_calendar_img)
        expirationDateEntryField = view.findViewById(R.id.expiration_date_entry_field)
        expirationDateEntryFieldHint = view.findViewById(R.id.expiration_entry_field_hint)
        dealLimitsWarningMessage = view.findViewById(R.id.warning_message)
        cancelButton = view.findViewById(R.id.cancel_pending_order_button)
        applyButton = view.findViewById(R.id.apply_pending_order_button)
        applyButtonText = view.findViewById(R.id.apply_text)
        pairsToSubscribeToArrayList = ArrayList()
        addDealExpirationClickListener()
        userInputTextChangeListener()
        setInitialState()
    }

    private fun subscribeSignalr() {
        // Subscribes to plain quotes with a snapshot using the whole list, and to tradeable quotes
        // for its first entry as a pending order. If the socket manager is null, neither call
        // happens and no prices arrive.
        pairsToSubscribeToArrayList.add(tradingData.fullName)
        LiveUpdatesManager.getInstance().easyMarketsSocketManager?.quotesHubManager?.invokeSubscribeWithSnapshot(
            pairsToSubscribeToArrayList.toTypedArray()
        )
        LiveUpdatesManager.getInstance().easyMarketsSocketManager?.tradeableQuotesHubManager?.invokeSubscribe(
            pairsToSubscribeToArrayList[0]
        , TradeType.PENDING_ORDER , this)
    }

    private fun setInitialState() {
        // Locale.ROOT keeps a dot as the decimal separator whatever the device language. For
        // example, 1234.5 is shown as 1234.50 followed by the margin currency.
        val tradeAmountText =
            context.getString(R.string.amount) + ": " + String.format(
                Locale.ROOT,
                "%.2f",
                dealAmount
            ) + " " + tradingData.currencyPair.marginCurrency
        tradingAmountTV.text = tradeAmountText
    }

    private fun dialogSwitchHandler() {
        pendingOrderStateSwitch.setOnCheckedChangeListener { _, isChecked ->
            isPendingOrderEnabled = isChecked
            // Redraws the limit/stop pill for the new state, then tints labels, borders and the
            // calendar icon to match: full opacity when on, 0.1 alpha when off.
            updateRateLimitSwitchState(isChecked)
            if (isChecked) {
                updateDialogStateWithColor(resources.getColor(R.color.cl_tint_image_fg))
                priceRangeInfoTV.setTextColor(resources.getColor(R.color.red))
                updateEntryFieldsBorderWithColor(R.drawable.gradiant_rounded_view_enabled)
                updateDropDownButton(1f)
            } else {
                updateDialogStateWithColor(resources.getColor(R.color.cl_gray_bg))
                priceRangeInfoTV.setTextColor(resources.getColor(R.color.cl_gray_bg))
                updateEntryFieldsBorderWithColor(R.drawable.gradiant_rounded_view_disabled)
                updateDropDownButton(0.1f)
            }
        }
    }

    private fun addClickListenerToLimitStopSwitch() {
        limitsButton.setOnClickListener {
            // Acts only when the dialog is on and the other mode is active, so tapping the current
            // mode again does nothing. It clears the range text and re-checks the current entry so
            // the apply label changes at once.
            if (isPendingOrderEnabled && !isLimitsSelected) {
                isLimitsSelected = true
                userEntryFieldHint.text = "Limit Price"
                priceRangeInfoTV.text = ""
                validateRateAsLimit(userEntryField.text.toString().toDoubleOrNull())
                limitsButton.background = ContextCompat.getDrawable(context, R.drawable.cl_curve_green)
                limitsButton.setTextColor(ContextCompat.getColor(context, R.color.cl_white))
                stopButton.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                stopButton.setTextColor(ContextCompat.getColor(context, R.color.cl_divider ))
            }
        }
        stopButton.setOnClickListener {
            // Mirror of the limit handler, with the same gate and re-check run against the stop
            // rules.
            if (isPendingOrderEnabled && isLimitsSelected) {
                isLimitsSelected = false
                userEntryFieldHint.text = "Stop Price"
                priceRangeInfoTV.text = ""
                validateRateAsStop(userEntryField.text.toString().toDoubleOrNull())
                stopButton.background = ContextCompat.getDrawable(context, R.drawable.cl_curve_green)
                stopButton.setTextColor(ContextCompat.getColor(context, R.color.cl_white))
                limitsButton.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                limitsButton.setTextColor(ContextCompat.getColor(context, R.color.cl_divider ))
            }
        }
    }

    private fun addDealExpirationClickListener() {
        expirationDateTimeIcon.setOnClickListener { view: View? ->
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
            // This dialog is the date-set listener, so a chosen date lands in onDateSet.
            val datePickerDialog = DatePickerDialog.newInstance(
                this@TradingTicketPendingOrderDialog,
                2050,
                12,
                31
            )
            val calendarMin = Calendar.getInstance()
            calendarMin.time = Date() //initial date
            val calendarMax = Calendar.getInstance()
            calendarMax.time = Date()
            // Both bounds are taken from the current moment, which confines the selectable day to
            // today.
            datePickerDialog.minDate = calendarMin
            datePickerDialog.maxDate = calendarMax
            while (calendarMin.before(calendarMax)) {
                val today = calendarMin.get(Calendar.DAY_OF_WEEK)
                val date = simpleDateFormat.format(calendarMin.time).subSequence(0, 10)
                calendarMin.add(Calendar.DATE, +1)
            }
            datePickerDialog.show(childFragmentManager, "DatePickerDialog")
        }

        gtcTextView.setOnClickListener {
            expirationDateEntryField.text = "01-12-2024"
        }
    }

    private fun cancelButtonHandler() {
        cancelButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Applies one resolved color int to the six labels that follow the enabled state; the range
     * text is colored separately by the caller.
     */
    private fun updateDialogStateWithColor(color: Int) {
        Timber.d("dialog color: $color, tradingAmountTVColor: ${tradingAmountTV.textColors}" )
        tradingAmountTV.setTextColor(color)
        userEntryFieldHint.setTextColor(color)
        lastPriceTextView.setTextColor(color)
        gtcTextView.setTextColor(color)
        expirationDateEntryFieldHint.setTextColor(color)
        dealLimitsWarningMessage.setTextColor(color)
    }

    private fun updateDropDownButton(alpha: Float) {
        expirationDateTimeIcon.alpha = alpha
    }

    private fun updateEntryFieldsBorderWithColor(res: Int){
        expirationDateView.background = ContextCompat.getDrawable(context, res)
        userEntryFieldView.background = ContextCompat.getDrawable(context, res)
    }

    /**
     * The selected mode gets the curved drawable (green when enabled, light gray when disabled)
     * and the other gets a transparent background with gray text. The selected button's text color
     * is not set here.
     */
    private fun updateRateLimitSwitchState(isDialogEnabled: Boolean) {
        if (isDialogEnabled) {
            limitsRatesSwitch.background = ContextCompat.getDrawable(context, R.drawable.potential_payout_switch_bg)
            if (isLimitsSelected) {
                limitsButton.background = ContextCompat.getDrawable(context, R.drawable.cl_curve_green)
                stopButton.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent ))
                stopButton.setTextColor(resources.getColor(R.color.cl_gray_dark, context.theme))
            } else {
                limitsButton.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent ))
                limitsButton.setTextColor(resources.getColor(R.color.cl_gray_dark, context.theme))
                stopButton.background = ContextCompat.getDrawable(context, R.drawable.cl_curve_green)
            }
        } else {
            limitsRatesSwitch.background = ContextCompat.getDrawable(context, R.drawable.potential_payout_switch_bg_disabled)
            if (isLimitsSelected) {
                limitsButton.background = ContextCompat.getDrawable(context, R.drawable.cl_curve_light_gray)
                stopButton.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                stopButton.setTextColor(resources.getColor(R.color.cl_gray_bg, context.theme))
            } else {
                limitsButton.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                limitsButton.setTextColor(resources.getColor(R.color.cl_gray_bg, context.theme))
                stopButton.background = ContextCompat.getDrawable(context, R.drawable.cl_curve_light_gray)
            }
        }
    }

    private fun userInputTextChangeListener() {
        userEntryField.addTextChangedListener(object : MyTextWatcher() {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                super.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                // Limits further key input to digits and the dot.
                userEntryField.keyListener =
                    DigitsKeyListener.getInstance("0123456789" + ".")
                val textData = userEntryField.text.toString().toDoubleOrNull()
                if (isLimitsSelected) {
                    validateRateAsLimit(textData)
                } else {
                    validateRateAsStop(textData)
                }
            }
        })
    }

    /**
     * The label comes only from comparing the rate with the cached mid rate. With mid 1.1000, a
     * rate of 1.0950 gives Buy Limit and 1.1050 gives Sell Limit; an equal rate gives Sell Limit,
     * as does any positive rate before the first mid update.
     */
    private fun validateRateAsLimit(rate: Double?){
        if (rate == null){
            applyButton.visibility = View.GONE
            return
        }
        var text = "Sell Limit"
        if (cachedPairMidRate > rate){
            text = "Buy Limit"
        }
        applyButtonText.text = text
        applyButton.visibility = View.VISIBLE
    }

    /**
     * Reverse of the limit rule. With mid 1.1000, a rate of 1.1050 gives Buy Stop and 1.0950 gives
     * Sell Stop; an equal rate gives Buy Stop.
     */
    private fun validateRateAsStop(rate: Double?){
        if (rate == null){
            applyButton.visibility = View.GONE
            return
        }
        var text = "Buy Stop"
        if (cachedPairMidRate > rate){
            text = "Sell Stop"
        }
        applyButtonText.text = text
        applyButton.visibility = View.VISIBLE
    }

    override fun onTradeableQuotesDataReceived(tradeableQuotesObject: TradeableQuotesObject) {
        tradeableQuotesObject?.let { tradeableQuotes ->
            cachedAsk = tradeableQuotes.ask
            cachedBid = tradeableQuotes.bid
        }
        // Cleared before re-applying so that later quotes do not repeat it. If this quote's ask is
        // still 0.0, onReceived parks the range again. The call is posted through a view so the
        // text update runs on the UI thread.
        rangeAwaitingQuote?.let { range ->
            rangeAwaitingQuote = null
            priceRangeInfoTV.post { onReceived(range, null) }
        }

        val text = "$tradeableQuotesObject, $buyEndOfNotAllowedRange, $buyStartOfNotAllowedRange"
        Timber.d(text)
    }
    /**
     * Day and month are not zero-padded, so single-digit values appear as one digit.
     */
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // the picker reports zero-based months
        expirationDateEntryField.text = "$dayOfMonth-${monthOfYear + 1}-$year"
    }

    override fun onMidRateUpdate(
        valueForConversionBetweenNonBaseCurrencyAndUserCurrency: Double,
        receivedCurrencyPair: String?
    ) {
        // The pair key is the two codes joined, such as EUR and USD giving EURUSD; updates for
        // other pairs are ignored.
        val currency = tradingData.currencyPair.baseCurrency + tradingData.currencyPair.nonBaseCurrency
        if (receivedCurrencyPair == currency) {
            // Only the stored value changes here; the apply label picks it up on the next edit or
            // mode switch.
            cachedPairMidRate = valueForConversionBetweenNonBaseCurrencyAndUserCurrency
            if (lastPriceTextView.visibility == View.INVISIBLE) {
                lastPriceTextView.visibility = View.VISIBLE
            }
            // Uses the pair's own decimal places, so a mid of 1.08456 with 5 places reads
            // "LastPrice: 1.08456".
            val formattedRate = String.format(Locale.ROOT,
                "%." + tradingData.decimalPlaces + "f", cachedPairMidRate)
            lastPriceTextView.text = "LastPrice: $formattedRate"

            Timber.d("midrate updated $receivedCurrencyPair")
        }
    }

    override fun onReceived(buyAndSellRange: PendingOrderBuyAndSellRange?, error: ErrorObject?) {
        // Bounds scale whatever ask and bid are cached at this moment. If no quote has arrived
        // yet, the range is kept and applied again on the first quote. Example: ask 1.2000 with highestPrecentRange
        // 1.01 gives 1.2120. A null result keeps the previous bounds but still redraws the text
        // below.
        buyAndSellRange?.let { pendingOrderBuyAndSellRange ->
            if (cachedAsk == 0.0) rangeAwaitingQuote = pendingOrderBuyAndSellRange
            buyEndOfNotAllowedRange = cachedAsk * pendingOrderBuyAndSellRange.longBound.highestPrecentRange
            buyStartOfNotAllowedRange = cachedAsk * pendingOrderBuyAndSellRange.longBound.lowestPrecentRange

            sellEndOfNotAllowedRange = cachedBid * pendingOrderBuyAndSellRange.shortBound.highestPrecentRange
            sellStartOfNotAllowedRange = cachedBid * pendingOrderBuyAndSellRange.shortBound.lowestPrecentRange
        }

        // Fractional pairs show one digit fewer: 5 decimal places with isFractional gives 4.
        val decimal =   tradingData.decimalPlaces + (if(tradingData.isFractional) -1 else 0 )
        // The error argument is not read. The text is always rebuilt from the stored bounds, which
        // read 0 while no ask or bid is cached.
        if (priceRangeInfoTV.visibility == View.INVISIBLE) {
            priceRangeInfoTV.visibility = View.VISIBLE
        }
        // Shows sellStart as the lower limit and buyEnd as the upper one. For example, a bid of
        // 1.2000 with a short lowestPrecentRange of 0.99 gives 1.188, which is passed with the
        // digit count above to the shared formatter.
        priceRangeInfoTV.text = "Valid Prices: above ${StringFormatUtils.formatForCustomDecimalPointDistance(sellStartOfNotAllowedRange, decimal )} (Sell), below ${StringFormatUtils.formatForCustomDecimalPointDistance(buyEndOfNotAllowedRange, decimal)} (Buy)"
        Timber.d("midrate updated $buyAndSellRange")
    }
}
