/*
 * Holds the state behind a trading ticket for one pair. It registers itself with the user's risk,
 * balance and trading-data managers and with the live quote hubs, and republishes each callback
 * into state flows that the UI collects. Setting tradingData builds the mid-rate converters and
 * fills the pairs list, and subscribeToData later sends that list to the quotes hub, so
 * tradingData needs to be set first. Balance changes restart one job that keeps free margin
 * derived from equity and margin. onCleared removes the same listeners and unsubscribes the same
 * pairs.
 */
package beltanix.easymarkets.com.newmargin

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.enums.TradeType
import beltanix.easymarkets.com.baseclasses.models.TradeableQuotesObject
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.baseclasses.models.currencypair.GeneralTradeSettings
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserBalanceAndBonusManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.datamanagers.UserTradesManager
import beltanix.easymarkets.com.data.datamanagers.totalriskmanager.TotalRiskManager
import beltanix.easymarkets.com.data.helpercasses.midrate.MidRateAmountConverter
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.data.signalr.hubs.tradeable_quotes.TradeableQuotesHubManager
import beltanix.easymarkets.com.newarch.roomdb.UserDeal
import beltanix.easymarkets.com.network.calls_em.RequestUserInfo
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class TradingTicketActivityViewModel: ViewModel(), UserBalanceAndBonusManager.BalanceChangeListener,
    TotalRiskManager.TotalRiskListener, UserTradesManager.TotalProfitLossChangeListener,
    TradeableQuotesHubManager.TradeableQuotesHubListener, Interfaces.TradingTicketListener {

    /**
     * For a currency direction this converts from the base currency to the user currency,
     * otherwise from the non-base currency; it is null until tradingData is set, or when a needed
     * non-base currency is missing.
     */
    var converterToBaseCurrency: MidRateAmountConverter? = null
    var converterToNonBaseCurrency: MidRateAmountConverter? = null
    /**
     * The reverse direction of converterToNonBaseCurrency: from the user currency to the non-base
     * currency.
     */
    var converterFromABCToNonBase: MidRateAmountConverter? = null
    var currentSelectedFragment: Fragment? = null
    /**
     * Only mid-rate updates whose pair equals this value reach midRateFlow, so while it is null no
     * update does.
     */
    var pair: String? = null
    var deepLinkPath: String? = null
    get() = field
    set(value) {
        // A null path is stored but emits nothing, so the tab index keeps its last value; an
        // unrecognised path such as "forex" emits 0.
        field = value
        if (value != null) {
            // Maps the deep link path to the ticket tab: day = 0, easy = 1, vanilla = 2
            val tabIndex = when (value){
                "easy" -> 1
                "vanilla" -> 2
                else -> 0
            }
            viewModelScope.launch {
                _cachedTicketIndex.emit(tabIndex)
            }
        }
    }
    /**
     * Assigning null is ignored, so the previous deal stays; deepLinkPath writes the same index
     * flow, so whichever of the two is set last decides the tab.
     */
    var cachedUserDeal: UserDeal? = null
        set(value) {
            if (value != null) {
                field = value
                // Maps the deal type to the ticket tab: MARKET = 0, ET = 1, VO = 2
                val tabIndex = when (value.dealType){
                    "ET" -> 1
                    "VO" -> 2
                    else -> 0
                }
                viewModelScope.launch {
                    _cachedTicketIndex.emit(tabIndex)
                }
            }
        }
    /**
     * The String flows hold null until their first callback arrives.
     */
    val balanceFlow = MutableStateFlow<String?>(null)
    val totalRiskFlow = MutableStateFlow<Double>(0.0)
    val totalProfitLossFlow = MutableStateFlow<String?>(null)
    val equityFlow = MutableStateFlow<String?>(null)
    val freeMarginFlow = MutableStateFlow<Double>(0.0)
    /**
     * Each access builds a new flow over the trades manager's margin data; nulls are dropped, so a
     * combine on it waits for the first real margin.
     */
    val marginFlow: Flow<Double>
        get() = UserManager.getInstance().tradesManager.marginData.filterNotNull()
    val marginLevelFlow = MutableStateFlow<String?>(null)
    val midRateFlow = MutableStateFlow<Double>(0.0)
    val quotesData = MutableStateFlow(TradeableQuotesObject())
    /**
     * Sets the JVM getter name to getIsPairFavorite instead of the default isPairFavorite.
     */
    @get:JvmName("getIsPairFavorite")
    val isPairFavorite = MutableStateFlow(false)
    var tradingData: TradingData? = null
        set(value) {
            // The field is replaced even with null, but a null value skips the rest, so the
            // converters and pairs from earlier data remain.
            field = value
            if (value != null) {
                // tryEmit on a MutableStateFlow never fails, so the favourite flag is always
                // updated here.
                isPairFavorite.tryEmit(value.isPersonal)
                converterToBaseCurrency = if (value.getDir().isCurrency()) {
                    MidRateAmountConverter(
                        value.baseCurrency,
                        UserManager.getInstance().userCurrency
                    )
                } else {
                    value.nonBaseCurrency?.let {
                        MidRateAmountConverter(
                            it,
                            UserManager.getInstance().userCurrency
                        )
                    }
                }
                converterToNonBaseCurrency =
                    value.nonBaseCurrency?.let {
                        MidRateAmountConverter(
                            it,
                            UserManager.getInstance().userCurrency
                        )
                    }
                converterFromABCToNonBase =
                    value.nonBaseCurrency?.let {
                        MidRateAmountConverter(
                            UserManager.getInstance().userCurrency,
                            it
                        )
                    }
                // Adds the converters' required pairs and the ticket's own pair to the list
                // without clearing it, so one quotes subscription covers both.
                if (converterToNonBaseCurrency != null) {
                    pairs.addAll(converterToNonBaseCurrency!!.currencyPairsToSubscribeTo)
                }
                if (converterToBaseCurrency != null) {
                    pairs.addAll(converterToBaseCurrency!!.currencyPairsToSubscribeTo)
                }
                pairs.add(value.fullName)
            }
        }
    val isBottomLayoutVisible = MutableStateFlow(false)
    /**
     * Starts at 0, the first tab, until a deep link or cached deal emits another index.
     */
    private val _cachedTicketIndex = MutableStateFlow(0)
    private val pairs: ArrayList<String> = ArrayList()
    private var freeMarginJob: Job? = null
    /**
     * Exposes the same mutable flow, so callers can also write the tab index.
     */
    val defaultTabIndex: MutableStateFlow<Int>
    get() = _cachedTicketIndex

    /**
     * The pair argument only goes to the tradeable quotes hub as a day trade; the snapshot
     * subscription uses whatever the pairs list holds when this runs.
     */
    fun subscribeToData(pair: String) {
        UserManager.getInstance().totalRiskManager.addListener(this)
        UserManager.getInstance().balanceAndBonusManager.addOnBalanceChangeListener(this)
        TradingDataManager.getInstance().prepareForTradingTicket()
        // The ticket listener is set in a single slot and also added to a list; onCleared undoes
        // both.
        TradingDataManager.getInstance().setTradingTicketListener(this)

        TradingDataManager.getInstance().addTradingTicketListener(this)

        if (LiveUpdatesManager.getInstance().easyMarketsSocketManager?.tradeableQuotesHubManager != null) {
            LiveUpdatesManager.getInstance().easyMarketsSocketManager?.tradeableQuotesHubManager?.invokeSubscribe(
                pair,
                TradeType.DAY_TRADE,
                this
            )
            // Nested inside the tradeable hub check, so without that hub no snapshot subscription
            // is made either.
            if (LiveUpdatesManager.getInstance().easyMarketsSocketManager?.quotesHubManager != null) {
                LiveUpdatesManager.getInstance().easyMarketsSocketManager?.quotesHubManager?.invokeSubscribeWithSnapshot(
                    pairs.toTypedArray()
                )
            }
        }
    }

    /**
     * Does nothing when tradingData is null; the callback re-reads isPersonal so the flag reflects
     * the state after the toggle.
     */
    fun onFavoriteClicked(context: Context) {
        tradingData?.let { data ->
            data.favoriteClicked(context) {
                isPairFavorite.tryEmit(data.isPersonal)
            }
        }
    }

    fun updateUserInfo(){
        // Runs on the IO dispatcher and is cancelled with the view model; nothing here reads the
        // result.
        this.viewModelScope.launch(Dispatchers.IO){
            RequestUserInfo.requestWithRetrofit(null)
        }
    }

    private fun updateDayTradeTradingSettings(): Flow<GeneralTradeSettings> = callbackFlow {
        CurrencyPairManager.getInstance()
            .getDayTradeSettings(object : CurrencyPairManager.OnTradingTicketSettingsReceived { override fun onSettingsReceived(settingsData: GeneralTradeSettings) { trySend(settingsData) } })
    }
    private fun updatePendingTradeTradingSettings(): Flow<GeneralTradeSettings> = callbackFlow {
        CurrencyPairManager.getInstance()
            .getPendingTradeSettings(object : CurrencyPairManager.OnTradingTicketSettingsReceived { override fun onSettingsReceived(settingsData: GeneralTradeSettings) { trySend(settingsData) } })
    }
    override fun onBalanceChanged(balance: String) {
        // Cancelling first keeps a single free-margin collector alive, since each one otherwise
        // runs until cancelled.
        freeMarginJob?.cancel()
        freeMarginJob = viewModelScope.launch(Dispatchers.IO) {
            balanceFlow.tryEmit(balance)
            // Equity and margin level are read from UserManager only here, so equityFlow changes
            // only on a balance change.
            equityFlow.tryEmit(UserManager.getInstance().equity)
            marginLevelFlow.tryEmit(UserManager.getInstance().marginLevel)
            // This collect does not return while either source stays open, so it keeps updating
            // free margin until the next balance change replaces it.
            combine(equityFlow, marginFlow) { equity: String?, margin: Double ->
                var freeMargin = 0.0
                // E.g. equity "1,250.50" becomes 1250.50 after removing commas; with margin 200.0
                // the free margin is 1050.5. An invalid equity string gives 0.0.
                if (Utils.isStringValid(equity)) {
                    freeMargin =
                        StringFormatUtils.removeCommas(equity).toDouble() - margin
                }
                freeMargin
            }.collect { newFreeMargin ->
                freeMarginFlow.tryEmit(
                    newFreeMargin
                )
            }
        }
    }

    override fun onTotalRiskReceived(totalRisk: Double) {
        // A StateFlow keeps only the latest value and skips a value equal to the current one, so
        // repeated identical totals produce no new emission.
        viewModelScope.launch (Dispatchers.IO){
            totalRiskFlow.tryEmit(totalRisk)
        }
    }

    override fun onTotalProfitLossChanged(totalProfitLoss: String?) {
        viewModelScope.launch (Dispatchers.IO){
            totalProfitLossFlow.tryEmit(totalProfitLoss)
        }
    }

    override fun onTradeableQuotesDataReceived(tradeableQuotesObject: TradeableQuotesObject) {
       // Emits on the calling thread without launching a coroutine, unlike the other callbacks.
       quotesData.tryEmit(tradeableQuotesObject)
    }

    override fun onMidRateUpdate(
        valueForConversionBetweenNonBaseCurrencyAndUserCurrency: Double,
        receivedCurrencyPair: String?
    ) {
        // Each update is passed to every non-null converter, whatever its pair.
        converterToBaseCurrency?.cache(
            receivedCurrencyPair,
            valueForConversionBetweenNonBaseCurrencyAndUserCurrency
        )
        converterToNonBaseCurrency?.cache(
            receivedCurrencyPair,
            valueForConversionBetweenNonBaseCurrencyAndUserCurrency
        )
        converterFromABCToNonBase?.cache(
            receivedCurrencyPair,
            valueForConversionBetweenNonBaseCurrencyAndUserCurrency
        )
        // Only the ticket's own pair updates the displayed mid rate, and margin level is refreshed
        // alongside it.
        if (pair == receivedCurrencyPair) {
            midRateFlow.tryEmit(valueForConversionBetweenNonBaseCurrencyAndUserCurrency)
            marginLevelFlow.tryEmit(UserManager.getInstance().marginLevel)
        }
    }

    /**
     * Mirrors subscribeToData: listeners registered there are removed, and the pairs array used
     * for the snapshot subscription is unsubscribed.
     */
    override fun onCleared() {
        super.onCleared()
        currentSelectedFragment = null
        cachedUserDeal = null
        converterToBaseCurrency = null
        converterToNonBaseCurrency = null
        pair = null
        UserManager.getInstance().totalRiskManager.removeListener(this)
        UserManager.getInstance().balanceAndBonusManager.removeOnBalanceChangeListener(this)
        TradingDataManager.getInstance().setTradingTicketListener(null)
        TradingDataManager.getInstance().removeTradingTicketListener(this)
        if (LiveUpdatesManager.getInstance().easyMarketsSocketManager?.tradeableQuotesHubManager != null) {
            LiveUpdatesManager.getInstance().easyMarketsSocketManager?.tradeableQuotesHubManager?.invokeUnsubscribe()
        }
        if (LiveUpdatesManager.getInstance().easyMarketsSocketManager?.quotesHubManager != null) {
            LiveUpdatesManager.getInstance().easyMarketsSocketManager?.quotesHubManager?.invokeUnSubscribe(
                pairs.toTypedArray()
            )
        }
        super.onCleared()
    }
}
