/*
 * Drives the day-trade ticket screen: it binds the layout, builds the per-feature components and
 * keeps the mid-rate, spread and guaranteed stop-loss (GSL) views in step with two view models.
 * The fragment's own DayTradeViewModel holds the day-trade state, and the activity-level
 * TradingTicketActivityViewModel supplies trading data, mid-rates and quotes. onCreate hands the
 * pair and trading data to DayTradeViewModel. onCreateView inflates the binding, starts the
 * settings requests and the flow collectors, and builds the components only once day-trade
 * settings arrive. Component fields stay null until then and are dropped again in onDestroy, so
 * every lifecycle call on them is null-safe.
 */
package beltanix.easymarkets.com.newmargin.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.baseclasses.models.TradeableQuotesObject
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.databinding.NewFragmentTicketDayTradeBinding
import beltanix.easymarkets.com.newarch.persistence.LastTradedTypeHelper
import beltanix.easymarkets.com.newarch.roomdb.UserDeal
import beltanix.easymarkets.com.newmargin.TradingTicketActivityViewModel
import beltanix.easymarkets.com.newmargin.newcomponents.CurrencyPairComponent
import beltanix.easymarkets.com.newmargin.newcomponents.FoundsSufficiencyComponent
import beltanix.easymarkets.com.newmargin.newcomponents.MarginLevelComponent
import beltanix.easymarkets.com.newmargin.newcomponents.PendingOrderComponent
import beltanix.easymarkets.com.newmargin.newcomponents.TakeProfitStopLossDayTradeComponent
import beltanix.easymarkets.com.newmargin.newcomponents.TradeCompletionComponent
import beltanix.easymarkets.com.newmargin.newcomponents.ValueLotConversationComponent
import beltanix.easymarkets.com.screens.tradingticket.BaseTicketFragment
import beltanix.easymarkets.com.screens.tradingticket.interfaces.ProgressBarController
import beltanix.easymarkets.com.screens.tradingticket.interfaces.TradeCompletionObserver
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import java.util.Locale
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewDayTradeFragment : BaseTicketFragment, TradeCompletionObserver {
    private var _binding: NewFragmentTicketDayTradeBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    internal val binding get() = _binding!!

    /**
     * These components are created in initializeDayTrade, or in createValueLotComponent for the
     * value/lot one, which runs only from the day-trade settings callback, so each may still be
     * null when lifecycle methods run.
     */
    private var currencyPairComponent: CurrencyPairComponent? = null
    private var marginLevelComponent: MarginLevelComponent? = null
    private var pendingOrderComponent: PendingOrderComponent? = null
    private var tradeCompletionComponent: TradeCompletionComponent? = null
    private var takeProfitStopLossDayTradeComponent: TakeProfitStopLossDayTradeComponent? = null
    private var foundsSufficiencyComponent: FoundsSufficiencyComponent? = null
    private var valueLotConversationComponent: ValueLotConversationComponent? = null

    internal val viewModel: DayTradeViewModel by viewModels()

    /**
     * Set by the second constructor. If it stays null, currentTradingData is null after onCreate
     * and initializeDayTrade returns without building any component.
     */
    internal var tradingTicketActivityViewModel: TradingTicketActivityViewModel? = null

    private var currentCurrencyPairName: String? = null
    private var currentTradingData: TradingData? = null
    private var currentCurrencyPairData: UserDeal? = null

    private var cachedMidRates: HashMap<String, Double>? = null

    /**
     * True only between onResume and onPause; the quotes collector uses it to decide whether to
     * store a GSL spread.
     */
    private var dayTradeFragmentResumed = false

    constructor()
    
    /**
     * Copies the pair name and cached user deal from the activity view model so they exist before
     * onCreate runs.
     */
    constructor(viewModel: TradingTicketActivityViewModel) {
        this.tradingTicketActivityViewModel = viewModel
        currentCurrencyPairName = viewModel.pair
        currentCurrencyPairData = viewModel.cachedUserDeal
        cachedMidRates = HashMap()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The saved "pair" is used only when no constructor value was given.
        if (currentCurrencyPairName == null && savedInstanceState != null) {
            currentCurrencyPairName = savedInstanceState.getString("pair")
        }

        currentTradingData = tradingTicketActivityViewModel?.tradingData

        // The trading data and pair are assigned first, so the view model holds them when the
        // deal-bounds request is made.
        viewModel.tradingData = tradingTicketActivityViewModel?.tradingData
        viewModel.currencyPair = currentCurrencyPairName
        viewModel.getCurrencyPairDealBounds()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Same key that onCreate reads back.
        outState.putString("pair", currentCurrencyPairName)

        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()

        cachedMidRates = null

        valueLotConversationComponent = null

        tradeCompletionComponent = null

        marginLevelComponent = null

        foundsSufficiencyComponent = null

        takeProfitStopLossDayTradeComponent = null

        // Of all the components, only the currency-pair one is told to tear down; the rest are
        // simply dereferenced.
        currencyPairComponent?.onDestroy()
        currencyPairComponent = null
        pendingOrderComponent = null

        currentTradingData = null

        currentCurrencyPairName = null
        currentCurrencyPairData = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the view hierarchy; any later use of binding throws until onCreateView runs
        // again.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        dayTradeFragmentResumed = true

        valueLotConversationComponent?.onResume()

        takeProfitStopLossDayTradeComponent?.updateLocalization()
    }

    override fun onPause() {
        dayTradeFragmentResumed = false

        super.onPause()

        // onStop pauses the value/lot component too, so a normal pause-then-stop sequence calls
        // its onPause twice.
        valueLotConversationComponent?.onPause()
    }

    override fun onStop() {
        super.onStop()

        valueLotConversationComponent?.onPause()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a container; the fragment manager attaches the returned root.
        _binding = NewFragmentTicketDayTradeBinding.inflate(layoutInflater)

        viewModel.fetchPendingTradeSettings()
        viewModel.getStaticProposalForPendingOrders()
        // initializeDayTrade runs as this callback, so the components exist only after the
        // day-trade settings have loaded.
        viewModel.getDayTradeSettings {
            initializeDayTrade()
        }

        // Launched in the view lifecycle scope, so every collector below is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // Each new mid-rate refreshes both the mid-rate label and the spread label.
                tradingTicketActivityViewModel?.midRateFlow?.collect { midRate ->
                    updateCurrencyMidRate(midRate)
                    updateSpread()
                }
            }

            launch {
                tradingTicketActivityViewModel?.quotesData?.collect { tradeableQuotesObject ->
                    if(tradeableQuotesObject.guaranteedStopLossSpread != 0.0 && dayTradeFragmentResumed) {
                        viewModel.gslSpread = tradeableQuotesObject.guaranteedStopLossSpread
                    }
                }
            }

            launch (Dispatchers.Main) {
                // When shown, the label is refreshed with the stored GSL spread (0.0 if none) and
                // the switch listener is set again.
                viewModel.dealGSLVisibility.collect {
                    if(it) {
                        binding.dealGslLayout.root.visibility = View.VISIBLE
                        setDealGSL(viewModel.gslSpread ?: 0.0)
                    } else {
                        binding.dealGslLayout.root.visibility = View.GONE
                    }
                }
            }

            launch {
                // Setting isChecked fires the listener from setDealGSL, which forwards the change
                // only when isGSLStateProgrammaticallyChanged is false.
                viewModel.shouldOpenStopLossDialog.collect { isChecked ->
                    binding.dealGslLayout.guaranteedSlSwitch.isChecked = isChecked
                    if(isChecked) {
                        context?.resources?.getColor(R.color.light_green)?.let { updateDealGSLColor(it) }
                    } else {
                        context?.resources?.getColor(R.color.cl_tint_image_fg)?.let { updateDealGSLColor(it) }
                    }
                }
            }

            launch {
                // The GSL block and spread row hide while the order bottom layout shows, and come
                // back only if the fragment is resumed.
                tradingTicketActivityViewModel?.isBottomLayoutVisible?.collect { isShowingOrder ->
                    if (isShowingOrder) {
                        hideViews()
                    } else {
                        if (!isResumed) return@collect

                        showViews()
                    }
                }
            }

            launch {
                // Every stop-loss limit emission re-renders the spread label.
                viewModel.stopLossLimit.collect {
                    updateSpread()
                }
            }

        }

        // The last scroll offset is recorded on each scroll and written back after every layout
        // pass, so relayouts such as visibility changes keep the position; both listeners ignore
        // events while not resumed.
        var scrollPosition = 0

        val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
            if(!isResumed) return@OnScrollChangedListener

            scrollPosition = binding.nestedScrollView.scrollY
        }

        val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            if(!isResumed) return@OnGlobalLayoutListener
            binding.nestedScrollView.scrollY = scrollPosition
        }

        addTreeListenersWhileAttached(binding.nestedScrollView, scrollChangedListener, globalLayoutListener)

        return binding.root
    }

    /**
     * Writes the spread label. Without GSL and when GSL is not the default, it shows the trading
     * data's spread doubled and scaled by 10^(decimalPlaces - fractionalPlaces). For example, a
     * spread of 0.00005 with 5 decimal places and 1 fractional place gives 0.0001 × 10^4 = 1.0,
     * shown as "1.0". Otherwise it shows gslSpread with 1 or 0 decimals, followed by "(GSL)"
     * unless GSL is the default.
     */
    internal fun updateSpread() {
        if(viewModel.tradingData == null) return

        val currencyPair = viewModel.tradingData!!.currencyPair

        // Default string format
        val spreadStringFormat = if(currencyPair.isFractional) {
            "%.1f"
        } else "%.0f"

        if(!viewModel.hasGuaranteedStopLoss && !viewModel.isGSLDefault) {
            val spreadValue = (viewModel.tradingData!!.getSpread() * 2) * 10.0.pow((currencyPair.decimalPlaces - currencyPair.fractionalPlaces).toDouble())

            binding.moduleControlButtons.spreadChanging.text = String.format(Locale.US, spreadStringFormat, (spreadValue))

        } else {
            binding.moduleControlButtons.spreadChanging.text = String.format(
                Locale.US, "%." + (if(currencyPair.isFractional) 1 else 0) + "f %s", viewModel.gslSpread, if(viewModel.isGSLDefault) "" else "(GSL)")
        }
    }

    internal fun updateCurrencyMidRate(midRate: Double) {
        // Skips when detached or when no trading data is present, since the format depends on the
        // decimal places.
        if (!isAdded || currentTradingData == null) return

        val viewMidRate: TextView = binding.dayTradeCurrencyPairLayout.currencyViewPairMidrate
        val viewMidRateTextSize = viewMidRate.textSize

        // Fractional pairs get the fractional digits in bold at the label's current text size;
        // other pairs are formatted to decimalPlaces.
        if (currentTradingData?.isFractional == true) {
            viewMidRate.text = StringFormatUtils.getFractionalStringWithBoldFractionalDigits(
                    requireContext(),
                    viewMidRateTextSize.toInt(),
                    midRate,
                    currentTradingData!!.decimalPlaces
            )
        } else {
            viewMidRate.text = currentTradingData?.let {
                StringFormatUtils.formatForCustomDecimalPointDistance(
                        midRate, it.decimalPlaces)
            }
        }
    }

    private fun initializeDayTrade() {
        // Building needs a context and trading data; without them no component is created.
        if(context == null || currentTradingData == null) return

       currencyPairComponent =
               CurrencyPairComponent(requireActivity(), binding
               .dayTradeCurrencyPairLayout.viewTicketCurrencyViewPairTitle, binding
                .dayTradeCurrencyPairLayout.actionShowExpirationDates, binding.dayTradeCurrencyPairLayout.actionShowExpirationDatesIv,
               binding.insideViewer.root, binding.dayTradeCurrencyPairLayout.itemFavorites,
               currentTradingData!!, lifecycle, tradingTicketActivityViewModel, viewModel)

        marginLevelComponent = MarginLevelComponent(requireContext(), binding.marginLevelBar, lifecycle,
        viewModel, tradingTicketActivityViewModel)

        pendingOrderComponent = PendingOrderComponent(requireContext(), childFragmentManager, currentTradingData!!,
                binding, lifecycle, viewModel, tradingTicketActivityViewModel)

        foundsSufficiencyComponent = FoundsSufficiencyComponent(requireContext(), binding.sufficientFunds,
        binding.depositSectionLayout.depositSection, binding.depositSectionLayout.depositSectionDepositButton,
        binding.depositSectionLayout.depositAmount, binding.sufficientFoundsTv, binding.moduleControlButtons.root, lifecycle,
        viewModel, tradingTicketActivityViewModel)

        // Built only when the activity view model exists. The hosting activity must implement
        // ProgressBarController, or the cast throws.
        tradeCompletionComponent = tradingTicketActivityViewModel?.let { ticketViewModel ->
            TradeCompletionComponent(
                currentTradingData!!, (activity) as ProgressBarController,
                binding.moduleControlButtons.spreadChanging,
                binding.moduleControlButtons.moduleSellBuyButtonsBuyButton,
                binding.moduleControlButtons.moduleSellBuyButtonsSellButton,
                lifecycleScope, viewModel, ticketViewModel
            )
        }

        takeProfitStopLossDayTradeComponent = TakeProfitStopLossDayTradeComponent(
            requireContext(),
            binding.moduleLimitsButtons.slButton,
            binding.moduleLimitsButtons.tpButton,

            binding.moduleLimitsButtons.tvStopLoss,
            binding.moduleLimitsButtons.tvTakeProfit,

            childFragmentManager, currentTradingData!!,

            binding.moduleControlButtons.moduleSellBuyButtonsAsk,
            binding.moduleControlButtons.moduleSellBuyButtonsBid,

            binding.moduleControlButtons.moduleSellBuyButtonsBuyButton,
            binding.moduleControlButtons.moduleSellBuyButtonsSellButton,

            binding.moduleControlButtons.moduleSellBuyButtonsBuyInfoButton,
            binding.moduleControlButtons.moduleSellBuyButtonsSellInfoButton,
            binding.moduleControlButtons.moduleSellBuyButtonsInfoButton,
            binding.moduleControlButtons.moduleSellBuyButtons,

            lifecycle,
            viewModel,

            tradingTicketActivityViewModel
        )

        // Registers this fragment so onTradeComplete is called after a trade.
        tradeCompletionComponent?.addObservable(this)

        currentTradingData?.let { createValueLotComponent(it) }
    }

    /**
     * Shows the spread with two decimals under Locale.ROOT, so 1.5 becomes "1.50". The switch
     * listener forwards only user toggles to the view model; changes flagged as programmatic are
     * not sent back.
     */
    internal fun setDealGSL(spread: Double = 0.0) {
        binding.dealGslLayout.slSpreadLabel.text =
                getString(R.string.increased_spread_1_2, String.format(Locale.ROOT,"%.2f", spread))

        binding.dealGslLayout.guaranteedSlSwitch.setOnCheckedChangeListener { _, state ->
            if(!viewModel.isGSLStateProgrammaticallyChanged.value) { viewModel.setDealGSLStatus(state, false) }
        }
    }

    /**
     * Selects which test widget showTest writes to.
     */
    private enum class SignalRType {
        OLD, NEW
    }

    override fun getBottomView(): View? {
        return _binding?.dayTradeControlButtons
    }

    override fun getTopView(): View? {
        return _binding?.animationTarget
    }

    override fun getContainerBetweenTopAndBottomView(): View? {
        // The container is offered only while resumed, so it returns null during pause or
        // transitions.
        return if(isResumed) _binding?.dayTradeCollapseLayout else null
    }

    /**
     * Height left for the controls after removing the GSL block, the spread row and a padding of
     * 60 when the deposit section is visible, or 20 otherwise. For example, 400 − 60 − 40 − 60 =
     * 240 with the deposit section shown; with no binding the result is 0.
     */
    override fun getVisibleViewHeight(): Int {
        return _binding?.let {
            val extraPadding =
                    if (it.depositSectionLayout.root.visibility == View.VISIBLE) 60 else 20
            it.dayTradeControlButtons.height - it.dealGslLayout.root.height -
                    it.moduleControlButtons.spreadLayout.height - extraPadding
        } ?: 0
    }

    internal fun updateDealGSLColor(color: Int) {
        binding.dealGslLayout.guaranteedSlLabel.setTextColor(color)
        binding.dealGslLayout.guaranteedSlCheckmark.setColorFilter(color)
        binding.dealGslLayout.slSpreadLabel.setTextColor(color)
    }

    /**
     * The GSL block and spread row are hidden together, while the order bottom layout is showing.
     */
    internal fun hideViews() {
        binding.dealGslLayout.root.visibility = View.GONE
        binding.moduleControlButtons.spreadLayout.visibility = View.GONE
    }

    internal fun showViews() {
        // This shows the GSL block no matter what value dealGSLVisibility last emitted.
        binding.dealGslLayout.root.visibility = View.VISIBLE
        binding.moduleControlButtons.spreadLayout.visibility = View.VISIBLE
    }

    /**
     * OLD writes the quote's mid-rate to the first test widget and returns; NEW writes it to the
     * second. Nothing happens unless the fragment is attached to a BaseActivity.
     */
    private fun showTest(signalRType: SignalRType, tradeableQuotesObject: TradeableQuotesObject) {
        if(isAdded && requireActivity() is BaseActivity) {
            if(signalRType == SignalRType.OLD) {
                (requireActivity() as BaseActivity).showOnTestWidget1("OLD", tradeableQuotesObject.calculatedMidRate.toString())
                return
            }

            (requireActivity() as BaseActivity).showOnTestWidget2("NEW", tradeableQuotesObject.calculatedMidRate.toString())
        }
    }

    //Listener
    override fun onTradeComplete() {
        // Requires an attached activity and a currency pair to build the persistence key.
        if (activity == null || currentTradingData == null || currentTradingData?.currencyPair == null) return

        // Stores day trade as the last traded type under the base and non-base currencies
        // concatenated into one key.
        LastTradedTypeHelper.persistForInstrumentPair(
                requireActivity().applicationContext,
                java.lang.String.valueOf(currentTradingData?.currencyPair!!.baseCurrency) + java.lang.String.valueOf(currentTradingData?.currencyPair!!.nonBaseCurrency),
                LastTradedTypeHelper.lastTradedTypeDay
        )
    }

    private fun createValueLotComponent(tradingData: TradingData) {
        // Without the shared margin settings manager or a pair name, the value/lot component is
        // not built, and its onResume and onPause calls do nothing.
        val dayTradeMarginSettingsManager = CurrencyPairManager.instance.dayTradeMarginSettingsManager

        if (dayTradeMarginSettingsManager != null && currentCurrencyPairName != null) {
            valueLotConversationComponent = ValueLotConversationComponent(
                    requireContext(),
                    tradingData,

                    binding.marginValueContainer,

                    binding.userEntryField,
                    binding.valueLotTextView,
                    binding.valueLotChangingField,

                    binding.errorInLotValue,
                    binding.potentialLotsBtn, binding.potentialValueBtn,

                    binding.marginRequiredChangingField,
                    binding.amountCurrency,

                    binding.moduleControlButtons.moduleSellBuyButtonsBuyButton,
                    binding.moduleControlButtons.moduleSellBuyButtonsSellButton,

                    binding.requiredMarginLayout,
                    lifecycle, viewModel, tradingTicketActivityViewModel
            )
        }
    }
}
