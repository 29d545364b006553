/*
 * Holds the state of a day-trade ticket and exposes it as state and shared flows that the screen
 * collects and updates. Settings, the pending-order buy/sell range and deal bounds are fetched
 * through callbacks, then cached in fields or pushed into flows. Guaranteed-stop-loss visibility
 * is recomputed whenever gslSpread or the ticket type changes, and both paths read the user's
 * GSL-required flag. When a trade completes, the current amount, switch state and stop-loss and
 * take-profit limits are read together and stored as a UserDeal in the local Room database.
 */
package beltanix.easymarkets.com.newmargin.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.enums.TicketType
import beltanix.easymarkets.com.baseclasses.models.DealLimits
import beltanix.easymarkets.com.baseclasses.models.OpenDealBounds
import beltanix.easymarkets.com.baseclasses.models.PendingOrderBuyAndSellRange
import beltanix.easymarkets.com.baseclasses.models.TakeProfitRate
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.baseclasses.models.currencypair.GeneralTradeSettings
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.calls_em.GetMinMaxBounds
import beltanix.easymarkets.com.network.calls_em.GetStaticProposal
import beltanix.easymarkets.com.newarch.roomdb.RoomDbInteractor
import beltanix.easymarkets.com.newarch.roomdb.UserDeal
import beltanix.easymarkets.com.newmargin.newcomponents.AmountInputType
import beltanix.easymarkets.com.newmargin.newcomponents.DealType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class DayTradeViewModel : ViewModel() {

    val roomDbInteractor = RoomDbInteractor(EasyMarketsApplication.getInstance())

    var dayTradeSettings: GeneralTradeSettings? = null

    var pendingTradeSettings: GeneralTradeSettings? = null

    var pendingOrderBuySellRange: PendingOrderBuyAndSellRange? = null

    var lots = 0.0

    var value = 0.0

    /**
     * Setting a value emits visibility true only for a positive spread on a MARKET ticket when GSL
     * is not required for the user; for example, 0.5 on a MARKET ticket gives true, and 0.0 gives
     * false. Setting null leaves the visibility flow untouched.
     */
    var gslSpread: Double? = null
        set(gslSpread) {
            field = gslSpread
            if (gslSpread != null)
                viewModelScope.launch {
                    _dealGSLVisibility.emit(gslSpread > 0 && ticketTypeFlow.value == TicketType.MARKET && !isGSLDefault)
                }

        }

    var currencyPair: String? = null

    // The pair is six letters: base currency first, then the non-base currency.
    private val nonBaseCurrency: String?
        get() = currencyPair?.substring(3, 6)

    /**
     * Both getters assume currencyPair has at least six characters; for example, "EURUSD" gives
     * "EUR" here and "USD" above.
     */
    private val baseCurrency: String?
        get() = currencyPair?.substring(0, 3)

    var tradingData: TradingData? = null

    var isGSLStateProgrammaticallyChanged: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    /**
     * Only selects between lots and value according to the switch; callers must keep those two
     * fields current themselves.
     */
    val cachedTradeAmount: Double
        get() = when (_lotsAmountSwitchState.value) {
            AmountInputType.LOTS -> {
                lots
            }
            AmountInputType.VALUE -> {
                value
            }
        }

    /**
     * Same test as the gslSpread setter, but without the user's GSL-required flag, which
     * setTicketType applies separately.
     */
    private val dealHasGSL: Boolean
        get() = gslSpread != null && gslSpread!! > 0 && ticketTypeFlow.value == TicketType.MARKET
    val isGSLDefault: Boolean
        get() = UserManager.getInstance().isGSLRequired()

    /**
     * The pair holds the amount and whether the screen judged it valid.
     */
    val tradeAmountFlow = MutableStateFlow(Pair(0.0, false))
    val requiredMargin = MutableStateFlow(0.0)
    val ticketTypeFlow = MutableStateFlow(TicketType.MARKET)
    private val _pendingOrderRate = MutableSharedFlow<Pair<Double?, DealType?>>()
    private val _shouldOpenStopLossDialog = MutableSharedFlow<Boolean>()

    private val _dealGSLVisibility = MutableStateFlow(false)
    private val _lotsAmountSwitchState = MutableStateFlow(AmountInputType.LOTS)
    private val _dealBounds = MutableStateFlow<OpenDealBounds?>(null)
    private val _takeProfitLimit = MutableStateFlow<DealLimits?>(null)
    private val _stopLossLimit = MutableStateFlow<DealLimits?>(null)
    private val _expirePendingOrderDate = MutableStateFlow<String?>(null)

    val dealBounds: MutableStateFlow<OpenDealBounds?> get() {
        return _dealBounds
    }

    val takeProfitLimit: MutableStateFlow<DealLimits?> get() {
        return _takeProfitLimit
    }

    val stopLossLimit: MutableStateFlow<DealLimits?> get() {
        return _stopLossLimit
    }

    val expirePendingOrderDate: MutableStateFlow<String?> get() {
        return _expirePendingOrderDate
    }

    val lotsAmountSwitchState: MutableStateFlow<AmountInputType> get() {
        return _lotsAmountSwitchState
    }

    /**
     * Both flags must be true; a null stop-loss limit gives false.
     */
    val hasGuaranteedStopLoss: Boolean
        get() = _stopLossLimit.value?.applyGuaranteedStopLoss == true &&
                _stopLossLimit.value?.applyStopLoss == true

    val getPendingOrderRate: MutableSharedFlow<Pair<Double?, DealType?>>
        get() = _pendingOrderRate

    val dealGSLVisibility: MutableStateFlow<Boolean> get() {
        return _dealGSLVisibility
    }

    val shouldOpenStopLossDialog: MutableSharedFlow<Boolean> get() {
        return _shouldOpenStopLossDialog
    }

    /**
     * The programmatic flag is emitted before the dialog signal, so collectors of the dialog flow
     * can read it, and then reset to false. The dialog flow has no replay, so a signal emitted
     * with no subscriber is lost.
     */
    fun setDealGSLStatus(status: Boolean, isProgrammaticallyOpened: Boolean) {
        viewModelScope.launch {
            isGSLStateProgrammaticallyChanged.emit(isProgrammaticallyOpened)
            _shouldOpenStopLossDialog.emit(status)
            if (isProgrammaticallyOpened) {
                isGSLStateProgrammaticallyChanged.emit(false)
            }
        }
    }

    /**
     * tryEmit on a MutableStateFlow does not fail, so this returns true; equal pairs are conflated
     * and not re-delivered.
     */
    fun setTradeAmount(amount: Double, isValid: Boolean): Boolean {
        return tradeAmountFlow.tryEmit(Pair(amount, isValid))
    }

    fun setRequiredMargin(amount: Double): Boolean {
        return requiredMargin.tryEmit(amount)
    }

    /**
     * The type is emitted first because dealHasGSL reads ticketTypeFlow.value, so visibility
     * reflects the new type.
     */
    fun setTicketType(type: TicketType) {
        viewModelScope.launch {
            ticketTypeFlow.emit(type)
            _dealGSLVisibility.emit(dealHasGSL && !isGSLDefault)
        }
    }

    /**
     * The returned Job lets callers wait for or cancel delivery, since emit on this no-replay flow
     * suspends until subscribers receive it.
     */
    fun setPendingOrderRate(rate: Double?, type: DealType?): Job {
        return viewModelScope.launch {
            _pendingOrderRate.emit(Pair(rate, type))
        }
    }

    /**
     * The result is cached in dayTradeSettings before onResult runs, so the callback can already
     * read the field.
     */
    fun getDayTradeSettings(onResult: (GeneralTradeSettings) -> Unit) {
        viewModelScope.launch {
            CurrencyPairManager.getInstance().getDayTradeSettings(object : CurrencyPairManager.OnTradingTicketSettingsReceived {
                override fun onSettingsReceived(settingsData: GeneralTradeSettings) {
                    dayTradeSettings = settingsData
                    onResult(settingsData)
                }
            })
        }
    }

    /**
     * Only caches the result; nothing is notified, so readers of pendingTradeSettings see null
     * until the callback has run.
     */
    fun fetchPendingTradeSettings() {
        viewModelScope.launch {
            CurrencyPairManager.getInstance().getPendingTradeSettings(object : CurrencyPairManager.OnTradingTicketSettingsReceived {
                override fun onSettingsReceived(settingsData: GeneralTradeSettings) {
                    pendingTradeSettings = settingsData
                }
            })
        }
    }

    /**
     * Runs on the IO dispatcher and returns early if either currency cannot be derived. An error
     * or a null range keeps the previously cached range.
     */
    fun getStaticProposalForPendingOrders() {
        viewModelScope.launch(Dispatchers.IO) {
            if (currencyPair != null) {
                val bCurrency = baseCurrency ?: return@launch
                val nBCurrency = nonBaseCurrency ?: return@launch
                GetStaticProposal.staticProposalRetrofit(bCurrency, nBCurrency, 4) { buyAndSellRange, error ->
                    if (error == null && buyAndSellRange != null) {
                        pendingOrderBuySellRange = buyAndSellRange
                    }
                }
            }
        }
    }

    /**
     * The pair is checked and split before the coroutine starts, so a null pair launches nothing.
     * Failed responses leave the last bounds in the flow.
     */
    fun getCurrencyPairDealBounds() {
        if (currencyPair != null) {
            val basCurrency: String = baseCurrency ?: return
            val nonBasCurrency: String = nonBaseCurrency ?: return
            viewModelScope.launch(Dispatchers.IO) {
                GetMinMaxBounds.getDealMaxMinBounds(3, basCurrency, nonBasCurrency) { bounds, error ->
                    if (bounds != null && error == null) {
                        _dealBounds.tryEmit(bounds)
                    }
                }
            }
        }
    }

    /**
     * A missing user id or pair is stored as an empty string, and the amount type is the enum
     * name, such as "LOTS". The stop-loss and take-profit types are "amount" when amount mode is
     * selected and "rate" otherwise.
     */
    fun onDTradeComplete(rate: Double?, isBuy: Boolean, type: String) {
        roomDbInteractor.createUserDeal(
            UserDeal(
                userId = UserManager.getInstance().getUserID() ?: "",
                pairName = currencyPair ?: "",
                cachedTradeAmount,
                amountType = _lotsAmountSwitchState.value.name,
                rate = rate,
                stopLoss = dealStopLoss(isBuy),
                stopLossType = if (_stopLossLimit.value?.isAmountSelected == true) "amount" else "rate",
                takeProfit = dealTakeProfit(isBuy),
                takeProfitType = if (_takeProfitLimit.value?.isAmountSelected == true) "amount" else "rate",
                gsl = hasGuaranteedStopLoss,
                dealType = type,
            )
        )
    }

    /**
     * In amount mode the amount is returned; otherwise buyRate is used for a buy and sellRate for
     * a sell. A null limit gives null.
     */
    private fun dealStopLoss(isBuy: Boolean): Double? {
        val stopLoss: Double? = if (_stopLossLimit.value?.isAmountSelected == true) {
            _stopLossLimit.value?.amount
        } else {
            if (isBuy) _stopLossLimit.value?.buyRate else _stopLossLimit.value?.sellRate
        }
        return stopLoss
    }

    /**
     * In rate mode a null buyRate or sellRate falls back to buyTP or sellTP when the limit is a
     * TakeProfitRate. For example, a buy with buyRate null and buyTP 1.1 returns 1.1.
     */
    private fun dealTakeProfit(isBuy: Boolean): Double? {
        var takeProfit: Double? = null
        if (_takeProfitLimit.value?.isAmountSelected == true) {
            takeProfit = _takeProfitLimit.value?.amount
        } else {
            if (isBuy) takeProfit = _takeProfitLimit.value?.buyRate ?: (_takeProfitLimit.value as? TakeProfitRate)?.buyTP
            else takeProfit = _takeProfitLimit.value?.sellRate ?: (_takeProfitLimit.value as? TakeProfitRate)?.sellTP
        }
        return takeProfit
    }

}
