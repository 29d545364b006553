/*
 * Runs a pending-order trading ticket screen for one instrument. It first requests the allowed
 * buy/sell rate range, then asks for the pending-trade settings, and only when both have arrived
 * does it build the ticket's UI components and link them as observers of each other. Live quotes
 * come from a SignalR tradeable-quotes hub subscription, which is made after each resume and after
 * every websocket-ready event. Mid rates and quote objects, whether live or cached, are passed on
 * to the components through this class's callbacks. The pendingOrderFragmentResumed flag gates
 * each asynchronous step, and on trade completion the chosen risk and amount indexes are
 * persisted.
 */
package beltanix.easymarkets.com.newarch.tradingticket.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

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
import beltanix.easymarkets.com.custom.customviews.CustomTextView
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold
import beltanix.easymarkets.com.data.database.entities.CurrencyPairUserData
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserBalanceAndBonusManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.helpercasses.midrate.MidRateAmountConverter
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.data.signalr.hubs.tradeable_quotes.TradeableQuotesHubManager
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
import java.util.Observable
import java.util.Observer

/**
 * The fragment implements many listener interfaces so that it can be the single callback target
 * for the data managers, the hub, the cache and its own components, and then route each event to
 * the right component.
 */
@Deprecated(message = "not used start to version 3.0.0")
class NewPendingOrderFragment() : BaseTicketFragment(), Interfaces.OnReceived<PendingOrderBuyAndSellRange>,
    UserBalanceAndBonusManager.BalanceChangeListener, CacheExtractor, MidRateObserver,
    Observer, TradeableQuotesHubObserver, BlueMarginComponent.RequiredMarginReceiver,
    CurrencyPairManager.OnTradingTicketSettingsReceived,
    Interfaces.TradingTicketListener, TradeCompletionObserver, TradeableQuotesHubManager.TradeableQuotesHubListener {

    /**
     * The pair name is the key for the trading-data lookup and for the hub subscription. It is the
     * only field written to the saved instance state, so after recreation the other constructor
     * arguments are not restored.
     */
    private var currentCurrencyPairName: String? = null
    /**
     * When this is still null in onCreate, for example after recreation through the no-argument
     * constructor, a new record is built from the current time, the lowercased full name and the
     * user name.
     */
    private var currentCurrencyPairData: CurrencyPairUserData? = null
    private var tradableBalance = 0.0
    private var dealRequiredMargin = 0.0
    private var currentTradingData: TradingData? = null
    private var chargeUIComponent: BlueMarginComponent? = null
    private var riskUIComponent: RiskUIComponent? = null
    private var riskCalculator: RiskCalculator? = null
    private var marginRule: MarginRule? = null
    private var tradeAmountUIComponent: TradeAmountUIComponent? = null

    private var cacheDataManager: CacheDataManager? = null
    private var midRateAmountConverter: MidRateAmountConverter? = null

    /**
     * Mid rates keyed by pair string. onMidRateUpdate fills it only for the current pair or a pair
     * the converter is subscribed to, and extractMidRate hands the same map out to the cache
     * manager.
     */
    private val cachedMidRates: HashMap<String, Double> = HashMap()
    private var cachedTradeableQuotesObject: TradeableQuotesObject? = null

    /**
     * Set by onReceived. When it is still null at initialization, the trade-completion and
     * limit-rate components are not created.
     */
    private var limitRateBoundsObject: PendingOrderBuyAndSellRange? = null
    private var pipsComponent: PipsComponent? = null
    private var limitRateComponent: LimitRateComponent? = null
    private var stopLossPendingTradeComponent: StopLossPendingTradeComponent? = null
    private var tradeCompletionComponent: DayOrPendingTradeCompletionComponent? = null
    /**
     * Both indexes stay -1 unless the cache holds saved values. They are passed to the UI
     * components as their starting positions.
     */
    private var defaultTradeAmountIndex = -1
    private var defaultRiskIndex = -1
    /**
     * Set only when the user currency is known. For example, a USD user on a pair whose non-base
     * currency is USD gets false, while the same user on a GBP-quoted pair gets true.
     */
    private var shouldDisplayRiskConversion = false
    /**
     * Set true in onResume and false in onPause. The delayed subscriptions, onReceived and
     * initializePendingTrade all check it, so results that arrive while paused are dropped.
     */
    private var pendingOrderFragmentResumed = false

    /**
     * Takes the values the ticket opens with. The system uses the no-argument constructor when it
     * recreates the fragment, and in that case these fields keep their defaults.
     */
    constructor(
        currencyPairString: String?,
        currencyPairUserData: CurrencyPairUserData?,
        tradableBalanceDouble: Double,
        dealRequiredMarginDouble: Double
    ) : this() {
        currentCurrencyPairName = currencyPairString
        currentCurrencyPairData = currencyPairUserData
        tradableBalance = tradableBalanceDouble
        dealRequiredMargin = dealRequiredMarginDouble
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // onCreate reads the name back under the same key.
        outState.putString("pair", currentCurrencyPairName)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The name must be restored before the trading-data lookup below, which depends on it.
        if (savedInstanceState != null) {
            currentCurrencyPairName = savedInstanceState.getString("pair")
        }
        // The result may be null, so every later use of it is guarded with a null-safe let.
        currentTradingData = TradingDataManager.getInstance()
            .getTradingDataForCurrencyPairName(currentCurrencyPairName)
        if (currentCurrencyPairData == null) {
            val currentTimeMillis = Calendar.getInstance().timeInMillis
            currentCurrencyPairData =
                CurrencyPairUserData(
                    currentTimeMillis,
                    currentTradingData?.fullName?.lowercase(),
                    UserManager.getInstance().userName
                )
        }
        // These registrations run once per instance. onDestroy clears the ticket listener, takes
        // it out of the listener list and removes the websocket and balance observers.
        TradingDataManager.getInstance().prepareForTradingTicket()
        TradingDataManager.getInstance().setTradingTicketListener(this)
        TradingDataManager.getInstance().addTradingTicketListener(this)
        WebsocketReadyObservable.get().addObserver(this)
        val balanceAndBonusManager =
            UserManager.getInstance().balanceAndBonusManager
        balanceAndBonusManager.addOnBalanceChangeListener(this)
    }

    /**
     * Reverses every registration made in onCreate, unsubscribes from the quotes hub and tears
     * down the components that hold views or listeners.
     */
    override fun onDestroy() {
        super.onDestroy()
        WebsocketReadyObservable.get().deleteObserver(this)
        TradingDataManager.getInstance().setTradingTicketListener(null)
        TradingDataManager.getInstance().removeTradingTicketListener(this)
        val balanceAndBonusManager = UserManager.getInstance().balanceAndBonusManager
        balanceAndBonusManager.removeOnBalanceChangeListener(this)
        // When either the socket manager or its hub manager is missing, there is no subscription
        // to cancel.
        if (LiveUpdatesManager.getInstance().easyMarketsSocketManager?.tradeableQuotesHubManager != null) {
            LiveUpdatesManager.getInstance().easyMarketsSocketManager?.tradeableQuotesHubManager?.invokeUnsubscribe()
        }
        // These components can be null if initialization never ran, so each call is null-safe.
        chargeUIComponent?.destroy()
        tradeAmountUIComponent?.destroy()

        riskUIComponent?.destroy()
    }

    /**
     * The flag is set before the delayed task is posted. If the fragment pauses within the 1500 ms
     * delay, the task sees false and skips the subscription. Each resume posts a new task.
     */
    override fun onResume() {
        super.onResume()
        chargeUIComponent?.handleOnResume()
        pendingOrderFragmentResumed = true
        Handler().postDelayed({
            if (pendingOrderFragmentResumed) {
                currentCurrencyPairName?.let {
                    subscribeSignalr(it)
                }
            }
        }, 1500)
    }

    /**
     * Called by the websocket-ready observable, which was registered in onCreate. It repeats the
     * delayed subscription so that quotes resume after the socket becomes ready, but only while
     * the fragment is resumed. Other observables are ignored.
     */
    override fun update(observable: Observable, arguments: Any) {
        if (observable is WebsocketReadyObservable) {

            Handler().postDelayed({
                if (pendingOrderFragmentResumed) {
                    currentCurrencyPairName?.let {
                        subscribeSignalr(it)
                    }
                }
            }, 1500)
        }
    }

    /**
     * When the page becomes visible and the user's formatted currency differs from the one the
     * risk component was built with, the fragment is refreshed. If riskUIComponent is still null,
     * the comparison is against null, so a non-null currency also triggers a refresh.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            val userCurrency = UserManager.getInstance().formattedUserCurrency
            if (userCurrency != riskUIComponent?.userBaseCurrency) {
                refreshFragment()
            }
        }
    }

    override fun onPause() {
        // The flag is cleared before the superclass call, so any callback that runs afterwards
        // sees the fragment as paused.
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
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_ticket_pending_order_trade, container, false
        )
    }

    /**
     * Creates the cache manager for this pair, then requests the static proposal. The fragment is
     * passed as the callback, so the rate range arrives in onReceived and starts the
     * initialization chain.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentCurrencyPairData?.let {
            cacheDataManager = CacheDataManager(it)
        }
        currentTradingData?.let {
            TradingDataManager.getInstance().requestStaticProposal(
                it.baseCurrency, it.nonBaseCurrency, 4,
                this
            )
        }

    }

    /**
     * First asynchronous step, handled only while the fragment is resumed and attached. A non-null
     * range is stored and the settings are requested; their answer reaches onSettingsReceived. A
     * null range turns both buy and sell buttons gray and the chain stops. A response that arrives
     * while paused is dropped.
     */
    override fun onReceived(
        pendingOrderBuyAndSellRange: PendingOrderBuyAndSellRange?,
        errorObject: ErrorObject?
    ) {
        if (pendingOrderFragmentResumed) {
            context?.let { _ ->
                if (pendingOrderBuyAndSellRange != null) {
                    limitRateBoundsObject = pendingOrderBuyAndSellRange
                    CurrencyPairManager.getInstance().getPendingTradeSettings(this)
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.module_sell_buy_buttons_buy_button)
                        .setBackgroundResource(R.color.indicator_gray)
                    requireView().findViewById<ConstraintLayout>(R.id.module_sell_buy_buttons_sell_button)
                        .setBackgroundResource(R.color.indicator_gray
                        )
                }
            }
        }
    }

    /**
     * Builds the ticket components in dependency order: calculators first, then the UI components
     * that observe them, then the rate and stop-loss components. Each observer link is added only
     * after both ends exist.
     */
    private fun initializePendingTrade(settingsData: GeneralTradeSettings) {


        if (pendingOrderFragmentResumed) {

            context?.let { context ->
                activity?.let { activity ->

                    currentTradingData?.let { tradingData ->

                        CurrencyPairUIComponent.injectCurrencyPairImages(
                            requireContext(), tradingData,
                            requireView().findViewById<CustomTextView>(R.id.view_ticket_currency_view_pair_title)
                        )

                        TradeStatisticsPieChartManager.activateInsideViewerIfNeeded(
                            requireView().findViewById(
                                R.id.inside_viewer
                            ), tradingData.baseCurrency, tradingData.nonBaseCurrency
                        )

                        val tradeType = tradingData.getType()
                        var baseCurrency = tradingData.baseCurrency
                        val instrumentType = tradingData.currencyPair.instrumentType

                        var tickerSymbol = tradingData.baseCurrency
                        // For shares, the display name is used as the ticker instead of the base
                        // currency.
                        if (tradeType.value == Dir.SHARES.value) {
                            tickerSymbol = tradingData.displayName
                        }


                        // The expiration tooltip is set up only when the instrument type is above
                        // 1, a base currency exists and the instrument is not a share. Type 1
                        // hides the expiration control. A share with type 2 neither sets up the
                        // tooltip nor hides the control.
                        if (instrumentType > 1 && baseCurrency != null) {
                            if (tradeType.value != Dir.SHARES.value) {
                                ContractExpirationToolTipHandler.Ini.tToolTip(
                                    requireActivity(),
                                    requireView().findViewById(R.id.action_show_expiration_dates),
                                    requireView().findViewById(R.id.action_show_expiration_dates_iv),
                                    baseCurrency,
                                    tickerSymbol,
                                    tradeType,
                                    requireContext()
                                )
                            }
                        } else {
                            requireView().findViewById<FrameLayout>(R.id.action_show_expiration_dates).visibility =
                                View.GONE
                        }

                        //Persisted data at last set the ui components
                        cacheDataManager?.extractDatabaseValues()?.let {
                            // The saved indexes replace the -1 defaults. This has to happen before
                            // the UI components below are created, because they receive these
                            // values.
                            defaultTradeAmountIndex = it.pendingTradeAmountIndex
                            defaultRiskIndex = it.pendingTradeRiskIndex
                        }
                        // The margin rule is null when the pending-trade margin settings manager
                        // is absent. It is passed to RiskCalculator as is.
                        marginRule =
                            CurrencyPairManager.getInstance().pendingTradeMarginSettingsManager?.getMarginSettingsForPair(
                                tradingData.fullName
                            )
                        riskCalculator =
                            RiskCalculator(settingsData, tradingData, marginRule)
                        val tradeAmountCalculator =
                            TradeAmountCalculator(settingsData, tradingData)
                        // When the user currency is null, the flag keeps its previous value.
                        if (UserManager.getInstance().userCurrency != null) {
                            shouldDisplayRiskConversion =
                                UserManager.getInstance().userCurrency != tradingData.nonBaseCurrency
                        }
                        // The cast requires the host activity to be NewTradingTicketActivity; any
                        // other host throws a ClassCastException here.
                        midRateAmountConverter =
                            (activity as NewTradingTicketActivity).converterFromNonBaseToABC

                        tradeAmountUIComponent = TradeAmountUIComponent(
                            defaultTradeAmountIndex, settingsData, tradeAmountCalculator,
                            tradingData.baseCurrency, requireView().findViewById(R.id.base_currency),
                            requireView().findViewById(R.id.trade_seek_bar),
                            requireView().findViewById(R.id.amounts),
                            requireView().findViewById(R.id.module_trade_risk_plus),
                            requireView().findViewById(R.id.module_trade_risk_minus)
                        )
                        // The calculator now pushes amount changes to the UI component. The
                        // non-null assertion holds because the component was assigned on the line
                        // above.
                        tradeAmountCalculator.addTradeAmountObserver(
                            tradeAmountUIComponent!!
                        )
                        // Shows the debited amount and the total required margin. The fragment is
                        // passed as the required-margin receiver.
                        chargeUIComponent = BlueMarginComponent(
                            shouldDisplayRiskConversion, UserManager.getInstance()
                                .isLeverageUser,
                            UserManager.getInstance().formattedUserCurrency,
                            tradingData,
                            midRateAmountConverter,
                            requireView().findViewById<CustomTextViewBold>(R.id.account_debited),
                            requireView().findViewById<CustomTextView>(R.id.trading_ticket_credit_carddebited_amount_text_view),
                            requireView().findViewById<CustomTextView>(R.id.total_required_margin_text_view),
                            requireView().findViewById<LinearLayout>(R.id.total_required_margin_layout),
                            this,
                            "pendingOrder"
                        )
                        // Final amount updates from the amount UI and risk changes from the
                        // calculator both feed the charge display.
                        tradeAmountUIComponent?.addFinalUpdateObserver(
                            chargeUIComponent as TradeAmountCalculator.TradeAmountObserver
                        )
                        riskCalculator?.addObserver(chargeUIComponent as RiskCalculator.RiskObserver)
                        // Receives the risk calculator and both saved indexes, so the risk slider
                        // starts in line with the saved amount position.
                        riskUIComponent = RiskUIComponent(
                            riskCalculator!!, tradingData,
                            UserManager.getInstance().formattedUserCurrency,
                            defaultRiskIndex, defaultTradeAmountIndex,
                            shouldDisplayRiskConversion, requireView().findViewById(R.id.margins),
                            requireView().findViewById(R.id.user_currency),
                            requireView().findViewById(R.id.risk_seek_bar),
                            context
                        )
                        // Changes to the amount index move the risk UI, which also observes the
                        // risk calculator directly.
                        tradeAmountUIComponent?.addTradeAmountIndexObserver(
                            riskUIComponent as TradeAmountUIComponent.TradeAmountIndexObserver
                        )
                        riskCalculator?.addObserver(riskUIComponent as RiskCalculator.RiskObserver)

                        // Starts from the calculator's current trade amount, then tracks later
                        // amount and risk changes through the two observer links below.
                        pipsComponent = PipsComponent(
                            tradingData,
                            tradeAmountCalculator.currentTradeAmountValue
                        )
                        tradeAmountCalculator.addTradeAmountObserver(
                            pipsComponent as TradeAmountCalculator.TradeAmountObserver
                        )
                        riskCalculator?.addObserver(pipsComponent as RiskCalculator.RiskObserver)
                        // The completion and limit-rate components are built only when the rate
                        // range is known. Both take the buy and sell buttons.
                        limitRateBoundsObject?.let { boundsObject ->
                            tradeCompletionComponent = DayOrPendingTradeCompletionComponent(
                                context,
                                UserManager.getInstance().totalRequiredMarginManager.isEsmaRegulated,
                                UserManager.getInstance().totalRequiredMarginManager.compliancePercent,
                                boundsObject.expiryDate,
                                tradingData,
                                activity as ProgressBarController,
                                requireView().findViewById(R.id.module_sell_buy_buttons_buy_button),
                                requireView().findViewById(R.id.module_sell_buy_buttons_sell_button)
                            )
                            // Completion events come back to this fragment through
                            // onTradeComplete.
                            tradeCompletionComponent?.addObservable(this)
                            limitRateComponent = LimitRateComponent(
                                tradingData, settingsData,
                                boundsObject,
                                requireView().findViewById(R.id.limit_rate_seek_bar),
                                requireView().findViewById(R.id.limit_rate_number_text),
                                requireView().findViewById(R.id.module_sell_buy_buttons_buy_button),
                                requireView().findViewById(R.id.module_sell_buy_buttons_sell_button),
                                requireView().findViewById(R.id.buy_limit_rate_info),
                                requireView().findViewById(R.id.sell_limit_rate_info),
                                requireView().findViewById(R.id.trading_ticket_stop_loss_buy_layout),
                                requireView().findViewById(R.id.trading_ticket_stop_loss_sell_layout),
                                requireView().findViewById(R.id.module_limit_rate_plus_button),
                                requireView().findViewById(R.id.module_limit_rate_minus_button)
                            )
                        }
                        // Stop loss follows both the limit rate and the pips value. When there is
                        // no limit-rate component, only pips updates reach it.
                        stopLossPendingTradeComponent = StopLossPendingTradeComponent(
                            tradingData,
                            requireView().findViewById(R.id.module_sell_buy_buttons_sl_buy),
                            requireView().findViewById(R.id.module_sell_buy_buttons_sl_sell)
                        )
                        limitRateComponent?.addObservable(
                            stopLossPendingTradeComponent as LimitRateComponent.LimitRateObserver
                        )
                        pipsComponent?.addObservable(
                            stopLossPendingTradeComponent as PipsComponent.PipsInRateObserver
                        )
                        // Subscribes immediately using the trading data's full name, in addition
                        // to the delayed subscriptions from onResume and update.
                        subscribeSignalr(tradingData.fullName)
                        // The fragment is passed in both roles it implements, as cache extractor
                        // and as observer. Cached mid rates and quotes are therefore replayed
                        // through the same handlers as live data.
                        cacheDataManager?.extractMidRateCachedValues(this, this)
                        cacheDataManager?.extractTradeableQuotesObjectValues(this, this)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the hub manager is absent. Otherwise it requests pending-order quotes for
     * the pair, with this fragment as the listener.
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

    override fun extractMidRate(): HashMap<String, Double> {
        return cachedMidRates
    }

    override fun extractTradeableQuotesObject(): TradeableQuotesObject? {
        return cachedTradeableQuotesObject
    }


    /**
     * Updates without a pair name are dropped; the rest go through onMidRateUpdate.
     */
    override fun onMidRateReceived(
        valueForConversionBetweenNonBaseCurrencyAndUserCurrency: Double,
        receivedCurrencyPair: String?
    ) {

        receivedCurrencyPair?.let {
            onMidRateUpdate(
                valueForConversionBetweenNonBaseCurrencyAndUserCurrency,
                receivedCurrencyPair
            )
        }
    }

    /**
     * Null quote objects are ignored.
     */
    override fun onTradeableQuotesObjectReceived(tradeableQuotesObject: TradeableQuotesObject?) {
        if (tradeableQuotesObject != null)
            onTradeableQuotesDataReceived(tradeableQuotesObject)
    }

    override fun getContainerBetweenTopAndBottomView(): View {
        return requireView().findViewById<LinearLayout>(R.id.trading_ticket_collapse_container)
    }


    override fun getTopView(): View {
        return requireView().findViewById<CustomTextView>(R.id.view_ticket_currency_view_pair_title)

    }

    /**
     * Sum of the buy/sell bar height and the title height. Both are 0 before layout.
     */
    override fun getVisibleViewHeight(): Int {
        return requireView().findViewById<LinearLayout>(R.id.module_buy_sell_layout).height +
                requireView().findViewById<CustomTextView>(R.id.view_ticket_currency_view_pair_title).height
    }

    override fun getBottomView(): View {
        return requireView().findViewById<LinearLayout>(R.id.module_buy_sell_layout)
    }


    /**
     * Sends each quote object to the three components that use it. Components that have not been
     * built yet are skipped.
     */
    override fun onTradeableQuotesDataReceived(
        tradeableQuotesObject: TradeableQuotesObject
    ) {
        riskUIComponent?.onTradeableQuotesObjectReceived(tradeableQuotesObject)
        tradeCompletionComponent?.onTradeableQuotesObjectReceived(tradeableQuotesObject)
        limitRateComponent?.onTradeableQuotesObjectReceived(tradeableQuotesObject)
    }

    /**
     * Every rate is cached in the converter. It is forwarded to the components and stored in
     * cachedMidRates only for the current pair or a pair the converter is subscribed to. For
     * example, a rate for an unrelated, unsubscribed pair only reaches the converter's cache. If
     * the converter is null, nothing is cached there and only a current-pair match is forwarded.
     */
    override fun onMidRateUpdate(
        valueForConversionBetweenNonBaseCurrencyAndUserCurrency: Double,
        currencyPairString: String?
    ) {
        val pairData = currentTradingData
        currencyPairString?.let {

            val isCurrentPair = (currencyPairString == pairData?.fullName)
            val isSubscribedPair =
                midRateAmountConverter?.isSubscribedToCurrencyPairs(currencyPairString) ?: false
            midRateAmountConverter?.cache(
                currencyPairString,
                valueForConversionBetweenNonBaseCurrencyAndUserCurrency
            )
            if (isCurrentPair || isSubscribedPair) {
                chargeUIComponent?.onMidRateReceived(
                    valueForConversionBetweenNonBaseCurrencyAndUserCurrency,
                    currencyPairString
                )
                limitRateComponent?.onMidRateReceived(
                    valueForConversionBetweenNonBaseCurrencyAndUserCurrency,
                    currencyPairString
                )
                cachedMidRates.put(
                    currencyPairString,
                    valueForConversionBetweenNonBaseCurrencyAndUserCurrency
                )
            }
        }
    }

    override fun gotMargin(requiredMargin: String?) {

    }

    /**
     * Balance updates go only to the charge display.
     */
    override fun onBalanceChanged(balance: String) {
        chargeUIComponent?.onBalanceChanged(balance)
    }

    /**
     * Second asynchronous step. The settings start the full component build.
     */
    override fun onSettingsReceived(settingsData: GeneralTradeSettings) {
        settingsData?.let {
            initializePendingTrade(it)
        }
    }

    /**
     * Returns early when the fragment is detached. Otherwise it records pending as the last traded
     * type, keyed by the base currency joined to the non-base currency, then saves the slider
     * positions.
     */
    override fun onTradeComplete() {
        activity ?: return
        currentTradingData?.let {

            if (it.currencyPair != null) {
                LastTradedTypeHelper.persistForInstrumentPair(
                    requireActivity().applicationContext, it.currencyPair.baseCurrency +
                            it.currencyPair.nonBaseCurrency, LastTradedTypeHelper.lastTradedTypePending
                )
            }
        }


        // Falls back to index 0 for any component that was never built.
        cacheDataManager?.savePendingTradeData(
            riskUIComponent?.currentRiskIndex ?: 0,
            tradeAmountUIComponent?.tradeAmountIndex ?: 0
        )
    }
}
