/*
 * Shows a full-screen dialog where the user sets a stop loss for a trading ticket, either as buy
 * and sell rates or as one risk amount in the pair's margin currency. Each edit goes into a
 * working copy of the ticket's limits, and the original is kept for comparison and for the cancel
 * path. Apply hands the copy to the listener and cancel hands back the original, and both then
 * close the dialog. Focus and text listeners on the three input fields run the values through
 * rate-to-risk or risk-to-rate calculations, then through bounds checks that drive the warning and
 * potential-risk texts. Quotes pushed in through onTradeableQuotesDataReceived replace bid and ask
 * and rerun the same recalculation.
 */
package beltanix.easymarkets.com.newmargin.newcomponents

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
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
import androidx.lifecycle.lifecycleScope
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.enums.TicketType
import beltanix.easymarkets.com.baseclasses.models.DealLimits
import beltanix.easymarkets.com.baseclasses.models.StopLoss
import beltanix.easymarkets.com.baseclasses.models.TradeableQuotesObject
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.baseclasses.models.currencypair.AllowedCurrencyPair
import beltanix.easymarkets.com.custom.customviews.MyTextWatcher
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.helpercasses.midrate.MidRateAmountConverter
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.databinding.LayoutDealLimitsBinding
import beltanix.easymarkets.com.newmargin.TradingTicketActivityViewModel
import beltanix.easymarkets.com.newmargin.fragments.DayTradeViewModel
import beltanix.easymarkets.com.newmargin.options.calculators.DealBoundsCalculator
import beltanix.easymarkets.com.newmargin.options.calculators.DealBoundsInRates
import beltanix.easymarkets.com.newmargin.options.calculators.SuggestedValue
import beltanix.easymarkets.com.newmargin.options.tools.DecimalDigitsInputFilter
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import timber.log.Timber

/** The pair that stands in for the ticket's in a dialog the system recreates, until its onCreate closes it. */
internal fun recreatedDialogTradingData() = TradingData(AllowedCurrencyPair(null, null, "", 0.0, 0.0, 0.0, 0.0, "", null, "", null, null, 0, 0, 0, 0.0, 0.0, false, false, false, false))

/** The deal bounds that stand in for the ticket's in a limits dialog the system recreates. */
internal fun recreatedDialogDealBounds() = DealBoundsInRates(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, SuggestedValue(0.0, 0.0, 0.0), SuggestedValue(0.0, 0.0, 0.0))

/**
 * Receives the ticket's current limits, pair data, deal bounds, quotes and guaranteed stop loss
 * quotes through the constructor. bid, ask, tradingAmount, dealBoundsInRates and the guaranteed
 * quotes are mutable while the dialog is open. Quote updates, onTradingAmountUpdated and
 * updateDealBoundsAndRisk replace them.
 */
class TradingTicketStopLossDialog(
    private val context: Context,
    private var stopLoss: DealLimits,
    private val stopLossListener: Interfaces.OrderLimitsListener,
    private val tradingData: TradingData,
    private var tradingAmount: Double,
    private var dealBoundsInRates: DealBoundsInRates,
    private var guaranteedStopLoss: Double?,
    private var guaranteedStopLossBid: Double?,
    private var guaranteedStopLossAsk: Double?,
    private val ticketType: TicketType,
    private val dealType: DealType?,
    private val pendingOrderRateValue: Double?,
    private val amountConverter: MidRateAmountConverter?,
    private var ask: Double,
    private var bid: Double,
    internal val ticketViewModel: TradingTicketActivityViewModel,
    internal val dayTradeViewModel: DayTradeViewModel
) : DialogFragment() {

    /**
     * The system recreates a shown dialog through this constructor after rotation or process
     * restore. The ticket's values and listener are lost then, so these stand in until onCreate
     * closes the dialog, and the user opens it again from the ticket.
     */
    constructor() : this(
        EasyMarketsApplication.getInstance(), StopLoss(), {},
        recreatedDialogTradingData(), 0.0,
        recreatedDialogDealBounds(),
        null, null, null, TicketType.MARKET, null, null, null, 0.0, 0.0, TradingTicketActivityViewModel(), DayTradeViewModel()
    )

    // Working copy of the ticket's limits. All edits go here, so stopLoss stays as it was, both
    // for the change checks in checkApplyButtonState and for the cancel button.
    private val newStopLoss: DealLimits = StopLoss().copy(stopLoss)
    // Set true at the end of onCreateView and false again in onDestroy.
    private var isDialogResumed = false
    // Filled from the pair's margin currency in onCreateView; risk amounts and their bounds are
    // labelled with it.
    private var userCurrency: String = ""
    // Potential risk per side for the typed rates, stored only while rate mode is active, and read
    // by setRiscAmount.
    private var sellRiskAmount: Double? = null
    private var buyRiskAmount: Double? = null
    // Risk amount typed in amount mode; null when the field is empty or its text does not parse.
    private var riskAmount: Double? = null
    // Rates as last typed or seeded; null on empty or unparsable text, which the bounds checks
    // treat as invalid.
    private var sellStopLoss: Double? = null
    private var buyStopLoss: Double? = null
    // Mirrors the on/off switch; written through setApplyStopLoss so the switch and newStopLoss
    // stay in step.
    private var applyStopLoss: Boolean = false
    // Mirrors the guaranteed switch. While it is true, market tickets use the guaranteed bid and
    // ask in bidRate and askRate.
    private var guaranteedStopLossEnabled = false
    // True when the user enters a risk amount instead of rates. It decides what the apply button
    // checks and which recalculation quote updates run.
    private var isAmountSelected = false
    // Delegates.notNull throws if this is read before onCreate assigns it, so subscribeSignalr
    // must not run earlier.
    private var pairsToSubscribeToArrayList by Delegates.notNull<ArrayList<String>>()
    // Margin passed to the bounds calculation, after conversion, only when the guaranteed stop
    // loss is the default.
    internal var cachedMargin = 0.0

    // Assigned in onCreateView; every view helper below reads it, and a read before assignment
    // throws.
    private lateinit var binding: LayoutDealLimitsBinding

    // Sets the flag, the switch and the working copy together. Setting the switch from code fires
    // its OnCheckedChangeListener when the state changes, which runs updateStopLossSwitchState.
    private fun setApplyStopLoss(checked: Boolean) {
        applyStopLoss = checked
        binding.enableDialogSwitch.isChecked = checked
        newStopLoss.applyStopLoss = checked
    }

    // Keeps the flag, the guaranteed switch and the working copy together. A change of the switch
    // state from code fires handleGuaranteedStopLossState through its listener.
    private fun setGuaranteedStopLossEnabled(checked: Boolean) {
        guaranteedStopLossEnabled = checked
        binding.moduleDayTradeGsl.guaranteedSlSwitch.isChecked = checked
        newStopLoss.applyGuaranteedStopLoss = checked
    }

    // Twice the pair's spread, e.g. getSpread 0.0002 gives 0.0004. Pending-order quotes shift by
    // it, and the default rates step two of these away from the quotes.
    private val spread: Double
        get() = 2 * this.tradingData.getSpread()

    /**
     * Market tickets allow the sell side unless the deal is a BUY. Pending tickets allow the sell
     * side only for SELL or NONE deals.
     */
    private fun getEnableSellField(): Boolean {
        return (ticketType == TicketType.MARKET && this.dealType != DealType.BUY) || this.dealType == DealType.NONE || this.dealType == DealType.SELL
    }

    /**
     * Market tickets allow the buy side unless the deal is a SELL. Pending tickets allow the buy
     * side only for BUY or NONE deals.
     */
    private fun getEnableBuyField(): Boolean {
        return (ticketType == TicketType.MARKET && this.dealType != DealType.SELL) || this.dealType == DealType.NONE || this.dealType == DealType.BUY
    }

    // Tells whether anything was entered in the current mode: at least one rate in rate mode, or a
    // parsed risk amount in amount mode. Apply sends both apply flags as false when this is false.
    private fun isDealStopLossAdded(): Boolean {
        return ((!isAmountSelected
                && (sellStopLoss != null || buyStopLoss != null)
                || isAmountSelected
                && riskAmount != null))

    }

    // Reports whether the copy's buy rate, sell rate or risk amount differs from the original;
    // each pair of nullable values is compared with !=.
    private fun isDealLimitsUpdated(): Boolean {
        return isBuyRateUpdated() || isSellRateUpdated() || isRiskAmountUpdated()
    }

    private fun isBuyRateUpdated(): Boolean {
        return newStopLoss.buyRate != stopLoss.buyRate
    }

    private fun isSellRateUpdated(): Boolean {
        return newStopLoss.sellRate != stopLoss.sellRate
    }

    private fun isRiskAmountUpdated(): Boolean {
        return newStopLoss.amount != stopLoss.amount
    }

    // True when the apply flag differs from the original or the original deal has no limit;
    // checkApplyButtonState picks the button text by it.
    private fun getShowApplyButton(): Boolean {
        return newStopLoss.applyStopLoss != stopLoss.applyStopLoss || !stopLoss.dealHasLimit
    }

    // Appends the pair's full name to the subscription list and, when a quotes hub exists, asks it
    // to subscribe with a snapshot. Each call appends again, so the list grows by one entry per
    // call.
    private fun subscribeSignalr() {
        pairsToSubscribeToArrayList.add(this.tradingData.fullName)
        if (LiveUpdatesManager.getInstance().easyMarketsSocketManager?.quotesHubManager != null) {
            LiveUpdatesManager.getInstance().easyMarketsSocketManager?.quotesHubManager?.invokeSubscribeWithSnapshot(
                pairsToSubscribeToArrayList.toTypedArray()
            )
        }
        LiveUpdatesManager.getInstance().easyMarketsSocketManager?.tradeableQuotesHubManager
        Timber.d("default buy Dialog subscribed")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated dialog is closed.
        if (savedInstanceState != null) dismiss()
        // setStyle takes effect only when called before the dialog is created, which is why it
        // runs here.
        setStyle(STYLE_NO_FRAME, R.style.RelativeDialog)
        // Assigned before onCreateView, whose coroutine calls subscribeSignalr and reads this
        // list.
        pairsToSubscribeToArrayList = ArrayList()
    }

    override fun onDestroy() {
        super.onDestroy()
        isDialogResumed = false
    }

    override fun onDetach() {
        super.onDetach()
        // The keyboard is hidden only for a field that still has focus; a dialog closed in onCreate
        // has no fields.
        if (!::binding.isInitialized) return
        // Uses the context passed to the constructor; as? gives null if the service is not an
        // InputMethodManager, and each hide below is then skipped.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Checks each field in turn and hides the keyboard through the window token of whichever
        // one holds focus.
        if (binding.buyInputField.hasFocus() && imm != null) {
            imm.hideSoftInputFromWindow(binding.buyInputField.windowToken, 0)
        }

        if (binding.sellInputField.hasFocus() && imm != null) {
            imm.hideSoftInputFromWindow(binding.sellInputField.windowToken, 0)
        }

        if (binding.amountInputField.hasFocus() && imm != null) {
            imm.hideSoftInputFromWindow(binding.amountInputField.windowToken, 0)
        }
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
    ): View {
        binding = LayoutDealLimitsBinding.inflate(inflater)
        // requestFeature must come before the window's content is set, which the dialog does only
        // after onCreateView returns.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Both jobs run in the fragment's lifecycleScope and end with it. The binding is assigned
        // just above because updateDealBoundsAndRisk can write to its views.
        lifecycleScope.launch {
            launch {
                subscribeSignalr()
            }
            launch {
                updateDealBoundsAndRisk()
            }
        }
        userCurrency = tradingData.currencyPair.marginCurrency
        binding.amountLabel.text = getString(R.string.potential_risk, "")
        // The integer part of the farthest sell rate sizes the rate filters. Example:
        // maxSellStopLossRate 1.23456 splits into "1" and "23456". The filters then get 1 + 2 = 3
        // as their first argument and decimalPlaces + 1 as their second.
        val maxDecInStr = dealBoundsInRates.maxSellStopLossRate.toString().split(".")
        // Length cap for the risk field: the maximum amount rounded to a whole number, plus two
        // characters. Example: 1234.6 formats as "1235", so the cap is 6.
        val maxDecimalPlaces = String.format(Locale.US, "%.0f", dealBoundsInRates.maxStopLossAmount).length + 2


        binding.amountInputField.filters = arrayOf(InputFilter.LengthFilter(maxDecimalPlaces))
        // Both rate fields get the same filter values, derived from the sell bound alone.
        binding.buyInputField.filters = arrayOf(DecimalDigitsInputFilter(maxDecInStr[0].length + 2, tradingData.decimalPlaces + 1))
        binding.sellInputField.filters = arrayOf(DecimalDigitsInputFilter(maxDecInStr[0].length + 2, tradingData.decimalPlaces + 1))

        // When the guaranteed stop loss is the default, the guaranteed row and the on/off switch
        // are hidden, and the title names the guaranteed stop loss instead.
        if (dayTradeViewModel.isGSLDefault == true) {
            binding.moduleDayTradeGsl.root.visibility = View.GONE
            binding.enableDialogSwitch.visibility = View.INVISIBLE
            binding.dialogLabel.text = getString(R.string.guaranteed_stop_loss)
        }

        // Listeners are attached before checkInitialState. The setText calls it makes therefore
        // already run the text watchers, which store the rates and refresh the apply button.
        handleApplyButtonClick()
        handleCancelButtonClick()
        handleStopLossSwitch()
        handleGuaranteedStopLossSwitch()
        handleAmountRiskSwitch()
        handleBuySLTextChange()
        handleSellSLTextChange()
        handleRiskTextChange()
        checkInitialState()
        isDialogResumed = true
        return binding.root
    }

    // Rebuilds the view from the working copy in this order: guaranteed row, on/off look, input
    // mode, stored risk amount and rates, and finally the field locks for a one-sided deal.
    private fun checkInitialState() {
        binding.amountCurrency.text = userCurrency
        // The guaranteed row applies only to market tickets with a nonzero guaranteed stop loss
        // value.
        if (guaranteedStopLoss != null && guaranteedStopLoss != 0.0 && ticketType == TicketType.MARKET
        ) {
            if (!dayTradeViewModel.isGSLDefault) {
                enableGuarantiedStopLoss()
            }
            // A non-null mainScreen decides the guaranteed state. Otherwise the state is on only
            // if both the stop loss and its guaranteed flag are applied.
            val isDialogGuaranteedStopLossEnabled: Boolean =
                newStopLoss.mainScreen ?: (newStopLoss.applyStopLoss && newStopLoss.applyGuaranteedStopLoss)

            handleGuaranteedStopLossState(isDialogGuaranteedStopLossEnabled, newStopLoss.applyStopLoss)
        }

        if (newStopLoss.applyStopLoss) {
            enableStopLossPopup()
        } else {
            disableStopLossDialog()
        }
        // isAmountSelected is set before the show methods run, so the risk calculations under
        // showRateInputs store their results.
        if (newStopLoss.isAmountSelected) {
            isAmountSelected = true
            showRiskAmountInput()
        } else {
            isAmountSelected = false
            showRateInputs()
        }
        // The stored amount is loaded in both modes, so switching to amount mode later still shows
        // it.
        riskAmount = newStopLoss.amount
        val _riskAmount = riskAmount
        if (_riskAmount != null) {
            _riskAmount.toDouble()
            // Shows the amount with no decimals and the currency. calculateRatesForRiskAmount then
            // replaces this text with the implied rates, since the amount parses back.
            binding.potentialValue.text =
                getString(R.string.potential_risk, String.format(Locale.ROOT, " % .0f", riskAmount) + " " + userCurrency)
            calculateRatesForRiskAmount(riskAmount.toString())
            // Writing the field runs its text watcher, which recalculates from the rounded text.
            binding.amountInputField.setText(String.format(Locale.ROOT, "%.0f", riskAmount))
        }
        val buyRate = newStopLoss.buyRate
        val sellRate = newStopLoss.sellRate

        // Each stored rate goes through the risk calculation and is then written to its field,
        // whose watcher stores it in buyStopLoss or sellStopLoss.
        if (buyRate != null) {
            calculateRiskForRate(buyRate, DealType.BUY)
            formatPriceText(binding.buyInputField, buyRate)
        }

        if (sellRate != null) {
            calculateRiskForRate(sellRate, DealType.SELL)
            formatPriceText(binding.sellInputField, sellRate)
        }

        // A one-sided deal greys the other side's field; the disable helpers clear isEnabled only
        // in these same cases.
        if (dealType != null) {
            if (dealType == DealType.BUY) {
                disableSellInputField(context.resources.getColor(R.color.cl_gray_bg))
            }
            if (dealType == DealType.SELL) {
                disableBuyInputField(context.resources.getColor(R.color.cl_gray_bg))
            }
        }
    }

    // Turns the stop loss on and restores the guaranteed switch only if the working copy already
    // had it applied. It then tints the controls as active.
    private fun enableStopLossPopup() {
        setApplyStopLoss(true)
        binding.enableDialogSwitch.isChecked = true

        if (newStopLoss.applyGuaranteedStopLoss) {
            setGuaranteedStopLossEnabled(true)
            binding.moduleDayTradeGsl.guaranteedSlSwitch.isChecked = true
        }
        enableStopLossDialog()
    }

    // Shows the guaranteed row with the guaranteed stop loss value in its label; the overload that
    // takes a colour only recolours the row.
    private fun enableGuarantiedStopLoss() {
        binding.moduleDayTradeGsl.root.visibility = View.VISIBLE
        binding.moduleDayTradeGsl.slSpreadLabel.text = getString(R.string.increased_spread_1_2, guaranteedStopLoss.toString())
    }

    private fun handleStopLossSwitch() {
        binding.enableDialogSwitch.setOnCheckedChangeListener { _, isChecked ->
            updateStopLossSwitchState(isChecked)
        }
    }

    // Central handler for the on/off switch. Turning on reapplies the guaranteed state when either
    // the flag or the copy has it. Turning off unchecks the guaranteed switch, whose listener then
    // runs with applyStopLoss already false, so guaranteedStopLossEnabled keeps its value for the
    // next turn-on.
    private fun updateStopLossSwitchState(checked: Boolean) {
        setApplyStopLoss(checked)
        binding.enableDialogSwitch.isChecked = checked
        if (checked) {
            enableStopLossDialog()
            if ((guaranteedStopLossEnabled) || newStopLoss.applyGuaranteedStopLoss) {
                handleGuaranteedStopLossState(true, applyStopLoss)

            }
        } else {
            disableStopLossDialog()
            if (guaranteedStopLossEnabled) {
                binding.moduleDayTradeGsl.guaranteedSlSwitch.isChecked = false
            }
        }
        checkApplyButtonState()
    }

    private fun handleGuaranteedStopLossSwitch() {
        binding.moduleDayTradeGsl.guaranteedSlSwitch.setOnCheckedChangeListener { _, isChecked ->
            handleGuaranteedStopLossState(isChecked, applyStopLoss)
        }
    }

    // Checking the guaranteed option also turns the stop loss on if it is off and colours the row
    // green. Unchecking clears the flag only when the second argument is true. The switch listener
    // passes applyStopLoss, so unchecking while the stop loss is off leaves the flag set. The
    // bounds are refreshed because the flag changes which quotes are used.
    private fun handleGuaranteedStopLossState(
        checked: Boolean,
        isSLDisabled: Boolean = false
    ) {
        if (checked) {
            setGuaranteedStopLossEnabled(true)
            if (!applyStopLoss) {
                updateStopLossSwitchState(true)
            }

            enableGuarantiedStopLoss(context.resources.getColor(R.color.light_green))
        } else {
            if (isSLDisabled) {
                setGuaranteedStopLossEnabled(false)
            }
            enableGuarantiedStopLoss(if (applyStopLoss) context.resources.getColor(R.color.cl_tint_image_fg) else context.resources.getColor(R.color.cl_gray_bg))
        }
        updateDealBoundsAndRisk()
        checkApplyButtonState()
    }

    // The image button flips between rate mode and amount mode; the values of the hidden mode stay
    // in their fields and variables.
    private fun handleAmountRiskSwitch() {
        binding.dialogImageBtn.setOnClickListener {
            if (isAmountSelected) {
                isAmountSelected = false
                showRateInputs()
            } else {
                showRiskAmountInput()
                isAmountSelected = true
            }
        }
    }

    // Hides the rate fields and warnings, shows the amount field and recomputes the implied rates
    // from any stored amount. The toggle label then shows the rate string.
    private fun showRiskAmountInput() {
        newStopLoss.isAmountSelected = true
        setAmountSelected(View.GONE)
        binding.amountInputLayout.visibility = View.VISIBLE
        hideAllInfoFields()
        calculateRatesForRisk()
        binding.dialogAmountLabel.text = getString(R.string.rate)
        binding.amountLabel.text = getString(R.string.potential_risk, "")
    }

    // Shows the rate fields and reruns the risk calculation for each stored rate. approxValue is
    // hidden because only amount mode fills it.
    private fun showRateInputs() {
        newStopLoss.isAmountSelected = false
        setAmountSelected(View.VISIBLE)
        binding.amountInputLayout.visibility = View.GONE
        binding.dialogAmountLabel.text = getString(R.string.amount)
        binding.approxValue.visibility = View.INVISIBLE
        hideAllInfoFields()
        // Sell is recomputed before buy. Rewriting each field runs its watcher, which repeats the
        // same calculation from the formatted text.
        sellStopLoss?.let {
            calculateRiskForRate(it, DealType.SELL)
            formatPriceText(binding.sellInputField, it)
        }
        buyStopLoss?.let {
            calculateRiskForRate(it, DealType.BUY)
            formatPriceText(binding.buyInputField, it)

        }
        binding.amountLabel.text = getString(R.string.potential_risk, "")

    }

    private fun hideAllInfoFields() {
        binding.potentialValue.visibility = View.INVISIBLE
        binding.tvWarningMessage.visibility = View.INVISIBLE
    }

    private fun setAmountSelected(visibility: Int) {
        binding.buyInputField.visibility = visibility
        binding.buyLabel.visibility = visibility
        binding.sellInputField.visibility = visibility
        binding.sellLabel.visibility = visibility
    }

    private fun enableGuarantiedStopLoss(color: Int) {
        binding.moduleDayTradeGsl.guaranteedSlLabel.setTextColor(color)
        binding.moduleDayTradeGsl.guaranteedSlCheckmark.setColorFilter(color)
        binding.moduleDayTradeGsl.slSpreadLabel.setTextColor(color)
    }
    // Tints every stop loss control as active, and leaves the guaranteed row to its own colour
    // while that option is on. A side's field is enabled only if the ticket type and deal type
    // allow that side.
    private fun enableStopLossDialog() {
        val color = context.resources.getColor(R.color.cl_tint_image_fg)
        binding.amountLabel.setTextColor(color)
        binding.dialogAmountLabel.setTextColor(color)
        binding.potentialValue.setTextColor(color)
        binding.potentialValue.setTextColor(color)

        if (!guaranteedStopLossEnabled) {
            binding.moduleDayTradeGsl.guaranteedSlLabel.setTextColor(color)
            binding.moduleDayTradeGsl.guaranteedSlCheckmark.setColorFilter(color)
            binding.moduleDayTradeGsl.slSpreadLabel.setTextColor(color)
        }

        binding.amountCurrency.setTextColor(color)
        binding.amountInputField.setTextColor(color)
        binding.amountInputField.setHintTextColor(color)

        binding.dialogImageBtn.setColorFilter(color)
        binding.approxValue.setTextColor(color)

        if (getEnableSellField()) {
            enableSellInputField(color)
        }
        if (getEnableBuyField()) {
            enableBuyInputField(color)
        }
        binding.amountInputLayout.background =
            ContextCompat.getDrawable(context, R.drawable.gradiant_rounded_view_enabled)
    }

    // Greys every control, including both rate fields. isEnabled is cleared only for the side
    // blocked by the deal type, so the other fields stay focusable, and focusing one turns the
    // stop loss back on.
    private fun disableStopLossDialog() {
        val color = context.resources.getColor(R.color.cl_gray_bg)
        binding.amountLabel.setTextColor(color)
        binding.dialogAmountLabel.setTextColor(color)
        binding.potentialValue.setTextColor(color)
        binding.moduleDayTradeGsl.guaranteedSlLabel.setTextColor(color)
        binding.moduleDayTradeGsl.guaranteedSlCheckmark.setColorFilter(color)
        binding.moduleDayTradeGsl.slSpreadLabel.setTextColor(color)
        binding.amountCurrency.setTextColor(color)
        binding.amountInputField.setTextColor(color)
        binding.amountInputField.setHintTextColor(color)
        binding.dialogImageBtn.setColorFilter(color)
        binding.approxValue.setTextColor(color)
        disableSellInputField(color)
        disableBuyInputField(color)
        binding.amountInputLayout.background =
            ContextCompat.getDrawable(context, R.drawable.gradiant_rounded_view_disabled)
    }

    // Greys the sell field; it stays enabled unless the deal is a BUY.
    private fun disableSellInputField(color: Int) {
        binding.sellInputField.background =
            ContextCompat.getDrawable(context, R.drawable.gradiant_rounded_view_disabled)
        if (dealType != null) {
            if (dealType == DealType.BUY) {
                binding.sellInputField.isEnabled = false
            }
        }
        binding.sellLabel.setTextColor(color)
        binding.sellInputField.setTextColor(color)
        binding.sellInputField.setHintTextColor(color)
    }

    private fun enableSellInputField(color: Int) {
        binding.sellInputField.background =
            ContextCompat.getDrawable(context, R.drawable.gradiant_rounded_view_enabled)
        binding.sellInputField.isEnabled = true
        binding.sellInputField.setTextColor(color)
        binding.sellInputField.setHintTextColor(color)
        binding.sellLabel.setTextColor(color)
    }

    // Greys the buy field; it stays enabled unless the deal is a SELL.
    private fun disableBuyInputField(color: Int) {
        binding.buyInputField.background =
            ContextCompat.getDrawable(context, R.drawable.gradiant_rounded_view_disabled)

        if (dealType != null) {
            if (dealType == DealType.SELL) {
                binding.buyInputField.isEnabled = false
            }
        }
        binding.buyLabel.setTextColor(color)
        binding.buyInputField.setTextColor(color)
        binding.buyInputField.setHintTextColor(color)
    }

    private fun enableBuyInputField(color: Int) {
        binding.buyInputField.background =
            ContextCompat.getDrawable(context, R.drawable.gradiant_rounded_view_enabled)

        binding.buyInputField.isEnabled = true
        binding.buyInputField.setTextColor(color)
        binding.buyInputField.setHintTextColor(color)
        binding.buyLabel.setTextColor(color)
    }


    private fun applyButtonState(visible: Boolean) {
        binding.applyLimitsButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setApplyButtonText(text: String) {
        binding.applyLimitsText.text = text
    }

    // Saves the mode, and keeps the apply and guaranteed flags only if something was entered in
    // the current mode; otherwise both go out as false. The copy reaches the listener before the
    // dialog closes.
    private fun handleApplyButtonClick() {
        binding.applyLimitsButton.setOnClickListener {
            newStopLoss.isAmountSelected = isAmountSelected

            newStopLoss.applyStopLoss = if (isDealStopLossAdded()) applyStopLoss else false
            newStopLoss.applyGuaranteedStopLoss = if (isDealStopLossAdded()) guaranteedStopLossEnabled else false

            stopLossListener.onLimitsUpdate(newStopLoss)
            dismiss()
        }
    }


    // Sends back the untouched original, so the ticket ends with the limits it had when the dialog
    // opened.
    private fun handleCancelButtonClick() {
        binding.cancelLimitsButton.setOnClickListener {
            stopLossListener.onLimitsUpdate(stopLoss)
            dismiss()
        }
    }

    // Focusing the buy field turns the stop loss on if needed and seeds it with the stored rate,
    // or a default from calculateBuyDefaultRateValue. onRateUpdate stores that rate first, so
    // buyStopLoss is set unless parsing fails, and the field is then rewritten with the pair's
    // decimal places.
    private fun handleBuySLTextChange() {
        binding.buyInputField.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    if (!applyStopLoss) {
                        enableStopLossPopup()
                    }
                    val rate = buyStopLoss ?: calculateBuyDefaultRateValue()
                    Timber.d("default buy sl: $rate ")
                    onRateUpdate(rate.toString(), DealType.BUY)
                    buyStopLoss?.let {
                        formatPriceText(binding.buyInputField, it)
                    }
                }
            }
        binding.buyInputField.addTextChangedListener(object : MyTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Replaces the key listener on every change, so only digits and a dot can be
                // typed.
                binding.buyInputField.keyListener =
                    DigitsKeyListener.getInstance("0123456789.")
            }

            // Each edit parses the whole text; empty or invalid text stores null, which also
            // clears that rate in the working copy.
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                val rate = binding.buyInputField.text.toString()
                onRateUpdate(rate, DealType.BUY)
                checkApplyButtonState()
            }
        })
    }

    private fun handleSellSLTextChange() {
        binding.sellInputField.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    if (!applyStopLoss) {
                        enableStopLossPopup()
                    }

                    val rate = sellStopLoss ?: calculateSellDefaultRateValue()
                    onRateUpdate(rate.toString(), DealType.SELL)
                    sellStopLoss?.let {
                        formatPriceText(binding.sellInputField, it)
                    }
                }
            }
        binding.sellInputField.addTextChangedListener(object : MyTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // The sell field also resets its input type to a decimal number on every change.
                binding.sellInputField.inputType =
                    InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
                binding.sellInputField.keyListener =
                    DigitsKeyListener.getInstance("0123456789.")
            }

            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                val rate = binding.sellInputField.text.toString()
                onRateUpdate(rate, DealType.SELL)
                checkApplyButtonState()
            }
        })
    }

    // Writes a rate with the pair's decimal places. setText runs the field's watcher, which parses
    // and stores the value again.
    private fun formatPriceText(view: EditText, amount: Double) {
        view.setText(StringFormatUtils.formatForCustomDecimalPointDistance(amount, this.tradingData.decimalPlaces))
    }


    // Focusing the amount field seeds it with the stored amount, or a default from
    // calculateDefaultRiskAmount, as a whole number, and then recalculates the implied rates.
    private fun handleRiskTextChange() {
        binding.amountInputField.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    if (!applyStopLoss) {
                        enableStopLossPopup()
                    }
                    val amount = riskAmount ?: calculateDefaultRiskAmount()
                    binding.amountInputField.setText(String.format(Locale.ROOT, "%.0f", amount))
                    calculateRatesForRiskAmount(binding.amountInputField.text.toString())
                }
            }
        binding.amountInputField.addTextChangedListener(object : MyTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // The amount field takes digits only, unlike the rate fields, so only whole
                // amounts can be typed.
                binding.amountInputField.keyListener =
                    DigitsKeyListener.getInstance("0123456789")
            }

            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                val rate = binding.amountInputField.text.toString()
                calculateRatesForRiskAmount(rate)
                checkApplyButtonState()
            }
        })
    }

    // Default buy stop loss is bidRate minus 2 * spread, which is four times the pair's spread.
    // While no buy rate is stored, it is moved into the buy band one gap inside whichever edge it
    // crosses. Example: bid 1.1000 and spread 0.0004 give 1.0992. With minBuyStopLossRate 1.0990,
    // maxBuyStopLossRate 1.0500 and gap 0.0005, the result is 1.0985.
    private fun calculateBuyDefaultRateValue(): Double {
        val buyRateValue = bidRate - 2 * spread
        return if (buyStopLoss == null && buyRateValue < dealBoundsInRates.maxBuyStopLossRate) {
            dealBoundsInRates.maxBuyStopLossRate + dealBoundsInRates.stopLossSuggestedValues.gap
        } else if (buyStopLoss == null && buyRateValue > dealBoundsInRates.minBuyStopLossRate) {
            dealBoundsInRates.minBuyStopLossRate - dealBoundsInRates.stopLossSuggestedValues.gap
        } else buyRateValue
    }

    // Shows the apply button when either the original or the copy has a limit and the two differ
    // by !=. The text reads update-without-stop-loss when they differ while the apply flag is
    // unchanged and the original has a limit. In every other case it reads apply-stop-loss.
    private fun checkApplyButtonState() {
        if ((newStopLoss.dealHasLimit || stopLoss.dealHasLimit) && newStopLoss != stopLoss) {
            applyButtonState(true)
        } else {
            applyButtonState(false)
        }

        if (newStopLoss != stopLoss && !getShowApplyButton()) {
            val applyText: String = context.getString(R.string.update_without_sl)
            setApplyButtonText(applyText)
        } else {
            val applyText: String = context.getString(R.string.apply_stop_loss)
            setApplyButtonText(applyText)
        }
    }

    // Sell mirror of the buy default: askRate plus 2 * spread, moved one gap inside the sell band
    // while no sell rate is stored. Example: ask 1.1004 plus 0.0008 gives 1.1012. That is below
    // minSellStopLossRate 1.1020, so with gap 0.0005 the result is 1.1025.
    private fun calculateSellDefaultRateValue(): Double {
        val sellRateValue = askRate + 2 * spread
        return if (sellStopLoss == null && sellRateValue < dealBoundsInRates.minSellStopLossRate) {
            dealBoundsInRates.minSellStopLossRate + dealBoundsInRates.stopLossSuggestedValues.gap
        } else if (sellStopLoss == null && sellRateValue > dealBoundsInRates.maxSellStopLossRate) {
            dealBoundsInRates.maxSellStopLossRate - dealBoundsInRates.stopLossSuggestedValues.gap
        } else sellRateValue
    }

    // Makes the risk text visible and fills it from the stored per-side risks.
    private fun setRiscAmount() {
        binding.potentialValue.visibility = View.VISIBLE
        binding.potentialValue.text = buildPotentialAmountMessage(buyRiskAmount, sellRiskAmount)
    }

    // Returns the result of amountConverter when one was passed; without it the risk comes back
    // unchanged.
    private fun convertRiscToABC(risk: Double): Double {
        return amountConverter?.calculateAmount(risk) ?: risk
    }

    // When the margin currency differs from the user's currency, shows the converted amount in the
    // user's currency and then the original in the margin currency, each with two decimals.
    // Otherwise only the original is shown, with the margin currency.
    private fun convertRiskAmountToString(dealType: String, risk: Double): String {
        val usCurrency = UserManager.getInstance().formattedUserCurrency
        val res = convertRiscToABC(risk)
        return if (userCurrency != usCurrency) {
            String.format("%s %.2f %s /%.2f %s", dealType, res, UserManager.getInstance().formattedUserCurrency, risk, userCurrency)
        } else String.format("%s, %.2f %s", dealType, risk, userCurrency)

    }

    // Parses the amount text, stores the result (null if empty or invalid) in the field and the
    // working copy, and then recomputes the implied rates.
    private fun calculateRatesForRiskAmount(value: String) {
        riskAmount = value.toDoubleOrNull()
        newStopLoss.amount = riskAmount
        calculateRatesForRisk()
    }

    // Shows the risk converted by amountConverter, labelled with the user's formatted currency.
    private fun showAmountInABC(risk: Double) {
        binding.approxValue.visibility = View.VISIBLE
        binding.approxValue.text = String.format(
            Locale.ROOT,
            getString(R.string.approx__value),
            convertRiscToABC(risk),
            UserManager.getInstance().formattedUserCurrency
        )
    }

    // Stores the parsed rate for one side, in both the side's field and the working copy, then
    // recalculates the risk; unparsable text stores null.
    private fun onRateUpdate(rate: String, dealType: DealType) {
        val amount = rate.toDoubleOrNull()
        if (dealType == DealType.BUY) {
            buyStopLoss = amount
            newStopLoss.buyRate = amount
        } else {
            sellStopLoss = amount
            newStopLoss.sellRate = amount
        }
        calculateRiskForRate(amount, dealType)
    }

    // The per-side risk is kept only in rate mode, but the bounds check and the risk text run in
    // both modes.
    private fun calculateRiskForRate(rate: Double?, dealType: DealType) {
        val potentialRisk = calculateAmountForRate(rate, dealType)
        if (!isAmountSelected) {
            if (dealType == DealType.BUY) {
                buyRiskAmount = potentialRisk
            } else {
                sellRiskAmount = potentialRisk
            }
        }
        validateRatesInBounds()
        setRiscAmount()
    }

    // A buy stop loss is measured from askRate and a sell stop loss from bidRate, using the
    // current trading amount. Both quotes already include the pending-order and guaranteed
    // adjustments.
    private fun calculateAmountForRate(rate: Double?, dealType: DealType): Double? {
        val askRate = askRate
        val bidRate = bidRate
        return DealBoundsCalculator.calculateRiskForRate(rate, if (dealType === DealType.BUY) askRate else bidRate, tradingData.currencyPair, tradingAmount, dealType)
    }

    // Valid when the buy rate is above maxBuyStopLossRate and no higher than minBuyStopLossRate; a
    // null rate is invalid. Example: with max 1.0500 and min 1.0990, 1.0990 passes and 1.0500
    // fails.
    private val isBuyStopLossRateValid: Boolean
        get() {
            val minBuyRateValue = dealBoundsInRates.minBuyStopLossRate
            val maxRateValue = dealBoundsInRates.maxBuyStopLossRate
            return (buyStopLoss != null && buyStopLoss!! <= minBuyRateValue && buyStopLoss != null && maxRateValue < buyStopLoss!!)
        }

    // Valid when the sell rate is at least minSellStopLossRate and below maxSellStopLossRate; a
    // null rate is invalid.
    private val isSellStopLossRateValid: Boolean
        get() {
            val minSellRateValue = dealBoundsInRates.minSellStopLossRate
            val maxSellRateValue = dealBoundsInRates.maxSellStopLossRate
            return (sellStopLoss != null && sellStopLoss!! >= minSellRateValue && sellStopLoss != null && maxSellRateValue > sellStopLoss!!)
        }


    // The warning is hidden only when both sides are valid. Otherwise it names, buy line first,
    // the bound each entered rate crosses: for buy, above min or at or below max; for sell, below
    // min or at or above max. A side with no rate adds no text. The newline is added only when
    // both sides are invalid.
    private fun validateRatesInBounds() {
        val minBuyRateValue = dealBoundsInRates.minBuyStopLossRate
        val maxBuyRateValue = dealBoundsInRates.maxBuyStopLossRate
        val minSellRateValue = dealBoundsInRates.minSellStopLossRate
        val maxSellRateValue = dealBoundsInRates.maxSellStopLossRate
        if (isBuyStopLossRateValid && isSellStopLossRateValid) {
            binding.tvWarningMessage.visibility = View.INVISIBLE
        } else {
            binding.tvWarningMessage.visibility = View.VISIBLE
            val buyErrorMessage = SpannableStringBuilder()
            if (buyStopLoss != null && buyStopLoss!! > minBuyRateValue) {
                buyErrorMessage.append(showHighBoundsErrorMessage(minBuyRateValue, R.string.warning_buy_sl))
            } else if (buyStopLoss != null && maxBuyRateValue >= buyStopLoss!!) {
                buyErrorMessage.append(showLowBoundsErrorMessage(maxBuyRateValue, R.string.warning_buy_sl))
            }

            if (!isSellStopLossRateValid && !isBuyStopLossRateValid) {
                buyErrorMessage.append("\n")
            }

            if (sellStopLoss != null && sellStopLoss!! < minSellRateValue) {
                buyErrorMessage.append(showLowBoundsErrorMessage(minSellRateValue, R.string.warning_sell_sl))
            } else if (sellStopLoss != null && maxSellRateValue <= sellStopLoss!!) {
                buyErrorMessage.append(showHighBoundsErrorMessage(maxSellRateValue, R.string.warning_sell_sl))
            }
            binding.tvWarningMessage.text = buyErrorMessage
        }
    }

    private fun showLowBoundsErrorMessage(rate: Double, dealId: Int): String {
        return buildErrorMessage(R.string.higher_deal_limits_warning_message, dealId, rate)
    }

    private fun showHighBoundsErrorMessage(rate: Double, dealId: Int): String {
        return buildErrorMessage(R.string.lower_deal_limits_warning, dealId, rate)
    }

    // Fills the warning template with the side name and the bound at the pair's decimal places;
    // decimalPlaces 5 gives the pattern %.5f.
    private fun buildErrorMessage(stringId: Int, typeId: Int, rate: Double): String {
        return context.resources.getString(
            stringId,
            context.resources.getString(typeId),
            String.format(Locale.ROOT, "%." + tradingData.decimalPlaces + "f", rate)
        )
    }

    // In amount mode, derives a buy and a sell rate from the risk amount and shows them, passing
    // null for the side blocked by the deal type. These rates are only displayed; they are not
    // stored in buyStopLoss, sellStopLoss or the working copy. validateRiskAmountBounds runs
    // first, so an amount out of range leaves the rates line hidden.
    private fun calculateRatesForRisk() {
        val askRate = askRate
        val bidRate = bidRate
        if (riskAmount != null) {
            showAmountInABC(riskAmount!!)

            val defaultDeal = DealBoundsCalculator.calculateRatesForPotentialRisk(
                riskAmount!!,
                tradingAmount, askRate, bidRate, this.tradingData.currencyPair
            )

            validateRiskAmountBounds(riskAmount!!)
            val buyStopLoss = if (dealType == DealType.SELL) null else defaultDeal.buyRate
            val sellStopLoss = if (dealType == DealType.BUY) null else defaultDeal.sellRate

            binding.potentialValue.text = TakeProfitStopLossDayTradeComponent.formatRatesText(
                context, R.string.sell_sl, sellStopLoss, R.string.buy_sl, buyStopLoss,
                binding.potentialValue.textSize.toInt(),
                tradingData.decimalPlaces,
                tradingData.isFractional, "/", false, false, applyStopLoss
            )
        }
    }

    // The default risk is the risk of the default rate for each side the deal allows. Two results
    // are averaged, one is used as is, and 1.0 is used if there is none. The value is rounded half
    // up, swapped for the suggested minimum or maximum when it reaches a bound, and raised to 1 if
    // it is below that. Example: 12.4 and 15.8 average to 14.1 and round to 14, which stays 14
    // within bounds 5 to 500.
    private fun calculateDefaultRiskAmount(): Double {
        var buyAmount: Double? = null
        var sellAmount: Double? = null
        var riskAmount: Double

        when (dealType) {
            DealType.BUY -> buyAmount = calculateAmountForRate(calculateBuyDefaultRateValue(), DealType.BUY)
            DealType.SELL -> sellAmount = calculateAmountForRate(calculateSellDefaultRateValue(), DealType.SELL)
            else -> {
                val buyRate = calculateBuyDefaultRateValue()
                val sellRate = calculateSellDefaultRateValue()
                buyAmount = calculateAmountForRate(buyRate, DealType.BUY)
                sellAmount = calculateAmountForRate(sellRate, DealType.SELL)

            }
        }
        riskAmount = if (buyAmount != null && sellAmount != null)
            (buyAmount + sellAmount) / 2
        else
            buyAmount ?: sellAmount ?: 1.0

        // Rounding through the string form uses the decimal digits shown, so 2.5 becomes 3.
        riskAmount = BigDecimal(riskAmount.toString()).setScale(0, RoundingMode.HALF_UP).toDouble()
        riskAmount = when {
            dealBoundsInRates.minStopLossAmount >= riskAmount -> dealBoundsInRates.stopLossSuggestedValues.minAmount
            dealBoundsInRates.maxStopLossAmount <= riskAmount -> dealBoundsInRates.stopLossSuggestedValues.maxAmount
            else -> riskAmount
        }
        return if (riskAmount < 1) 1.0 else riskAmount
    }

    // The amount must lie strictly between the minimum and the maximum. An amount equal to either
    // one shows the range warning and hides the rates and the converted amount.
    private fun validateRiskAmountBounds(riskAmount: Double) {
        val minAmount = dealBoundsInRates.minStopLossAmount
        val maxAmount = dealBoundsInRates.maxStopLossAmount
        if ((minAmount < riskAmount && riskAmount < maxAmount)) {
            binding.tvWarningMessage.visibility = View.GONE
            binding.approxValue.visibility = View.VISIBLE
            binding.potentialValue.visibility = View.VISIBLE
        } else {
            binding.approxValue.visibility = View.INVISIBLE
            binding.tvWarningMessage.visibility = View.VISIBLE
            binding.potentialValue.visibility = View.INVISIBLE
            binding.tvWarningMessage.text = String.format(
                Locale.ROOT,
                getString(R.string.amount_should_between),
                String.format(Locale.ROOT, getString(R.string.amount_interval), minAmount, maxAmount, userCurrency)
            )
        }
    }


    // Market tickets use the live bid, or the guaranteed bid while that option is on and a value
    // was received. Pending tickets use the order rate, or the bid if there is none, minus spread.
    // Example: pending 1.1000 with spread 0.0004 gives 1.0996.
    private val bidRate: Double
        get() {
            return if (ticketType === TicketType.MARKET) {
                if (guaranteedStopLossEnabled) guaranteedStopLossBid ?: bid else bid
            } else (pendingOrderRateValue ?: bid) - spread
        }

    // The ask counterpart: market tickets use the ask or the guaranteed ask, and pending tickets
    // use the order rate plus spread, 1.1004 in the same example.
    private val askRate: Double
        get() {
            return if (ticketType === TicketType.MARKET) {
                if (guaranteedStopLossEnabled) guaranteedStopLossAsk ?: ask else ask
            } else (pendingOrderRateValue ?: ask) + spread
        }

    // Recomputes the bounds only when the working copy carries deal bounds, using the current
    // quotes, pair, trading amount and, for the guaranteed default, the converted cached margin.
    // Risks or rates are then recalculated only if the copy's guaranteed flag differs from the
    // current one, or the guaranteed stop loss is the default.
    private fun updateDealBoundsAndRisk() {
        val stopLossDealBounds = newStopLoss.dealBounds
        if (stopLossDealBounds != null) {
            val bidRate = bidRate
            val askRate = askRate
            dealBoundsInRates = DealBoundsCalculator.calculateDealBounds(
                bidRate,
                askRate, stopLossDealBounds,
                tradingData.decimalPlaces,
                tradingData.currencyPair,
                tradingAmount,
                if (dayTradeViewModel.isGSLDefault == true) convertMarginToNonBaseCurrency(cachedMargin) else null
            )
            // check if gst status different than store one
            if (newStopLoss.applyGuaranteedStopLoss != guaranteedStopLossEnabled || dayTradeViewModel.isGSLDefault == true) {
                if (!isAmountSelected) {
                    buyStopLoss?.let { calculateRiskForRate(it, DealType.BUY) }
                }
                if (!isAmountSelected) {
                    sellStopLoss?.let { calculateRiskForRate(it, DealType.SELL) }
                }
                if (isAmountSelected) {
                    calculateRatesForRiskAmount(riskAmount.toString())
                }
            }
        }
    }

    // Replaces bid, ask and both guaranteed quotes, recalculates the current mode's results with
    // them, and then refreshes the deal bounds.
    fun onTradeableQuotesDataReceived(tradeableQuotesObject: TradeableQuotesObject) {
        Timber.d("default buy Dialog received first rates")
        this.bid = tradeableQuotesObject.bid
        this.ask = tradeableQuotesObject.ask
        this.guaranteedStopLossAsk = tradeableQuotesObject.guaranteedStopLossAsk
        this.guaranteedStopLossBid = tradeableQuotesObject.guaranteedStopLossBid
        if (isAmountSelected) {
            if (riskAmount != null) {
                calculateRatesForRisk()
            }
        } else {
            sellStopLoss?.let { calculateRiskForRate(it, DealType.SELL) }
            buyStopLoss?.let { calculateRiskForRate(it, DealType.BUY) }
        }

        updateDealBoundsAndRisk()
    }

    // Builds the risk text, sell line first. A side appears only if its amount is positive and its
    // rate is in bounds, and the newline only when both appear. If neither qualifies, the text is
    // empty.
    private fun buildPotentialAmountMessage(buyAmount: Double?, sellAmount: Double?): SpannedString {
        val potentialRiskBuilder = SpannableStringBuilder()
        val isBuyAmountValid = buyAmount != null && buyAmount > 0.0 && isBuyStopLossRateValid
        val isSellAmountValid = sellAmount != null && sellAmount > 0.0 && isSellStopLossRateValid
        if (isSellAmountValid) {
            val sell = context.getString(R.string.sell)
            potentialRiskBuilder.append(context.getString(R.string.potential_risk, convertRiskAmountToString(sell, sellAmount!!)))
        }

        if (isBuyAmountValid && isSellAmountValid) {
            potentialRiskBuilder.append("\n")
        }

        if (isBuyAmountValid) {
            val buy = context.getString(R.string.buy)
            potentialRiskBuilder.append(context.getString(R.string.potential_risk, convertRiskAmountToString(buy, buyAmount!!)))
        }
        return SpannedString(potentialRiskBuilder)
    }

    // Only stores the amount; later recalculations, such as an edit or a quote update, use it.
    fun onTradingAmountUpdated(amount: Double) {
        tradingAmount = amount
    }

    // Converts the margin with the ticket's converter when one exists; otherwise the margin is
    // returned unchanged.
    private fun convertMarginToNonBaseCurrency(margin: Double): Double {
        return ticketViewModel.converterFromABCToNonBase?.calculateAmount(margin) ?: margin
    }
}
