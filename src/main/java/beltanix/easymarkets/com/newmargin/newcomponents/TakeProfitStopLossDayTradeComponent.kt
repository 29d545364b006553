/*
 * Drives the stop-loss and take-profit controls of a day-trade ticket. It holds the chosen limits,
 * either as buy/sell rates or as an amount, and shows them on the SL/TP buttons. It checks those
 * limits against DealBoundsInRates and, when a value falls outside its range, swaps in the buy,
 * sell or central info button. New limits come in through onLimitsUpdate, are written into the
 * view model, and reach registered listeners through setDealLimits. Bounds are rebuilt by
 * recalculateDealBoundsInRates whenever live, GSL or pending-order rates change, and each rebuild
 * re-runs validateMinMaxBoundsForLimits, which also writes the warning text shown behind the info
 * buttons. onDialogClicked moves out-of-range values to the suggested defaults.
 */
package beltanix.easymarkets.com.newmargin.newcomponents

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.evdedex.infra.configuration.Configuration
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.enums.TicketType
import beltanix.easymarkets.com.baseclasses.models.DealLimits
import beltanix.easymarkets.com.baseclasses.models.NoTPDealLimits
import beltanix.easymarkets.com.baseclasses.models.OpenDealBounds
import beltanix.easymarkets.com.baseclasses.models.StopLoss
import beltanix.easymarkets.com.baseclasses.models.TakeProfit
import beltanix.easymarkets.com.baseclasses.models.TakeProfitRate
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.extensions.isAmountInBounds
import beltanix.easymarkets.com.extensions.isInBounds
import beltanix.easymarkets.com.newmargin.TradingTicketActivityViewModel
import beltanix.easymarkets.com.newmargin.fragments.DayTradeViewModel
import beltanix.easymarkets.com.newmargin.options.calculators.DealBoundsCalculator
import beltanix.easymarkets.com.newmargin.options.calculators.DealBoundsInRates
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Owns both the SL/TP buttons and the buy, sell and info buttons because validation results decide
 * which of them are visible. All click handlers and the lifecycle observation are set up in init.
 * onDestroy drops the registered listeners.
 */
class TakeProfitStopLossDayTradeComponent(
    private val context: Context,
    private val slButton: View,
    private val tpButton: View,
    private val stopLossTV: TextView,
    private val takeProfitTV: TextView,
    private val fragmentManager: FragmentManager,
    private val tradingData: TradingData,
    private var askTV: TextView,
    private var bidTV: TextView,
    private val buyButton: View,
    private val sellButton: View,
    private val buyInfoButton: View,
    private val sellInfoButton: View,
    private val infoButton: View,
    private val buttonsView: View,
    private val lifecycle: Lifecycle,
    internal val viewModel: DayTradeViewModel,
    internal val tradingTicketActivityViewModel: TradingTicketActivityViewModel?
) : Interfaces.OrderLimitsListener, Interfaces.OnDialogClicked {

    /**
     * Twice the instrument spread; onLimitOrStopUpdate places a synthetic bid and ask this far
     * below and above a pending-order rate. E.g. getSpread() 0.0002 gives 0.0004, so rate 1.1000
     * yields bid 1.0996 and ask 1.1004.
     */
    private val spread: Double
        get() = 2 * tradingData.getSpread()
    /**
     * Stop-loss as an amount; setStopLossDealLimit sets it only in amount mode, and when it is set
     * setStopLoss shows it instead of any rate.
     */
    private var riskAmount: Double? = null
    /**
     * Stop-loss rates per side; they are set only in rate mode and are cleared whenever riskAmount
     * is set by setStopLossDealLimit.
     */
    private var buyStopLoss: Double? = null
    private var sellStopLoss: Double? = null
    /**
     * Take-profit rates per side, kept only while the take-profit is a TakeProfitRate; an amount
     * take-profit nulls both.
     */
    private var buyTakeProfit: Double? = null
    private var sellTakeProfit: Double? = null
    /**
     * When true together with applyStopLoss, updateAskAndBidTextViews shows the cached GSL rates
     * instead of the live ask and bid; the flag is also handed to the take-profit dialog.
     */
    internal var applyGuaranteedStopLoss: Boolean = false
    private var applyStopLoss: Boolean = false
    private var applyTakeProfit: Boolean = false
    /**
     * Take-profit as an amount; null or 0.0 makes takeProfitDefaultDealLimits treat the
     * take-profit as rate based.
     */
    private var profit: Double? = null
    /**
     * Set from outside; while false, onLimitOrStopUpdate leaves the trade and limit buttons
     * unchanged for a non-zero pending rate.
     */
    internal var isValidAmount = true
    private var decimalPlaces: Int = 0
    private var isFractional: Boolean = false
    /**
     * Live quote written from outside; both start at 0.0 and are shown by updateAskAndBidTextViews
     * and passed to both dialogs.
     */
    internal var ask = 0.0
    internal var bid = 0.0
    /**
     * Inputs that recalculateDealBoundsInRates reads at call time, so bounds reflect whatever
     * these hold at that moment; the margin is used only when viewModel.isGSLDefault is true.
     */
    internal var cachedMargin = 0.0
    internal var cachedTradingAmount = 0.0
    /**
     * Last accepted stop-loss; reopening the dialog starts from this same object, and
     * onDialogClicked edits its rates or amount in place.
     */
    internal var cachedSLDealLimits: DealLimits? = null
    /**
     * Last accepted take-profit; NoTPDealLimits clears the take-profit fields but does not replace
     * this cache.
     */
    private var cachedTPDealLimits: DealLimits? = null
    /**
     * Pending-order rate last passed to onLimitOrStopUpdate, null on market tickets; on a pending
     * ticket with no limits applied, a null value makes validation disable buy and sell.
     */
    private var cachedPendingOrderRateValue: Double? = null
    /**
     * GSL spread and GSL bid/ask set from outside; the bid/ask pair replaces live rates on the
     * quote views and is used as the centre for bounds when a GSL limit is applied.
     */
    internal var cachedGuarantiedSpreadAmount: Double? = null
    internal var cachedGuarantiedStopLossBid: Double? = null
    internal var cachedGuarantiedStopLossAsk: Double? = null
    /**
     * Holds only BUY or SELL; NONE and null keep the previous value, so
     * removeDealLimitsOnDealTypeChanges compares against the last real side.
     */
    private var cachedDealType: DealType? = null
    internal var cachedTicketType: TicketType = TicketType.MARKET
    /**
     * Receivers of every limits object passed to setDealLimits and of the corrected limits from
     * onDialogClicked.
     */
    private val listeners = mutableListOf<Interfaces.OrderLimitsListener>()
    /**
     * Rebuilt by validateMinMaxBoundsForLimits while a limit is applied, one suggestion per line;
     * the info-button handlers show it only when it is non-empty.
     */
    private var ratesOutOfBoundsWarningMessage: String = ""
    /**
     * Null until the first recalculateDealBoundsInRates. While it is null, no SL/TP dialog is
     * built, setDealLimits skips validation, and onDialogClicked does nothing.
     */
    internal var dealBoundsInRate: DealBoundsInRates? = null
    /**
     * Non-null from the moment a dialog is built until onLimitsUpdate clears both, which keeps a
     * second dialog of the same kind from opening.
     */
    internal var tradingTicketStopLossDialog: TradingTicketStopLossDialog? = null
    internal var tradingTicketTakeProfitDialog: TradingTicketTakeProfitDialog? = null

    /**
     * Reads the formatting settings before wiring the handlers, because every rate label uses
     * decimalPlaces and isFractional. The coroutine reruns observeTakeProfitStopLoss each time the
     * lifecycle reaches CREATED and cancels it when the lifecycle drops below that state.
     */
    init {
        isFractional = tradingData.isFractional
        decimalPlaces = tradingData.decimalPlaces
        stopLostButtonClickHandler()
        takeProfitButtonClickHandler()
        buyInfoButtonHandler()
        sellInfoButtonHandler()
        infoButtonHandler()
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                observeTakeProfitStopLoss(this)
            }
        }
    }

    /**
     * Acts only when GSL is the view model's default and both GSL rates are known; otherwise
     * nothing changes. Bounds are rebuilt first because defaultGSLDealLimits reads the suggested
     * amount and default GSL rates from dealBoundsInRate. The cast holds because
     * defaultGSLDealLimits builds a StopLoss. That StopLoss is in amount mode, so
     * setStopLossDealLimit keeps its amount as riskAmount and clears both rates. setDealLimits
     * then restyles the buttons, revalidates and notifies the listeners.
     */
    internal fun applyGSLRegulationBounds(gslBid: Double?, gslAsk: Double?, bounds: OpenDealBounds) {
        if (viewModel.isGSLDefault && gslBid != null && gslAsk != null) {
            recalculateDealBoundsInRates(gslBid, gslAsk, bounds)
            val defaultGSLDealLimits = defaultGSLDealLimits(bounds)
            setStopLossDealLimit(defaultGSLDealLimits as StopLoss)
            setDealLimits(defaultGSLDealLimits)
        }
    }

    /**
     * Pixels per dp, used to turn the 2 dp and 10 dp label paddings into pixels.
     */
    private fun getDensity(): Float {
        return context.resources.displayMetrics.density
    }

    /**
     * True on a non-market ticket whose rate PendingOrderComponent.isRateValid reports as invalid;
     * validation then hides every info button.
     */
    private fun isNotPORateValid() =
        cachedTicketType != TicketType.MARKET && !PendingOrderComponent.isRateValid

    /**
     * Returns null when there are no bounds or no sell stop-loss rate. Callers treat 0 as in
     * range. They correct -1 to the first bound passed plus the suggested gap, and 1 to the second
     * bound minus the gap. Here min is passed before max.
     */
    private fun isSellStopLossRateInBounds(): Int? {
        return if (dealBoundsInRate == null || sellStopLoss == null)
            null
        else
            sellStopLoss!!.isInBounds(
                dealBoundsInRate!!.minSellStopLossRate,
                dealBoundsInRate!!.maxSellStopLossRate
            )
    }

    /**
     * Passes max before min, so a -1 result is corrected to maxBuyStopLossRate plus the gap and a
     * 1 result to minBuyStopLossRate minus the gap.
     */
    private fun isBuyStopLossRateInBounds(): Int? {
        return if (dealBoundsInRate == null || buyStopLoss == null)
            null
        else
            buyStopLoss!!.isInBounds(
                dealBoundsInRate!!.maxBuyStopLossRate,
                dealBoundsInRate!!.minBuyStopLossRate
            )
    }

    /**
     * Also passes max before min: -1 leads to maxSellTakeProfitRate plus the gap, and 1 to
     * minSellTakeProfitRate minus the gap.
     */
    private fun isSellTakeProfitRateInBounds(): Int? {
        return if (dealBoundsInRate == null || sellTakeProfit == null)
            null
        else
            sellTakeProfit!!.isInBounds(
                dealBoundsInRate!!.maxSellTakeProfitRate,
                dealBoundsInRate!!.minSellTakeProfitRate
            )
    }

    /**
     * Passes min before max: -1 leads to minBuyTakeProfitRate plus the gap, and 1 to
     * maxBuyTakeProfitRate minus the gap.
     */
    private fun isBuyTakeProfitRateInBounds(): Int? {
        return if (dealBoundsInRate == null || buyTakeProfit == null)
            null
        else
            buyTakeProfit!!.isInBounds(
                dealBoundsInRate!!.minBuyTakeProfitRate,
                dealBoundsInRate!!.maxBuyTakeProfitRate
            )
    }

    /**
     * Compares riskAmount with the stop-loss amount bounds; callers replace a -1 result with the
     * suggested minAmount and a 1 result with the suggested maxAmount.
     */
    private fun isStopLossAmountInBounds(): Int? {
        return if (dealBoundsInRate == null || riskAmount == null)
            null
        else
            riskAmount!!.isAmountInBounds(
                dealBoundsInRate!!.minStopLossAmount,
                dealBoundsInRate!!.maxStopLossAmount
            )
    }

    /**
     * Same check for the take-profit amount, with the take-profit suggested minAmount and
     * maxAmount as replacements.
     */
    private fun isTakeProfitAmountInBounds(): Int? {
        return if (dealBoundsInRate == null || profit == null)
            null
        else
            profit!!.isAmountInBounds(
                dealBoundsInRate!!.minTakeProfitAmount,
                dealBoundsInRate!!.maxTakeProfitAmount
            )
    }

    private fun stopLostButtonClickHandler() {
        slButton.setOnClickListener {
            showDealStopLossDialog()
        }
    }

    /**
     * Starts the dialog from the last accepted stop-loss, or from an empty StopLoss when none was
     * accepted or it has been removed.
     */
    private fun stopLossDefaultDealLimits(): DealLimits {
        return cachedSLDealLimits ?: StopLoss()
    }

    /**
     * Without a cached object, builds one from the fields. Nothing set gives NoTPDealLimits. A
     * null or 0.0 profit gives rate mode with whatever rates exist. Anything else gives amount
     * mode. E.g. profit 50.0 with both rates null gives TakeProfit(50.0, null, null).
     */
    private fun takeProfitDefaultDealLimits(): DealLimits {
        return cachedTPDealLimits ?: when {
            buyTakeProfit == null && sellTakeProfit == null && profit == null -> NoTPDealLimits
            profit == null || profit == 0.0 -> TakeProfitRate(buyTakeProfit, sellTakeProfit)
            else -> TakeProfit(profit!!, buyTakeProfit, sellTakeProfit)
        }
    }

    private fun takeProfitButtonClickHandler() {
        tpButton.setOnClickListener {
            showDealTakeProfitDialog()
        }
    }

    /**
     * Does nothing while a stop-loss dialog is held. The default limits are the cached object
     * itself, so openDialog and the current bounds are written onto the cached StopLoss. No dialog
     * is built until dealBoundsInRate exists. The call needs tradingTicketActivityViewModel to be
     * non-null, since it is unwrapped with !!.
     */
    internal fun showDealStopLossDialog(openDialog: Boolean? = null) {
        if (tradingTicketStopLossDialog == null) {
            val defaultDealLimits = stopLossDefaultDealLimits()
            defaultDealLimits.mainScreen = openDialog
            defaultDealLimits.dealBounds = viewModel.dealBounds.value
            tradingTicketStopLossDialog =
                dealBoundsInRate?.let {
                    TradingTicketStopLossDialog(
                        context,
                        defaultDealLimits,
                        this,
                        tradingData,
                        cachedTradingAmount,
                        it,
                        cachedGuarantiedSpreadAmount,
                        cachedGuarantiedStopLossBid,
                        cachedGuarantiedStopLossAsk,
                        cachedTicketType,
                        cachedDealType,
                        cachedPendingOrderRateValue,
                        tradingTicketActivityViewModel?.converterToNonBaseCurrency,
                        ask,
                        bid,
                        tradingTicketActivityViewModel!!,
                        viewModel
                    )
                }

            // When no dialog could be built the field stays null, so a later tap tries again.
            tradingTicketStopLossDialog?.show(fragmentManager, "stop_loss")
        }
    }

    /**
     * Follows the same guard as the stop-loss dialog. Unlike that dialog, it receives
     * applyGuaranteedStopLoss instead of the GSL spread amount and is given no view models.
     */
    private fun showDealTakeProfitDialog() {
        if (tradingTicketTakeProfitDialog == null) {
            val defaultDealLimits = takeProfitDefaultDealLimits()
            defaultDealLimits.dealBounds = viewModel.dealBounds.value
            tradingTicketTakeProfitDialog =
                dealBoundsInRate?.let {
                    TradingTicketTakeProfitDialog(
                        context,
                        defaultDealLimits,
                        this,
                        tradingData,
                        it,
                        cachedTradingAmount,
                        applyGuaranteedStopLoss,
                        cachedGuarantiedStopLossBid,
                        cachedGuarantiedStopLossAsk,
                        cachedTicketType,
                        cachedDealType,
                        cachedPendingOrderRateValue,
                        tradingTicketActivityViewModel?.converterToNonBaseCurrency,
                        ask,
                        bid
                    )
                }

            tradingTicketTakeProfitDialog?.show(fragmentManager, "profit")
        }
    }

    /**
     * All three info buttons show the same warning message and pass this component as the
     * OnDialogClicked receiver, so the dialog result is handled in onDialogClicked.
     */
    private fun buyInfoButtonHandler() {
        buyInfoButton.setOnClickListener {
            if (ratesOutOfBoundsWarningMessage.isNotEmpty()) {
                DialogHelper.showCustomOkDialog(
                    context,
                    ratesOutOfBoundsWarningMessage,
                    context.getString(R.string.apply_defaults),
                    this
                )
            }
        }
    }

    private fun sellInfoButtonHandler() {
        sellInfoButton.setOnClickListener {
            if (ratesOutOfBoundsWarningMessage.isNotEmpty()) {
                DialogHelper.showCustomOkDialog(
                    context,
                    ratesOutOfBoundsWarningMessage,
                    context.getString(R.string.apply_defaults),
                    this
                )
            }
        }
    }

    private fun infoButtonHandler() {
        infoButton.setOnClickListener {
            if (ratesOutOfBoundsWarningMessage.isNotEmpty()) {
                DialogHelper.showCustomOkDialog(
                    context,
                    ratesOutOfBoundsWarningMessage,
                    context.getString(R.string.apply_defaults),
                    this
                )
            }
        }
    }

    /**
     * Info buttons take the place of regular ones: a side's info button replaces that side's trade
     * button, and the central info button replaces the whole buttonsView.
     */
    private fun enableBuyInfoButton() {
        buyInfoButton.visibility = View.VISIBLE
        buyButton.visibility = View.GONE
    }

    private fun disableBuyInfoButton() {
        buyInfoButton.visibility = View.GONE
        buyButton.visibility = View.VISIBLE
    }

    private fun disableInfoButton() {
        buttonsView.visibility = View.VISIBLE
        infoButton.visibility = View.GONE
    }

    private fun enableSellInfoButton() {
        sellInfoButton.visibility = View.VISIBLE
        sellButton.visibility = View.GONE
    }

    private fun disableSellInfoButton() {
        sellInfoButton.visibility = View.GONE
        sellButton.visibility = View.VISIBLE
    }

    /**
     * An applied stop-loss gets the filled background and white text; its label text is written
     * later by setStopLoss during validation. Otherwise the button returns to the outline style
     * with its idle label, 10 dp vertical padding (20 px at density 2.0) and the normal text
     * colour.
     */
    private fun setStopLossStatus() {
        if (applyStopLoss) {
            slButton.background =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.trading_ticket_buy_button_enable_disable_selector
                )
            stopLossTV.setTextColor(context.resources.getColor(R.color.white))
        } else {
            slButton.background =
                ContextCompat.getDrawable(context, R.drawable.bg_curve_green_empty)
            stopLossTV.text = context.getString(R.string.stop_loss_close_reason)
            val dip = (10f * getDensity()).toInt()
            stopLossTV.setPadding(0, dip, 0, dip)
            stopLossTV.setTextColor(context.resources.getColor(R.color.cl_text))
        }
    }

    /**
     * Rewrites the take-profit label from resources and re-applies the take-profit button style;
     * the stop-loss label is not touched here.
     */
    fun updateLocalization() {
        updateLocalizedText()
        setTakeProfitStatus()
    }

    private fun updateLocalizedText() {
        takeProfitTV.text = context.getString(R.string.take_profit)
    }

    /**
     * Mirrors setStopLossStatus, except that the applied branch leaves the text colour to
     * setTakeProfit, which sets white at its end.
     */
    private fun setTakeProfitStatus() {
        if (applyTakeProfit) {
            tpButton.background =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.trading_ticket_buy_button_enable_disable_selector
                )
        } else {
            tpButton.background =
                ContextCompat.getDrawable(context, R.drawable.bg_curve_green_empty)
            updateLocalizedText()
            val dip = (10f * getDensity()).toInt()
            takeProfitTV.setPadding(0, dip, 0, dip)
            takeProfitTV.setTextColor(context.resources.getColor(R.color.cl_text))
        }
    }

    /**
     * Writes the stop-loss label. The flags come from validation, and a false flag colours that
     * part red. The branches run in order, and later ones overwrite the text: a set amount wins
     * over rates, and when both rates are set the final text is the two-line sell/buy form.
     * Padding drops to 2 dp (6 px at density 3.0) whenever a value is shown.
     */
    private fun setStopLoss(
        isBuyValid: Boolean,
        isSellValid: Boolean,
        isAmountValid: Boolean,
    ) {
        val padding = 2 * getDensity()
        if (buyStopLoss != null && riskAmount == null) {
            // Compares first so that padding is only reset when it actually differs.
            if (stopLossTV.paddingTop != padding.toInt()) {
                stopLossTV.setPadding(0, padding.toInt(), 0, padding.toInt())
            }
            stopLossTV.text = formatedRateText(
                context,
                Configuration.getString(R.string.buy_sl),
                buyStopLoss!!,
                stopLossTV.textSize.toInt(),
                decimalPlaces,
                isFractional,
                !isBuyValid
            )
        }
        if (sellStopLoss != null && riskAmount == null) {
            if (stopLossTV.paddingTop != padding.toInt()) {
                stopLossTV.setPadding(0, padding.toInt(), 0, padding.toInt())
            }
            stopLossTV.text = formatedRateText(
                context,
                Configuration.getString(R.string.sell_sl),
                sellStopLoss!!,
                stopLossTV.textSize.toInt(),
                decimalPlaces,
                isFractional,
                !isSellValid
            )
        }
        // Amount mode: the label is upper-cased with Locale.ROOT and the amount is shown in the
        // pair's margin currency.
        if (riskAmount != null) {
            stopLossTV.text = formatedAmountText(
                context,
                Configuration.getString(R.string.stop_loss).uppercase(Locale.ROOT),
                riskAmount!!,
                tradingData.currencyPair.marginCurrency,
                !isAmountValid
            )
            stopLossTV.setPadding(0, padding.toInt(), 0, padding.toInt())
        }
        // Sell comes first, separated from buy by a newline; formatRatesText leaves out any rate
        // of 0.0 or below.
        if (buyStopLoss != null && sellStopLoss != null && riskAmount == null) {
            stopLossTV.text = formatRatesText(
                context,
                R.string.sell_sl,
                sellStopLoss!!,
                R.string.buy_sl,
                buyStopLoss!!,
                stopLossTV.textSize.toInt(),
                decimalPlaces,
                tradingData.isFractional,
                "\n",
                !isSellValid,
                !isBuyValid
            )
            stopLossTV.setPadding(0, padding.toInt(), 0, padding.toInt())
        }
    }

    /**
     * Uses the same precedence as setStopLoss. Rate text is written only while profit is null, and
     * amount text only when profit is non-null and not 0.0.
     */
    private fun setTakeProfit(isBuyValid: Boolean, isSellValid: Boolean, isAmountValid: Boolean) {
        val padding = 2 * getDensity()
        if (buyTakeProfit != null && profit == null) {
            if (takeProfitTV.paddingTop != padding.toInt()) {
                takeProfitTV.setPadding(0, padding.toInt(), 0, padding.toInt())
            }
            takeProfitTV.text = formatedRateText(
                context,
                Configuration.getString(R.string.buy_tp),
                buyTakeProfit!!,
                takeProfitTV.textSize.toInt(),
                decimalPlaces,
                isFractional,
                !isBuyValid
            )
        }
        if (sellTakeProfit != null && profit == null) {
            if (takeProfitTV.paddingTop != padding.toInt()) {
                takeProfitTV.setPadding(0, padding.toInt(), 0, padding.toInt())
            }
            takeProfitTV.text = formatedRateText(
                context,
                Configuration.getString(R.string.sell_tp),
                sellTakeProfit!!,
                takeProfitTV.textSize.toInt(),
                decimalPlaces,
                isFractional,
                !isSellValid
            )
        }
        if (profit != 0.0 && profit != null) {
            takeProfitTV.text = formatedAmountText(
                context,
                Configuration.getString(R.string.tp).uppercase(Locale.ROOT),
                profit!!,
                tradingData.currencyPair.marginCurrency,
                !isAmountValid
            )
            takeProfitTV.setPadding(0, padding.toInt(), 0, padding.toInt())
        }
        if (buyTakeProfit != null && sellTakeProfit != null && profit == null) {
            takeProfitTV.text = formatRatesText(
                context,
                R.string.sell_tp,
                sellTakeProfit!!,
                R.string.buy_tp,
                buyTakeProfit!!,
                stopLossTV.textSize.toInt(),
                decimalPlaces,
                tradingData.isFractional,
                "\n",
                !isSellValid,
                !isBuyValid
            )
            takeProfitTV.setPadding(0, padding.toInt(), 0, padding.toInt())
        }
        takeProfitTV.setTextColor(context.resources.getColor(R.color.white))
    }

    private fun isSellInfoButtonVisible() = sellInfoButton.visibility == View.VISIBLE

    private fun isBuyInfoButtonVisible() = buyInfoButton.visibility == View.VISIBLE

    private fun enableInfoButton() {
        buttonsView.visibility = View.GONE
        infoButton.visibility = View.VISIBLE
    }

    private fun isInfoButtonVisible() = infoButton.visibility == View.VISIBLE

    /**
     * Runs after every change of limits or bounds. For each of the six checks it derives a pair:
     * isMin… is true when the value is unset or in range, and isMax… is true when the value is set
     * and out of range. The range checks read the dealBoundsInRate field, while the dealBounds
     * argument only supplies the suggested replacement values.
     */
    internal fun validateMinMaxBoundsForLimits(dealBounds: DealBoundsInRates) {
        val isMinBuyTakeProfit = if (isBuyTakeProfitRateInBounds() != null) (isBuyTakeProfitRateInBounds() == 0) else true
        val isMaxBuyTakeProfit = if (isBuyTakeProfitRateInBounds() != null) (isBuyTakeProfitRateInBounds() != 0) else false
        val isMinSellTakeProfit = if (isSellTakeProfitRateInBounds() != null) (isSellTakeProfitRateInBounds() == 0) else true
        val isMaxSellTakeProfit = if (isSellTakeProfitRateInBounds() != null) (isSellTakeProfitRateInBounds() != 0) else false
        val isMinBuyStopLoss = if (isBuyStopLossRateInBounds() != null) (isBuyStopLossRateInBounds() == 0) else true
        val isMaxBuyStopLoss = if (isBuyStopLossRateInBounds() != null) (isBuyStopLossRateInBounds() != 0) else false
        val isMinSellStopLoss = if (isSellStopLossRateInBounds() != null) (isSellStopLossRateInBounds() == 0) else true
        val isMaxSellStopLoss = if (isSellStopLossRateInBounds() != null) (isSellStopLossRateInBounds() != 0) else false
        val isMinAmountStopLoss = if (isStopLossAmountInBounds() != null) (isStopLossAmountInBounds() == 0) else true
        val isMaxAmountStopLoss = if (isStopLossAmountInBounds() != null) (isStopLossAmountInBounds() != 0) else false
        val isMinAmountTakeProfit = if (isTakeProfitAmountInBounds() != null) (isTakeProfitAmountInBounds() == 0) else true
        val isMaxAmountTakeProfit = if (isTakeProfitAmountInBounds() != null) (isTakeProfitAmountInBounds() != 0) else false

        // With neither limit applied there is nothing to flag: info buttons are hidden, and a
        // pending ticket still waiting for its rate keeps buy and sell disabled.
        if (applyStopLoss || applyTakeProfit) {
            if (applyStopLoss) {
                setStopLoss(
                    isMinBuyStopLoss,
                    isMinSellStopLoss,
                    isMinAmountStopLoss
                )
            }
            if (applyTakeProfit) {
                setTakeProfit(
                    isMinBuyTakeProfit,
                    isMinSellTakeProfit,
                    isMinAmountTakeProfit
                )
            }
        } else {
            disableInfoButtons()

            if (cachedTicketType != TicketType.MARKET && cachedPendingOrderRateValue == null) {
                disableBuyButton()
                disableSellButton()
            }

            return
        }

        // Collects one suggestion per out-of-range value; an out-of-range amount replaces that
        // limit's per-rate suggestions.
        val statusBuilder = StringBuilder()

        // A 1 result picks the suggested maxAmount; any other out-of-range result picks minAmount.
        if (isMaxAmountStopLoss) {
            val value =
                if (isStopLossAmountInBounds() != null && (isStopLossAmountInBounds() == 1))
                    dealBounds.stopLossSuggestedValues.maxAmount
                else dealBounds.stopLossSuggestedValues.minAmount

            val statusText =
                String.format(
                    Locale.ROOT,
                    context.getString(R.string.stop_loss_amount_apply_default),
                    value,
                    tradingData.currencyPair.marginCurrency
                )
            statusBuilder.append(statusText)
            statusBuilder.append("\n")
        } else {
            // Rate suggestions are printed with decimalPlaces digits in Locale.ROOT. E.g.
            // minSellStopLossRate 1.2000 plus gap 0.0005 at 5 decimals gives "1.20050".
            if (isSellStopLossRateInBounds() != null && isSellStopLossRateInBounds() == -1) {
                val value =
                    String.format(
                        Locale.ROOT,
                        "%." + decimalPlaces + "f",
                        (dealBounds.minSellStopLossRate + dealBounds.stopLossSuggestedValues.gap)
                    )
                statusBuilder.append(
                    context.getString(R.string.sell_stop_loss_apply_default, value)
                )
                statusBuilder.append("\n")
            }
            if (isSellStopLossRateInBounds() != null && isSellStopLossRateInBounds() == 1) {
                val value =
                    String.format(
                        Locale.ROOT,
                        "%." + decimalPlaces + "f",
                        dealBounds.maxSellStopLossRate - dealBounds.stopLossSuggestedValues.gap
                    )
                statusBuilder.append(
                    context.getString(R.string.sell_stop_loss_apply_default, value)
                )
                statusBuilder.append("\n")
            }
            if (isBuyStopLossRateInBounds() != null && isBuyStopLossRateInBounds() == -1) {
                val value =
                    String.format(
                        Locale.ROOT,
                        "%." + decimalPlaces + "f",
                        dealBounds.maxBuyStopLossRate + dealBounds.stopLossSuggestedValues.gap
                    )
                statusBuilder.append(
                    context.getString(R.string.buy_stop_loss_apply_default, value)
                )
                statusBuilder.append("\n")
            }
            if (isBuyStopLossRateInBounds() != null && isBuyStopLossRateInBounds() == 1) {
                val value =
                    String.format(
                        Locale.ROOT,
                        "%." + decimalPlaces + "f",
                        dealBounds.minBuyStopLossRate - dealBounds.stopLossSuggestedValues.gap
                    )
                statusBuilder.append(
                    context.getString(R.string.buy_stop_loss_apply_default, value)
                )
                statusBuilder.append("\n")
            }
        }
        // Take-profit suggestions follow the same amount-first rule as the stop-loss suggestions
        // above.
        if (isMaxAmountTakeProfit) {
            val value =
                if (isTakeProfitAmountInBounds() != null && (isTakeProfitAmountInBounds() == 1))
                    dealBounds.takeProfitSuggestedValues.maxAmount
                else dealBounds.takeProfitSuggestedValues.minAmount

            val statusText =
                String.format(
                    Locale.ROOT,
                    context.getString(R.string.take_profit_apply_default),
                    value,
                    tradingData.currencyPair.marginCurrency
                )

            statusBuilder.append(statusText)
            statusBuilder.append("\n")
        } else {
            if (isSellTakeProfitRateInBounds() != null && isSellTakeProfitRateInBounds() == -1) {
                val value =
                    String.format(
                        Locale.ROOT,
                        "%." + decimalPlaces + "f",
                        (dealBounds.maxSellTakeProfitRate + dealBounds.takeProfitSuggestedValues.gap)
                    )
                statusBuilder.append(
                    context.getString(R.string.sell_take_profit_apply_default, value)
                )
                statusBuilder.append("\n")
            }
            if (isSellTakeProfitRateInBounds() != null && isSellTakeProfitRateInBounds() == 1) {
                val value =
                    String.format(
                        Locale.ROOT,
                        "%." + decimalPlaces + "f",
                        dealBounds.minSellTakeProfitRate - dealBounds.takeProfitSuggestedValues.gap
                    )
                statusBuilder.append(
                    context.getString(R.string.sell_take_profit_apply_default, value)
                )
                statusBuilder.append("\n")
            }
            if (isBuyTakeProfitRateInBounds() != null && isBuyTakeProfitRateInBounds() == -1) {
                val value =
                    String.format(
                        Locale.ROOT,
                        "%." + decimalPlaces + "f",
                        (dealBounds.minBuyTakeProfitRate + dealBounds.takeProfitSuggestedValues.gap)
                    )
                statusBuilder.append(
                    context.getString(R.string.buy_take_profit_apply_default, value)
                )
                statusBuilder.append("\n")
            }
            if (isBuyTakeProfitRateInBounds() != null && isBuyTakeProfitRateInBounds() == 1) {
                val value =
                    String.format(
                        Locale.ROOT,
                        "%." + decimalPlaces + "f",
                        dealBounds.maxBuyTakeProfitRate - dealBounds.takeProfitSuggestedValues.gap
                    )
                statusBuilder.append(
                    context.getString(R.string.buy_take_profit_apply_default, value)
                )
                statusBuilder.append("\n")
            }
        }

        // Stored even when empty; an empty message turns the info-button taps into no-ops.
        ratesOutOfBoundsWarningMessage = statusBuilder.toString()
        // A pending ticket with an invalid order rate hides all info buttons, whatever the limits
        // are.
        if (isNotPORateValid())
            disableInfoButtons()
        else {
            // Every value is unset or in range, so no info button is shown.
            if (isMinBuyTakeProfit && isMinSellTakeProfit && isMinSellStopLoss && isMinBuyStopLoss && isMinAmountStopLoss && isMinAmountTakeProfit) {
                disableInfoButtons()
            } else {
                // Both amounts are out of range, so only the central info button is shown.
                if (!isMinAmountStopLoss && !isMinAmountTakeProfit) {
                    disableInfoButtons()
                    enableInfoButton()
                } else {
                    // Both amounts are fine, so only rates can be off. A problem confined to sell
                    // rates swaps in the sell info button, one confined to buy rates swaps in the
                    // buy info button, and a mix shows the central one. E.g. a sell stop-loss out
                    // of range with no buy values set leaves isMinBuyStopLoss and
                    // isMinBuyTakeProfit true, so only the sell button is swapped.
                    if ((isMinAmountStopLoss && isMinAmountTakeProfit)) {
                        if ((isMaxSellStopLoss || isMaxSellTakeProfit) && isMinBuyStopLoss && isMinBuyTakeProfit) {
                            disableInfoButtons()
                            enableSellInfoButton()
                        } else if ((isMaxBuyStopLoss || isMaxBuyTakeProfit) && isMinSellStopLoss && isMinSellTakeProfit) {
                            disableInfoButtons()
                            enableBuyInfoButton()
                        } else {
                            enableInfoButton()
                        }
                    } else {
                        // Exactly one amount is out of range, so the central info button is shown.
                        disableInfoButtons()
                        enableInfoButton()
                    }
                }
            }
        }
    }

    /**
     * Restores the regular buttons for each info button that is currently visible; hidden ones are
     * left as they are.
     */
    private fun disableInfoButtons() {
        if (isSellInfoButtonVisible()) {
            disableSellInfoButton()
        }
        if (isBuyInfoButtonVisible()) {
            disableBuyInfoButton()
        }
        if (isInfoButtonVisible())
            disableInfoButton()
    }

    /**
     * The list allows duplicates, so a listener added twice is notified twice; removeListener
     * drops one entry per call.
     */
    fun addListener(listener: Interfaces.OrderLimitsListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Interfaces.OrderLimitsListener) {
        listeners.remove(listener)
    }

    /**
     * With GSL and stop-loss both applied, shows the cached GSL rates, and a missing GSL rate
     * leaves that view's current text unchanged. Otherwise shows the live ask and bid fields.
     */
    internal fun updateAskAndBidTextViews() {
        if (applyGuaranteedStopLoss && applyStopLoss) {
            cachedGuarantiedStopLossBid?.let(::updateBidButtonTextView)
            cachedGuarantiedStopLossAsk?.let(::updateAskButtonTextView)
        } else {
            updateAskButtonTextView(ask)
            updateBidButtonTextView(bid)
        }
    }

    /**
     * A null rate clears the view. In fractional mode the view's text size in pixels is passed to
     * the formatter; otherwise the rate is formatted to decimalPlaces.
     */
    private fun updateAskButtonTextView(rate: Double?) {
        if (rate == null) {
            askTV.text = ""
            return
        }

        val textSize = askTV.textSize.toInt()

        if (isFractional) {
            askTV.text = StringFormatUtils.getFractionalString(
                EasyMarketsApplication.getInstance(),
                textSize,
                rate,
                decimalPlaces
            )
        } else {
            askTV.text = StringFormatUtils.formatForCustomDecimalPointDistance(rate, decimalPlaces)
        }
    }

    /**
     * Bid counterpart of updateAskButtonTextView, with the same null and formatting rules.
     */
    private fun updateBidButtonTextView(rate: Double?) {
        if (rate == null) {
            bidTV.text = ""
            return
        }

        val textSize = bidTV.textSize.toInt()

        if (isFractional) {
            bidTV.text = StringFormatUtils.getFractionalString(
                EasyMarketsApplication.getInstance(),
                textSize,
                rate,
                decimalPlaces
            )
        } else {
            bidTV.text = StringFormatUtils.formatForCustomDecimalPointDistance(rate, decimalPlaces)
        }
    }

    /**
     * Clears the TradingDataManager singleton's trading-ticket listener and drops every registered
     * listener.
     */
    fun onDestroy() {
        TradingDataManager.getInstance().setTradingTicketListener(null)
        listeners.clear()
    }

    /**
     * Both dialog references are cleared first so either dialog can open again. The concrete type
     * decides which fields are replaced. StopLoss goes through setStopLossDealLimit.
     * TakeProfitRate keeps the rates and drops the amount. TakeProfit keeps the amount and drops
     * the rates. NoTPDealLimits clears every take-profit value without touching the cache. An
     * unapplied take-profit still replaces the cache and view-model value, with all its fields
     * cleared.
     */
    override fun onLimitsUpdate(dealLimits: DealLimits?) {
        tradingTicketStopLossDialog = null
        tradingTicketTakeProfitDialog = null
        if (dealLimits is StopLoss) {
            setStopLossDealLimit(dealLimits)
        } else if (dealLimits is TakeProfitRate) {
            if (dealLimits.applyTakeProfit) {
                buyTakeProfit = dealLimits.buyTP
                sellTakeProfit = dealLimits.sellTP
                profit = null
            } else {
                profit = null
                sellTakeProfit = null
                buyTakeProfit = null
            }
            profit = null
            cachedTPDealLimits = dealLimits
            viewModel.takeProfitLimit.value = dealLimits
            applyTakeProfit = dealLimits.applyTakeProfit
        } else if (dealLimits is TakeProfit) {
            if (dealLimits.applyTakeProfit) {
                profit = dealLimits.profit
                buyTakeProfit = null
                sellTakeProfit = null
            } else {
                profit = null
                buyTakeProfit = null
                sellTakeProfit = null
            }
            cachedTPDealLimits = dealLimits
            viewModel.takeProfitLimit.value = dealLimits
            applyTakeProfit = dealLimits.applyTakeProfit
        } else if (dealLimits is NoTPDealLimits) {
            applyTakeProfit = false
            buyTakeProfit = null
            sellTakeProfit = null
            profit = null
        }
        // With GSL applied and both GSL rates cached, bounds are rebuilt around the GSL rates
        // before setDealLimits validates against them.
        if (dealLimits != null && dealLimits.applyGuaranteedStopLoss) {
            viewModel.dealBounds.value?.let {
                if (cachedGuarantiedStopLossBid != null
                    && cachedGuarantiedStopLossAsk != null
                ) {
                    recalculateDealBoundsInRates(
                        cachedGuarantiedStopLossBid!!,
                        cachedGuarantiedStopLossAsk!!,
                        it
                    )
                }
            }
            recalculateTakeProfit()
        }

        // Runs for every type, including null; setDealLimits itself stops for a limits object
        // whose amount is 0.0.
        setDealLimits(dealLimits)
    }

    /**
     * Ignores limits whose amount is exactly 0.0; a null amount passes. Amount and rate mode
     * exclude each other. Applied with isAmountSelected sets only riskAmount; applied without it
     * sets only the two rates; not applied clears all three. The object is cached and published,
     * GSL is reported as on only while stop-loss is applied, and the quote views are refreshed
     * because GSL decides which rates they show.
     */
    private fun setStopLossDealLimit(dealLimits: StopLoss) {

        if (dealLimits.amount == 0.0)
            return

        riskAmount = if (dealLimits.applyStopLoss && dealLimits.isAmountSelected)
            dealLimits.amount
        else null

        buyStopLoss = if (dealLimits.applyStopLoss && !dealLimits.isAmountSelected) {
            dealLimits.buyRate
        } else null

        sellStopLoss = if (dealLimits.applyStopLoss && !dealLimits.isAmountSelected) {
            dealLimits.sellRate
        } else null

        applyStopLoss = dealLimits.applyStopLoss
        applyGuaranteedStopLoss = dealLimits.applyGuaranteedStopLoss
        cachedSLDealLimits = dealLimits
        viewModel.stopLossLimit.value = dealLimits
        viewModel.setDealGSLStatus(
            if (applyStopLoss) dealLimits.applyGuaranteedStopLoss else false,
            true
        )
        updateAskAndBidTextViews()
    }

    /**
     * Null limits still restyle, validate and notify; only a limits object with amount 0.0 stops
     * here. Validation is skipped while dealBoundsInRate is null, but listeners are notified
     * either way.
     */
    private fun setDealLimits(dealLimits: DealLimits?) {
        if (dealLimits?.amount == 0.0) {
            return
        }
        setStopLossStatus()
        setTakeProfitStatus()
        dealBoundsInRate?.let {
            validateMinMaxBoundsForLimits(it)
        }

        notifyListeners(dealLimits)
    }

    /**
     * Rebuilds every SL/TP bound around the given bid and ask. It uses the open-deal bounds, the
     * cached trading amount, and, only in GSL-default mode, the margin passed through
     * convertMarginToNonBaseCurrency. The new bounds are validated at once, so button visibility
     * and warning text follow each rate change.
     */
    internal fun recalculateDealBoundsInRates(bid: Double, ask: Double, dealBounds: OpenDealBounds) {
        dealBoundsInRate = DealBoundsCalculator.calculateDealBounds(
            bid = bid,
            ask = ask,
            dealBounds = dealBounds,
            decimalPlaces = decimalPlaces,
            currencyPair = tradingData.currencyPair,
            tradingAmount = cachedTradingAmount,
            margin = if (viewModel.isGSLDefault)
                convertMarginToNonBaseCurrency(cachedMargin)
            else null
        )
        dealBoundsInRate?.let {
            validateMinMaxBoundsForLimits(it)
        }
    }

    private fun recalculateTakeProfit() {
        if (buyTakeProfit != null) {
            if (cachedGuarantiedStopLossAsk != null) {
                DealBoundsCalculator.calculateProfitForRate(
                    buyTakeProfit!!,
                    cachedGuarantiedStopLossAsk!!,
                    tradingData.currencyPair,
                    cachedTradingAmount,
                    DealType.BUY
                )
            }
        }
        if (sellTakeProfit != null) {
            if (cachedGuarantiedStopLossAsk != null) {
                DealBoundsCalculator.calculateProfitForRate(
                    sellTakeProfit!!,
                    cachedGuarantiedStopLossAsk!!,
                    tradingData.currencyPair,
                    cachedTradingAmount,
                    DealType.SELL
                )
            }
        }
    }

    /**
     * Passes the same object to each listener in registration order.
     */
    private fun notifyListeners(dealLimits: DealLimits?) {
        for (listener in listeners) {
            listener.onLimitsUpdate(dealLimits)
        }
    }

    /**
     * Drops all stop-loss and take-profit state, including both caches, so the next dialogs start
     * empty, then restyles both buttons to their idle look.
     */
    internal fun removeDataWhenSwitchTicketType() {
        removeStopLoss()
        removeTakeProfit()
        setStopLossStatus()
        setTakeProfitStatus()
    }

    /**
     * Leaves applyGuaranteedStopLoss as it is; with applyStopLoss false, updateAskAndBidTextViews
     * still falls back to the live rates.
     */
    private fun removeStopLoss() {
        buyStopLoss = null
        sellStopLoss = null
        riskAmount = null
        cachedSLDealLimits = null
        applyStopLoss = false
    }

    private fun removeTakeProfit() {
        sellTakeProfit = null
        buyTakeProfit = null
        profit = null
        cachedTPDealLimits = null
        applyTakeProfit = false
    }

    /**
     * On a pending ticket, bounds are rebuilt around a synthetic quote of rate minus and plus
     * spread. A null or 0.0 rate disables trading and both limit buttons and blanks the quote
     * views. Otherwise, when the amount is valid, the chosen side becomes the only enabled trade
     * button and shows the rate in its own view. On a market ticket, the pending caches are
     * cleared, all limits are wiped and both sides are re-enabled.
     */
    internal fun onLimitOrStopUpdate(rate: Double?, dealType: DealType?) {
        if (cachedTicketType != TicketType.MARKET) {

            viewModel.dealBounds.value?.let { bounds ->
                if (rate != null) {
                    recalculateDealBoundsInRates(rate - spread, rate + spread, bounds)
                }
            }

            if (rate == null || rate == 0.0) {
                disableBuyButton()
                disableSellButton()
                updateBidButtonTextView(null)
                updateAskButtonTextView(null)
                disableStopLossAndTakeProfitButton()
            } else if (isValidAmount) {
                enableStopLossAndTakeProfitButton()

                when (dealType) {
                    DealType.BUY -> {
                        enableBuyButton()
                        disableSellButton()
                        updateAskButtonTextView(rate)
                        updateBidButtonTextView(null)
                        // Runs before cachedDealType is updated below, so it compares the new side
                        // with the previous one.
                        removeDealLimitsOnDealTypeChanges(dealType)
                    }
                    DealType.SELL -> {
                        enableSellButton()
                        disableBuyButton()
                        updateAskButtonTextView(null)
                        updateBidButtonTextView(rate)
                        removeDealLimitsOnDealTypeChanges(dealType)
                    }
                    // NONE keeps the limit buttons enabled but leaves neither side tradable; only
                    // null also disables the SL/TP buttons.
                    DealType.NONE -> {
                        disableBuyButton()
                        disableSellButton()
                        updateBidButtonTextView(null)
                        updateAskButtonTextView(null)
                    }
                    null -> {
                        disableBuyButton()
                        disableSellButton()
                        updateBidButtonTextView(null)
                        updateAskButtonTextView(null)
                        disableStopLossAndTakeProfitButton()
                    }
                }
            }

            // NONE and null keep the last side; the rate is cached even when it is null or 0.0.
            if (dealType != null && dealType != DealType.NONE) {
                cachedDealType = dealType
            }

            cachedPendingOrderRateValue = rate
        } else {
            cachedDealType = null
            cachedPendingOrderRateValue = null

            enableStopLossAndTakeProfitButton()
            // Every market update wipes any stop-loss and take-profit; with stop-loss off, the
            // next call shows the live ask and bid.
            removeDataWhenSwitchTicketType()
            updateAskAndBidTextViews()
            enableBuyButton()
            enableSellButton()
        }
    }

    /**
     * On a side change, any cached stop-loss is removed, while a take-profit is removed only in
     * rate mode. E.g. going from BUY to SELL keeps a 100-unit amount take-profit but clears a
     * take-profit rate. The first BUY or SELL after cachedDealType was null also counts as a
     * change.
     */
    private fun removeDealLimitsOnDealTypeChanges(dealType: DealType?) {
        if (cachedDealType != dealType) {
            if (cachedSLDealLimits is StopLoss) {
                removeStopLoss()
                setStopLossStatus()
            }
            if (cachedTPDealLimits is TakeProfitRate) {
                removeTakeProfit()
                setTakeProfitStatus()
            }
        }
    }

    /**
     * Blocks taps and dims the buttons: background alpha 150 of 255 and labels at half opacity.
     * enableStopLossAndTakeProfitButton reverses all three.
     */
    internal fun disableStopLossAndTakeProfitButton() {
        slButton.isClickable = false
        tpButton.isClickable = false

        slButton.background.alpha = 150
        tpButton.background.alpha = 150

        takeProfitTV.alpha = 0.5f
        stopLossTV.alpha = 0.5f
    }

    internal fun enableStopLossAndTakeProfitButton() {
        slButton.isClickable = true
        tpButton.isClickable = true

        slButton.background.alpha = 255
        tpButton.background.alpha = 255

        takeProfitTV.alpha = 1f
        stopLossTV.alpha = 1f
    }

    /**
     * These only toggle isEnabled; visibility is handled separately by the info-button helpers.
     */
    internal fun disableBuyButton() {
        buyButton.isEnabled = false
    }

    internal fun disableSellButton() {
        sellButton.isEnabled = false
    }

    internal fun enableSellButton() {
        sellButton.isEnabled = true
    }

    internal fun enableBuyButton() {
        buyButton.isEnabled = true
    }

    /**
     * Applies the suggested defaults only for a false clickedOnButton1 and only once bounds exist.
     * Each out-of-range value is moved inside its range by the suggested gap, and the same value
     * is written into the cached limits object, so the next dialog and the listeners see it. The
     * checks run one after another, so a later check sees a value an earlier one already
     * corrected.
     */
    override fun onDialogClicked(clickedOnButton1: Boolean) {
        if (!clickedOnButton1) {
            dealBoundsInRate?.let { dealBounds ->
                val isAmount = cachedSLDealLimits?.isAmountSelected

                // The stop-loss mode comes from the cached limits; with no cached stop-loss
                // nothing is corrected, and the listeners are then notified with null.
                when (isAmount) {
                    false -> {
                        // E.g. with minSellStopLossRate 1.2000 and gap 0.0005, a sell stop-loss
                        // checked as -1 becomes 1.2005.
                        if (isSellStopLossRateInBounds() != null && isSellStopLossRateInBounds() == -1) {
                            sellStopLoss =
                                dealBounds.minSellStopLossRate + dealBounds.stopLossSuggestedValues.gap
                            cachedSLDealLimits?.sellRate =
                                dealBounds.minSellStopLossRate + dealBounds.stopLossSuggestedValues.gap
                        }
                        if (isSellStopLossRateInBounds() != null && isSellStopLossRateInBounds() == 1) {
                            sellStopLoss =
                                dealBounds.maxSellStopLossRate - dealBounds.stopLossSuggestedValues.gap
                            cachedSLDealLimits?.sellRate =
                                dealBounds.maxSellStopLossRate - dealBounds.stopLossSuggestedValues.gap
                        }
                        if (isBuyStopLossRateInBounds() != null && isBuyStopLossRateInBounds() == -1) {
                            buyStopLoss =
                                dealBounds.maxBuyStopLossRate + dealBounds.stopLossSuggestedValues.gap
                            cachedSLDealLimits?.buyRate =
                                dealBounds.maxBuyStopLossRate + dealBounds.stopLossSuggestedValues.gap
                        }
                        if (isBuyStopLossRateInBounds() != null && isBuyStopLossRateInBounds() == 1) {
                            buyStopLoss =
                                dealBounds.minBuyStopLossRate - dealBounds.stopLossSuggestedValues.gap
                            cachedSLDealLimits?.buyRate =
                                dealBounds.minBuyStopLossRate - dealBounds.stopLossSuggestedValues.gap
                        }
                    }
                    true -> {
                        // Amounts go straight to the suggested minAmount or maxAmount, without a
                        // gap.
                        if (isStopLossAmountInBounds() != null && isStopLossAmountInBounds() == -1) {
                            riskAmount = dealBounds.stopLossSuggestedValues.minAmount
                            cachedSLDealLimits?.amount = dealBounds.stopLossSuggestedValues.minAmount
                        }
                        if (isStopLossAmountInBounds() != null && isStopLossAmountInBounds() == 1) {
                            riskAmount = dealBounds.stopLossSuggestedValues.maxAmount
                            cachedSLDealLimits?.amount = dealBounds.stopLossSuggestedValues.maxAmount
                        }
                    }
                    null -> {}
                }

                notifyListeners(cachedSLDealLimits)
                // The take-profit is corrected according to its cached type; NoTPDealLimits or no
                // cache leaves it as it is.
                when (cachedTPDealLimits) {
                    is TakeProfitRate -> {
                        if (isBuyTakeProfitRateInBounds() != null && isBuyTakeProfitRateInBounds() == -1) {
                            buyTakeProfit =
                                dealBounds.minBuyTakeProfitRate + dealBounds.takeProfitSuggestedValues.gap
                            (cachedTPDealLimits as TakeProfitRate).buyTP =
                                dealBounds.minBuyTakeProfitRate + dealBounds.takeProfitSuggestedValues.gap
                        }
                        if (isBuyTakeProfitRateInBounds() != null && isBuyTakeProfitRateInBounds() == 1) {
                            buyTakeProfit =
                                dealBounds.maxBuyTakeProfitRate - dealBounds.takeProfitSuggestedValues.gap
                            (cachedTPDealLimits as TakeProfitRate).buyTP =
                                dealBounds.maxBuyTakeProfitRate - dealBounds.takeProfitSuggestedValues.gap
                        }
                        if (isSellTakeProfitRateInBounds() != null && isSellTakeProfitRateInBounds() == -1) {
                            sellTakeProfit =
                                dealBounds.maxSellTakeProfitRate + dealBounds.takeProfitSuggestedValues.gap
                            (cachedTPDealLimits as TakeProfitRate).sellTP =
                                dealBounds.maxSellTakeProfitRate + dealBounds.takeProfitSuggestedValues.gap
                        }
                        if (isSellTakeProfitRateInBounds() != null && isSellTakeProfitRateInBounds() == 1) {
                            sellTakeProfit =
                                dealBounds.minSellTakeProfitRate - dealBounds.takeProfitSuggestedValues.gap
                            (cachedTPDealLimits as TakeProfitRate).sellTP =
                                dealBounds.minSellTakeProfitRate - dealBounds.takeProfitSuggestedValues.gap
                        }
                    }
                    is TakeProfit -> {
                        if (isTakeProfitAmountInBounds() != null && isTakeProfitAmountInBounds() == -1) {
                            profit = dealBounds.takeProfitSuggestedValues.minAmount
                            (cachedTPDealLimits as TakeProfit).profit =
                                dealBounds.takeProfitSuggestedValues.minAmount
                        }
                        if (isTakeProfitAmountInBounds() != null && isTakeProfitAmountInBounds() == 1) {
                            profit = dealBounds.takeProfitSuggestedValues.maxAmount
                            (cachedTPDealLimits as TakeProfit).profit =
                                dealBounds.takeProfitSuggestedValues.maxAmount
                        }
                    }
                    else -> {}
                }
                // Listeners receive the stop-loss and take-profit objects in two separate calls;
                // validation then refreshes the labels, the info buttons and the warning text with
                // the corrected values.
                notifyListeners(cachedTPDealLimits)

                validateMinMaxBoundsForLimits(dealBounds)
            }
        }
    }

    /**
     * Builds an applied, guaranteed stop-loss in amount mode from the current dealBoundsInRate.
     * The amount comes from the suggested maxAmount through DealBoundsCalculator's setScale(0),
     * which run brings into scope; the rates are the default GSL buy and sell rates. With no
     * bounds yet, the amount and both rates are null.
     */
    private fun defaultGSLDealLimits(bounds: OpenDealBounds): DealLimits {
        val gsl = StopLoss()
        gsl.applyStopLoss = true
        gsl.applyGuaranteedStopLoss = true
        gsl.amount = dealBoundsInRate?.stopLossSuggestedValues?.let {
            DealBoundsCalculator.run { it.maxAmount.setScale(0) }
        }
        gsl.buyRate = dealBoundsInRate?.defaultBuyGSLRate
        gsl.sellRate = dealBoundsInRate?.defaultSellGSLRate
        gsl.dealBounds = bounds
        gsl.isAmountSelected = true
        return gsl
    }

    companion object {

        /**
         * Puts the label before the rate and formats the rate with bold fractional digits or to
         * the given decimals. textLength is filled by callers with a text size in pixels. One span
         * colours the whole text: red when isRed and enabled, then tint when isOneLine and
         * enabled, then gray when disabled, else white. Spans added by the fractional formatter
         * are copied along into the SpannableString.
         */
        private fun formatedRateText(
            context: Context,
            type: String,
            value: Double,
            textLength: Int,
            decimals: Int,
            isFractional: Boolean,
            isRed: Boolean = false,
            isOneLine: Boolean = false,
            isEnabled: Boolean = true
        ): SpannableString {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(type)

            if (isFractional) {
                spannableStringBuilder.append(
                    StringFormatUtils.getFractionalStringWithBoldFractionalDigits(
                        context,
                        textLength,
                        value,
                        decimals
                    )
                )
            } else {
                spannableStringBuilder.append(StringFormatUtils.formatForCustomDecimalPointDistance(value, decimals))
            }

            val sS = SpannableString(spannableStringBuilder)

            sS.setSpan(
                if (isRed && isEnabled)
                    ForegroundColorSpan(context.resources.getColor(R.color.margin_level_red))
                else if (isOneLine && isEnabled)
                    ForegroundColorSpan(context.resources.getColor(R.color.cl_tint_image_fg))
                else if (!isEnabled)
                    ForegroundColorSpan(context.resources.getColor(R.color.cl_gray_bg))
                else
                    ForegroundColorSpan(context.resources.getColor(R.color.white)),
                0,
                sS.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return sS
        }

        /**
         * Joins the sell and buy parts with sell first. A value that is null or not above 0.0 is
         * dropped, and the separator appears only when both parts remain. A "/" separator selects
         * the one-line colour for parts that are not red. E.g. sell 1.10500, buy 0.0 and "\n"
         * yield only the sell part, with no separator.
         */
        fun formatRatesText(
            context: Context,
            sellId: Int,
            sellValue: Double?,
            buyId: Int,
            buyValue: Double?,
            textLength: Int,
            decimals: Int,
            isFractional: Boolean,
            separator: String,
            isSellRed: Boolean = false,
            isBuyRed: Boolean = false,
            isEnabled: Boolean = true
        ): SpannedString {
            val formatted = SpannableStringBuilder()
            val buyText = context.getString(buyId)
            val sellText = context.getString(sellId)

            val hasSell = sellValue != null && sellValue > 0.0
            val hasBuy = buyValue != null && buyValue > 0.0
            val hasBoth = hasSell && hasBuy

            if (hasSell) {
                formatted.append(
                    formatedRateText(
                        context,
                        sellText,
                        sellValue!!,
                        textLength,
                        decimals,
                        isFractional,
                        isSellRed,
                        separator == "/",
                        isEnabled
                    )
                )
            }

            if (hasBoth) {
                formatted.append(separator)
            }

            if (hasBuy) {
                formatted.append(
                    formatedRateText(
                        context,
                        buyText,
                        buyValue!!,
                        textLength,
                        decimals,
                        isFractional,
                        isBuyRed,
                        separator == "/",
                        isEnabled
                    )
                )
            }

            return SpannedString(formatted)
        }

        /**
         * Builds "label amount currency" with the amount rounded to whole units, e.g. 149.6 and
         * "USD" give "<label> 150 USD". Locale.US fixes the digit format regardless of the device
         * locale. Red marks an out-of-range amount; white is used otherwise.
         */
        private fun formatedAmountText(
            context: Context,
            type: String,
            value: Double,
            currency: String,
            isRed: Boolean = false
        ): SpannableString {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(type)
            spannableStringBuilder.append(" ")
            spannableStringBuilder.append(String.format(Locale.US, "%.0f", value))
            spannableStringBuilder.append(" ")
            spannableStringBuilder.append(currency)

            val sS = SpannableString(spannableStringBuilder)
            sS.setSpan(
                if (isRed)
                    ForegroundColorSpan(context.resources.getColor(R.color.margin_level_red))
                else
                    ForegroundColorSpan(context.resources.getColor(R.color.white)),
                0,
                sS.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return sS
        }
    }

    /**
     * Returns the margin unchanged when there is no activity view model or no converter; otherwise
     * returns the converter's calculateAmount result.
     */
    private fun convertMarginToNonBaseCurrency(margin: Double): Double {
        var result = margin
        tradingTicketActivityViewModel?.converterFromABCToNonBase?.let {
            result = it.calculateAmount(result)
        }
        return result
    }
}
