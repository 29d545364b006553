/*
 * Drives the day-trade ticket screen. It loads the pair's trading data in onCreate, then asks for
 * day-trade settings in onViewCreated; the settings callback builds the calculators and UI
 * components and chains them as observers, so changes flow from the amount and risk calculators
 * into the margin, risk, pips and stop-loss views. Live data arrives over several paths: tradeable
 * quotes through the hub listener, mid-rates through onMidRateUpdate, and deal-cancellation
 * availability through TradableQuotesObservable. Hub subscriptions are debounced through
 * resubscribeHandler and run only while dayTradeFragmentResumed is true. onDestroy removes each
 * observer and listener added earlier and unsubscribes from the hubs.
 */
package beltanix.easymarkets.com.newarch.tradingticket.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.github.signalr4j.client.WebsocketReadyObservable

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.baseclasses.enums.Dir
import beltanix.easymarkets.com.baseclasses.enums.TradeType
import beltanix.easymarkets.com.baseclasses.models.MarginRule
import beltanix.easymarkets.com.baseclasses.models.TradeableQuotesObject
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.baseclasses.models.currencypair.CurrencyPairMargins
import beltanix.easymarkets.com.baseclasses.models.currencypair.GeneralTradeSettings
import beltanix.easymarkets.com.data.database.entities.CurrencyPairUserData
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.helpercasses.midrate.MidRateAmountConverter
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.data.signalr.hubs.tradeable_quotes.TradableQuotesCoreHubManager
import beltanix.easymarkets.com.data.signalr.hubs.tradeable_quotes.TradeableQuotesHubManager
import beltanix.easymarkets.com.databinding.FragmentTicketDayTradeBinding
import beltanix.easymarkets.com.newarch.features.welcome.WelcomeActivity
import beltanix.easymarkets.com.newarch.models.tradableQuote
import beltanix.easymarkets.com.newarch.observables.TradableQuotesObservable
import beltanix.easymarkets.com.newarch.persistence.LastTradedTypeHelper
import beltanix.easymarkets.com.screens.tradingticket.BaseTicketFragment
import beltanix.easymarkets.com.screens.tradingticket.ContractExpirationToolTipHandler
import beltanix.easymarkets.com.screens.tradingticket.DealCancellationToolTipHandler
import beltanix.easymarkets.com.screens.tradingticket.TradeStatisticsPieChartManager
import beltanix.easymarkets.com.screens.tradingticket.components.CacheDataManager
import beltanix.easymarkets.com.screens.tradingticket.components.CurrencyPairUIComponent
import beltanix.easymarkets.com.screens.tradingticket.components.DayOrPendingTradeCompletionComponent
import beltanix.easymarkets.com.screens.tradingticket.components.DealCancellationComponent
import beltanix.easymarkets.com.screens.tradingticket.components.PipsComponent
import beltanix.easymarkets.com.screens.tradingticket.components.RiskCalculator
import beltanix.easymarkets.com.screens.tradingticket.components.RiskUIComponent
import beltanix.easymarkets.com.screens.tradingticket.components.StopLossDayTradeComponent
import beltanix.easymarkets.com.screens.tradingticket.components.TradeAmountCalculator
import beltanix.easymarkets.com.screens.tradingticket.components.TradeAmountUIComponent
import beltanix.easymarkets.com.screens.tradingticket.components.debit_calculation.BlueMarginComponent
import beltanix.easymarkets.com.screens.tradingticket.interfaces.ProgressBarController
import beltanix.easymarkets.com.screens.tradingticket.interfaces.TradeCompletionObserver

import java.util.Observable
import java.util.Observer

import timber.log.Timber

@Deprecated(message = "not used start to version 3.0.0")
class DayTradeFragment() : BaseTicketFragment(), Observer, BlueMarginComponent.RequiredMarginReceiver,
    CurrencyPairManager.OnTradingTicketSettingsReceived, Interfaces.TradingTicketListener, TradeCompletionObserver,
    TradeableQuotesHubManager.TradeableQuotesHubListener {
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * resubscribeRunnable runs on that thread.
     */
    private val resubscribeHandler: Handler = Handler()
    /**
     * Set in initializeDayTrade from the day-trade margin settings for the pair's full name and
     * passed to RiskCalculator; it stays null if no margin settings manager exists.
     */
    var marginRule: MarginRule? = null
    private var currentTradingData: TradingData? = null
    var pipsComponent: PipsComponent? = null
    var stopLossUIComponent: StopLossDayTradeComponent? = null
    var midRateAmountConverter: MidRateAmountConverter? = null
    var cacheDataManager: CacheDataManager? = null
    var dealCancellationComponent: DealCancellationComponent? = null
    private var dayTradeFragmentResumed = false
    private var dealCancellationUnavailableLastShown: Long = 0
    var tradeAmountUIComponent: TradeAmountUIComponent? = null
    var riskUIComponent: RiskUIComponent? = null
    var riskCalculator: RiskCalculator? = null
    var chargeUIComponent: BlueMarginComponent? = null
    var tradeCompletionComponent: DayOrPendingTradeCompletionComponent? = null
    /**
     * True when the user's currency differs from the pair's non-base currency, for example user
     * "EUR" and non-base "USD"; both BlueMarginComponent and RiskUIComponent receive it.
     */
    var shouldDisplayRiskConversion = false
    private val dealCancellationPartiallyUnavailablePopup =
        DealCancellationToolTipHandler.DealCancellationUnavailableFragmentDialog(true)
    private var dealCancellationFullyUnavailablePopup =
        DealCancellationToolTipHandler.DealCancellationUnavailableFragmentDialog(false)
    /**
     * Passed as the starting index to TradeAmountUIComponent and RiskUIComponent; -1 is handed
     * over unchanged and those components interpret it.
     */
    var defaultTradeAmountIndex = -1
    var defaultRiskIndex = -1
    /**
     * Holds the latest mid-rate per pair name, written only for the ticket's own pair or a pair
     * the converter is subscribed to.
     */
    private var cachedMidRates = HashMap<String, Double>()
    private var currentCurrencyPairName: String? = null
    private var currentCurrencyPairData: CurrencyPairUserData? = null
    private var tradableBalance: Double = 0.0
    private var dealRequiredMargin: Double = 0.0
    /**
     * Runs after the debounce delay in subscribeSignalr. It subscribes to day-trade tradeable
     * quotes for the current pair with this fragment as listener, but only if the fragment is
     * still resumed, so a delay that expires after onPause subscribes nothing.
     */
    private val resubscribeRunnable =
        Runnable {
            if (dayTradeFragmentResumed) {
                LiveUpdatesManager
                    .getInstance()
                    .easyMarketsSocketManager
                    ?.tradeableQuotesHubManager?.let {
                        LiveUpdatesManager
                            .getInstance()
                            .easyMarketsSocketManager
                            ?.tradeableQuotesHubManager
                            ?.invokeSubscribe(currentCurrencyPairName, TradeType.DAY_TRADE, this)
                    }
            }
        }

    /**
     * Used when the ticket is opened for a pair. Only the pair name is written to the bundle, so
     * after the system rebuilds the fragment with the no-arg constructor, the pair data, balance
     * and margin stay at their defaults.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null name means the fragment came from the secondary constructor; the bundle is
        // read only for a system-recreated instance.
        if (currentCurrencyPairName == null && savedInstanceState != null) {
            currentCurrencyPairName = savedInstanceState.getString("pair")
        }

        // Requires currentCurrencyPairName to be settled first, since the lookup is made by that
        // name; a failed lookup leaves currentTradingData null, and initializeDayTrade then does
        // nothing.
        currentTradingData = TradingDataManager.getInstance().getTradingDataForCurrencyPairName(currentCurrencyPairName)
        TradingDataManager.getInstance().prepareForTradingTicket()
        TradingDataManager.getInstance().setTradingTicketListener(this)
        // The fragment is registered both as the single ticket listener and in the listener list;
        // onDestroy clears both.
        TradingDataManager.getInstance().addTradingTicketListener(this)
        // Websocket-ready events reach update(), which subscribes again for the current pair once
        // the connection is back.
        WebsocketReadyObservable.get().addObserver(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("pair", currentCurrencyPairName)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes, in turn, every registration made in onCreate and initializeDayTrade, so the
        // singletons and observables hold no reference to a destroyed fragment.
        WebsocketReadyObservable.get().deleteObserver(this)
        TradableQuotesObservable.deleteObserver(this)
        TradingDataManager.getInstance().setTradingTicketListener(null)
        TradingDataManager.getInstance().removeTradingTicketListener(this)
        LiveUpdatesManager
            .getInstance()
            .easyMarketsSocketManager
            ?.tradeableQuotesHubManager
            ?.invokeUnsubscribe()
        // Each component is released through a safe call, since it exists only if settings arrived
        // and initializeDayTrade ran.
        chargeUIComponent?.destroy()
        tradeAmountUIComponent?.destroy()
        riskUIComponent?.destroy()

        // Any exception from the core hub unsubscribe is logged rather than thrown, so the rest of
        // teardown is never interrupted by it.
        try {
            tradableQuotesCoreHubManager.unSubscribe()
        } catch (ex: java.lang.Exception) {
            Timber.e(ex)
        }
    }

    override fun onResume() {
        super.onResume()
        // Set before subscribing, because resubscribeRunnable and update() check this flag when
        // they run.
        dayTradeFragmentResumed = true
        // Paired with handleOnStop in onStop.
        chargeUIComponent?.handleOnResume()
        currentCurrencyPairName?.let { subscribeSignalr(it) }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Refresh when the user's currency no longer matches the one the risk component was built with.
            val majorCurrency = UserManager.getInstance().formattedUserCurrency

            if (majorCurrency != riskUIComponent?.userBaseCurrency) {
                refreshFragment()
            }
        }
    }

    override fun onPause() {
        // Cleared before super.onPause so that a pending resubscribe or a queued availability
        // update finds the fragment inactive and skips its work.
        dayTradeFragmentResumed = false
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        chargeUIComponent?.handleOnStop()
    }

    lateinit var binding: FragmentTicketDayTradeBinding
    lateinit var tradableQuotesCoreHubManager: TradableQuotesCoreHubManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated with the fragment's own layoutInflater and not attached to the container; the
        // host attaches the returned root.
        binding = FragmentTicketDayTradeBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The settings come back through onSettingsReceived, which builds the whole ticket; until
        // then every component field is null.
        CurrencyPairManager
            .getInstance()
            .getDayTradeSettings(this)
        // The cache manager is created only when pair user data was passed to the constructor, so
        // a recreated fragment has none.
        currentCurrencyPairData?.let {
            cacheDataManager = CacheDataManager(it)
        }
    }

    /**
     * The flag is raised before the dialog is posted, so a quotes update that arrives in between
     * cannot hide the deal-cancellation row; the dialog's dismiss callback clears it.
     */
    private fun showPartialUnavailableDC() {
        showingPopup = true

        android.os.Handler(Looper.getMainLooper())
            .post {
                // The isAdded check keeps the same dialog instance from being shown twice when
                // several posts queue up.
                if (!dealCancellationPartiallyUnavailablePopup.isAdded) {
                    dealCancellationPartiallyUnavailablePopup
                        .show(
                            childFragmentManager,
                            "tag5",
                        ) {
                            showingPopup = false
                        }
                }
            }
    }

    /**
     * Handles two observables. A tradeable quote carrying ecoAvailability toggles the
     * deal-cancellation row, and a websocket-ready signal starts a debounced resubscribe.
     */
    override fun update(
        observable: Observable,
        arguments: Any,
    ) {
        if (observable is TradableQuotesObservable) {
            // A smart cast: any other argument type from this observable throws
            // ClassCastException.
            arguments as tradableQuote

            if (arguments.ecoAvailability != null) {
                val lessThanOneHours = arguments.ecoAvailability.T1H
                val lessThanThreeHours = arguments.ecoAvailability.T3H
                val lessThanSixHours = arguments.ecoAvailability.T6H

                // The observable may notify off the main thread, so the view changes are posted to
                // the main looper and the resumed state is checked again there.
                android.os.Handler(Looper.getMainLooper())
                    .post {
                        if (dayTradeFragmentResumed) {
                            // If any of the three windows is flagged, the row is shown only when
                            // trading data is loaded and the user may use deal cancellation.
                            // Otherwise it is hidden, unless a popup is on screen.
                            if (lessThanOneHours || lessThanThreeHours || lessThanSixHours) {
                                currentTradingData?.let {
                                    if (UserManager.getInstance().isAllowedDealCancellation) {
                                        toggleDealCancellationGeneralAvailability(true)
                                    }
                                }
                            } else {
                                if (!showingPopup) {
                                    toggleDealCancellationGeneralAvailability(false)
                                }
                            }
                        }
                    }
            }
        } else if (observable is WebsocketReadyObservable) {
            currentCurrencyPairName?.let { subscribeSignalr(it) }
        }
    }

    /**
     * True while a deal-cancellation dialog opened by showPartialUnavailableDC is showing; it
     * stops update() from hiding the row under that dialog.
     */
    private var showingPopup: Boolean = false

    /**
     * Does nothing unless resumed, because binding may not reflect a live view otherwise. Showing
     * the row also closes the fully-unavailable dialog, if it is visible, and clears showingPopup.
     */
    private fun toggleDealCancellationGeneralAvailability(show: Boolean) {
        if (dayTradeFragmentResumed) {
            if (!show) {
                binding.tradingTicketDealCancellationSaparator.visibility = View.GONE
                binding.sp1.visibility = View.GONE
            } else {
                binding.tradingTicketDealCancellationSaparator.visibility = View.VISIBLE
                binding.sp1.visibility = View.VISIBLE

                if (dealCancellationFullyUnavailablePopup.isVisible &&
                      dealCancellationFullyUnavailablePopup.isAdded) {
                    dealCancellationFullyUnavailablePopup.dismiss()
                    showingPopup = false
                }
            }
        }
    }

    /**
     * Needs both a context and loaded trading data; without them nothing is built and every
     * component field stays null. It builds the calculators first, then the UI components that
     * observe them, then subscribes to live data, so each listener is attached before the first
     * update can arrive.
     */
    private fun initializeDayTrade(settingsData: GeneralTradeSettings) {
        if (context != null && currentTradingData != null) {

            CurrencyPairUIComponent.injectCurrencyPairImages(
                requireContext(), currentTradingData!!,
                binding.viewTicketCurrencyViewPairTitle
            )

            TradeStatisticsPieChartManager.activateInsideViewerIfNeeded(binding.insideViewer.root, currentTradingData!!.baseCurrency,
                currentTradingData!!.nonBaseCurrency)

            val category = currentTradingData!!.getType()

            val baseCurrency = currentTradingData!!.baseCurrency

            var instName = currentTradingData!!.baseCurrency

            val instType: Int = currentTradingData!!.currencyPair.instrumentType

            // Shares are labelled by display name, other instruments by base currency; instName is
            // used only by the expiration tooltip.
            if (category.value == Dir.SHARES.value) {
                instName = currentTradingData!!.displayName
            }

            // When instType is above 1, the expiration tooltip is set up only for shares and the
            // button is otherwise left as laid out; in every other case the button is hidden.
            if (instType > 1 && baseCurrency != null && context != null && activity != null) {
                if (category.value == Dir.SHARES.value) {
                    ContractExpirationToolTipHandler.Ini.tToolTip(
                        requireActivity(),
                        binding.actionShowExpirationDates,
                        binding.actionShowExpirationDatesIv,
                        baseCurrency,
                        instName!!,
                        category,
                        requireContext()
                    )
                }
            } else {
                binding.actionShowExpirationDates.visibility = View.GONE
            }

            val marginDataManager: CurrencyPairMargins? = CurrencyPairManager.getInstance().dayTradeMarginSettingsManager

            if (marginDataManager != null) {
                marginRule = marginDataManager.getMarginSettingsForPair(
                    currentTradingData!!.fullName
                )
                // riskCalculator exists only when margin settings were available, and
                // RiskUIComponent below dereferences it with !!.
                riskCalculator = RiskCalculator(settingsData, currentTradingData!!, marginRule)
            }

            val tradeAmountCalculator = TradeAmountCalculator(settingsData, currentTradingData!!)

            if (UserManager.getInstance().userCurrency != null) {
                shouldDisplayRiskConversion = UserManager.getInstance().userCurrency != currentTradingData!!.nonBaseCurrency
            }

            tradeAmountUIComponent =
                TradeAmountUIComponent(
                    defaultTradeAmountIndex,
                    settingsData,
                    tradeAmountCalculator,
                    currentTradingData!!.baseCurrency,
                    binding.moduleTradingTicketTradeRisk.baseCurrency,
                    binding.moduleTradingTicketTradeRisk.tradeSeekBar,
                    binding.moduleTradingTicketTradeRisk.amounts,
                    binding.moduleTradingTicketTradeRisk.moduleTradeRiskPlus,
                    binding.moduleTradingTicketTradeRisk.moduleTradeRiskMinus,
                )
            // The amount calculator notifies the amount UI component, and that component's final
            // updates feed chargeUIComponent, so a seek-bar change reaches the margin display.
            tradeAmountCalculator.addTradeAmountObserver(tradeAmountUIComponent)

            chargeUIComponent =
                BlueMarginComponent(
                    shouldDisplayRiskConversion,
                    UserManager.getInstance().isLeverageUser,
                    UserManager.getInstance().formattedUserCurrency,
                    currentTradingData!!,
                    midRateAmountConverter,
                    binding.moduleTradingTicketTradeRisk.accountDebited,
                    binding.moduleTradingTicketCreditDebit.tradingTicketCreditCarddebitedAmountTextView,
                    binding.moduleTradingTicketCreditDebit.totalRequiredMarginTextView,
                    binding.moduleTradingTicketCreditDebit.totalRequiredMarginLayout,
                    this, "dayTrade"
                )

            tradeAmountUIComponent?.addFinalUpdateObserver(chargeUIComponent)

            // Risk changes also reach the margin component, so it reacts to both amount and risk.
            riskCalculator?.addObserver(chargeUIComponent)

            riskUIComponent =
                RiskUIComponent(
                    riskCalculator!!,
                    currentTradingData!!,
                    UserManager.getInstance().formattedUserCurrency,
                    defaultRiskIndex,
                    defaultTradeAmountIndex,
                    shouldDisplayRiskConversion,
                    binding.moduleTradingTicketTradeRisk.margins,
                    binding.moduleTradingTicketTradeRisk.userCurrency,
                    binding.moduleTradingTicketTradeRisk.riskSeekBar,
                    context,
                )

            // Amount index changes are forwarded to the risk UI, so the risk selection follows the
            // trade amount.
            tradeAmountUIComponent?.addTradeAmountIndexObserver(riskUIComponent)
            riskCalculator?.addObserver(riskUIComponent)

            // The activity is cast to ProgressBarController, so a host that does not implement it
            // throws ClassCastException here.
            tradeCompletionComponent = DayOrPendingTradeCompletionComponent(
                context,
                UserManager.getInstance().totalRequiredMarginManager.isEsmaRegulated(),
                UserManager.getInstance().totalRequiredMarginManager.getCompliancePercent(),
                currentTradingData!!,
                activity as ProgressBarController,
                binding.moduleTradingTicketSellBuyButtons.moduleSellBuyButtonsBuyButton,
                binding.moduleTradingTicketSellBuyButtons.moduleSellBuyButtonsSellButton,
                binding.moduleTradingTicketSellBuyButtons.spreadChanging,
            )

            // The fragment listens for eco-availability quotes only when the instrument supports
            // deal cancellation and the user is allowed it; otherwise the row stays hidden and
            // update() never receives quotes.
            if (currentTradingData?.isDealCancellationSupported == true &&
                UserManager.getInstance()
                    .isAllowedDealCancellation
            ) {
                TradableQuotesObservable.addObserver(this)
                binding.tradingTicketDealCancellationSaparator.visibility = View.VISIBLE
                binding.sp1.visibility = View.VISIBLE
            } else {
                binding.tradingTicketDealCancellationSaparator.visibility = View.GONE
                binding.sp1.visibility = View.GONE
            }

            // Registers this fragment for completion events, which arrive in onTradeComplete.
            tradeCompletionComponent?.addObservable(this)

            // Starts from the calculator's current amount, then follows amount changes and, when
            // trading data exists, risk changes, and it passes its values on to the stop-loss
            // component.
            pipsComponent =
                PipsComponent(currentTradingData!!, tradeAmountCalculator.currentTradeAmountValue)

            tradeAmountCalculator.addTradeAmountObserver(pipsComponent)

            currentTradingData?.let {
                riskCalculator?.addObserver(pipsComponent)

                stopLossUIComponent =
                    StopLossDayTradeComponent(
                        currentTradingData!!,
                        binding.moduleTradingTicketSellBuyButtons.moduleSellBuyButtonsAsk,
                        binding.moduleTradingTicketSellBuyButtons.moduleSellBuyButtonsBid,
                        binding.moduleTradingTicketSellBuyButtons.moduleSellBuyButtonsSlBuy,
                        binding.moduleTradingTicketSellBuyButtons.moduleSellBuyButtonsSlSell,
                    )

                pipsComponent?.addObservable(stopLossUIComponent)
            }

            // The snapshot subscription covers the pairs the converter needs for currency
            // conversion plus the ticket's own pair, so mid-rates for both reach onMidRateUpdate.
            val pairs = ArrayList<String?>()

            pairs.addAll(midRateAmountConverter?.currencyPairsToSubscribeTo!!)
            pairs.add(currentTradingData!!.fullName)

            LiveUpdatesManager.getInstance().easyMarketsSocketManager?.quotesHubManager?.invokeSubscribeWithSnapshot(
                pairs.toTypedArray()
            )

            // The immediate subscription gets quotes flowing now; onResume and websocket
            // reconnects schedule the debounced one.
            LiveUpdatesManager.getInstance().easyMarketsSocketManager
                ?.tradeableQuotesHubManager
                ?.let {
                    LiveUpdatesManager.getInstance()
                        .easyMarketsSocketManager
                        ?.tradeableQuotesHubManager
                        ?.invokeSubscribe(currentCurrencyPairName, TradeType.DAY_TRADE, this)
                }

            setFavDrawable()

            // Logged-in users toggle the favourite and the icon refreshes in the callback; other
            // users are sent to WelcomeActivity with request code 41 and the key_from_main extra.
            binding.mainItemFavorites.setOnClickListener {
                if (UserManager.getInstance().isLoggedIn) {
                    currentTradingData?.let { tradingData ->
                        tradingData.favoriteClicked(requireContext()) {
                            setFavDrawable()
                        }
                    }
                } else {
                    val intent = Intent(activity, WelcomeActivity::class.java)
                    intent.putExtra("key_from_main", true)
                    startActivityForResult(intent, 41)
                }
            }
        }
    }

    /**
     * Picks the icon and tint from isPersonal: the "on" icon with green for a personal instrument,
     * the "off" icon with the divider colour otherwise. It assumes currentTradingData is non-null.
     */
    private fun setFavDrawable() {
        val iv = binding.mainItemFavorites

        val res = requireActivity().resources

        iv.setImageDrawable(
            res.getDrawable(if (currentTradingData!!.isPersonal) R.drawable.icn_fav_on else R.drawable.icn_fav_off)
        )
        iv.setColorFilter(
            res.getColor(if (currentTradingData!!.isPersonal) R.color.cl_green else R.color.cl_divider)
        )
    }

    /**
     * Debounces subscriptions: each call cancels the pending runnable and schedules a new one 2000
     * ms later. For example, a call from onResume at 0 ms and one from a websocket-ready event at
     * 500 ms give a single subscribe at 2500 ms, made only if the fragment is still resumed.
     */
    private fun subscribeSignalr(currencyName: String) {
        currentCurrencyPairName = currencyName
        resubscribeHandler.removeCallbacks(resubscribeRunnable)
        resubscribeHandler.postDelayed(resubscribeRunnable, 2000)
    }

    override fun getBottomView(): View = binding.moduleTradingTicketSellBuyButtons.root

    override fun getContainerBetweenTopAndBottomView(): View = binding.tradingTicketCollapseContainer

    override fun getTopView(): View = binding.viewTicketCurrencyViewPairTitle

    /**
     * The sum of the measured heights of the buy/sell block and the title, for example 120 + 80 =
     * 200 px; before layout both heights are 0.
     */
    override fun getVisibleViewHeight() =
        binding.moduleTradingTicketSellBuyButtons.root.height + binding.viewTicketCurrencyViewPairTitle.height

    /**
     * Hands each quote to the risk, completion and stop-loss components, then shows its mid-rate
     * on the first test widget with the OLD label.
     */
    override fun onTradeableQuotesDataReceived(tradeableQuotesObject: TradeableQuotesObject) {
        tradeableQuotesObject?.let {
            riskUIComponent?.onTradeableQuotesObjectReceived(tradeableQuotesObject)
            tradeCompletionComponent?.onTradeableQuotesObjectReceived(tradeableQuotesObject)
            stopLossUIComponent?.onTradeableQuotesObjectReceived(tradeableQuotesObject)
            showTest(SignalRType.OLD, tradeableQuotesObject)
        }
    }

    /**
     * Checks isAdded before requireActivity, which would throw on a detached fragment. The OLD
     * label writes to widget 1 and NEW to widget 2, each showing the calculated mid-rate as text.
     */
    private fun showTest(signalRType: SignalRType, tradeableQuotesObject: TradeableQuotesObject) {
        if (isAdded && requireActivity() is BaseActivity) {
            if (signalRType == SignalRType.OLD) {
                (requireActivity() as BaseActivity).showOnTestWidget1(
                    "OLD",
                    tradeableQuotesObject.getCalculatedMidRate().toString() + ""
                )
            } else {
                (requireActivity() as BaseActivity).showOnTestWidget2(
                    "NEW",
                    tradeableQuotesObject.getCalculatedMidRate().toString() + ""
                )
            }
        }
    }

    /**
     * The converter caches every non-null pair it receives. The margin component and
     * cachedMidRates are updated only for the ticket's own pair or a pair the converter subscribed
     * to; for example, an unrelated pair is cached in the converter only.
     */
    override fun onMidRateUpdate(
        valueForConversionBetweenNonBaseCurrencyAndUserCurrency: Double,
        receivedCurrencyPair: String?,
    ) {
        receivedCurrencyPair?.let {
            val isTradeTicketCurrency = receivedCurrencyPair == currentTradingData?.fullName

            val shouldUpdate = midRateAmountConverter?.isSubscribedToCurrencyPairs(receivedCurrencyPair)
                ?: false

            midRateAmountConverter?.cache(receivedCurrencyPair, valueForConversionBetweenNonBaseCurrencyAndUserCurrency)

            if (isTradeTicketCurrency || shouldUpdate) {
                chargeUIComponent?.onMidRateReceived(valueForConversionBetweenNonBaseCurrencyAndUserCurrency, receivedCurrencyPair)
                cachedMidRates[receivedCurrencyPair] = valueForConversionBetweenNonBaseCurrencyAndUserCurrency
            }
        }
    }

    /**
     * The reply to the getDayTradeSettings request made in onViewCreated, and the only path into
     * initializeDayTrade.
     */
    override fun onSettingsReceived(settingsData: GeneralTradeSettings) {
        settingsData?.let {
            initializeDayTrade(settingsData)
        }
    }

    /**
     * Records day trade as the last-used type under a key made of base and non-base currency
     * joined, for example "EUR" + "USD" = "EURUSD".
     */
    override fun onTradeComplete() {
        if (activity != null && currentTradingData?.currencyPair != null) {
            LastTradedTypeHelper.persistForInstrumentPair(
                requireActivity().applicationContext,
                currentTradingData!!.currencyPair.baseCurrency +
                        currentTradingData!!.currencyPair.nonBaseCurrency,
                LastTradedTypeHelper.lastTradedTypeDay
            )
        }
    }

    override fun gotMargin(requiredMargin: String?) {
    }

    private enum class SignalRType {
        OLD, NEW
    }

    companion object {

        /**
         * Subscribes the core hub with a listener that shows quotes on the NEW test widget, then
         * requests a snapshot. The elvis return skips only the snapshot when the name is null; the
         * subscribe call has already run with that name.
         */
        private fun subscribeAndSnapshot(dayTradeFragment: DayTradeFragment) {

            dayTradeFragment.tradableQuotesCoreHubManager.invokeSubscribe(
                dayTradeFragment.currentCurrencyPairName, TradeType.DAY_TRADE,
                object : TradeableQuotesHubManager.TradeableQuotesHubListener { override fun onTradeableQuotesDataReceived(data: TradeableQuotesObject) {

                    dayTradeFragment.showTest(SignalRType.NEW, data)
                } }
            )

            dayTradeFragment.tradableQuotesCoreHubManager.getSnapshot(
                dayTradeFragment.currentCurrencyPairName ?: return, TradeType.DAY_TRADE
            )
        }
    }
}
