/*
 * Shows a full-screen take-profit editor for a trading ticket, where the user sets either buy and
 * sell take-profit rates or one profit amount. The constructor copies the ticket's quotes, bounds
 * and current limits into fields. onCreate subscribes to live quotes, and onCreateView wires the
 * listeners and then fills the fields from dealLimits. Focus and text listeners feed typed values
 * into onRateUpdate or onProfitUpdate, which convert rate to profit or profit to rates through
 * DealBoundsCalculator. They then validate the values against dealBoundsInRates and refresh the
 * warning, potential-profit text and apply button. Each quote update replaces bid and ask and
 * reruns the conversion for the current mode, and the apply or cancel button hands one DealLimits
 * to the listener and dismisses.
 */
package beltanix.easymarkets.com.newmargin.newcomponents

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.enums.TicketType
import beltanix.easymarkets.com.baseclasses.enums.TradeType
import beltanix.easymarkets.com.baseclasses.models.DealLimits
import beltanix.easymarkets.com.baseclasses.models.NoTPDealLimits
import beltanix.easymarkets.com.baseclasses.models.TakeProfit
import beltanix.easymarkets.com.baseclasses.models.TakeProfitRate
import beltanix.easymarkets.com.baseclasses.models.TradeableQuotesObject
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.custom.customviews.MyTextWatcher
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.helpercasses.midrate.MidRateAmountConverter
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.data.signalr.hubs.tradeable_quotes.TradeableQuotesHubManager
import beltanix.easymarkets.com.databinding.LayoutDealLimitsBinding
import beltanix.easymarkets.com.newmargin.options.calculators.DealBoundsCalculator
import beltanix.easymarkets.com.newmargin.options.calculators.DealBoundsInRates
import beltanix.easymarkets.com.newmargin.options.calculators.SuggestedValue
import beltanix.easymarkets.com.newmargin.options.tools.DecimalDigitsInputFilter
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.properties.Delegates
import timber.log.Timber

/**
 * Constructor arguments are copied into fields by the init block; the context passed in, not the
 * fragment's own, is used for most strings, colours, drawables and the input method service.
 */
class TradingTicketTakeProfitDialog(
    private val context: Context,
    dealLimits: DealLimits,
    dealLimitsListener: Interfaces.OrderLimitsListener,
    tradingData: TradingData,
    dealBoundsInRates: DealBoundsInRates,
    tradingAmount: Double,
    guaranteedStopLossEnabled: Boolean,
    guaranteedStopLossBid: Double?,
    guaranteedStopLossAsk: Double?,
    ticketType: TicketType,
    dealType: DealType?,
    pendingOrderRateValue: Double?,
    amountConverter: MidRateAmountConverter?,
    bid: Double,
    ask: Double
) : DialogFragment(), TradeableQuotesHubManager.TradeableQuotesHubListener {

    /**
     * Receives the resulting DealLimits once per apply or cancel click, just before the dialog is
     * dismissed.
     */
    private val dealLimitsListener: Interfaces.OrderLimitsListener
    private val ticketType: TicketType

    /**
     * Assigned in onCreateView; onDetach checks isInitialized because a dialog dismissed in
     * onCreate never inflates it.
     */
    lateinit var binding: LayoutDealLimitsBinding

    /**
     * Built only by calculateRateForProfit while amount mode is on; it is what apply sends in
     * amount mode, and stays null until a profit amount has been parsed.
     */
    private var newDealLimits: DealLimits? =
        null
    /**
     * The limits the ticket opened with, compared against the current inputs to decide the apply
     * button; apply in rate mode replaces it with a new TakeProfitRate.
     */
    private var dealLimits: DealLimits
    /**
     * Min and max take-profit rates and amounts; recomputed on each quote by
     * updateDealBoundsAndProfit when dealLimits carries dealBounds.
     */
    private var dealBoundsInRates: DealBoundsInRates

    // Trading data
    private var bid: Double
    /**
     * Overwritten by every quote; read only through askRate and bidRate, which may substitute
     * guaranteed stop-loss or pending-order rates.
     */
    private var ask : Double
    /**
     * Replaced by onTradeAmountUpdate; shown values are recomputed only on the next edit or quote.
     */
    private var tradingAmount = 0.0
    /**
     * Base rate for non-market tickets; when null the live bid or ask is used instead, still
     * shifted by spread.
     */
    private val pendingOrderRate: Double?
    private val tradingData: TradingData

    // TP Rates
    private var sellTakeProfit: Double? = null
    private var buyTakeProfit: Double? = null
    /**
     * Per-side profit for the typed rates, stored only in rate mode and shown by setProfitAmount.
     */
    private var sellProfitAmount: Double? = null
    private var buyProfitAmount: Double? = null
    /**
     * Non-null here is enough for isTakeProfitApplied, whatever the switch says.
     */
    private var profitAmount: Double? = null // User typed Profit amount
    /**
     * Empty until onCreateView sets it to the pair's margin currency.
     */
    private var userCurrency: String
    /**
     * Null means both sides; BUY or SELL greys out and disables the opposite input.
     */
    private var dealType: DealType? = null
    private var isDialogResumed = false
    /**
     * True means profit-amount mode, false means rate mode; it decides which DealLimits apply
     * produces and whether per-side profits are stored.
     */
    private var isAmountSelected = false
    /**
     * Mirrors the enable switch; focusing any input turns it on through enableTpPopup.
     */
    private var applyTakeProfit = false
    /**
     * Used in place of the live ask or bid for market tickets when guaranteedStopLossEnabled is
     * set and the value is non-null.
     */
    private var guaranteedStopLossAsk : Double? = null
    private var guaranteedStopLossBid : Double? = null
    private var guaranteedStopLossEnabled : Boolean = false
    /**
     * Reading this before onCreate assigns it throws, because of the notNull delegate.
     */
    private var pairsToSubscribeToArrayList: ArrayList<String> by Delegates.notNull()
    /**
     * Twice getSpread(); the default rates add spread * 2 again. For example, getSpread 0.0001
     * gives spread 0.0002 and a default buy take profit of bidRate + 0.0004.
     */
    private val spread get() = tradingData.getSpread() * 2
    /**
     * When null, amounts are shown unconverted.
     */
    private val amountConverter : MidRateAmountConverter?
    init {
        this.dealLimits = dealLimits
        this.dealLimitsListener = dealLimitsListener
        this.tradingAmount = tradingAmount
        this.tradingData = tradingData
        this.bid = bid
        this.ask = ask
        this.pendingOrderRate = pendingOrderRateValue
        this.ticketType = ticketType
        this.dealType = dealType
        this.dealBoundsInRates = dealBoundsInRates
        // Placeholder until onCreateView knows the margin currency.
        userCurrency = ""
        this.guaranteedStopLossAsk = guaranteedStopLossAsk
        this.guaranteedStopLossBid = guaranteedStopLossBid
        this.guaranteedStopLossEnabled = guaranteedStopLossEnabled
        this.amountConverter = amountConverter
    }

    /**
     * The system recreates a shown dialog through this constructor after rotation or process
     * restore. The ticket's values and listener are lost then, so these stand in until onCreate
     * closes the dialog, and the user opens it again from the ticket.
     */
    constructor() : this(
        EasyMarketsApplication.getInstance(), NoTPDealLimits, {},
        recreatedDialogTradingData(),
        recreatedDialogDealBounds(),
        0.0, false, null, null, TicketType.MARKET, null, null, null, 0.0, 0.0
    )

    /**
     * True if any of the three values is set, independent of the switch state.
     */
    private val isTakeProfitApplied: Boolean
     get() = sellTakeProfit != null || buyTakeProfit != null || profitAmount != null

    /**
     * True only for real stored limits whose applyTakeProfit flag differs from the switch; for
     * example, opened with the flag set and the switch then turned off gives true.
     */
    private fun isTakeProfitStateUpdated(): Boolean {
        return (dealLimits !is NoTPDealLimits
                && dealLimits.applyTakeProfit != applyTakeProfit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated dialog is closed before it subscribes.
        if (savedInstanceState != null) return dismiss()

        // A fresh list is created on each onCreate, so index 0 is always this pair's name when
        // subscribeSignalr reads it.
        pairsToSubscribeToArrayList = ArrayList()
        subscribeSignalr()
        // DialogFragment reads the style when it creates its dialog, which happens after onCreate,
        // so it must be set here.
        setStyle(STYLE_NO_FRAME, R.style.RelativeDialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        isDialogResumed = false

        // Unregisters this fragment from the tradeable-quotes hub so quote callbacks stop reaching
        // views after destroy.
        if(LiveUpdatesManager.getInstance().easyMarketsSocketManager?.tradeableQuotesHubManager != null)
            LiveUpdatesManager.getInstance().easyMarketsSocketManager?.tradeableQuotesHubManager?.removeListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        // Obtained before the binding check; the keyboard is hidden for whichever input still has
        // focus.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

        // Reads binding, which a dialog closed in onCreate never inflated.
        if (!::binding.isInitialized) return
        if(binding.buyInputField.hasFocus() && imm != null)
            imm.hideSoftInputFromWindow(binding.buyInputField.getWindowToken(), 0)

        if(binding.sellInputField.hasFocus() && imm != null)
            imm.hideSoftInputFromWindow(binding.sellInputField.getWindowToken(), 0)

        if(binding.amountInputField.hasFocus() && imm != null)
            imm.hideSoftInputFromWindow(binding.amountInputField.getWindowToken(), 0)
    }

    // The dialog sets up its floating window (wrap content) when its content is attached, after onCreateView, so the
    // full-screen size is set once it is shown.
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the root is returned as the dialog content.
        binding = LayoutDealLimitsBinding.inflate(inflater)

        // The title feature has to be requested before the window gets its content, which happens
        // only after this view is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Back and outside touches cannot close the dialog, so the listener is always told the
        // result through the apply or cancel button.
        isCancelable = false

        binding.dialogLabel.text = context.getString(R.string.take_profit_tp)
        binding.buyLabel.text = getString(R.string.buy_tp)
        binding.sellLabel.text = getString(R.string.sell_tp)
        userCurrency = tradingData.currencyPair.marginCurrency

        // Only element 0, the integer part of the rate's string form, is used, as a digit count;
        // for example, 1.23456 gives "1", so the filters get 1 + 2 = 3.
        val minSLInDecimals: List<String> = dealBoundsInRates.maxSellStopLossRate.toString().split(".")

        // Add +2 to input length for adding buffer to avoid any issues
        val maxLength= String.format(Locale.US,"%.0f", dealBoundsInRates.maxTakeProfitAmount).length + 2
        // For example, a maximum amount of 12345.6 formats as "12346", giving a limit of 5 + 2 = 7
        // characters.
        binding.amountInputField.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength)))
        // The first argument is the integer-digit count plus 2 and the second is the pair's
        // decimal places plus 1; the sell field gets the same filter.
        binding.buyInputField.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(minSLInDecimals[0].length + 2, tradingData.decimalPlaces + 1)))
        binding.sellInputField.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(minSLInDecimals[0].length + 2, tradingData.decimalPlaces + 1)))

        handleApplyButtonClick()
        handleCancelButtonClick()
        handleTakeProfitSwitch()
        handleAmountProfitSwitch()
        handleBuyTPTextChange()
        handleSellTPTextChange()
        handleProfitTextChange()
        // Runs after the watchers are attached, so each setText it performs goes back through the
        // watchers, reparses the field and updates the apply button.
        checkInitialState()

        isDialogResumed = true

        return binding.root
    }

    /**
     * Subscribes to snapshots on the quotes hub and to day-trade tradeable quotes with this
     * fragment as listener; each call is skipped when its hub manager is null.
     */
    private fun subscribeSignalr() {
        pairsToSubscribeToArrayList.add(tradingData.fullName)
        if(LiveUpdatesManager.getInstance().easyMarketsSocketManager?.quotesHubManager != null)
            LiveUpdatesManager.getInstance().easyMarketsSocketManager?.quotesHubManager?.invokeSubscribeWithSnapshot(pairsToSubscribeToArrayList.toTypedArray())
        if(LiveUpdatesManager.getInstance().easyMarketsSocketManager?.tradeableQuotesHubManager != null)
            LiveUpdatesManager.getInstance().easyMarketsSocketManager?.tradeableQuotesHubManager?.invokeSubscribe(pairsToSubscribeToArrayList[0], TradeType.DAY_TRADE, this)
    }

    // Check the initial state of dialog fields when they are fist resumed
    private fun checkInitialState() {
        binding.amountCurrency.text = userCurrency
        setApplyButtonText(getString(R.string.apply_take_profit))

        // With no stored take profit, every input is styled disabled and the fields stay empty.
        if(dealLimits is NoTPDealLimits) {
            disableTakeProfitDialog()
        } else {
            // Any DealLimits that is neither NoTPDealLimits nor TakeProfitRate is cast to
            // TakeProfit below.
            if (dealLimits is TakeProfitRate) {
                isAmountSelected = false
                switchToRateInput()

                buyTakeProfit = (dealLimits as TakeProfitRate).buyTP
                sellTakeProfit = (dealLimits as TakeProfitRate).sellTP

                buyTakeProfit?.let {
                    // Profit is computed before the field is filled; the setText inside
                    // formatPriceText then fires the watcher, which parses the formatted text back
                    // into buyTakeProfit.
                    calculateProfitForRate(it, DealType.BUY)
                    formatPriceText(binding.buyInputField, it)
                }
                sellTakeProfit?.let {
                    calculateProfitForRate(it, DealType.SELL)
                    formatPriceText(binding.sellInputField, it)
                }

                // client want to switch to edit Rate mode
                switchToRateInput()
            } else {
                isAmountSelected = true
                profitAmount = (dealLimits as TakeProfit).profit
                // Amounts are shown as whole numbers; for example, 150.6 formats as "151".
                binding.potentialValue.setText(getString(R.string.potential_profit, String.format(Locale.ROOT, "%.0f", profitAmount)))
                onProfitUpdate(profitAmount.toString())
                // This setText fires the amount watcher, so profitAmount becomes the rounded 151
                // rather than the stored 150.6.
                binding.amountInputField.setText(String.format(Locale.ROOT, "%.0f", profitAmount))
                switchToProfitInput()
            }

            // if the dealLimits has apply take profit flag we've to enable the TakeProfit Dialog
            if(dealLimits.applyTakeProfit)
                enableTpPopup()
            else
                disableTakeProfitDialog()
        }

        // Applied after the enable or disable styling above, so a one-sided deal always ends with
        // the opposite input greyed out.
        if(dealType != null) {

            if(dealType == DealType.BUY)
                disableSellInputField(context.getResources().getColor(R.color.cl_gray_bg))
            if (dealType == DealType.SELL)
                disableBuyInputField(context.getResources().getColor(R.color.cl_gray_bg))
        }
    }

    private fun enableTpPopup() {
        applyTakeProfit = true
        // setChecked also fires the switch listener when the state actually changes, which repeats
        // the enable and button update.
        binding.enableDialogSwitch.setChecked(true)
        enableTakeProfitDialog()
        updateApplyButtonState()
    }

    /**
     * True for market tickets unless the deal is BUY, and for any ticket whose deal is NONE or
     * SELL; for a pending ticket with a null dealType, both this and enableBuyField are false.
     */
    private val enableSellField: Boolean
        get() = ((ticketType == TicketType.MARKET && dealType != DealType.BUY) || dealType == DealType.NONE || dealType == DealType.SELL)

    private val enableBuyField: Boolean
        get() = ((ticketType == TicketType.MARKET && dealType != DealType.SELL) || dealType == DealType.NONE || dealType == DealType.BUY)

    private fun handleTakeProfitSwitch() {
        // Only restyles the inputs and recomputes the button; typed values are kept, so turning
        // the switch back on restores them.
        binding.enableDialogSwitch.setOnCheckedChangeListener { _, isChecked ->
            applyTakeProfit = isChecked
            if (isChecked) enableTakeProfitDialog() else disableTakeProfitDialog()
            updateApplyButtonState()
        }
    }

    private fun handleAmountProfitSwitch() {
        // Flips the mode without clearing values; each mode recomputes its display from the values
        // it already holds.
        binding.dialogImageBtn.setOnClickListener { view: View? ->
            if (isAmountSelected) {
                isAmountSelected = false
                switchToRateInput()
            } else {
                isAmountSelected = true
                switchToProfitInput()
            }
        }
    }

    // Perform the changes needed when user select the profit amount option
    private fun switchToProfitInput() {
        setAmountSelected(View.GONE)
        binding.amountInputLayout.setVisibility(View.VISIBLE)
        binding.dialogAmountLabel.text = getString(R.string.rate)
        hideAllInfoFields()
        // Recomputes the rates from the existing profitAmount, if any, so the rate preview appears
        // at once after switching.
        calculateRateForProfit()
        binding.amountLabel.text = getString(R.string.potential_profit, "")
    }

    // Perform the changes needed when user select the rate option
    private fun switchToRateInput() {
        setAmountSelected(View.VISIBLE)
        binding.amountInputLayout.setVisibility(View.GONE)
        binding.dialogAmountLabel.setText(getString(R.string.amount))
        // The converted amount belongs to amount mode only.
        binding.approxValue.setVisibility(View.INVISIBLE)
        hideAllInfoFields()
        // Rewriting the fields fires their watchers, which reparse the rates and refresh the apply
        // button.
        sellTakeProfit?.let {
            calculateProfitForRate(it, DealType.SELL)
            formatPriceText(binding.sellInputField, it)
        }
        buyTakeProfit?.let {
            calculateProfitForRate(it, DealType.BUY)
            formatPriceText(binding.buyInputField, it)
        }

        binding.amountLabel.text = getString(R.string.potential_profit, "")
    }

    // Hide All info field
    private fun hideAllInfoFields() {
        // INVISIBLE rather than GONE keeps the layout from jumping when messages come and go.
        binding.potentialValue.setVisibility(View.INVISIBLE)

        binding.tvWarningMessage.setVisibility(View.INVISIBLE)
    }

    // Set visibility parameters for the amount section
    private fun setAmountSelected(visibility: Int) {
        // The buy and sell inputs and labels share one visibility; callers toggle the amount input
        // separately.
        binding.buyInputField.setVisibility(visibility)
        binding.buyLabel.setVisibility(visibility)

        binding.sellInputField.setVisibility(visibility)
        binding.sellInputField.setVisibility(visibility)
        binding.sellLabel.setVisibility(visibility)
    }

    // Enable the UI if Take-profit UI is switched on
    private fun enableTakeProfitDialog() {

        val enableColor: Int = context.resources.getColor(R.color.cl_tint_image_fg)
        binding.dialogAmountLabel.setTextColor(enableColor)
        binding.amountLabel.setTextColor(enableColor)
        binding.potentialValue.setTextColor(enableColor)
        binding.amountInputField.setTextColor(enableColor)
        binding.amountInputField.setHintTextColor(enableColor)
        binding.amountCurrency.setTextColor(enableColor)
        binding.dialogImageBtn.setColorFilter(enableColor)
        // Only the sides allowed for this ticket and deal type are re-enabled; the other keeps its
        // disabled styling.
        if(enableSellField)
            enableSellInputField(enableColor)
        if(enableBuyField)
            enableBuyInputField(enableColor)

        binding.amountInputLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.gradiant_rounded_view_enabled))
    }

    // disable the UI if Take-profit UI is switched off
    private fun disableTakeProfitDialog() {
        val disableColor: Int = context.resources.getColor(R.color.cl_gray_bg)
        binding.dialogAmountLabel.setTextColor(disableColor)
        binding.amountLabel.setTextColor(disableColor)
        binding.potentialValue.setTextColor(disableColor)
        binding.amountInputField.setTextColor(disableColor)
        binding.amountInputField.setHintTextColor(disableColor)
        binding.amountCurrency.setTextColor(disableColor)
        binding.dialogImageBtn.setColorFilter(disableColor)
        // Both sides are greyed, but setEnabled(false) is applied only to the side opposite a
        // one-sided dealType. The other input can still take focus, and its focus listener turns
        // take profit back on.
        disableSellInputField(disableColor)
        disableBuyInputField(disableColor)
        binding.amountInputLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.gradiant_rounded_view_disabled))
    }

    // disable the sellTP input field
    private fun disableSellInputField(disableColor: Int) {
        binding.sellInputField.setBackground(
            ContextCompat.getDrawable(
                context,
                R.drawable.gradiant_rounded_view_disabled
            ))
        if(dealType != null && dealType == DealType.BUY)
            binding.sellInputField.setEnabled(false)
        binding.sellInputField.setTextColor(disableColor)
        binding.sellInputField.setHintTextColor(disableColor)
        binding.sellLabel.setTextColor(disableColor)
    }

    // Enable the sellTP input field
    private fun enableSellInputField(enableColor: Int) {
        binding.sellInputField.setBackground(
            ContextCompat.getDrawable(
                context,
                R.drawable.gradiant_rounded_view_enabled
            ))
        binding.sellInputField.setEnabled(true)
        binding.sellInputField.setTextColor(enableColor)
        binding.sellInputField.setHintTextColor(enableColor)
        binding.sellLabel.setTextColor(enableColor)
    }

    // Disable the buyTP input field
    private fun disableBuyInputField(disableColor: Int) {
        binding.buyInputField.setBackground(
            ContextCompat.getDrawable(
                context,
                R.drawable.gradiant_rounded_view_disabled
            ))
        if(dealType != null && dealType  == DealType.SELL)
            binding.buyInputField.setEnabled(false)
        binding.buyInputField.setTextColor(disableColor)
        binding.buyInputField.setHintTextColor(disableColor)
        binding.buyLabel.setTextColor(disableColor)
    }

    // Enable the buyTP input field
    private fun enableBuyInputField(enableColor: Int) {
        binding.buyInputField.setBackground(
            ContextCompat.getDrawable(
                context,
                R.drawable.gradiant_rounded_view_enabled
            ))
        binding.buyInputField.setEnabled(true)
        binding.buyInputField.setTextColor(enableColor)
        binding.buyInputField.setHintTextColor(enableColor)
        binding.buyLabel.setTextColor(enableColor)
    }

    private fun enableTakeProfitButton(enable: Boolean) {
        // GONE also removes the button's space from the layout.
        if (enable) binding.applyLimitsButton.setVisibility(View.VISIBLE) else binding.applyLimitsButton.setVisibility(View.GONE)
    }

    private fun setApplyButtonText(text: String) {
        binding.applyLimitsText.setText(text)
    }

    private fun updateApplyButtonState() {
        // The button is hidden first and shown by the first matching condition. For example,
        // opening with NoTPDealLimits and typing a rate makes isTakeProfitApplied true, which
        // shows the "apply take profit" label.
        enableTakeProfitButton(false)
        if(isTakeProfitStateUpdated() || (isTakeProfitApplied && dealLimits is NoTPDealLimits)) {
            enableTakeProfitButton(true)
            setApplyButtonText(getString(R.string.apply_take_profit))
        }
        else if(isBuyTakeProfitUpdated()) {
            enableTakeProfitButton(true)
            setApplyButtonText(getString(R.string.update_without_tp))
        }
        else if(isSellTakeProfitUpdated() ) {
            enableTakeProfitButton(true)
            setApplyButtonText(getString(R.string.update_without_tp))
        }
        else if(isTakeProfitAmountUpdated()) {
            enableTakeProfitButton(true)
            setApplyButtonText(getString(R.string.update_without_tp))
        }
        else if(isTakeProfitApplied && isDealLimitTypeUpdated()){
            enableTakeProfitButton(true)
            setApplyButtonText(getString(R.string.update_without_tp))
        }

        // With the switch off, the label becomes "apply", and the button is forced visible when
        // the stored limits had take profit applied, because turning it off is itself a change.
        if(!(applyTakeProfit)){
            if(dealLimits.applyTakeProfit)
                enableTakeProfitButton(true)

            setApplyButtonText(getString(R.string.apply))
        }
    }

    private fun isDealLimitTypeUpdated(): Boolean {
        // Compares the current mode with the stored type; NoTPDealLimits gives false in both
        // modes.
        return (isAmountSelected && dealLimits is TakeProfitRate || (!isAmountSelected && dealLimits is TakeProfit))
    }

    private fun isBuyTakeProfitUpdated(): Boolean {
        if(dealLimits is TakeProfitRate) {
            if((dealLimits as TakeProfitRate).buyTP != buyTakeProfit)
                return true
        }
        // Also returns true on a mode change, so in updateApplyButtonState the checks after this
        // one run only while the mode matches the stored type.
        return isDealLimitTypeUpdated() // if the Deallimittype is updated then apply button should be enabled
    }

    private fun isSellTakeProfitUpdated(): Boolean {
        if((dealLimits is TakeProfitRate)) {
            // The comparison is exact on Double?, so a value reformatted to a different last digit
            // counts as a change.
            if((dealLimits as TakeProfitRate).sellTP != sellTakeProfit)
               return true
        }
        return false
    }

    private fun isTakeProfitAmountUpdated(): Boolean {
        if((dealLimits is TakeProfit)) {
            // Exact comparison; the amount field holds integers, so a stored fractional profit
            // differs as soon as the field is rewritten.
            if((dealLimits as TakeProfit).profit != profitAmount)
                return true
        }
        return false
    }

    private fun handleApplyButtonClick() {
        // if the dialog is applied then set the new dealLimits object, else consider the previous dealLimits
        binding.applyLimitsButton.setOnClickListener{ view: View? ->
            if(isAmountSelected) {
                // In amount mode the listener gets whatever calculateRateForProfit last built,
                // which may be null if no amount was ever parsed.
                if(newDealLimits != null)
                    newDealLimits?.applyTakeProfit = (profitAmount != null && applyTakeProfit) // Apply Tp only if profit amount exist and applyTP is enable
                dealLimitsListener.onLimitsUpdate(newDealLimits)
            } else {
                // Rate mode always builds a fresh TakeProfitRate from the current, possibly null,
                // rates and keeps it as dealLimits.
                dealLimits = TakeProfitRate(buyTakeProfit, sellTakeProfit)
                dealLimits.applyTakeProfit = (buyTakeProfit != null || sellTakeProfit != null) && applyTakeProfit //Apply Tp only if Sell or Buy tp, rate exist and applyTP is enable
                dealLimitsListener.onLimitsUpdate(dealLimits)
            }
            dismiss()
        }
    }

    private fun handleCancelButtonClick() {
        // if the dialog is canceled then consider the previous dealLimits or reset to NoTPDealLimits
        binding.cancelLimitsButton.setOnClickListener{ _: View? ->
            if(dealLimits !is NoTPDealLimits)
                dealLimitsListener.onLimitsUpdate(dealLimits)
            else {
                dealLimits = NoTPDealLimits
                // NoTPDealLimits is a shared object, so this flag change is visible to every
                // holder of it.
                NoTPDealLimits.applyGuaranteedStopLoss = guaranteedStopLossEnabled
                dealLimitsListener.onLimitsUpdate(dealLimits)
            }
            dismiss()
        }
    }

    private fun handleBuyTPTextChange() {
        // View focus change listener
        binding.buyInputField.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                if(!applyTakeProfit)
                    enableTpPopup()

                // When no buy rate exists yet, the default rate is parsed into buyTakeProfit here,
                // so the let block below always writes a formatted value into the field.
                onRateUpdate(((if(buyTakeProfit != null) (buyTakeProfit?:0.0) else calculateBuyDefaultRateValue())).toString(), DealType.BUY)

                buyTakeProfit?.let {
                    formatPriceText(binding.buyInputField, it)
                }
            }
        }

        // View input text change listener
        binding.buyInputField.addTextChangedListener(object : MyTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Reset on every change, so only digits and a dot can be typed.
                binding.buyInputField.keyListener = DigitsKeyListener.getInstance("0123456789.")
            }

            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                // Empty or unparsable text yields null and clears the buy take profit.
                onRateUpdate(binding.buyInputField.text.toString(), DealType.BUY)
                updateApplyButtonState()
            }
        })
    }

    private fun handleProfitTextChange() {
        // View focus change listener
        binding.amountInputField.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                if(!applyTakeProfit)
                    enableTpPopup()
                // When no amount exists yet, the default amount is used; writing it fires the
                // watcher, so onProfitUpdate runs twice with the same text.
                val profit: Double = if(profitAmount != null)
                    (profitAmount?:0.0)
                else
                    calculateDefaultProfitAmount()

                binding.amountInputField.setText(String.format(Locale.ROOT, "%.0f", profit))
                onProfitUpdate(binding.amountInputField.text.toString())
            }
        }

        // View input text change listener
        // allow only the integer part as it is in user currency
        binding.amountInputField.addTextChangedListener(object : MyTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // No dot is allowed, so the amount stays a whole number in the margin currency.
                binding.amountInputField.keyListener = DigitsKeyListener.getInstance("0123456789")
            }

            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                // onProfitUpdate refreshes the apply button itself, so no separate call is made
                // here.
                onProfitUpdate(binding.amountInputField.text.toString())
            }
        })
    }

    private fun handleSellTPTextChange() {
        // View focus change listener
        binding.sellInputField.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                if(!applyTakeProfit)
                    enableTpPopup()

                onRateUpdate(((if(sellTakeProfit != null) (sellTakeProfit?:0.0) else calculateSellDefaultRateValue())).toString(), DealType.SELL)

                sellTakeProfit?.let {
                    formatPriceText(binding.sellInputField, it)
                }
            }
        }

        // View input text change listener
        binding.sellInputField.addTextChangedListener(object : MyTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)

                binding.sellInputField.keyListener = DigitsKeyListener.getInstance("0123456789.")
            }

            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                onRateUpdate(binding.sellInputField.text.toString(), DealType.SELL)
                updateApplyButtonState()
            }
        })
    }

    private fun calculateBuyDefaultRateValue(): Double {
        // Sits four spreads above bidRate, then is clamped inside the buy bounds by one gap. For
        // example, bidRate 1.1000 and getSpread 0.0001 give 1.1004, and with a minimum of 1.1010
        // the result is 1.1010 plus the gap.
        val takeProfitRate: Double =  bidRate + (spread * 2)

        return if (takeProfitRate < dealBoundsInRates.minBuyTakeProfitRate)
            dealBoundsInRates.minBuyTakeProfitRate + dealBoundsInRates.takeProfitSuggestedValues.gap
        else if (takeProfitRate > dealBoundsInRates.maxBuyTakeProfitRate)
            dealBoundsInRates.maxBuyTakeProfitRate - dealBoundsInRates.takeProfitSuggestedValues.gap
        else
            takeProfitRate
    }

    private fun calculateSellDefaultRateValue(): Double {
        // Sell bounds run the other way: minSellTakeProfitRate is the upper end and
        // maxSellTakeProfitRate the lower. For example, askRate 1.1000 gives 1.0996, and with
        // minSell 1.0990 the result is 1.0990 minus the gap.
        val takeProfitRate: Double =  askRate - (spread * 2)

        return if (takeProfitRate > dealBoundsInRates.minSellTakeProfitRate)
            dealBoundsInRates.minSellTakeProfitRate - dealBoundsInRates.takeProfitSuggestedValues.gap
        else if (takeProfitRate < dealBoundsInRates.maxSellTakeProfitRate)
            dealBoundsInRates.maxSellTakeProfitRate + dealBoundsInRates.takeProfitSuggestedValues.gap
        else
            takeProfitRate

    }
    // Calculate the corresponding Amount as per server for given rate
    private fun onRateUpdate(rate: String, dealType: DealType) {
        // Unparsable text becomes null and clears that side before profit is recomputed.
        val rate = rate.toDoubleOrNull()
        if (dealType == DealType.BUY)
            buyTakeProfit = rate
        else
            sellTakeProfit = rate

        calculateProfitForRate(rate, dealType)
    }

    // Calculate the corresponding amount for given rate
    private fun calculateProfitForRate(rate: Double?, dealType: DealType) {
        val amount = calculateAmountForRate(rate, dealType)
        // In amount mode the per-side profits are not stored; only validation and the potential
        // text refresh run, using the last stored amounts.
        if(!isAmountSelected) {
            if (dealType == DealType.BUY)
                buyProfitAmount = amount
            else
                sellProfitAmount = amount
        }
        validateRates()
        setProfitAmount() // Set UI element for potential Amount
    }

    // Calculation of amount for the given rate (user typed or calculated default rate)
    private fun calculateAmountForRate(rate: Double?, dealType: DealType): Double? {
        val ask: Double = askRate
        val bid: Double = bidRate

        // A buy take profit is measured from the ask and a sell take profit from the bid, both
        // taken through askRate and bidRate.
        return DealBoundsCalculator.calculateProfitForRate(
            rate,
            if (dealType == DealType.BUY) ask else bid,
            tradingData.currencyPair,
            tradingAmount,
            dealType
        )
    }

    // Update the profit amount and calculate the corresponding rates
    private fun onProfitUpdate(value: String) {
        // When the amount is empty, calculateRateForProfit does nothing, so the previous
        // newDealLimits and preview text remain.
        profitAmount = value.toDoubleOrNull()
        calculateRateForProfit()
        updateApplyButtonState()
    }

    // calculate the default for amount which is average of sell and buy default amount
    private fun calculateDefaultProfitAmount():  Double {
        // null maps to -1 and any other value, such as NONE, to 0; both take the averaging branch
        // below.
        val dealTypeToDefaultValue: Int =  when(dealType) {
            null -> -1
            DealType.BUY -> 1
            DealType.SELL -> 2
            else -> 0
        }

        val buyProfit : Double?
        val sellProfit : Double?
        if(dealTypeToDefaultValue == 1) {
            buyProfit = calculateAmountForRate(calculateBuyDefaultRateValue(), DealType.BUY)
            sellProfit = null
        } else if (dealTypeToDefaultValue == 2) {
            sellProfit = calculateAmountForRate(calculateSellDefaultRateValue(), DealType.SELL)
            buyProfit = null
        } else {
            val buyTp = calculateBuyDefaultRateValue()
            val sellTp = calculateSellDefaultRateValue()
            buyProfit = calculateAmountForRate(buyTp, DealType.BUY)
            sellProfit = calculateAmountForRate(sellTp, DealType.SELL)
        }

        // In case the dealType not null than one of sell or buy values will be not null , if it's null than we have two deal type
        val profit = if (buyProfit != null && sellProfit != null)  (buyProfit + sellProfit) / 2
        else if (buyProfit != null) buyProfit
        else sellProfit?: 1.0
        val value = profit
        var roundedValue=
            BigDecimal(value.toString()).setScale(0, RoundingMode.HALF_UP).toDouble()
        // At or below the minimum amount the suggested minimum is used, and at or above the
        // maximum the suggested maximum; the result never drops below 1.0.
        if(dealBoundsInRates.minTakeProfitAmount >= roundedValue)
            roundedValue =  dealBoundsInRates.takeProfitSuggestedValues.minAmount
        else if(dealBoundsInRates.maxTakeProfitAmount <= roundedValue)
            roundedValue = dealBoundsInRates.takeProfitSuggestedValues.maxAmount
        return if(roundedValue < 1.0) 1.0 else roundedValue
    }

    // Calculate the buy/sell take profit rates for the typed profit amount
    private fun calculateRateForProfit() {
        val ask: Double = askRate
        val bid: Double = bidRate
        val amount: Double? = profitAmount
        if (amount != null) {
            // Both rates come from one amount; the side opposite a one-sided dealType is dropped
            // to null before it is stored and shown.
            val rate = DealBoundsCalculator.calculateRatesForPotentialProfit(
                amount,
                tradingAmount,
                ask,
                bid,
                tradingData.currencyPair
            )
            // Runs before validateProfitAmount, which may hide the approximate value again when
            // the amount is out of bounds.
            showAmountInABC(amount)
            validateProfitAmount(amount)
            val buyTP: Double?  = if(dealType == DealType.SELL) null else rate.buyTP
            val sellTP: Double? = if(dealType == DealType.BUY) null else rate.sellTP
            if(isAmountSelected)
                newDealLimits = TakeProfit(amount, buyTP, sellTP)

            // Update UI
            binding.potentialValue.setText(
                TakeProfitStopLossDayTradeComponent.formatRatesText(
                    context,
                    R.string.sell_tp,
                    sellTP,
                    R.string.buy_tp,
                    buyTP,
                    binding.potentialValue.textSize.toInt(),
                    tradingData.decimalPlaces,
                    tradingData.isFractional,
                    "/"
                )
            )
        }
    }

    private fun showAmountInABC(amount: Double) {
        // Guarded because quote callbacks can arrive while the fragment is not attached, when
        // getString would fail.
        if (isAdded) {
            binding.approxValue.visibility = View.VISIBLE
            binding.approxValue.text = String.format(
                Locale.ROOT, getString(R.string.approx__value),
                convertAmountToABC(amount),
                UserManager.getInstance().formattedUserCurrency
            )
        }
    }

    private val askRate: Double
        /**
         * For a pending ticket, the pending rate is shifted by spread; for example, a pending rate
         * of 1.2000 with getSpread 0.0001 gives askRate 1.2002 and bidRate 1.1998.
         */
        private get() = if (ticketType == TicketType.MARKET) {
            if(guaranteedStopLossEnabled) {
                guaranteedStopLossAsk?:ask    // Guard Stop LossAsk for Market order if guaranteed stop loss applied
            } else ask
        } else (pendingOrderRate ?: ask) + (spread)

    private val bidRate: Double
        private get() = if (ticketType == TicketType.MARKET) {
            if(guaranteedStopLossEnabled) {
                guaranteedStopLossBid?:bid
            } else bid
        } else (pendingOrderRate ?: bid) - (spread)

    private fun isBuyTakeProfitRateValid(): Boolean {
        val minRate = dealBoundsInRates.minBuyTakeProfitRate
        val maxRate = dealBoundsInRates.maxBuyTakeProfitRate
        // The minimum is inclusive and the maximum exclusive; null counts as invalid.
        return (buyTakeProfit != null && (buyTakeProfit!! >= minRate) && (buyTakeProfit != null && maxRate > buyTakeProfit!!))
    }

    private fun isSellTakeProfitRateValid(): Boolean {
        val minRate = dealBoundsInRates.minSellTakeProfitRate
        val maxRate = dealBoundsInRates.maxSellTakeProfitRate
        // Valid when above maxSellTakeProfitRate and at or below minSellTakeProfitRate. With
        // minSell 1.0990 and maxSell 1.0500, 1.0800 and 1.0990 pass but 1.0500 fails.
        return (sellTakeProfit != null && (sellTakeProfit!! <= minRate) && (sellTakeProfit != null && maxRate < sellTakeProfit!!))
    }

    private fun validateRates() {
        val minBuyTakeProfitRate = dealBoundsInRates.minBuyTakeProfitRate
        val maxBuyTakeProfitRate = dealBoundsInRates.maxBuyTakeProfitRate
        val minSellTakeProfitRate = dealBoundsInRates.minSellTakeProfitRate
        val maxSellTakeProfitRate = dealBoundsInRates.maxSellTakeProfitRate
        // A null side also counts as invalid, so the warning view is shown; its text lists only
        // the sides that have an out-of-bounds value.
        if (!isBuyTakeProfitRateValid() || !isSellTakeProfitRateValid()) {
            binding.tvWarningMessage.setVisibility(View.VISIBLE)
            val errorMessage = SpannableStringBuilder()

            // A buy below the minimum gets the "higher" message with the minimum, and one at or
            // above the maximum gets the "lower" message.
            if (buyTakeProfit != null && (buyTakeProfit!! < minBuyTakeProfitRate)) {
                errorMessage.append(showLowBoundsErrorMessage(minBuyTakeProfitRate, R.string.warning_buy_tp))
            } else if (buyTakeProfit != null && (maxBuyTakeProfitRate <= buyTakeProfit!!)) {
                errorMessage.append(showHighBoundsErrorMessage(maxBuyTakeProfitRate, R.string.warning_buy_tp))
            }
            // The line break appears only when both sides are invalid, so a single message has no
            // trailing newline.
            if(!isBuyTakeProfitRateValid() && !isSellTakeProfitRateValid())
                errorMessage.append("\n")
            // A sell above minSell gets the "lower" message naming minSell; a sell at or below
            // maxSell gets the "higher" message naming maxSell.
            if (sellTakeProfit != null && (sellTakeProfit!! > minSellTakeProfitRate)) {
                errorMessage.append(showHighBoundsErrorMessage(minSellTakeProfitRate, R.string.warning_sell_tp))
                binding.tvWarningMessage.setText(errorMessage)
                return
            } else if (sellTakeProfit != null && (maxSellTakeProfitRate >= sellTakeProfit!!)) {
                errorMessage.append(showLowBoundsErrorMessage(maxSellTakeProfitRate, R.string.warning_sell_tp))
            }
            binding.tvWarningMessage.setText(errorMessage)
        } else {
            // if there is no errors then we don't show the warning message
            binding.tvWarningMessage.setVisibility(View.INVISIBLE)
        }
    }

    private fun validateProfitAmount(amount: Double) {
        val minProfit: Double = dealBoundsInRates.minTakeProfitAmount
        val maxProfit: Double = dealBoundsInRates.maxTakeProfitAmount
        // Both bounds are exclusive; with a minimum of 10, an amount of exactly 10 shows the
        // warning.
        if (minProfit < amount
            && amount < maxProfit
        ) {
            binding.tvWarningMessage.setVisibility(View.INVISIBLE)
            binding.approxValue.setVisibility(View.VISIBLE)
            binding.potentialValue.setVisibility(View.VISIBLE)
        } else {
            binding.approxValue.setVisibility(View.INVISIBLE)
            binding.potentialValue.setVisibility(View.INVISIBLE)
            binding.tvWarningMessage.setVisibility(View.VISIBLE)
            // The interval string receives the minimum, the maximum and the margin currency, and
            // is then placed into the amount_should_between message.
            binding.tvWarningMessage.setText(String.format(
                Locale.ROOT,
                context.getString(R.string.amount_should_between),
                String.format(Locale.ROOT, getString(R.string.amount_interval), minProfit, maxProfit, userCurrency)
            ))
        }
    }

    private fun showLowBoundsErrorMessage(rate: Double, dealId: Int): String {
        // The rate is formatted to the pair's decimal places, so 1.1 with 5 places prints as
        // "1.10000".
        return buildErrorMessage(R.string.higher_deal_limits_warning_message, dealId, rate)
    }

    private fun showHighBoundsErrorMessage(rate: Double, dealId: Int): String {
        return buildErrorMessage(R.string.lower_deal_limits_warning, dealId, rate)
    }

    private fun buildErrorMessage(stringId: Int, typeId: Int, rate: Double): String
    {
        return getString(
            stringId,
            getString(typeId),
            String.format(Locale.ROOT, "%." + tradingData.decimalPlaces + "f", rate)
        )
    }

    private fun setProfitAmount() {
        // Made visible even when neither side qualifies, in which case the text is empty.
        binding.potentialValue.setVisibility(View.VISIBLE)
        binding.potentialValue.text = buildPotentialAmountMessage(buyProfitAmount, sellProfitAmount)
    }

    // Conversion of user currency to ABC currency as per the ABC converter
    private fun convertAmountToABC(risk: Double): Double {
        val amount = amountConverter?.calculateAmount(risk)
        // Falls back to the unconverted value when there is no converter or it returns null.
        return amount ?: risk
    }

    // Convert the risk to string if user currency is different from account currency, show both currency
    private fun convertRiskAmountToString(dealType: String, risk: Double): String {
        val accountCurrency = UserManager.getInstance().formattedUserCurrency
        val convertedRisk: Double = convertAmountToABC(risk)

        // When the currencies differ, both are shown with two decimals; for example, 100 converted
        // to 85 gives "<label> 85.00 <account currency> /100.00 <margin currency>".
        return if(userCurrency != accountCurrency)
            String.format(Locale.US,"%s %.2f %s /%.2f %s",
                dealType, convertedRisk, UserManager.getInstance().formattedUserCurrency,
                risk, userCurrency)
        else
            String.format(Locale.ROOT, "%s %.2f %s", dealType, risk, userCurrency)
    }

    // method to format the buy/sell input field as per decimal point distance defined
    private fun formatPriceText(view: EditText, amount: Double) {
        // setText fires any watcher on the view, so the formatted text is parsed back into the
        // stored rate.
        view.setText(StringFormatUtils.formatForCustomDecimalPointDistance(amount, tradingData.decimalPlaces))
    }

    // Calculate new deal bounds on rate update
    private fun updateDealBoundsAndProfit() {
        // Recomputed from the current bidRate and askRate only when the stored limits carry
        // dealBounds; otherwise the bounds from the constructor stay in use.
        if(dealLimits.dealBounds != null) {
            dealBoundsInRates = DealBoundsCalculator.calculateDealBounds(
                bidRate,
                askRate,
                dealLimits.dealBounds!!,
                tradingData.decimalPlaces,
                tradingData.currencyPair,
                tradingAmount
            )
            Timber.d( "default sl: " + dealBoundsInRates)
        }
    }

    // Calculate new profit amount on rate update
    override fun onTradeableQuotesDataReceived(tradeableQuotesObject: TradeableQuotesObject) {
        bid = tradeableQuotesObject.bid
        ask = tradeableQuotesObject.ask
        // Recomputation uses the new quotes but the old bounds, because the bounds are refreshed
        // only afterwards.
        if (isAmountSelected) {
            if (profitAmount != null) calculateRateForProfit()
        } else { // rate input mode
            if (buyTakeProfit != null) calculateProfitForRate(buyTakeProfit!!, DealType.BUY)
            if (sellTakeProfit != null) calculateProfitForRate(sellTakeProfit!!, DealType.SELL)
        }

        updateDealBoundsAndProfit()
    }

    //  Build the message to show the potential profit amounts
    private fun buildPotentialAmountMessage(buyAmount: Double?, sellAmount: Double?): SpannedString {
        // Each side is shown only with a positive amount and a valid rate; sell is listed first
        // and buy second.
        var showBuy: Boolean = buyAmount !=null && (buyAmount > 0) && isBuyTakeProfitRateValid() // profit amount shown only if it is > 0 and the rate is valid
        var showSell: Boolean =  sellAmount !=null && (sellAmount > 0) && isSellTakeProfitRateValid() // profit amount shown only if it is > 0 and the rate is valid

        val messageBuilder = SpannableStringBuilder()
        if (showSell) messageBuilder.append(
            context.getString(
                R.string.potential_profit,
                convertRiskAmountToString(context.getString(R.string.sell), sellAmount!!)
            )
        )
        if(showBuy && showSell) { // if user have both buy and sell
            messageBuilder.append("\n")
        }
        if (showBuy) messageBuilder.append(
            context.getString(
                R.string.potential_profit,
                convertRiskAmountToString(context.getString(R.string.buy), buyAmount!!)
            )
        )
        return SpannedString(messageBuilder)
    }

    fun onTradeAmountUpdate(amount: Double) {
        // Only stores the amount; the displayed profits and rates change on the next edit or
        // quote.
        tradingAmount = amount
    }

}
