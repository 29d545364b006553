/*
 * Drives a trading-ticket screen for placing a pending order on one instrument pair. onCreate
 * resolves the pair's trading data and registers the fragment with the trading-data,
 * websocket-ready and balance sources. A non-null buy/sell range arriving in onReceived leads to a
 * request for pending-trade settings, and onSettingsReceived then builds and wires the calculators
 * and UI components in initializePendingTrade. Live mid rates and tradeable quotes are then fanned
 * out to those components. The pendingOrderFragmentResumed flag gates the delayed subscriptions
 * and the incoming callbacks, and onTradeComplete stores the chosen indices for the next visit.
 */
package beltanix.easymarkets.com.newmargin.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.github.signalr4j.client.WebsocketReadyObservable

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.enums.TradeType
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.baseclasses.models.MarginRule
import beltanix.easymarkets.com.baseclasses.models.PendingOrderBuyAndSellRange
import beltanix.easymarkets.com.baseclasses.models.TradeableQuotesObject
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.baseclasses.models.currencypair.GeneralTradeSettings
import beltanix.easymarkets.com.data.database.entities.CurrencyPairUserData
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserBalanceAndBonusManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.helpercasses.midrate.MidRateAmountConverter
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.data.signalr.hubs.tradeable_quotes.TradeableQuotesHubManager
import beltanix.easymarkets.com.databinding.FragmentTicketPendingOrderTradeBinding
import beltanix.easymarkets.com.newarch.persistence.LastTradedTypeHelper
import beltanix.easymarkets.com.newmargin.NewTradingTicketActivity
import beltanix.easymarkets.com.screens.tradingticket.BaseTicketFragment
import beltanix.easymarkets.com.screens.tradingticket.ContractExpirationToolTipHandler
import beltanix.easymarkets.com.screens.tradingticket.TradeStatisticsPieChartManager
import beltanix.easymarkets.com.screens.tradingticket.components.CacheDataManager
import beltanix.easymarkets.com.screens.tradingticket.components.CurrencyPairUIComponent
import beltanix.easymarkets.com.screens.tradingticket.components.DayOrPendingTradeCompletionComponent
import beltanix.easymarkets.com.screens.tradingticket.components.LimitRateComponent
import beltanix.easymarkets.com.screens.tradingticket.components.PipsComponent
import beltanix.easymarkets.com.screens.tradingticket.components.RiskCalculator
import beltanix.easymarkets.com.screens.tradingticket.components.RiskUIComponent
import beltanix.easymarkets.com.screens.tradingticket.components.StopLossPendingTradeComponent
import beltanix.easymarkets.com.screens.tradingticket.components.TradeAmountCalculator
import beltanix.easymarkets.com.screens.tradingticket.components.TradeAmountUIComponent
import beltanix.easymarkets.com.screens.tradingticket.components.debit_calculation.BlueMarginComponent
import beltanix.easymarkets.com.screens.tradingticket.interfaces.CacheExtractor
import beltanix.easymarkets.com.screens.tradingticket.interfaces.MidRateObserver
import beltanix.easymarkets.com.screens.tradingticket.interfaces.ProgressBarController
import beltanix.easymarkets.com.screens.tradingticket.interfaces.TradeCompletionObserver
import beltanix.easymarkets.com.screens.tradingticket.interfaces.TradeableQuotesHubObserver

import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.Observable
import java.util.Observer

/**
 * The fragment itself is the receiver for the buy/sell range, balance changes, mid rates,
 * websocket readiness, tradeable quotes, trade settings and trade completion, so each of these
 * callbacks lands in a method below.
 */
@Deprecated(message = "not used start to version 3.0.0")
class NewPendingOrderFragment : BaseTicketFragment, Interfaces.OnReceived<PendingOrderBuyAndSellRange?>, UserBalanceAndBonusManager.BalanceChangeListener, CacheExtractor, MidRateObserver, Observer, TradeableQuotesHubObserver, BlueMarginComponent.RequiredMarginReceiver, CurrencyPairManager.OnTradingTicketSettingsReceived, Interfaces.TradingTicketListener, TradeCompletionObserver, TradeableQuotesHubManager.TradeableQuotesHubListener {
    /**
     * Looked up in onCreate from currentCurrencyPairName; initializePendingTrade returns early
     * while it is null.
     */
    private var currentTradingData: TradingData? = null
    private var riskCalculator: RiskCalculator? = null
    private var pipsComponent: PipsComponent? = null
    private var chargeUIComponent: BlueMarginComponent? = null
    private var tradeAmountUIComponent: TradeAmountUIComponent? = null
    private var riskUIComponent: RiskUIComponent? = null
    private var cacheDataManager: CacheDataManager? = null
    private var marginRule: MarginRule? = null
    private var midRateAmountConverter: MidRateAmountConverter? = null
    private var shouldDisplayRiskConversion = false
    private var tradeCompletionComponent: DayOrPendingTradeCompletionComponent? = null
    private var limitRateComponent: LimitRateComponent? = null
    private var stopLossPendingTradeComponent: StopLossPendingTradeComponent? = null

    // Cached tradeable quotes object
    private var cachedTradeableQuotesObject: TradeableQuotesObject? = null
    /**
     * Holds only mid rates that passed the filter in onMidRateUpdate, keyed by pair name;
     * extractMidRate hands this same map back to the cache replay.
     */
    private var cachedMidRates: HashMap<String, Double> = HashMap<String, Double>()

    /**
     * Set by onReceived; if it is still null when initializePendingTrade runs, the completion and
     * limit-rate components are not created and the calls on them are skipped through the safe
     * calls.
     */
    private var limitRateBoundsObject: PendingOrderBuyAndSellRange? = null

    /**
     * Stays -1 unless the cached ticket data supplies a saved pending-trade amount index; it is
     * passed to both UI components as their starting position.
     */
    private var defaultTradeAmountIndex = -1

    private var defaultRiskIndex = -1

    /**
     * Restored from the saved state in onCreate; it is the key for the trading-data lookup and for
     * the delayed SignalR subscription.
     */
    private var currentCurrencyPairName: String? = null

    private var currentCurrencyPairData: CurrencyPairUserData? = null

    private var tradableBalance = 0.0
    private var dealRequiredMargin = 0.0

    constructor() : super()

    /**
     * These values are plain properties, so a fragment recreated through the no-argument
     * constructor keeps only the pair name saved in onSaveInstanceState, and onCreate then
     * rebuilds the pair user data.
     */
    constructor(currencyPairString: String?, currencyPairUserData: CurrencyPairUserData?, tradableBalanceDouble: Double, dealRequiredMarginDouble: Double) {
        currentCurrencyPairName = currencyPairString
        currentCurrencyPairData = currencyPairUserData
        tradableBalance = tradableBalanceDouble
        dealRequiredMargin = dealRequiredMarginDouble
    }

    private var _binding: FragmentTicketPendingOrderTradeBinding? = null

    /**
     * Throws a NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Written under the "pair" key, which onCreate reads back when the fragment is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("pair", currentCurrencyPairName)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            currentCurrencyPairName = savedInstanceState.getString("pair")
        }

        currentTradingData = TradingDataManager.getInstance().getTradingDataForCurrencyPairName(currentCurrencyPairName)

        // Fallback record built from the current time, the lower-cased full name and the user
        // name; Locale.ROOT keeps the lower-casing independent of the device language.
        if (currentCurrencyPairData == null) {
            currentCurrencyPairData = CurrencyPairUserData(Calendar.getInstance().timeInMillis, currentTradingData?.fullName?.lowercase(Locale.ROOT), UserManager.getInstance().userName)
        }

        // The registrations below are undone one for one in onDestroy.
        TradingDataManager.getInstance().prepareForTradingTicket()

        TradingDataManager.getInstance().setTradingTicketListener(this)
        TradingDataManager.getInstance().addTradingTicketListener(this)
        WebsocketReadyObservable.get().addObserver(this)

        UserManager.getInstance().balanceAndBonusManager.addOnBalanceChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        WebsocketReadyObservable.get().deleteObserver(this)

        TradingDataManager.getInstance().setTradingTicketListener(null)
        TradingDataManager.getInstance().removeTradingTicketListener(this)

        UserManager.getInstance().balanceAndBonusManager.removeOnBalanceChangeListener(this)

        // Stops the tradeable-quotes stream for this ticket when the socket manager and its hub
        // manager are present.
        if (LiveUpdatesManager.getInstance().easyMarketsSocketManager?.tradeableQuotesHubManager != null && LiveUpdatesManager.getInstance().easyMarketsSocketManager != null) {
            LiveUpdatesManager.getInstance().easyMarketsSocketManager?.tradeableQuotesHubManager?.invokeUnsubscribe()
        }

        // Components exist only once initializePendingTrade has run, so the safe calls skip them
        // otherwise.
        chargeUIComponent?.destroy()
        tradeAmountUIComponent?.destroy()
        riskUIComponent?.destroy()
    }

    /**
     * True between onResume and onPause; the delayed subscriptions and the range and settings
     * callbacks do nothing while it is false.
     */
    private var pendingOrderFragmentResumed = false

    override fun onResume() {
        super.onResume()

        chargeUIComponent?.handleOnResume()

        pendingOrderFragmentResumed = true

        // The subscription runs 1500 ms later and only if the fragment is still resumed, so
        // pausing within that delay cancels it in effect.
        Handler().postDelayed({
            if (pendingOrderFragmentResumed) {
                val currencyPairString = currentCurrencyPairName
                if (currencyPairString != null) {
                    subscribeSignalr(currencyPairString)
                }
            }
        }, 1500L)
    }

    /**
     * A websocket-ready notification schedules the same delayed resubscription, so the stream is
     * restored after a reconnect while the ticket is resumed.
     */
    override fun update(observable: Observable, arguments: Any) {
        if (observable is WebsocketReadyObservable) {
            Handler().postDelayed({
                if (pendingOrderFragmentResumed) {
                    val currencyPairString = currentCurrencyPairName
                    if (currencyPairString != null) {
                        subscribeSignalr(currencyPairString)
                    }
                }
            }, 1500L)
        }
    }

    /**
     * When the ticket becomes visible and the user's formatted currency differs from the one the
     * risk component was built with, the fragment is refreshed. Before the risk component exists
     * its currency reads as null, so any non-null user currency triggers a refresh.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (UserManager.getInstance().formattedUserCurrency != riskUIComponent?.userBaseCurrency) {
                refreshFragment()
            }
        }
    }

    /**
     * The flag is cleared first so that callbacks arriving during the pause are ignored.
     */
    override fun onPause() {
        pendingOrderFragmentResumed = false

        super.onPause()
    }

    override fun onStop() {
        super.onStop()

        chargeUIComponent?.handleOnStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTicketPendingOrderTradeBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created here so that initializePendingTrade can read the saved indices and replay the
        // cached rates.
        currentCurrencyPairData?.let {
            cacheDataManager = CacheDataManager(it)
        }
    }

    /**
     * Ignored while paused or detached. A non-null range is stored and starts the settings request
     * whose answer continues in onSettingsReceived. A null range greys out both the buy and sell
     * buttons.
     */
    override fun onReceived(pendingOrderBuyAndSellRange: PendingOrderBuyAndSellRange?, error: ErrorObject?) {
        if (!pendingOrderFragmentResumed || context == null) {
            return
        }

        if (pendingOrderBuyAndSellRange != null) {
            limitRateBoundsObject = pendingOrderBuyAndSellRange

            CurrencyPairManager.getInstance().getPendingTradeSettings(this)
        } else {
            binding.moduleTradingTicketSellBuyButtons.moduleSellBuyButtonsBuyButton.setBackgroundResource(R.color.indicator_gray)
            binding.moduleTradingTicketSellBuyButtons.moduleSellBuyButtonsSellButton.setBackgroundResource(R.color.indicator_gray)
        }
    }

    /**
     * Builds the components in dependency order: calculators first, then the UI components that
     * observe them, then the limit-rate and stop-loss components, then the subscription and the
     * cache replay.
     */
    private fun initializePendingTrade(settingsData: GeneralTradeSettings) {
        if (!pendingOrderFragmentResumed || context == null || activity == null) {
            return
        }

        val tradingData = currentTradingData ?: return

        CurrencyPairUIComponent.injectCurrencyPairImages(requireContext(), tradingData, binding.viewTicketCurrencyViewPairTitle)

        TradeStatisticsPieChartManager.activateInsideViewerIfNeeded(binding.insideViewer.root, tradingData.baseCurrency, tradingData.nonBaseCurrency)
        val instrumentType = tradingData.getType()
        val categoryOrInstrumentPairId = tradingData.baseCurrency
        val instrumentTypeId = tradingData.currencyPair.instrumentType
        // When the instrument type value is 199, the display name is the tooltip title; otherwise
        // the base currency is used.
        val ticketTitleOdd = if (instrumentType.value == 199) tradingData.displayName else tradingData.baseCurrency

        // The expiration-dates action is hidden unless the instrument type id is above 1 and a
        // base currency exists. For type value 199 it is left as it is, with no tooltip attached.
        if (instrumentTypeId > 1 && categoryOrInstrumentPairId != null && context != null && activity != null) {
            if (instrumentType.value != 199) {
                ContractExpirationToolTipHandler.Ini.tToolTip(requireActivity(), binding.actionShowExpirationDates, binding.actionShowExpirationDatesIv, categoryOrInstrumentPairId, ticketTitleOdd!!, instrumentType, requireContext())
            }
        } else {
            binding.actionShowExpirationDates.visibility = View.GONE
        }

        // Saved indices replace the -1 defaults before the UI components are constructed.
        if (cacheDataManager != null) {
            val cachedTradingTicketData: CurrencyPairUserData? = cacheDataManager!!.extractDatabaseValues()
            if (cachedTradingTicketData != null) {
                defaultTradeAmountIndex = cachedTradingTicketData.pendingTradeAmountIndex
                defaultRiskIndex = cachedTradingTicketData.pendingTradeRiskIndex
            }
        }

        // The rule is null when the pending-trade margin settings manager is null.
        marginRule = CurrencyPairManager.getInstance().pendingTradeMarginSettingsManager?.getMarginSettingsForPair(currentTradingData!!.fullName)

        riskCalculator = RiskCalculator(settingsData, currentTradingData, marginRule)

        val tradeAmountCalculator = TradeAmountCalculator(settingsData, currentTradingData)

        // Conversion is shown when the user currency differs from the pair's non-base currency;
        // with no user currency it stays false.
        if (UserManager.getInstance().userCurrency != null) {
            shouldDisplayRiskConversion = UserManager.getInstance().userCurrency != currentTradingData?.nonBaseCurrency
        }

        // The cast requires the host to be NewTradingTicketActivity; any other host raises a
        // ClassCastException here.
        midRateAmountConverter = (activity as NewTradingTicketActivity?)!!.converterFromNonBaseToABC

        tradeAmountUIComponent = TradeAmountUIComponent(defaultTradeAmountIndex, settingsData, tradeAmountCalculator, currentTradingData?.baseCurrency, binding.moduleTradingTicketTradeRisk.baseCurrency, binding.moduleTradingTicketTradeRisk.tradeSeekBar, binding.moduleTradingTicketTradeRisk.amounts, binding.moduleTradingTicketTradeRisk.moduleTradeRiskPlus, binding.moduleTradingTicketTradeRisk.moduleTradeRiskMinus)

        // Trade amount changes flow from the calculator to this UI component, and below also to
        // the pips component.
        tradeAmountCalculator.addTradeAmountObserver(tradeAmountUIComponent!!)

        chargeUIComponent = BlueMarginComponent(shouldDisplayRiskConversion,
                UserManager.getInstance().isLeverageUser,
                UserManager.getInstance().formattedUserCurrency,
                currentTradingData, midRateAmountConverter,
                binding.moduleTradingTicketTradeRisk.accountDebited, binding.moduleTradingTicketCreditDebit.tradingTicketCreditCarddebitedAmountTextView,
                binding.moduleTradingTicketCreditDebit.totalRequiredMarginTextView, binding.moduleTradingTicketCreditDebit.totalRequiredMarginLayout, this, "pendingOrder")

        // Final amount updates reach the margin display, and index changes reach the risk
        // component, so both must exist before these registrations.
        tradeAmountUIComponent!!.addFinalUpdateObserver(chargeUIComponent!!)

        // The risk calculator notifies the margin display, the risk UI and the pips component.
        riskCalculator!!.addObserver(chargeUIComponent!!)

        riskUIComponent = RiskUIComponent(
                riskCalculator!!,
                currentTradingData,
                UserManager.getInstance().formattedUserCurrency,
                defaultRiskIndex,
                defaultTradeAmountIndex,
                shouldDisplayRiskConversion,
                binding.moduleTradingTicketTradeRisk.margins,
                binding.moduleTradingTicketTradeRisk.userCurrency,
                binding.moduleTradingTicketTradeRisk.riskSeekBar,
                context)
        tradeAmountUIComponent!!.addTradeAmountIndexObserver(riskUIComponent!!)

        riskCalculator!!.addObserver(riskUIComponent!!)

        pipsComponent = PipsComponent(currentTradingData, tradeAmountCalculator.currentTradeAmountValue)

        tradeAmountCalculator.addTradeAmountObserver(pipsComponent!!)

        riskCalculator!!.addObserver(pipsComponent!!)

        // Buttons only become trade actions when bounds exist, because the completion component
        // needs the bounds' expiry date.
        if (limitRateBoundsObject != null) {
            tradeCompletionComponent = DayOrPendingTradeCompletionComponent(
                    context,
                    UserManager.getInstance().totalRequiredMarginManager.isEsmaRegulated,
                    UserManager.getInstance().totalRequiredMarginManager.compliancePercent,
                    limitRateBoundsObject!!.expiryDate,
                    currentTradingData,
                    (activity as ProgressBarController?)!!,
                    binding.moduleTradingTicketSellBuyButtons.moduleSellBuyButtonsBuyButton,
                    binding.moduleTradingTicketSellBuyButtons.moduleSellBuyButtonsSellButton)

            // Registers this fragment so that a finished trade calls onTradeComplete.
            tradeCompletionComponent!!.addObservable(this)

            limitRateComponent = LimitRateComponent(currentTradingData, settingsData, limitRateBoundsObject!!, binding.moduleTradingTicketPendingLimitRate.limitRateSeekBar, binding.moduleTradingTicketPendingLimitRate.limitRateNumberText, binding.moduleTradingTicketSellBuyButtons.moduleSellBuyButtonsBuyButton,
                    binding.moduleTradingTicketSellBuyButtons.moduleSellBuyButtonsSellButton, binding.buyLimitRateInfo, binding.sellLimitRateInfo, binding.moduleTradingTicketSellBuyButtons.tradingTicketStopLossBuyLayout, binding.moduleTradingTicketSellBuyButtons.tradingTicketStopLossSellLayout, binding.moduleTradingTicketPendingLimitRate.moduleLimitRatePlusButton, binding.moduleTradingTicketPendingLimitRate.moduleLimitRateMinusButton)
        }

        stopLossPendingTradeComponent = StopLossPendingTradeComponent(currentTradingData!!, binding.moduleTradingTicketSellBuyButtons.moduleSellBuyButtonsSlBuy, binding.moduleTradingTicketSellBuyButtons.moduleSellBuyButtonsSlSell)

        // The stop-loss component gets updates from the limit-rate component, when there is one,
        // and from the pips component.
        limitRateComponent?.addObservable(stopLossPendingTradeComponent!!)

        pipsComponent!!.addObservable(stopLossPendingTradeComponent!!)

        // Subscribes immediately with the pair's full name, in addition to the delayed
        // subscription scheduled in onResume.
        subscribeSignalr(currentTradingData!!.fullName)

        // Replays cached values through this fragment's extract methods and back into its observer
        // methods, so the UI can fill in before live updates arrive.
        cacheDataManager?.extractMidRateCachedValues(this, this)
        cacheDataManager?.extractTradeableQuotesObjectValues(this, this)
    }

    /**
     * Skipped when the socket manager or its hub manager is absent; a later websocket-ready update
     * retries it.
     */
    private fun subscribeSignalr(currencyPairString: String) {
        if (LiveUpdatesManager.getInstance().easyMarketsSocketManager?.tradeableQuotesHubManager != null && LiveUpdatesManager.getInstance().easyMarketsSocketManager != null) {
            LiveUpdatesManager.getInstance().easyMarketsSocketManager?.tradeableQuotesHubManager?.invokeSubscribe(currencyPairString, TradeType.PENDING_ORDER, this)
        }
    }

    override fun extractMidRate(): HashMap<String, Double> {
        return cachedMidRates
    }

    override fun extractTradeableQuotesObject(): TradeableQuotesObject? {
        return cachedTradeableQuotesObject
    }

    override fun onMidRateReceived(midRate: Double, receivedCurrencyPair: String?) {
        onMidRateUpdate(midRate, receivedCurrencyPair)
    }

    /**
     * Null quote objects are dropped.
     */
    override fun onTradeableQuotesObjectReceived(tradeableQuotesObject: TradeableQuotesObject?) {
        if (tradeableQuotesObject != null) {
            onTradeableQuotesDataReceived(tradeableQuotesObject)
        }
    }

    override fun getBottomView(): View = binding.moduleTradingTicketSellBuyButtons.moduleBuySellLayout

    override fun getContainerBetweenTopAndBottomView(): View = binding.tradingTicketCollapseContainer

    override fun getTopView(): View = binding.viewTicketCurrencyViewPairTitle

    /**
     * Sum of the buy/sell bar height and the title height, which are the parts kept visible when
     * the middle container collapses.
     */
    override fun getVisibleViewHeight(): Int = binding.moduleTradingTicketSellBuyButtons.moduleBuySellLayout.height + binding.viewTicketCurrencyViewPairTitle.height

    /**
     * Before initialization these components are null, so quotes that arrive early are dropped.
     */
    override fun onTradeableQuotesDataReceived(tradeableQuotesObject: TradeableQuotesObject) {
        riskUIComponent?.onTradeableQuotesObjectReceived(tradeableQuotesObject)
        tradeCompletionComponent?.onTradeableQuotesObjectReceived(tradeableQuotesObject)
        limitRateComponent?.onTradeableQuotesObjectReceived(tradeableQuotesObject)
    }

    /**
     * Every non-null pair's rate is stored in the converter, but it is forwarded and cached only
     * for the main pair or for a pair the converter subscribes to. For example, with a main pair
     * of EURUSD, a GBPJPY rate that the converter does not follow is cached in the converter only.
     */
    override fun onMidRateUpdate(valueForConversionBetweenNonBaseCurrencyAndUserCurrency: Double, receivedCurrencyPair: String?) {
        if (receivedCurrencyPair == null) return

        val isItMidRateOfMainCurrencyPair = receivedCurrencyPair == currentTradingData?.fullName

        var isItMidRateForConversion = false

        midRateAmountConverter?.let {
            isItMidRateForConversion = it.isSubscribedToCurrencyPairs(receivedCurrencyPair)
            it.cache(receivedCurrencyPair, valueForConversionBetweenNonBaseCurrencyAndUserCurrency)
        }

        if (!isItMidRateOfMainCurrencyPair && !isItMidRateForConversion) return

        chargeUIComponent?.onMidRateReceived(valueForConversionBetweenNonBaseCurrencyAndUserCurrency, receivedCurrencyPair)
        limitRateComponent?.onMidRateReceived(valueForConversionBetweenNonBaseCurrencyAndUserCurrency, receivedCurrencyPair)
        cachedMidRates.put(receivedCurrencyPair, valueForConversionBetweenNonBaseCurrencyAndUserCurrency)
    }

    /**
     * The balance string is passed on unchanged to the margin display.
     */
    override fun onBalanceChanged(balance: String) {
        chargeUIComponent?.onBalanceChanged(balance)
    }

    /**
     * The settings answer requested in onReceived, which continues the setup.
     */
    override fun onSettingsReceived(settingsData: GeneralTradeSettings) {
        settingsData?.let {
            initializePendingTrade(it)
        }
    }

    override fun gotMargin(requiredMargin: String?) {
    }

    /**
     * Records pending as the last traded type under the base plus non-base currency key, for
     * example "EUR" + "USD" gives "EURUSD". It then saves the risk and amount indices, using 0 for
     * any component that was never created.
     */
    override fun onTradeComplete() {
        if (activity == null) return

        currentTradingData?.let {
            if (it.currencyPair != null) {
                LastTradedTypeHelper.persistForInstrumentPair(requireActivity().applicationContext,
                        "${it.currencyPair.baseCurrency}${it.currencyPair.nonBaseCurrency}",
                        LastTradedTypeHelper.lastTradedTypePending)
            }
        }

        cacheDataManager?.savePendingTradeData(riskUIComponent?.currentRiskIndex ?: 0, tradeAmountUIComponent?.tradeAmountIndex ?: 0)
    }

}
