/*
 * Caches trade-ticket state from view-model flows and uses it to open a market deal or a pending
 * order when buy or sell is pressed, then routes the server reply either to an error dialog or to
 * the summary screen. The init block starts one collector per flow, and each collector only writes
 * cached fields; a quote carrying an ID is what tries to enable the buttons. The buy and sell
 * actions send the cached values with tradeCompletionResponseReceiver as the callback. A
 * successful reply is stored and tradeCompletionRunnable is handed to the progress bar controller;
 * that runnable fetches commissions and opens TicketSummaryActivity. destroy nulls the receiver
 * and runnable, so no trade call may start after it.
 */
package beltanix.easymarkets.com.newmargin.newcomponents

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.enums.TicketType
import beltanix.easymarkets.com.baseclasses.models.ApiOpenDeal
import beltanix.easymarkets.com.baseclasses.models.DealLimits
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.baseclasses.models.StopLoss
import beltanix.easymarkets.com.baseclasses.models.TakeProfit
import beltanix.easymarkets.com.baseclasses.models.TakeProfitRate
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.calls_em.OpenDeal
import beltanix.easymarkets.com.network.calls_em.OpenDealPendingOrder
import beltanix.easymarkets.com.newmargin.TradingTicketActivityViewModel
import beltanix.easymarkets.com.newmargin.fragments.DayTradeViewModel
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.screens.tradingticket.components.repositories.RollingCommission
import beltanix.easymarkets.com.screens.tradingticket.components.repositories.TradeCompletionRepository
import beltanix.easymarkets.com.screens.tradingticket.dealsummary.TicketSummaryActivity
import beltanix.easymarkets.com.screens.tradingticket.interfaces.ProgressBarController
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager
import beltanix.easymarkets.com.utilityclasses.other.Utils
import java.io.Serializable
import java.util.Locale
import kotlin.math.pow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The progress bar controller and both buttons go to the TradeCompletion base class, which
 * supplies the button-state and progress-bar members used here; spreadChangingTextView is written
 * only by updateSpread.
 */
class TradeCompletionComponent(
    private val tradingData: TradingData,
    progressBarController: ProgressBarController,
    private val spreadChangingTextView: TextView,
    buyButton: View,
    sellButton: View,
    private val coroutineScope: LifecycleCoroutineScope,
    private val viewModel: DayTradeViewModel,
    private val tradingTicketActivityViewModel: TradingTicketActivityViewModel
) : TradeCompletion(progressBarController, buyButton, sellButton) {

    // region Data

    internal var cachedMargin: Double = 0.0
    /**
     * Holds the first element of the pair from tradeAmountFlow; like cachedMargin, a value of 0.0
     * keeps enableButtonClicks from enabling the buttons.
     */
    internal var cachedTradeAmount: Double = 0.0
    /**
     * Stays null until ticketTypeFlow emits; while it is null, both trade actions take their else
     * branch and only hide the progress bar.
     */
    internal var cachedTicketType: TicketType? = null

    /**
     * Written only by handleGuaranteedStopLossState and sent with every deal request; it is null
     * until the first ticket type or stop-loss emission.
     */
    private var hasGuaranteedStopLoss: Boolean? = null
    /**
     * Copied from the latest limit emissions; these two flags are not read anywhere else in this
     * class.
     */
    internal var applyTakeProfitEnabled: Boolean? = null
    internal var applyStopLossEnabled: Boolean? = null

    /**
     * Each direction keeps its own stop-loss and take-profit rates, while the two amount fields
     * are sent with both buy and sell requests.
     */
    private var cachedSellStopLoss: Double? = null
    private var cachedBuyStopLoss: Double? = null
    private var cachedBuyTakeProfit: Double? = null
    private var cachedSellTakeProfit: Double? = null
    private var cachedTakeProfitAmount: Double? = null
    private var cachedStopLossAmount: Double? = null

    private var cachedDealType: DealType? = null
    /**
     * Overwritten only when a quote carries a non-null ID, so the last known ID survives later
     * quotes that lack one.
     */
    internal var quoteId: String? = null
    /**
     * Overwritten by every quote, even with null, and shown by updateSpread when a guaranteed stop
     * loss is active.
     */
    internal var cachedGuaranteedStopLossSpread: Double? = null
    /**
     * Set by whichever trade action last sent a request, then passed to the summary screen and to
     * the view model.
     */
    private var isDayTradeBuy = false
    internal var limitRateExpiryDate: String? = null
    /**
     * Must be non-null when a pending order is sent, because both trade actions dereference it
     * with !!.
     */
    private var cachedLimitRate: Double? = null

    /**
     * Filled from a successful reply before tradeCompletionRunnable reads it into the summary
     * intent.
     */
    private var finalRequiredMargin: String? = null
    private var completionData: ApiOpenDeal? = null

    /**
     * Set at the start of each trade request to block a second tap; only the error handler sets it
     * back to false.
     */
    private var networkCallInProgress = false

    /**
     * Read once at construction, so later changes inside tradingData are not picked up by these
     * copies.
     */
    private val baseCurrency = tradingData.baseCurrency
    private val nonBaseCurrency = tradingData.nonBaseCurrency
    private val isFractional = tradingData.isFractional
    private val decimalPlaces = tradingData.decimalPlaces

    // endregion

    init {
        // Each flow gets its own child coroutine, so a collector that suspends does not stop the
        // others, and all of them follow the lifecycle of the given scope.
        coroutineScope.launchWhenCreated {
            launch { tradingTicketActivityViewModel.quotesData.collect { quotes ->
                if (quotes.quoteId != null) {
                    // A missing quote ID is the only thing that blocks a market ticket once margin
                    // and amount are known, so a new ID triggers another attempt to enable the
                    // buttons.
                    this@TradeCompletionComponent.quoteId = quotes.quoteId

                    enableButtonClicks()
                }

                cachedGuaranteedStopLossSpread = quotes.guaranteedStopLossSpread
            } }
            launch { viewModel.tradeAmountFlow.collect { tradeAmount ->
                cachedTradeAmount = tradeAmount.first
            } }
            launch { viewModel.requiredMargin.collect { requiredMargin ->
                cachedMargin = requiredMargin
            } }

            launch { viewModel.ticketTypeFlow.collect { ticketType ->
                cachedTicketType = ticketType
                // Called with no argument, it resets the guaranteed stop loss to false whenever
                // the ticket type changes, until the next stop-loss emission sets it again.
                handleGuaranteedStopLossState()
            } }

            launch { viewModel.stopLossLimit.collect { stopLoss ->
                applyStopLossEnabled = stopLoss?.applyStopLoss

                // Guaranteed stop loss becomes true only when the emitted limit has both
                // applyGuaranteedStopLoss and applyStopLoss set.
                handleGuaranteedStopLossState(stopLoss)

                // Only StopLoss instances set the cached stop-loss values. Null or other DealLimits
                // subtypes clear them.
                setStopLossDealLimits(stopLoss as? StopLoss)
            } }
            launch { viewModel.takeProfitLimit.collect { takeProfit ->
                applyTakeProfitEnabled = takeProfit?.applyTakeProfit

                // Unlike the stop-loss collector, a null take-profit emission leaves the cached
                // take-profit values as they were.
                if (takeProfit != null) {
                    setTakeProfitDealLimits(takeProfit)
                }
            } }

            launch { viewModel.expirePendingOrderDate.collect { pendingOrderDate ->
                limitRateExpiryDate = pendingOrderDate
            } }
            // The pair holds the pending-order rate first and the deal type second.
            launch { viewModel.getPendingOrderRate.collect { rate ->
                onLimitOrStopUpdate(rate.first, rate.second)
            } }
        }
    }

    // region Button Actions

    override fun completeTradeBuy() {
        // A tap that arrives while a request is still pending is dropped.
        if (networkCallInProgress) {
            return
        }

        networkCallInProgress = true

        when (cachedTicketType) {
            TicketType.MARKET -> {
                isDayTradeBuy = true

                // For a buy, the non-base currency goes first and the base currency second;
                // completeTradeSell passes them the other way round.
                OpenDeal.openDealRetrofit(
                    nonBaseCurrency,
                    baseCurrency,
                    cachedTradeAmount,
                    cachedMargin,
                    quoteId,
                    cachedBuyStopLoss,
                    cachedBuyTakeProfit,
                    cachedTakeProfitAmount,
                    cachedStopLossAmount,
                    hasGuaranteedStopLoss,
                    tradeCompletionResponseReceiver!!
                )
            }
            TicketType.PO_LIMIT, TicketType.PO_STOP -> {
                isDayTradeBuy = true

                // enableButtonClicks enables the buttons for pending orders only when
                // cachedLimitRate is set and not 0.0, which keeps this !! from seeing null in that
                // path.
                OpenDealPendingOrder.openPendingOrderRetrofit(
                    nonBaseCurrency,
                    baseCurrency,
                    cachedTradeAmount,
                    cachedMargin,
                    cachedLimitRate!!,
                    limitRateExpiryDate,
                    cachedBuyStopLoss,
                    cachedBuyTakeProfit,
                    cachedTakeProfitAmount,
                    cachedStopLossAmount,
                    hasGuaranteedStopLoss,
                    tradeCompletionResponseReceiver!!
                )
            }
            else -> mProgressBarController?.hideProgressbar()
        }

    }

    /**
     * Mirrors completeTradeBuy but sends the sell-side stop-loss and take-profit rates and swaps
     * the currency order.
     */
    override fun completeTradeSell() {
        if (networkCallInProgress) {
            return
        }

        networkCallInProgress = true

        when (cachedTicketType) {
            TicketType.MARKET -> {
                isDayTradeBuy = false

                OpenDeal.openDealRetrofit(
                    baseCurrency,
                    nonBaseCurrency,
                    cachedTradeAmount,
                    cachedMargin,
                    quoteId,
                    cachedSellStopLoss,
                    cachedSellTakeProfit,
                    cachedTakeProfitAmount,
                    cachedStopLossAmount,
                    hasGuaranteedStopLoss,
                    tradeCompletionResponseReceiver!!
                )
            }
            TicketType.PO_LIMIT, TicketType.PO_STOP -> {
                isDayTradeBuy = false

                OpenDealPendingOrder.openPendingOrderRetrofit(
                    baseCurrency,
                    nonBaseCurrency,
                    cachedTradeAmount,
                    cachedMargin,
                    cachedLimitRate!!,
                    limitRateExpiryDate,
                    cachedSellStopLoss,
                    cachedSellTakeProfit,
                    cachedTakeProfitAmount,
                    cachedStopLossAmount,
                    hasGuaranteedStopLoss,
                    tradeCompletionResponseReceiver!!
                )
            }
            else -> mProgressBarController?.hideProgressbar()
        }
    }

    /**
     * Sends analytics before a trade, chosen by ticket type; any other ticket type just hides the
     * progress bar.
     */
    override fun onPreCompletionTrade() {
        when (cachedTicketType) {
            TicketType.MARKET -> onPreTradeCompletionDayTradeType()
            TicketType.PO_LIMIT, TicketType.PO_STOP -> onPreTradeCompletionPendingTradeType()
            else -> mProgressBarController?.hideProgressbar()
        }
    }

    private fun onPreTradeCompletionDayTradeType() {
        AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.openDayTrading.OPEN_DAY_TRADING, AnalyticsKeys.openDayTrading.OPEN_DEAL)
        // The timing metric started here is ended with a success label in tradeCompletionRunnable
        // or a failure label in the error handler, and both ends happen only for market tickets.
        AnalyticsManager.getInstance().startMetricEvent("Open DT – Temporary", "Open DT")
    }

    /**
     * Pending orders send an event only, with no timing metric.
     */
    private fun onPreTradeCompletionPendingTradeType() {
        AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.openPendingOrder.OPEN_PENDING_ORDER, AnalyticsKeys.openDayTrading.OPEN_DEAL)
    }

    // endregion

    // region Functions

    internal fun enableButtonClicks() {
        // Acts only while both buttons are disabled. Margin and trade amount must be non-zero.
        // Market tickets also need a quote ID, and pending orders need a limit rate that is set
        // and not 0.0. Any other ticket type leaves the buttons disabled.
        if (!isBuyButtonClickable() && !isSellButtonClickable()) {
            when (cachedTicketType) {
                TicketType.MARKET -> {
                    // Example: margin 120.0, amount 1000.0 and a null quoteId returns early; the
                    // next quote that carries an ID calls this again and enables the buttons.
                    if (cachedMargin == 0.0 || cachedTradeAmount == 0.0 || quoteId == null) {
                        return
                    }
                }
                TicketType.PO_LIMIT, TicketType.PO_STOP -> {
                    if (cachedMargin == 0.0 || cachedTradeAmount == 0.0 || cachedLimitRate == null || cachedLimitRate == 0.0) {
                        return
                    }
                }
                else -> return
            }

            setButtonsAvailable()
        }
    }

    /**
     * Demo users always pass. Otherwise the checks run in order and stop at the first one that
     * handles something: a true from either user-action handler blocks the trade, and the final
     * check's result is inverted.
     */
    override fun canCompleteTrade(): Boolean {
        if (UserManager.getInstance().isDemoUser) return true
        return if (UserManager.getInstance().userActionsHandler.handleActionIfNeeded(5)) {
            false
        } else if (UserManager.getInstance().userActionsHandler.handleSuitabilityTestIfNeeded()) {
            false
        } else {
            !UserManager.getInstance().specialCaseManager.handleSpanishRegulationIfNeeded()
        }
    }

    /**
     * Nulls the receiver and runnable after the base cleanup; a trade action started after this
     * would fail on the !! of the receiver.
     */
    override fun destroy() {
        super.destroy()
        tradeCompletionResponseReceiver = null
        tradeCompletionRunnable = null
    }

    private fun updateSpread() {
        val currencyPair = tradingData.currencyPair
        // Fractional pairs show one decimal and others show none, e.g. 2.4 or 2.
        val format = if (currencyPair.isFractional) "%.1f" else "%.0f"

        if (hasGuaranteedStopLoss == true) {
            // With a guaranteed stop loss, the text shows the cached guaranteed stop-loss spread
            // with a " (GSL)" suffix instead of the computed spread.
            spreadChangingTextView.text = String.format(Locale.US, "%." + (if(currencyPair.isFractional) 1 else 0) + "f (GSL)", cachedGuaranteedStopLossSpread)
        } else {
            // Example: a spread of 0.00012 with decimalPlaces 5 and fractionalPlaces 1 gives
            // 0.00012 × 2 × 10^4 = 2.4, shown as "2.4" for a fractional pair.
            val spread = tradingData.getSpread() * 2 * 10.0.pow((currencyPair.decimalPlaces - currencyPair.fractionalPlaces).toDouble())

            spreadChangingTextView.text = String.format(Locale.US, format, spread)
        }
    }

    // endregion

    // region Threads

    private var tradeCompletionRunnable: Runnable? = Runnable {
        // Opening the summary needs a current activity; without one, only the metric step below
        // runs.
        if (EasyMarketsApplication.getInstance().currentActivity != null) {
            // The repository is keyed by the base and non-base currency codes joined with no
            // separator.
            val repository = TradeCompletionRepository(baseCurrency + nonBaseCurrency)
            repository.getCommissions { commission ->
                if (commission != null) {
                    dealCompletedAndGoToSummary(commission)
                } else {
                    // Fall back to the commissions already known for this trading data
                    try {
                        // When the fetch yields null, the summary falls back to the short and long
                        // commissions already held in tradingData, and any exception is only
                        // logged.
                        dealCompletedAndGoToSummary(RollingCommission(
                            tradingData.shortCommission,
                            tradingData.longCommission)
                        )
                    } catch (ex: Exception) {
                        Timber.e(ex)
                    }
                }
            }
        }

        // Runs whether or not an activity was present, and assumes a ticket type has been cached.
        if (cachedTicketType!! == TicketType.MARKET) {
            AnalyticsManager.getInstance().endMetricEvent("Open DT – Temporary", "Open DT – Success")
        }
    }

    // endregion

    // region Network Calls

    private fun dealCompletedAndGoToSummary(commission: RollingCommission) {
        // The intent is built on this activity, and the activity is finished once the summary
        // starts.
        val currentActivity = EasyMarketsApplication.getInstance().currentActivity
        val intent = Intent(currentActivity, TicketSummaryActivity::class.java).apply {
            putExtra("trading_ticket_id", if (cachedTicketType == TicketType.MARKET) 3 else 4)
            putExtra("trading_ticket_decimal_places_for_stop_loss_and_open_rate", decimalPlaces)
            putExtra("is_fractional", isFractional)
            // The casts to Parcelable? and Serializable? choose the putExtra overloads that accept
            // a nullable value.
            putExtra("open_deal_extra", completionData as Parcelable?)
            putExtra("base_currency_extra", baseCurrency)
            putExtra("non_base_currency_extra", nonBaseCurrency)
            putExtra("required_margin", finalRequiredMargin)
            putExtra("long", commission.longCommission)
            putExtra("short", commission.shortCommission)

            putExtra(
                "guaranteed_stop_loss",
                (if (UserManager.getInstance().isGSLRequired) null else cachedTicketType == TicketType.MARKET) as Serializable?
            )

            putExtra("has_guaranteed_stop_loss", hasGuaranteedStopLoss as Serializable?)
            putExtra("dt_buy", isDayTradeBuy)
        }

        // The rate string from the reply is parsed, and a rate that cannot be parsed reaches the
        // view model as null.
        viewModel.onDTradeComplete(
            completionData?.rate?.toDoubleOrNull(),
            isDayTradeBuy,
            cachedTicketType?.name ?: ""
        )

        // The summary starts, the ticket activity finishes, and only then are the completion
        // observers notified.
        currentActivity.startActivity(intent)
        currentActivity.finish()

        notifyTradeCompletionObservers()
    }

    private fun handleTradeCompletionResponseError(errorObject: ErrorObject) {
        // Clearing the flag here lets the user retry after a failed request.
        networkCallInProgress = false

        if (errorObject.errorID == null) {
            // A missing ID is set to "0" so that the comparison below and the dialogs always get a
            // value.
            errorObject.errorID = "0"
        }

        mProgressBarController?.hideProgressbar()

        // Error ID "56" opens the add-funds dialog; every other ID, including the default "0",
        // opens a plain OK dialog.
        if (errorObject.errorID == "56") {
            DialogHelper.showAddFundsDialog(EasyMarketsApplication.getInstance().currentActivity, errorObject)
        } else {
            DialogHelper.showCustomOkDialog(EasyMarketsApplication.getInstance().currentActivity, errorObject)
        }

        if (cachedTicketType!! == TicketType.MARKET) {
            AnalyticsManager.getInstance().endMetricEvent("Open DT – Temporary", "Open DT – Failure")
        }
    }

    /**
     * A transport error with text takes precedence. Otherwise the deal object must be non-null,
     * and error text inside it is wrapped into an ErrorObject and handled the same way.
     */
    private var tradeCompletionResponseReceiver: Interfaces.OnReceived<ApiOpenDeal?>? = Interfaces.OnReceived<ApiOpenDeal?> { openDeal, error ->
        if (error != null && Utils.isStringValid(error.errorText)) {
            handleTradeCompletionResponseError(error)
        } else if (Utils.isStringValid(openDeal!!.error)) {
            val errorObject = ErrorObject()
            errorObject.errorText = openDeal.error

            handleTradeCompletionResponseError(errorObject)
        } else {
            completionData = openDeal
            finalRequiredMargin = openDeal.marginRequired

            // On success, the runnable is handed to the progress bar controller, and that is the
            // path that leads to the summary screen.
            mProgressBarController?.hideProgressbarWithDelay(tradeCompletionRunnable)
        }

        // The buttons are made available again after every reply, whether it succeeded or failed.
        setButtonsAvailable()
    }

    // endregion

    // region Setters

    internal fun setTakeProfitDealLimits(limitOrStop: DealLimits) {
        // Limit types other than TakeProfit and TakeProfitRate are ignored and leave the cached
        // take-profit values unchanged.
        if (limitOrStop is TakeProfit || limitOrStop is TakeProfitRate) {
            if (!limitOrStop.applyTakeProfit) {
                cachedTakeProfitAmount = null
                cachedBuyTakeProfit = null
                cachedSellTakeProfit = null
            } else if (limitOrStop is TakeProfit) {
                cachedTakeProfitAmount = (limitOrStop as TakeProfit).profit
                cachedBuyTakeProfit = (limitOrStop as TakeProfit).buyTP
                cachedSellTakeProfit = (limitOrStop as TakeProfit).sellTP
            } else if (limitOrStop is TakeProfitRate) {
                cachedBuyTakeProfit = (limitOrStop as TakeProfitRate).buyTP
                cachedSellTakeProfit = (limitOrStop as TakeProfitRate).sellTP
                // A rate-based take profit has no amount, so a stale amount from an earlier
                // TakeProfit is cleared.
                cachedTakeProfitAmount = null
            }
        }
    }

    internal fun setStopLossDealLimits(limitOrStop: DealLimits?) {
        // A null limit or a limit with stop loss switched off clears the rates and the amount
        // together.
        if (limitOrStop == null || !limitOrStop.applyStopLoss) {
            cachedStopLossAmount = null
            cachedBuyStopLoss = null
            cachedSellStopLoss = null
        } else {
            cachedBuyStopLoss = limitOrStop.buyRate
            cachedSellStopLoss = limitOrStop.sellRate
            cachedStopLossAmount = limitOrStop.amount
        }
    }

    internal fun handleGuaranteedStopLossState(limits: DealLimits? = null) {
        hasGuaranteedStopLoss = if (limits != null) {
            // Example: applyGuaranteedStopLoss true with applyStopLoss false gives false, because
            // a guaranteed stop loss requires an active stop loss.
            limits.applyGuaranteedStopLoss && limits.applyStopLoss
        } else {
            false
        }
    }

    internal fun onLimitOrStopUpdate(rate: Double?, dealType: DealType?) {
        // Only stores the rate; it does not re-check the buttons, so enabling still waits for the
        // next quote that carries an ID.
        cachedLimitRate = rate
        cachedDealType = dealType
    }

    // endregion
}
