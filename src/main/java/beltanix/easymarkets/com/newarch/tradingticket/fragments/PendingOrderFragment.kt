/*
 * Builds a trading-ticket screen for a pending (limit) order on one currency pair and keeps it fed
 * with live prices. onCreate resolves the pair's trading data and registers with the trading-data,
 * websocket-ready and balance listeners. onViewCreated requests a static proposal; its reply in
 * onReceived asks for pending-trade settings, and onSettingsReceived then builds the calculators
 * and UI components and chains them as observers of one another. Tradeable quotes and mid-rates
 * from the hub subscription are then passed to those components and cached. The
 * pendingOrderFragmentResumed flag gates these asynchronous steps, so replies that land while the
 * fragment is paused are dropped.
 */
package beltanix.easymarkets.com.newarch.tradingticket.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.github.signalr4j.client.WebsocketReadyObservable

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.enums.Dir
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
import beltanix.easymarkets.com.newarch.tradingticket.TradingTicketActivity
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
 * The fragment implements each of these callback interfaces so that it can pass itself as the
 * receiver for proposal replies, settings, balance changes, socket-ready notices, hub quotes,
 * mid-rates and trade completion, and then route each event to the component that owns it.
 */
@Deprecated("redesigned the UI and removed this as a separate deal type. Not used start to version 3.0.0")
class PendingOrderFragment : BaseTicketFragment,
    Interfaces.OnReceived<PendingOrderBuyAndSellRange>, UserBalanceAndBonusManager.BalanceChangeListener,
    CacheExtractor, MidRateObserver, Observer, TradeableQuotesHubObserver,
    BlueMarginComponent.RequiredMarginReceiver, CurrencyPairManager.OnTradingTicketSettingsReceived,
    Interfaces.TradingTicketListener, TradeCompletionObserver,
    TradeableQuotesHubManager.TradeableQuotesHubListener {

    /**
     * Assigned in onCreateView; any use before that throws, because the property is lateinit. The
     * callbacks that touch it check pendingOrderFragmentResumed first, and that flag is only set
     * in onResume, after the view exists.
     */
    private lateinit var binding: FragmentTicketPendingOrderTradeBinding

    /**
     * Set by a successful onReceived. Whether it is null decides if the limit-rate and
     * trade-completion components are built in initializePendingTrade.
     */
    private var limitRateBoundsObject: PendingOrderBuyAndSellRange? = null
    private var tradeCompletionComponent: DayOrPendingTradeCompletionComponent? = null
    private var currentTradingData: TradingData? = null
    private var limitRateComponent: LimitRateComponent? = null
    /**
     * Filled by onMidRateUpdate, only for pairs that passed its main-or-dependency check. Handed
     * back through extractMidRate.
     */
    private var cachedMidRates = HashMap<String, Double>()
    private var cacheDataManager: CacheDataManager? = null
    private var chargeUIComponent: BlueMarginComponent? = null
    private var tradeAmountUIComponent: TradeAmountUIComponent? = null
    /**
     * -1 stands for "no saved index" until initializePendingTrade overwrites it with the database
     * value.
     */
    private var defaultTradeAmountIndex = -1
    private var midRateAmountConverter: MidRateAmountConverter? = null
    /**
     * Becomes true only when the user currency is known and differs from the pair's non-base
     * currency.
     */
    private var shouldDisplayRiskConversion = false
    private var marginRule: MarginRule? = null
    private var riskCalculator: RiskCalculator? = null
    private var riskUIComponent: RiskUIComponent? = null
    /**
     * Same -1 convention as defaultTradeAmountIndex, for the risk slider.
     */
    private var defaultRiskIndex = -1
    private var pipsComponent: PipsComponent? = null
    private var currentCurrencyPairName: String? = null
    private var cachedTradeableQuotesObject: TradeableQuotesObject? = null
    /**
     * True between onResume and onPause. Delayed subscriptions and asynchronous replies check it
     * so they do nothing while the fragment is paused.
     */
    private var pendingOrderFragmentResumed = false
    private var stopLossPendingTradeComponent: StopLossPendingTradeComponent? = null
    private var currentCurrencyPairData: CurrencyPairUserData? = null
    private var tradableBalance = 0.0
    private var dealRequiredMargin = 0.0

    /**
     * Used when the framework re-creates the fragment. In that case only the pair name comes back,
     * through the saved-state bundle, and onCreate rebuilds currentCurrencyPairData.
     */
    constructor() {
        // Required empty public constructor
    }

    /**
     * These arguments live only in fields, so they do not survive re-creation. Only
     * currentCurrencyPairName is written to the saved state.
     */
    constructor(
        currencyPairString: String?,
        currencyPairUserData: CurrencyPairUserData?,
        tradableBalanceDouble: Double,
        dealRequiredMarginDouble: Double
    ) {
        currentCurrencyPairName = currencyPairString
        currentCurrencyPairData = currencyPairUserData
        tradableBalance = tradableBalanceDouble
        dealRequiredMargin = dealRequiredMarginDouble
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The "pair" key must match the one read back in onCreate.
        outState.putString("pair", currentCurrencyPairName)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // A restored name replaces whatever the constructor set, so that the trading-data
            // lookup below uses it.
            currentCurrencyPairName = savedInstanceState.getString("pair")
        }
        // The lookup result can be null. Every later use goes through ?. or an explicit null
        // check.
        currentTradingData = TradingDataManager.getInstance()
            .getTradingDataForCurrencyPairName(currentCurrencyPairName)
        // With no user data supplied, for example after re-creation, a fresh record is built from
        // the current time, the lower-cased full pair name and the user name. Locale.ROOT keeps
        // the lower-casing the same on every device locale.
        if (currentCurrencyPairData == null) {
            val currentTimeMillis = Calendar.getInstance().timeInMillis
            val currencyPairName = currentTradingData?.fullName?.lowercase(Locale.ROOT)
            val userName = UserManager.getInstance().userName
            currentCurrencyPairData = CurrencyPairUserData(
                currentTimeMillis, currencyPairName, userName
            )
        }

        // Called before the fragment registers itself as a listener below.
        TradingDataManager.getInstance().prepareForTradingTicket()

        // The fragment registers both through the single listener slot and through the listener
        // list. onDestroy clears the slot, by setting it to null, and removes it from the list.
        TradingDataManager.getInstance().setTradingTicketListener(this)
        TradingDataManager.getInstance().addTradingTicketListener(this)

        // observe ui resumed socket connection
        WebsocketReadyObservable.get().addObserver(this)
        // observe user balance data changes
        UserManager.getInstance().balanceAndBonusManager.addOnBalanceChangeListener(this)
    }

    override fun onDestroy() {
        // Each registration made in onCreate is undone here, so the singletons no longer hold or
        // call this fragment.
        super.onDestroy()
        // stop observing ui resumed socket connection
        WebsocketReadyObservable.get().deleteObserver(this)
        TradingDataManager.getInstance().setTradingTicketListener(null)
        TradingDataManager.getInstance().removeTradingTicketListener(this)
        // stop observing user balance data changes
        UserManager.getInstance().balanceAndBonusManager.removeOnBalanceChangeListener(this)
        // Drops the hub subscription opened by subscribeSignalr. The call is skipped when the
        // socket manager or hub manager is absent.
        if (LiveUpdatesManager.getInstance().easyMarketsSocketManager?.tradeableQuotesHubManager != null) {
            LiveUpdatesManager.getInstance().easyMarketsSocketManager?.tradeableQuotesHubManager?.invokeUnsubscribe()
        }

        // These components are null when settings never arrived, so the safe calls simply skip
        // them.
        chargeUIComponent?.destroy()
        tradeAmountUIComponent?.destroy()
        riskUIComponent?.destroy()
    }

    override fun onResume() {
        super.onResume()
        chargeUIComponent?.handleOnResume()
        // Set before posting, so that the delayed block sees true unless onPause runs within the
        // delay and cancels the subscription.
        pendingOrderFragmentResumed = true
        // Handler() binds to the current thread's looper, here the main thread, so the
        // subscription runs on the UI thread 1500 ms later.
        Handler().postDelayed({
            val pairName = currentCurrencyPairName
            if (pendingOrderFragmentResumed && pairName != null) {
                subscribeSignalr(pairName)
            }
        }, 1500L)
    }

    /**
     * Called by WebsocketReadyObservable when the socket is ready again. The same 1.5 s delayed,
     * flag-checked resubscription as in onResume is used.
     */
    override fun update(observable: Observable, arguments: Any) {
        // protect in case something other than socket connection resumed is send to the observer
        if (observable !is WebsocketReadyObservable) {
            return
        }

        // resume pending signalr request after WebsocketReadyObservable has resumed from ui pause
        Handler().postDelayed({
            val pairName = currentCurrencyPairName
            if (pendingOrderFragmentResumed && pairName != null) {
                subscribeSignalr(pairName)
            }
        }, 1500L)
    }

    /**
     * When the fragment becomes visible, the ticket is rebuilt if the user's formatted currency
     * differs from the one the risk component was built with. With riskUIComponent still null, any
     * non-null user currency counts as changed and triggers refreshFragment.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (UserManager.getInstance().formattedUserCurrency != riskUIComponent?.userBaseCurrency) {
                refreshFragment() // refresh the fragment if user base currency has changed since fragment was last visible to the user
            }
        }
    }

    override fun onPause() {
        // Cleared before super.onPause so that pending delayed blocks and late replies see the
        // fragment as paused.
        pendingOrderFragmentResumed = false
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        chargeUIComponent?.handleOnStop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated through the fragment's own layoutInflater and without the container, so the
        // root gets no parent layout params at inflation time.
        binding = FragmentTicketPendingOrderTradeBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreate already fills currentCurrencyPairData when it is null, so by now this check
        // passes and the cache manager exists.
        if (currentCurrencyPairData != null) {
            cacheDataManager = CacheDataManager(currentCurrencyPairData)
        }

        // The reply comes back through onReceived, because the fragment passes itself as the
        // receiver. Without trading data no request is sent and the ticket is never built.
        currentTradingData?.let {
            TradingDataManager.getInstance().requestStaticProposal(
                it.baseCurrency, it.nonBaseCurrency, 4, this
            )
        }
    }

    /**
     * Step two of setup. Replies are ignored while paused or detached. Success stores the
     * limit-rate bounds and asks for pending-trade settings, whose reply goes to
     * onSettingsReceived. Failure greys out both buy and sell buttons.
     */
    override fun onReceived(
        pendingOrderBuyAndSellRange: PendingOrderBuyAndSellRange?,
        error: ErrorObject?
    ) {
        if (!pendingOrderFragmentResumed) {
            return
        }
        if (context == null) {
            return
        }

        if (pendingOrderBuyAndSellRange != null) {
            limitRateBoundsObject = pendingOrderBuyAndSellRange
            CurrencyPairManager.getInstance()
                .getPendingTradeSettings(this)
        } else {
            binding.moduleTradingTicketSellBuyButtons.moduleSellBuyButtonsBuyButton.setBackgroundResource(
                R.color.indicator_gray
            )
            binding.moduleTradingTicketSellBuyButtons.moduleSellBuyButtonsSellButton.setBackgroundResource(
                R.color.indicator_gray
            )
        }
    }

    /**
     * The construction order matters here. Each component is registered as an observer of ones
     * built before it, so the calculators must exist before the UI components that listen to them.
     */
    private fun initializePendingTrade(settingsData: GeneralTradeSettings) {
        if (!pendingOrderFragmentResumed) {
            return
        }
        if (context == null || activity == null) {
            return
        }
        // Returns without building anything when there is no trading data for the pair.
        val tData = currentTradingData ?: return

        //set currency UI data
        CurrencyPairUIComponent.injectCurrencyPairImages(
            requireContext(), tData, binding.viewTicketCurrencyViewPairTitle
        )
        TradeStatisticsPieChartManager.activateInsideViewerIfNeeded(
            binding.insideViewer.root, tData.baseCurrency, tData.nonBaseCurrency
        )
        val type = tData.getType()
        val receivedCurrencyPair = tData.baseCurrency
        val instrumentType = tData.currencyPair.instrumentType
        // Shares use their display name as the banner title; every other type uses the base
        // currency.
        val bannerTitle = if (type.value == Dir.SHARES.value) {
            tData.displayName
        } else {
            receivedCurrencyPair
        }
        // The expiration-dates tooltip is wired only for instruments with instrumentType above 1
        // that are not shares. Instruments with instrumentType 1 or less get the action hidden.
        if (instrumentType > 1 && receivedCurrencyPair != null && context != null && activity != null) {
            if (type.value != Dir.SHARES.value) {
                ContractExpirationToolTipHandler.tToolTip(
                    requireActivity(),
                    binding.actionShowExpirationDates,
                    binding.actionShowExpirationDatesIv,
                    receivedCurrencyPair,
                    bannerTitle,
                    type,
                    requireContext()
                )
            }
        } else {
            binding.actionShowExpirationDates.visibility = View.GONE
        }

        // Saved slider positions from the database replace the -1 defaults before any component
        // reads them.
        cacheDataManager?.let {
            val savedData = it.extractDatabaseValues()
            if (savedData != null) {
                defaultTradeAmountIndex = savedData.pendingTradeAmountIndex
                defaultRiskIndex = savedData.pendingTradeRiskIndex
            }
        }

        //inject margin data
        marginRule = CurrencyPairManager.getInstance().pendingTradeMarginSettingsManager
            ?.getMarginSettingsForPair(tData.fullName)

        //initialize Risk data
        riskCalculator = RiskCalculator(settingsData, tData, marginRule)

        //initialize Trade Amount data
        val tradeAmountCalculator = TradeAmountCalculator(settingsData, tData)

        // For example, a USD user on a pair whose non-base currency is JPY gets true, and on a
        // pair whose non-base currency is USD gets false. With no user currency the flag keeps its
        // previous value.
        if (UserManager.getInstance().userCurrency != null) {
            shouldDisplayRiskConversion =
                UserManager.getInstance().userCurrency != tData.nonBaseCurrency
        }

        // The host activity must be a TradingTicketActivity, or this cast throws.
        midRateAmountConverter = (activity as TradingTicketActivity).converterFromNonBaseToABC
        tradeAmountUIComponent = TradeAmountUIComponent(
            defaultTradeAmountIndex,
            settingsData,
            tradeAmountCalculator,
            tData.baseCurrency,
            binding.moduleTradingTicketTradeRisk.baseCurrency,
            binding.moduleTradingTicketTradeRisk.tradeSeekBar,
            binding.moduleTradingTicketTradeRisk.amounts,
            binding.moduleTradingTicketTradeRisk.moduleTradeRiskPlus,
            binding.moduleTradingTicketTradeRisk.moduleTradeRiskMinus
        )
        // The trade-amount UI redraws whenever the calculator publishes a new amount.
        tradeAmountCalculator.addTradeAmountObserver(tradeAmountUIComponent)

        //calculate required margin data
        chargeUIComponent = BlueMarginComponent(
            shouldDisplayRiskConversion,
            UserManager.getInstance().isLeverageUser,
            UserManager.getInstance().formattedUserCurrency,
            tData,
            midRateAmountConverter,
            binding.moduleTradingTicketTradeRisk.accountDebited,
            binding.moduleTradingTicketCreditDebit.tradingTicketCreditCarddebitedAmountTextView,
            binding.moduleTradingTicketCreditDebit.totalRequiredMarginTextView,
            binding.moduleTradingTicketCreditDebit.totalRequiredMarginLayout,
            this,
            "pendingOrder"
        )
        // The margin component recalculates on the final trade-amount update and on every risk
        // change.
        tradeAmountUIComponent?.addFinalUpdateObserver(chargeUIComponent)
        riskCalculator?.addObserver(chargeUIComponent)

        //calculate and inject risk data at related UI components
        riskUIComponent = RiskUIComponent(
            riskCalculator,
            tData,
            UserManager.getInstance().formattedUserCurrency,
            defaultRiskIndex,
            defaultTradeAmountIndex,
            shouldDisplayRiskConversion,
            binding.moduleTradingTicketTradeRisk.margins,
            binding.moduleTradingTicketTradeRisk.userCurrency,
            binding.moduleTradingTicketTradeRisk.riskSeekBar, context
        )
        // The risk UI follows the selected trade-amount index, so its risk steps stay in step with
        // the amount slider.
        tradeAmountUIComponent?.addTradeAmountIndexObserver(riskUIComponent)
        riskCalculator?.addObserver(riskUIComponent)

        //calculate and inject pips data at related UI components
        pipsComponent = PipsComponent(tData, tradeAmountCalculator.currentTradeAmountValue)
        // Pips are recomputed on both amount and risk changes. The constructor is seeded with the
        // current amount.
        tradeAmountCalculator.addTradeAmountObserver(pipsComponent)
        riskCalculator?.addObserver(pipsComponent)

        //init limit rate data
        if (limitRateBoundsObject != null) {
            // Built only when onReceived supplied bounds. The !! holds because the null check sits
            // just above on the same thread. The host activity must also implement
            // ProgressBarController.
            tradeCompletionComponent = DayOrPendingTradeCompletionComponent(
                context,
                UserManager.getInstance().totalRequiredMarginManager.isEsmaRegulated,
                UserManager.getInstance().totalRequiredMarginManager.compliancePercent,
                limitRateBoundsObject!!.expiryDate,
                tData,
                activity as ProgressBarController,
                binding.moduleTradingTicketSellBuyButtons.moduleSellBuyButtonsBuyButton,
                binding.moduleTradingTicketSellBuyButtons.moduleSellBuyButtonsSellButton
            )

            //setup trade completion listeners
            tradeCompletionComponent?.addObservable(this)
            // Drives the limit-rate slider and the buy/sell limit info within the bounds received
            // from the proposal.
            limitRateComponent = LimitRateComponent(
                tData,
                settingsData,
                limitRateBoundsObject,
                binding.moduleTradingTicketPendingLimitRate.limitRateSeekBar,
                binding.moduleTradingTicketPendingLimitRate.limitRateNumberText,
                binding.moduleTradingTicketSellBuyButtons.moduleSellBuyButtonsBuyButton,
                binding.moduleTradingTicketSellBuyButtons.moduleSellBuyButtonsSellButton,
                binding.buyLimitRateInfo, binding.sellLimitRateInfo,
                binding.moduleTradingTicketSellBuyButtons.tradingTicketStopLossBuyLayout,
                binding.moduleTradingTicketSellBuyButtons.tradingTicketStopLossSellLayout,
                binding.moduleTradingTicketPendingLimitRate.moduleLimitRatePlusButton,
                binding.moduleTradingTicketPendingLimitRate.moduleLimitRateMinusButton
            )
        }

        // Always built. It only receives limit-rate updates when the limit-rate component exists,
        // and it always receives pips updates.
        stopLossPendingTradeComponent = StopLossPendingTradeComponent(
            tData,
            binding.moduleTradingTicketSellBuyButtons.moduleSellBuyButtonsSlBuy,
            binding.moduleTradingTicketSellBuyButtons.moduleSellBuyButtonsSlSell
        )
        limitRateComponent?.addObservable(stopLossPendingTradeComponent)
        pipsComponent?.addObservable(stopLossPendingTradeComponent)

        //subscribe signalr for real time price updates
        subscribeSignalr(tData.fullName)

        //extract cached midrate data
        cacheDataManager?.extractMidRateCachedValues(
            this,
            this
        )
        // The fragment acts as both the extractor and the observer here. Cached quotes reach
        // onTradeableQuotesObjectReceived and cached mid-rates reach onMidRateReceived, as they
        // would from the live feed.
        cacheDataManager?.extractTradeableQuotesObjectValues(
            this, this
        )
    }

    /**
     * Returns the live map, not a copy, so the caller sees later updates.
     */
    override fun extractMidRate(): HashMap<String, Double>? {
        return cachedMidRates
    }

    override fun extractTradeableQuotesObject(): TradeableQuotesObject? {
        return cachedTradeableQuotesObject
    }

    /**
     * Subscribes for the PENDING_ORDER trade type, with this fragment as listener. It does nothing
     * when no socket or hub manager exists yet; the websocket-ready path retries later.
     */
    private fun subscribeSignalr(currencyPairString: String) {
        if (LiveUpdatesManager.getInstance().easyMarketsSocketManager?.tradeableQuotesHubManager != null) {
            LiveUpdatesManager.getInstance().easyMarketsSocketManager?.tradeableQuotesHubManager?.invokeSubscribe(
                currencyPairString,
                TradeType.PENDING_ORDER,
                this
            )
        }
    }

    override fun onMidRateReceived(midRate: Double, receivedCurrencyPair: String?) {
        onMidRateUpdate(midRate, receivedCurrencyPair)
    }

    /**
     * A null quote object is dropped here, so the components only ever receive non-null data.
     */
    override fun onTradeableQuotesObjectReceived(tradeableQuotesObject: TradeableQuotesObject?) {
        if (tradeableQuotesObject != null) {
            onTradeableQuotesDataReceived(tradeableQuotesObject)
        }
    }

    /**
     * Views that frame the ticket: the buy/sell bar at the bottom, the collapsible middle and the
     * pair title at the top.
     */
    override fun getBottomView(): View
        = binding.moduleTradingTicketSellBuyButtons.moduleBuySellLayout
    override fun getContainerBetweenTopAndBottomView(): View
        = binding.tradingTicketCollapseContainer
    override fun getTopView(): View
        = binding.viewTicketCurrencyViewPairTitle

    /**
     * The sum of the buy/sell bar and title heights, for example 120 + 80 = 200 px. Before layout
     * both heights are 0.
     */
    override fun getVisibleViewHeight(): Int {
        return binding.moduleTradingTicketSellBuyButtons.moduleBuySellLayout.height + binding.viewTicketCurrencyViewPairTitle.height
    }

    /**
     * Quotes that arrive before initializePendingTrade has built these components are dropped,
     * because each one is still null.
     */
    override fun onTradeableQuotesDataReceived(tradeableQuotesObject: TradeableQuotesObject) {
        if (riskUIComponent != null) {
            riskUIComponent!!.onTradeableQuotesObjectReceived(tradeableQuotesObject)
        }
        if (tradeCompletionComponent != null) {
            tradeCompletionComponent!!.onTradeableQuotesObjectReceived(tradeableQuotesObject)
        }
        if (limitRateComponent != null) {
            limitRateComponent!!.onTradeableQuotesObjectReceived(tradeableQuotesObject)
        }
    }

    /**
     * A rate counts when it is for the ticket's own pair, or for a pair the converter is
     * subscribed to. The converter caches every named pair's rate, but checks its subscription
     * first, so the check is not affected by caching. Rates for other pairs stop before the margin
     * and limit components and the local cache.
     */
    override fun onMidRateUpdate(
        valueForConversionBetweenNonBaseCurrencyAndUserCurrency: Double,
        receivedCurrencyPair: String?
    ) {
        if (receivedCurrencyPair == null) {
            return
        }

        val isMainInstrument = receivedCurrencyPair == currentTradingData?.fullName
        val isDependabilityInstrument = midRateAmountConverter?.let {
            val subscribed = it.isSubscribedToCurrencyPairs(receivedCurrencyPair)
            it.cache(receivedCurrencyPair, valueForConversionBetweenNonBaseCurrencyAndUserCurrency)
            subscribed
        } ?: false

        // Only the main pair and converter dependencies reach the margin component. Anything else
        // returns, so limitRateComponent and cachedMidRates never see those rates.
        if (isMainInstrument || isDependabilityInstrument) {
            chargeUIComponent?.onMidRateReceived(
                valueForConversionBetweenNonBaseCurrencyAndUserCurrency,
                receivedCurrencyPair
            )
        } else {
            return
        }

        limitRateComponent?.onMidRateReceived(
            valueForConversionBetweenNonBaseCurrencyAndUserCurrency,
            receivedCurrencyPair
        )
        cachedMidRates[receivedCurrencyPair] =
            valueForConversionBetweenNonBaseCurrencyAndUserCurrency
    }

    /**
     * Updates the tradable-balance display. Before settings arrive the component is null and the
     * change is ignored.
     */
    override fun onBalanceChanged(balance: String) {
        chargeUIComponent?.onBalanceChanged(balance)
    }

    override fun gotMargin(requiredMargin: String?) {}
    /**
     * Step three of setup. Once the settings reply arrives, the ticket is built.
     */
    override fun onSettingsReceived(settingsData: GeneralTradeSettings) {
        settingsData?.let {
            initializePendingTrade(it)
        }
    }

    /**
     * After a completed trade, the pending type is recorded as the last traded type for this
     * instrument. The key is the base and non-base currencies joined, so EUR and USD give
     * "EURUSD".
     */
    override fun onTradeComplete() {
        if (activity != null) {
            if (currentTradingData != null && currentTradingData!!.currencyPair != null) {
                LastTradedTypeHelper.persistForInstrumentPair(
                    requireActivity().applicationContext,
                    currentTradingData!!.currencyPair.baseCurrency + currentTradingData!!.currencyPair.nonBaseCurrency,
                    LastTradedTypeHelper.lastTradedTypePending
                )
            }

            // remember the selected risk and trade amount indices
            cacheDataManager?.let {
                // Stores the slider positions that initializePendingTrade reads back next time. A
                // missing component falls back to index 0.
                it.savePendingTradeData(
                    riskUIComponent?.currentRiskIndex ?: 0,
                    tradeAmountUIComponent?.tradeAmountIndex ?: 0
                )
            }
        }
    }
}
