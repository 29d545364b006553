/*
 * Builds a trading ticket screen for one currency pair out of separate components: duration
 * buttons, a risk selector, a mid-rate bar, trade up/down buttons and a credit card charge line.
 * Each component is registered as an observer of the others, so a change of duration or risk
 * reaches every view that depends on it. Live data enters through the fragment and is forwarded to
 * the components: mid-rate updates are also cached in two amount converters, open trade proposals
 * go to the duration and completion components, and balance changes go to the charge component.
 * The components are built in onViewCreated, and only if onCreate found trading data for the pair
 * name. The pair name survives recreation through the saved state, but the pair data, balance and
 * margin come only from the four-argument constructor.
 */
package beltanix.easymarkets.com.newarch.tradingticket.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.enums.Dir
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.data.database.entities.CurrencyPairUserData
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserBalanceAndBonusManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.datamanagers.UsvOpenTradeProposalManager
import beltanix.easymarkets.com.data.helpercasses.midrate.MidRateAmountConverter
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.databinding.FragmentTicketEasyTradeBinding
import beltanix.easymarkets.com.extensions.dp2px
import beltanix.easymarkets.com.newarch.persistence.LastTradedTypeHelper
import beltanix.easymarkets.com.newarch.tradingticket.TradingTicketActivity
import beltanix.easymarkets.com.screens.tradingticket.BaseTicketFragment
import beltanix.easymarkets.com.screens.tradingticket.ContractExpirationToolTipHandler
import beltanix.easymarkets.com.screens.tradingticket.components.CacheDataManager
import beltanix.easymarkets.com.screens.tradingticket.components.CurrencyPairUIComponent
import beltanix.easymarkets.com.screens.tradingticket.components.DurationButtonComponent
import beltanix.easymarkets.com.screens.tradingticket.components.EasyTradeCompletionComponent
import beltanix.easymarkets.com.screens.tradingticket.components.EasyTradeMidRateBarComponent
import beltanix.easymarkets.com.screens.tradingticket.components.RiskEasyTradeComponent
import beltanix.easymarkets.com.screens.tradingticket.components.debit_calculation.EasyTradeCreditCardChargeComponent
import beltanix.easymarkets.com.screens.tradingticket.interfaces.MidRateObserver
import beltanix.easymarkets.com.screens.tradingticket.interfaces.ProgressBarController
import beltanix.easymarkets.com.screens.tradingticket.interfaces.TradeCompletionObserver
import beltanix.easymarkets.com.screens.tradingticket.interfaces.UsvOpenTradeProposalObserver

import com.github.signalr4j.client.WebsocketReadyObservable

import java.util.Observable
import java.util.Observer

@Deprecated(message = "Unused since version 3.0.0")
class EasyTradeFragment : BaseTicketFragment, UserBalanceAndBonusManager.BalanceChangeListener,
    UsvOpenTradeProposalObserver, MidRateObserver, TradeCompletionObserver,
    Interfaces.TradingTicketListener, Observer, RiskEasyTradeComponent.AccountDebited {
    /**
     * Set in onCreateView; every later binding!! access assumes the view exists at that point.
     */
    private var binding: FragmentTicketEasyTradeBinding? = null

    private val mainThreadHandler = Handler()
    private var riskComponent: RiskEasyTradeComponent? = null
    private var durationButtonComponent: DurationButtonComponent? = null
    /**
     * Passed as the duration choices to DurationButtonComponent, together with the cached button
     * index (0 when nothing is cached).
     */
    private val DURATIONS = intArrayOf(1, 3, 6)
    private var completionComponent: EasyTradeCompletionComponent? = null
    private var creditCardChargeComponent: EasyTradeCreditCardChargeComponent? = null
    private var midRateBarComponent: EasyTradeMidRateBarComponent? = null
    private var cacheDataManager: CacheDataManager? = null
    /**
     * True only between onResume and onPause; the delayed websocket resubscription checks it.
     */
    private var fragmentResumed = false
    /**
     * Filled in initializeEasyTrade: this one is taken from the host activity, while the opposite
     * converter is created here. Both receive every mid-rate update in onMidRateUpdate.
     */
    private var converterFromNonBaseToABC: MidRateAmountConverter? = null
    private var converterFromABCToNonBase: MidRateAmountConverter? = null
    private var currentCurrencyPairName: String? = null
    private var currentTradingData: TradingData? = null
    private var currentCurrencyPairData: CurrencyPairUserData? = null
    private var tradableBalance = 0.0
    private var dealRequiredMargin = 0.0

    /**
     * On system recreation this constructor is the one used, so only the pair name comes back
     * (from the bundle). The pair data stays null, which means no CacheDataManager is created, and
     * tradableBalance and dealRequiredMargin stay 0.
     */
    constructor()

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
            currentCurrencyPairName = savedInstanceState.getString("pair")
        }

        // A null result here makes initializeEasyTrade build no components and subscribe to
        // nothing.
        currentTradingData =
            TradingDataManager.getInstance().getTradingDataForCurrencyPairName(currentCurrencyPairName)
        TradingDataManager.getInstance().prepareForTradingTicket()
        TradingDataManager.getInstance().setTradingTicketListener(this)
        TradingDataManager.getInstance().addTradingTicketListener(this)
        // This registration and the websocket observer below are undone in onDestroy.
        UserManager.getInstance().balanceAndBonusManager.addOnBalanceChangeListener(this)
        WebsocketReadyObservable.get().addObserver(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own inflater and without attaching to the container.
        binding = FragmentTicketEasyTradeBinding.inflate(getLayoutInflater())
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without pair data there is no cache, so the duration index falls back to 0 and the risk
        // index to -1.
        if (currentCurrencyPairData != null) {
            cacheDataManager = CacheDataManager(currentCurrencyPairData)
        }
        initializeEasyTrade()
    }

    override fun onResume() {
        super.onResume()
        if (creditCardChargeComponent != null) {
            creditCardChargeComponent!!.onResume()
        }
        fragmentResumed = true
    }

    override fun onPageSelected() {
        super.onPageSelected()
        // Each time this page is selected, the risk component's view is reset.
        if (riskComponent != null) {
            riskComponent!!.resetView()
        }
    }

    override fun onPause() {
        fragmentResumed = false
        super.onPause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            val newUserCurrency = UserManager.getInstance().userCurrency
            // When the risk component is null its mUserCurrency reads as null, so any non-null
            // user currency causes a refresh.
            if (newUserCurrency != riskComponent?.mUserCurrency) {
                refreshFragment()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        creditCardChargeComponent?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The websocket, balance and ticket listener list registrations are undone here. A
        // reconnect callback that is already posted can still run, but fragmentResumed is false
        // by then.
        WebsocketReadyObservable.get().deleteObserver(this)
        UserManager.getInstance().balanceAndBonusManager.removeOnBalanceChangeListener(this)
        TradingDataManager.getInstance().removeTradingTicketListener(this)
    }

    override fun update(observable: Observable, arguments: Any) {
        // Only websocket-ready notifications are handled. fragmentResumed is checked when the 1500
        // ms delay ends, not when the callback is posted, so a pause during the delay skips the
        // resubscription.
        if (observable is WebsocketReadyObservable) {
            // Resubscribe after the websocket reconnects, once the fragment is resumed
            Handler().postDelayed({
                if (fragmentResumed && currentCurrencyPairName != null) {
                    signalrSubscribe(currentCurrencyPairName!!)
                }
            }, 1500)
        }
    }

    private fun initDurationButtonComponent() {
        val index =
            cacheDataManager?.extractDatabaseValues()?.easyTradeDurationButtonIndex ?: 0
        durationButtonComponent = DurationButtonComponent(context,
            index,
            currentCurrencyPairName,
            CurrencyPairManager.getInstance(),
            binding!!.springTradeDurationButtonLayout,
            DURATIONS)
    }

    private fun initRiskComponent(tradingData: TradingData) {
        // Stays -1 when no cached values exist; otherwise the cached easyTradeRisk is truncated to
        // an Int.
        var riskIndex = -1
        val cachedData = cacheDataManager?.extractDatabaseValues()
        if (cachedData != null) {
            riskIndex = cachedData.easyTradeRisk.toInt()
        }
        riskComponent = RiskEasyTradeComponent(requireContext(),
            riskIndex,
            currentCurrencyPairName,
            tradingData,
            binding!!.etTotalMarginTv,
            binding!!.etTotalMarginLl,
            converterFromABCToNonBase!!,
            converterFromNonBaseToABC!!,
            CurrencyPairManager.getInstance(),
            UserManager.getInstance(),
            binding!!.springTradeRiskContainer.root,
            this)
        // Duration and risk observe each other, so the duration component must already exist;
        // initDurationButtonComponent therefore runs first.
        durationButtonComponent?.addObserver(riskComponent)
        riskComponent?.addRiskAmountStateObserver(durationButtonComponent)
    }

    private fun initMidRateBarComponent(tradingData: TradingData) {
        midRateBarComponent = EasyTradeMidRateBarComponent(
            binding!!.potentialPayoutWidget,
            binding!!.moduleTradingTicketSpringTradeCompletionButtons.easyTradeTicketCurrentMidRateTextView,
            tradingData,
            CurrencyPairManager.getInstance(),
            currentCurrencyPairName,
            getString(R.string.potential_payout),
            UserManager.getInstance().formattedUserCurrency
        )
        // The mid-rate bar listens to both risk amount and duration changes. If either source
        // component is null, it silently gets no updates.
        riskComponent?.addRiskAmountStateObserver(midRateBarComponent)
        durationButtonComponent?.addObserver(midRateBarComponent)
    }

    private fun initCompletionComponent(tradingData: TradingData) {
        // The host activity must implement ProgressBarController, because the cast is forced with
        // !!.
        completionComponent = EasyTradeCompletionComponent(tradingData.currencyPair,
            UserManager.getInstance().userCurrency,
            UsvOpenTradeProposalManager.instance,
            UserManager.getInstance().specialCaseManager,
            (activity as ProgressBarController?)!!,
            binding!!.moduleTradingTicketSpringTradeCompletionButtons.easyTradeTicketTradeUpButton,
            binding!!.moduleTradingTicketSpringTradeCompletionButtons.easyTradeTicketTradeDownButton
        )
        riskComponent?.addRiskAmountStateObserver(completionComponent)
        riskComponent?.addEquivalentDealSizeObserver(completionComponent)
        durationButtonComponent?.addObserver(completionComponent)
        // Registers this fragment as an observable of the completion component.
        completionComponent?.addObservable(this)
    }

    private fun initChargeComponent(tradingData: TradingData) {
        // completionComponent is passed in, so this has to run after initCompletionComponent.
        creditCardChargeComponent = EasyTradeCreditCardChargeComponent(
            tradingData,
            UserManager.getInstance().formattedUserCurrency,
            binding!!.etCcChargeTv,
            context,
            tradableBalance,
            dealRequiredMargin,
            completionComponent
        )
        riskComponent?.addRiskAmountStateObserver(creditCardChargeComponent)
    }

    private fun initializeEasyTrade() {
        val tradingData = currentTradingData
        if (tradingData != null) {
            CurrencyPairUIComponent.injectCurrencyPairImages(
                requireContext(),
                tradingData,
                binding!!.viewTicketCurrencyViewPairTitle
            )
            val tradingType = tradingData.getType()
            val baseCurrency = tradingData.baseCurrency
            val instrumentType = tradingData.currencyPair.instrumentType
            // For shares the tool tip uses the display name; for every other type it uses the base
            // currency.
            val toolTipCurrency =
                if (tradingType.value == Dir.SHARES.value) tradingData.displayName else baseCurrency
            // The expiration-dates tool tip is set up only when instrumentType is above 1. For
            // example, instrumentType 1 hides the control, while 2 shows it provided the base
            // currency, context and activity are present.
            if (instrumentType > 1 && baseCurrency != null && context != null && activity != null) {
                ContractExpirationToolTipHandler.Ini.tToolTip(
                    requireActivity(),
                    binding!!.actionShowExpirationDates,
                    binding!!.actionShowExpirationDatesIv,
                    baseCurrency,
                    toolTipCurrency!!,
                    tradingType,
                    requireContext()
                )
            } else {
                binding!!.actionShowExpirationDates.visibility = View.GONE
            }
            converterFromABCToNonBase = MidRateAmountConverter(
                UserManager.getInstance().userCurrency,
                tradingData.nonBaseCurrency
            )
            // Requires the host to be a TradingTicketActivity; the converter is borrowed from it
            // rather than built here.
            converterFromNonBaseToABC =
                (activity as TradingTicketActivity?)!!.converterFromNonBaseToABC
            // Order matters: each later component registers on components created before it, and
            // the charge component takes the completion component.
            initDurationButtonComponent()
            initRiskComponent(tradingData)
            initMidRateBarComponent(tradingData)
            initCompletionComponent(tradingData)
            initChargeComponent(tradingData)
            // The first subscription uses the trading data's fullName, while websocket
            // resubscription in update uses currentCurrencyPairName.
            signalrSubscribe(tradingData.fullName)
        }
    }

    private fun signalrSubscribe(fullName: String) {
        // If the socket manager or the hub is null, nothing is subscribed and no error is raised.
        LiveUpdatesManager.getInstance().oreSocketManager
            ?.usvTradingHub
            ?.invokeSubscribeToUsvOpenTradeProposal(fullName, this)
    }

    override fun getBottomView(): View {
        return binding!!.moduleTradingTicketSpringTradeCompletionButtons.root
    }

    override fun getContainerBetweenTopAndBottomView(): View {
        return binding!!.tradingTicketCollapseContainer
    }

    override fun getTopView(): View {
        return binding!!.viewTicketCurrencyViewPairTitle
    }

    override fun getVisibleViewHeight(): Int {
        // Adds the bottom and title heights plus 52 dp. Example: 200 px + 120 px with 52 dp at
        // density 2 (104 px) gives 424.
        return (binding!!.moduleTradingTicketSpringTradeCompletionButtons.root.height +
                binding!!.viewTicketCurrencyViewPairTitle.height +
                52.0.dp2px(requireContext())).toInt()
    }

    override fun onUsvOpenTradeProposalReceived() {
        durationButtonComponent?.onUsvOpenTradeProposalReceived()
        completionComponent?.onUsvOpenTradeProposalReceived()
    }

    override fun onBalanceChanged(balanceInFormattedUserCurrency: String) {
        creditCardChargeComponent?.balanceChanged()
    }

    override fun accountDebited(formattedDebit: String) {
        completionComponent?.setDebit(formattedDebit)
    }

    override fun onMidRateReceived(newMidRate: Double, receivedCurrencyPairName: String?) {
        midRateBarComponent?.onMidRateReceived(newMidRate, receivedCurrencyPairName)
    }

    override fun onMidRateUpdate(
        valueForConversionBetweenNonBaseCurrencyAndUserCurrency: Double,
        receivedCurrencyPair: String?
    ) {
        // Both converters cache the value for whichever pair arrives, not only the current one.
        converterFromABCToNonBase?.cache(
            receivedCurrencyPair, valueForConversionBetweenNonBaseCurrencyAndUserCurrency
        )
        converterFromNonBaseToABC?.cache(
            receivedCurrencyPair, valueForConversionBetweenNonBaseCurrencyAndUserCurrency
        )
        if (currentTradingData != null) {
            // The pair names are compared case-insensitively, so "EURUSD" matches "eurusd"; only a
            // matching pair updates the mid-rate bar.
            if (currentTradingData!!.fullName.lowercase() == receivedCurrencyPair?.lowercase()) {
                onMidRateReceived(
                    valueForConversionBetweenNonBaseCurrencyAndUserCurrency, receivedCurrencyPair
                )
            }
            // The completion and risk components get every update, whatever its pair, and they
            // need a non-null pair name.
            if (completionComponent != null) {
                completionComponent!!.onMidRateReceived(
                    valueForConversionBetweenNonBaseCurrencyAndUserCurrency, receivedCurrencyPair!!
                )
            }
            if (riskComponent != null) {
                riskComponent!!.onMidRateReceived(
                    valueForConversionBetweenNonBaseCurrencyAndUserCurrency, receivedCurrencyPair!!
                )
            }
        }
    }

    override fun onTradeComplete() {
        // The persistence key is the base currency followed by the non-base currency, e.g. "EUR" +
        // "USD" gives "EURUSD", stored with the easy trade type.
        if (currentTradingData != null && currentTradingData!!.currencyPair != null) {
            LastTradedTypeHelper.persistForInstrumentPair(requireActivity().applicationContext,
                currentTradingData!!.currencyPair.baseCurrency +
                        currentTradingData!!.currencyPair.nonBaseCurrency,
                LastTradedTypeHelper.lastTradedTypeEasy)
        }
    }
}
