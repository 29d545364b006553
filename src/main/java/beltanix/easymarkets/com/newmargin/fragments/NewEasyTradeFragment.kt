/*
 * Builds an easy-trade ticket screen from the trading data held by the activity view model. It
 * creates the header, duration, risk, mid-rate bar, completion and card-charge components and
 * registers them as observers of each other, so a change in risk amount or duration reaches every
 * dependent part. While the view exists, it feeds the view model's mid-rate and balance flows into
 * those components. It subscribes to open-trade proposals over the live hub and forwards each
 * proposal to the duration and completion components. When a trade completes, it records the trade
 * type for the pair and saves an "ET" deal, whose duration index and amount are what the init
 * methods restore when they find an "ET" cached deal.
 */
package beltanix.easymarkets.com.newmargin.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.baseclasses.models.currencypair.AllowedCurrencyPair
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.datamanagers.UsvOpenTradeProposalManager
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.databinding.NewFragmentTicketEasyTradeBinding
import beltanix.easymarkets.com.newarch.persistence.LastTradedTypeHelper
import beltanix.easymarkets.com.newarch.roomdb.RoomDbInteractor
import beltanix.easymarkets.com.newarch.roomdb.UserDeal
import beltanix.easymarkets.com.newmargin.TradingTicketActivityViewModel
import beltanix.easymarkets.com.newmargin.newcomponents.CurrencyPairComponent
import beltanix.easymarkets.com.screens.tradingticket.BaseTicketFragment
import beltanix.easymarkets.com.screens.tradingticket.components.DurationButtonComponent
import beltanix.easymarkets.com.screens.tradingticket.components.EasyTradeCompletionComponent
import beltanix.easymarkets.com.screens.tradingticket.components.EasyTradeMidRateBarComponent
import beltanix.easymarkets.com.screens.tradingticket.components.RiskAmountStateObserver
import beltanix.easymarkets.com.screens.tradingticket.components.RiskEasyTradeComponent
import beltanix.easymarkets.com.screens.tradingticket.components.debit_calculation.EasyTradeCreditCardChargeComponent
import beltanix.easymarkets.com.screens.tradingticket.interfaces.ProgressBarController
import beltanix.easymarkets.com.screens.tradingticket.interfaces.TradeCompletionObserver
import beltanix.easymarkets.com.screens.tradingticket.interfaces.UsvOpenTradeProposalObserver
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import kotlinx.coroutines.launch

class NewEasyTradeFragment : BaseTicketFragment, UsvOpenTradeProposalObserver,
    TradeCompletionObserver, RiskEasyTradeComponent.AccountDebited {
    /**
     * Set only by the three-argument constructor; with the no-argument constructor both stay null,
     * as does the view model.
     */
    private var currentCurrencyPairName: String? = null
    private var currentCurrencyPairData: UserDeal? = null
    /**
     * The duration button component receives this array, and the saved durationIndex selects a
     * position in it; for example, index 2 selects 6.
     */
    private val DURATIONS = intArrayOf(1, 3, 6)
    var completionComponent: EasyTradeCompletionComponent? = null

    var riskComponent: RiskEasyTradeComponent? = null
    var midRateBarComponent: EasyTradeMidRateBarComponent? = null
    var creditCardChargeComponent: EasyTradeCreditCardChargeComponent? = null
    var tradingTicketActivityViewModel: TradingTicketActivityViewModel? = null
    var currentTradingData: TradingData? = null
    private var currencyPairComponent: CurrencyPairComponent? = null


    private var _binding: NewFragmentTicketEasyTradeBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so the view getters near the end read
     * _binding with ?. instead and return null or 0.
     */
    private val binding get() = _binding!!
    private var durationButtonComponent: DurationButtonComponent? = null


    /**
     * Both balance values are only passed through to the credit card charge component.
     */
    private var tradableBalance = 0.toDouble()
    private var dealRequiredMargin = 0.toDouble()

    private var fragmentResumed = false

    constructor() : super()

    /**
     * Copies the pair name and cached deal from the view model at construction time, so later
     * changes to those view model fields are not seen here.
     */
    constructor(
        tradingTicketActivityViewModel: TradingTicketActivityViewModel?,
        tradableBalance: Double,
        dealRequiredMargin: Double
    ) : this() {
        this.tradingTicketActivityViewModel = tradingTicketActivityViewModel
        currentCurrencyPairName = tradingTicketActivityViewModel?.pair
        currentCurrencyPairData = tradingTicketActivityViewModel?.cachedUserDeal
        this.tradableBalance = tradableBalance
        this.dealRequiredMargin = dealRequiredMargin
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, because initializeEasyTrade builds nothing when this
        // value is null.
        currentTradingData = tradingTicketActivityViewModel?.tradingData
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = NewFragmentTicketEasyTradeBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeEasyTrade()
        // Shared by both listeners through the closure; it starts at 0, so a layout pass that
        // comes before any scroll event restores the top position.
        var nestedScrollViewRestoredY = 0
        val onScrollChangedListener =
            ViewTreeObserver.OnScrollChangedListener {
                nestedScrollViewRestoredY =
                    binding.nestedScrollView.scrollY
            }

        // Restore the last known scroll position after each layout pass
        val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            binding.nestedScrollView.scrollY = nestedScrollViewRestoredY
        }

        addTreeListenersWhileAttached(binding.nestedScrollView, onScrollChangedListener, onGlobalLayoutListener)


        // Each collector gets its own child coroutine, because collect suspends until its flow
        // ends and would otherwise block the second collector.
        viewLifecycleOwner.lifecycleScope.launch{
            launch {
                // Only this child coroutine ends when there is no view model; the balance
                // collector still starts.
                val midRateFlow = tradingTicketActivityViewModel?.midRateFlow ?: return@launch
                midRateFlow.collect { midRate ->
                    // Only process while the fragment is resumed
                    if (isResumed) {
                        // Mid-rates that arrive while not resumed are dropped, not queued. The
                        // collectors live in the view's lifecycleScope, so they keep running from
                        // pause until the view is destroyed.
                        currentTradingData?.let { tradingData ->
                            midRateBarComponent?.onMidRateReceived(midRate, tradingData.fullName)
                            // The same mid-rate text view was also given to the bar component, and
                            // this call writes to it after that component has handled the rate.
                            setFormatedMidRate(tradingData.currencyPair, midRate)
                            completionComponent?.onMidRateReceived(midRate, tradingData.fullName)
                            riskComponent?.onMidRateReceived(midRate, tradingData.fullName)
                        }
                    }
                }
            }

            // Collect balance updates
            launch {
                val balanceFlow = tradingTicketActivityViewModel?.balanceFlow ?: return@launch
                // balanceChanged takes no argument, so the emitted value is discarded and only the
                // fact that an update arrived matters.
                balanceFlow.collect { _ ->
                    creditCardChargeComponent?.balanceChanged()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        creditCardChargeComponent?.onResume()
        fragmentResumed = true
    }

    override fun onPageSelected() {
        super.onPageSelected()
        // Runs on every page selection, so the risk view is reset each time the user returns to
        // this tab.
        riskComponent?.resetView()
    }

    override fun onPause() {
        // The flag is cleared before super.onPause runs.
        fragmentResumed = false
        super.onPause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only a transition to visible is checked; hiding the page does nothing more.
        if (!isVisibleToUser) return

        // Refresh when the user currency differs from the one the risk component uses
        val newUserCurrency = UserManager.getInstance().userCurrency

        // When riskComponent is null, this compares against null, so any non-null user currency
        // triggers a refresh.
        if (newUserCurrency != riskComponent?.mUserCurrency)
            refreshFragment()
    }

    override fun onStop() {
        super.onStop()
        creditCardChargeComponent?.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currencyPairComponent?.onDestroy()
        currencyPairComponent = null
        // The binding is dropped before the components are released and the hub subscription is
        // ended.
        _binding = null
        durationButtonComponent = null
        riskComponent?.destroy()
        riskComponent = null
        midRateBarComponent = null
        creditCardChargeComponent = null
        completionComponent = null
        // Ends the subscription made in signalrSubscribe; no pair name is passed here.
        LiveUpdatesManager.getInstance().oreSocketManager?.usvTradingHub
            ?.invokeUnsubscribeToUsvOpenTradeProposal()
    }

    private fun initDurationButtonComponent() {
        durationButtonComponent =
            DurationButtonComponent(
                context, /* Start Index */
                if (tradingTicketActivityViewModel?.cachedUserDeal?.dealType == "ET") {
                    // The saved duration index is restored only from a cached deal of type "ET";
                    // otherwise the first button is selected.
                    tradingTicketActivityViewModel?.cachedUserDeal?.durationIndex ?: 0
                } else 0,
                currentCurrencyPairName, //Currency Pair
                CurrencyPairManager.getInstance(), // Currency pair manager
                binding.springTradeDurationButtonLayout,  // View layout with all the 3 buttons.
                DURATIONS // Durations
            )
    }

    private fun initRiskComponent(tradingData: TradingData) {
        val oreTickersData = tradingTicketActivityViewModel
        if (oreTickersData != null) {
            // -1 is the value used when there is no cached "ET" deal; a saved amount is truncated
            // by toInt, so 250.7 becomes 250.
            var savedEquivalentDealSize = -1.0
            if (oreTickersData.cachedUserDeal != null) {
                if (oreTickersData.cachedUserDeal?.dealType == "ET") {
                    oreTickersData.cachedUserDeal?.let { savedEquivalentDealSize = it.amount }
                }
            }


            riskComponent =
                RiskEasyTradeComponent(
                    requireContext(),  // newContext
                    savedEquivalentDealSize.toInt(),  // saved equivalent deal size
                    currentCurrencyPairName,  // currencyPair
                    tradingData,  // current Trading Data
                    binding.etTotalMarginTv, // etTotalMarginTv
                    binding.etTotalMarginLl, // etTotalMarginLl
                    oreTickersData.converterFromABCToNonBase!!,  // converterFromABCToNonBase
                    oreTickersData.converterToNonBaseCurrency!!,  //converterToNonBase
                    CurrencyPairManager.getInstance(),  // currencyPairManager
                    UserManager.getInstance(),  // user manager
                    binding.springTradeRiskContainer.root, //Root layout
                    this // Account Debited implementation
                )
        }

        // Adding duration buttons state observer
        durationButtonComponent?.addObserver(riskComponent as DurationButtonComponent.DurationButtonsStateObserver?)
        // The risk and duration components observe each other: risk reacts to the chosen duration,
        // and the duration buttons react to the risk amount. With no view model, riskComponent is
        // null and both calls pass or skip with null.
        riskComponent?.addRiskAmountStateObserver(durationButtonComponent as RiskAmountStateObserver?)

    }


    private fun initMidRateBarComponent(tradingData: TradingData) {

        midRateBarComponent = EasyTradeMidRateBarComponent(
            binding.potentialPayoutWidget,
            binding.easyCurrencyPairLayout.currencyViewPairMidrate,
            tradingData,
            CurrencyPairManager.getInstance(),
            currentCurrencyPairName,
            getString(R.string.potential_payout),
            UserManager.getInstance().formattedUserCurrency
        )


        // Depends on initRiskComponent and initDurationButtonComponent having already run;
        // otherwise the ?. calls skip the registration and the bar never hears about changes.
        riskComponent?.addRiskAmountStateObserver(midRateBarComponent as RiskAmountStateObserver)
        durationButtonComponent?.addObserver(midRateBarComponent as DurationButtonComponent.DurationButtonsStateObserver)

    }


    private fun initCompletionComponent(tradingData: TradingData) {
        // The host activity must implement ProgressBarController, or the cast in the arguments
        // throws.
        completionComponent = EasyTradeCompletionComponent(
            tradingData.currencyPair, // Currency Pair
            UserManager.getInstance().userCurrency,
            UsvOpenTradeProposalManager.instance,  //USV Open trade proposal manager
            UserManager.getInstance().specialCaseManager,
            activity as ProgressBarController,  //Progress Bar controller
            binding.completionButtons.easyTradeTicketTradeUpButton,
            binding.completionButtons.easyTradeTicketTradeDownButton,

            )


        // The completion component tracks the risk amount, the equivalent deal size and the
        // duration, which together describe the trade the up and down buttons send.
        riskComponent?.addRiskAmountStateObserver(completionComponent as RiskAmountStateObserver)
        riskComponent?.addEquivalentDealSizeObserver(completionComponent as RiskEasyTradeComponent.EquivalentDealSizeObserver)
        durationButtonComponent?.addObserver(completionComponent as DurationButtonComponent.DurationButtonsStateObserver)
        // Registers this fragment so that onTradeComplete is called after a trade goes through.
        completionComponent?.addObservable(this)
    }

    private fun initChargeComponent(tradingData: TradingData) {
        // Receives the completion component itself, so initCompletionComponent has to run first.
        creditCardChargeComponent =
            EasyTradeCreditCardChargeComponent(
                tradingData,  //Current Trading Data
                UserManager.getInstance().formattedUserCurrency,
                binding.etCcChargeTv, //Credit Card Charge Text View
                context,  //Context
                tradableBalance,
                dealRequiredMargin,
                completionComponent  //Completion Component
            )

        // Recalculates only on risk amount changes; balance changes reach it through the balance
        // flow collector in onViewCreated.
        riskComponent?.addRiskAmountStateObserver(creditCardChargeComponent as RiskAmountStateObserver)
    }

    private fun initializeEasyTrade() {
        // Copied into a local val so the null check smart-casts it for all the init calls below.
        val tradingData = currentTradingData

        if (tradingData != null) {
            currencyPairComponent = CurrencyPairComponent(
                requireActivity(), binding.easyCurrencyPairLayout.viewTicketCurrencyViewPairTitle,
                binding.easyCurrencyPairLayout.actionShowExpirationDates, null,
                binding.insideViewer.root,
                binding.easyCurrencyPairLayout.itemFavorites,
                tradingData,
                this.lifecycle,
                tradingTicketActivityViewModel
            )

            // The order matters: duration first, because the later components register with it;
            // risk next, because mid-rate, completion and charge register with it; completion
            // before charge, because charge takes it as an argument.
            initDurationButtonComponent()
            initRiskComponent(tradingData)
            initMidRateBarComponent(tradingData)
            initCompletionComponent(tradingData)
            initChargeComponent(tradingData)

            // Paired with the unsubscribe in onDestroyView. Proposals arrive in
            // onUsvOpenTradeProposalReceived.
            signalrSubscribe(tradingData.fullName)
        }
    }

    private fun signalrSubscribe(fullName: String) {
        // This fragment is passed as the observer, so proposals for fullName arrive in
        // onUsvOpenTradeProposalReceived.
        LiveUpdatesManager.getInstance().oreSocketManager?.usvTradingHub?.invokeSubscribeToUsvOpenTradeProposal(
            fullName, this
        )
    }

    override fun getBottomView(): View? = _binding?.easyControlLayout

    override fun getContainerBetweenTopAndBottomView(): View? = _binding?.easyMarketCollapseContainer

    override fun getTopView(): View? = _binding?.animationTarget

    /**
     * Returns 0 when there is no view, because the layout height cannot be read then.
     */
    override fun getVisibleViewHeight(): Int = _binding?.easyControlLayout?.height ?: 0

    /**
     * One proposal fans out to two components; proposals that arrive after onDestroyView find null
     * components and are ignored.
     */
    override fun onUsvOpenTradeProposalReceived() {
        durationButtonComponent?.onUsvOpenTradeProposalReceived()
        completionComponent?.onUsvOpenTradeProposalReceived()
    }

    /**
     * Called back by the risk component, which was given this fragment as its AccountDebited
     * implementation; the debit text is handed on unchanged.
     */
    override fun accountDebited(debit: String) {
        completionComponent?.setDebit(debit)
    }

    fun setFormatedMidRate(currencyPair: AllowedCurrencyPair, midRate: Double) {
        // textSize is in pixels; it is truncated to Int for the fractional formatter, which uses
        // it when styling the bold fractional digits.
        val textSize = binding.easyCurrencyPairLayout.currencyViewPairMidrate.textSize
        if (isAdded) {
            // Fractional pairs get styled text with bold fractional digits; other pairs get plain
            // text formatted to the pair's decimalPlaces.
            if (currencyPair.isFractional)
                binding.easyCurrencyPairLayout.currencyViewPairMidrate.text =
                    StringFormatUtils.getFractionalStringWithBoldFractionalDigits(
                        requireContext(),
                        textSize.toInt(),
                        midRate,
                        currencyPair.decimalPlaces
                    )
            else {
                binding.easyCurrencyPairLayout.currencyViewPairMidrate.text =
                    StringFormatUtils.formatForCustomDecimalPointDistance(
                        midRate,
                        currencyPair.decimalPlaces
                    )
            }
        }
    }

    override fun onTradeComplete() {

        currentTradingData?.currencyPair?.let {
            // The key joins the two currency codes with no separator; for example, base "EUR" and
            // non-base "USD" give "EURUSD".
            LastTradedTypeHelper.persistForInstrumentPair(
                requireActivity().applicationContext,
                it.baseCurrency + it.nonBaseCurrency, LastTradedTypeHelper.lastTradedTypeEasy
            )
        }


        // Uses the fragment's lifecycleScope, not the view's, so the save can finish after the
        // view is destroyed, as long as the fragment itself is not destroyed.
        lifecycleScope.launch {
            val app = EasyMarketsApplication.getInstance()
            val interactor: RoomDbInteractor = RoomDbInteractor(app)
            // Saved with dealType "ET", the value that initDurationButtonComponent and
            // initRiskComponent check before restoring the duration index and amount. Missing
            // values fall back to an empty pair name, amount 0.0 and index 0.
            interactor.createUserDeal(

                UserDeal(
                    userId = UserManager.getInstance().userID,
                    pairName = currentCurrencyPairName ?: "",
                    amount = riskComponent?.risk?.toDouble() ?: 0.0,
                    durationIndex = durationButtonComponent?.getCurrentButtonIndex() ?: 0,
                    dealType = "ET"
                )
            )
        }

    }
}
