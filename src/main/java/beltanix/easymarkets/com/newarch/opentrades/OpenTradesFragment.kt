/*
 * Shows the user's open trades in a RecyclerView and sends taps on them to the modify, chart,
 * option scenario and closing receipt screens. The fragment's own view model supplies deal events,
 * totals, loading, errors and a multi-select flag. onViewCreated wires these into the adapter and
 * header through LiveData observers and through coroutines tied to the view lifecycle. Selection
 * mode is shared with the parent fragment through a PositionsViewModel scoped to that parent, so
 * selecting or closing all deals stays in step with it. Pausing resets the footer and the
 * adapter's selection, and onResume either reloads trades or reapplies selection mode from the
 * view model's flag.
 */
package beltanix.easymarkets.com.newarch.opentrades

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.custom.swiper.Swiper
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.FragmentOpenTradesNewBinding
import beltanix.easymarkets.com.newarch.enums.UserCulture
import beltanix.easymarkets.com.newarch.models.ClosedOptionDeal
import beltanix.easymarkets.com.newarch.opentrades.adapter.OpenTradesAdapter
import beltanix.easymarkets.com.newarch.opentrades.adapter.TradeType
import beltanix.easymarkets.com.newarch.tradingticket.options.models.ScenariosRequestPayload
import beltanix.easymarkets.com.newarch.tradingticket.options.receipt.VanillaOptionCloseReceiptActivity
import beltanix.easymarkets.com.newarch.tradingticket.options.scenarios.VanillaOptionScenariosActivity
import beltanix.easymarkets.com.screens.accountsettings.ColorTheme
import beltanix.easymarkets.com.screens.accountsettings.LanguagesAdapter
import beltanix.easymarkets.com.screens.charts.ChartsActivity
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedEasyTradeResponseData
import beltanix.easymarkets.com.screens.mainscreen.positions.models.SummaryDayTradeObject
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.ClosedEasyTradeDealSummaryActivity
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.ClosedMultipleDealsSummaryActivity
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.LegacyModifyTradeActivity
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.ModifyEasyTradeActivity
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.ModifyTradeActivity
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.NewCloseCombinedDealSummaryActivity
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments.PositionsEvent
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments.PositionsViewModel
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.UtilGraphics

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The locale-change callback lets the header text, the margin tooltip and the rows be redrawn in a
 * new language without recreating the fragment.
 */
class OpenTradesFragment : Fragment(), LanguagesAdapter.OnLocaleChangedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws if read outside that
     * window, which is why several methods check isResumed or _binding first.
     */
    private var _binding: FragmentOpenTradesNewBinding? = null
    internal val binding get() = _binding!!

    // adapter
    internal var openTradesAdapter: OpenTradesAdapter?=null

    /**
     * Scoped to this fragment; its flows and LiveData feed every observer and collector registered
     * in onViewCreated.
     */
    internal val viewModel: OpenTradesViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so selection events sent here and those sent by the parent go
     * through the same instance.
     */
    private val positionsViewModel: PositionsViewModel by viewModels(ownerProducer = {requireParentFragment()})

    companion object {
        fun newInstance(): OpenTradesFragment {
            return OpenTradesFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentOpenTradesNewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same Swiper instance is attached to the RecyclerView's layout manager and handed to
        // the adapter, so row swipes and the wiggle hint share one handler.
        val swiper = Swiper(requireContext())
        swiper.injectLayoutManager(binding.openTradesRv).enableWiggle()
        // Stable ids let the RecyclerView match rows by id across the insert, update and delete
        // calls made from dealEvents below.
        openTradesAdapter = OpenTradesAdapter(viewModel).apply {
            setHasStableIds(true)
        }
        openTradesAdapter?.setSwiper(swiper)
        // With no item animator, frequent row updates are applied without change animations.
        binding.openTradesRv.itemAnimator = null
        binding.openTradesRv.adapter = openTradesAdapter

        // Stays disabled until a deal is selected.
        binding.closeAllButton.isEnabled = false
        // Closes the selected deals, then asks the parent-scoped model to leave selection mode and
        // clear select-all; the positionsEvent observer below handles both of these event types.
        binding.closeAllButton.setOnClickListener {
            viewModel.closeMultipleDeals()
            positionsViewModel.sendEvent(PositionsEvent.SelectDeals(false))
            positionsViewModel.sendEvent(PositionsEvent.SelectAllDeals(false))
        }

        // Data subscriptions start only for a logged-in user; otherwise reloadData later shows a
        // zero header instead.
        if (UserManager.getInstance().isLoggedIn) {
            viewModel.subscribeToDataProviders()
            viewModel.fetchAndMonitorTrades()
        }

        // The tooltip listeners are attached here and attached again in onLocaleChanged.
        setupCDFWarning()

        // Turning selection mode off also deselects every deal, so no stale selection carries into
        // the next selection session.
        positionsViewModel.positionsEvent.observe(viewLifecycleOwner) { positionsEvent ->
            when(positionsEvent) {
                is PositionsEvent.SelectDeals -> {
                    viewModel.setMultiSelectEnabled(positionsEvent.enabled)
                    if(!positionsEvent.enabled) viewModel.selectAll(false)
                }
                is PositionsEvent.SelectAllDeals -> viewModel.selectAll(positionsEvent.selected)
                else -> Unit
            }
        }

        // Each deal event becomes either a targeted adapter change or a navigation. For DealModify
        // only day trades and easy trades open a screen, and any other trade type does nothing.
        // For DealCharts, day and easy trades open ChartsActivity and every other type goes to the
        // option scenarios screen.
        viewModel.dealEvents.observe(viewLifecycleOwner) { dealEvent ->
            when(dealEvent) {
                is DealEvent.DealClosed -> openTradesAdapter?.onItemDeleted(dealEvent.dealId)
                is DealEvent.DealsDeleted -> openTradesAdapter?.onItemsDeleted(dealEvent.deals)
                is DealEvent.DealUpdated -> openTradesAdapter?.onItemUpdated(dealEvent.deal)
                is DealEvent.DealAdded -> openTradesAdapter?.newItemAdded(dealEvent.index, dealEvent.deal)
                is DealEvent.DealModify -> {
                    if(dealEvent.deal.tradeType == TradeType.dayTrade) modifyDayTradeDeal(dealEvent)
                    else if(dealEvent.deal.tradeType == TradeType.easyTrade) modifyEasyTradeDeal(dealEvent)
                }
                is DealEvent.DealCharts -> {
                    if(dealEvent.deal.tradeType == TradeType.dayTrade || dealEvent.deal.tradeType == TradeType.easyTrade)
                       openChartsForDayTradeOrEasyTrade(dealEvent)
                    else openChartsForOptions(dealEvent)
                }
                else -> Unit
            }
        }

        // The collectors run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed and none touches binding after onDestroyView. Each one runs in its own launch,
        // so a collector that suspends forever does not block the others.
        viewLifecycleOwner.lifecycleScope.launch {
            launch { collectTotalProfitLoss() }
            launch { collectSelectedDealsPl() }
            launch { collectLoading() }
            // multiSelectEnabled is collected twice: this collector switches the adapter rows, and
            // the next one switches the footer and header title.
            launch { viewModel.multiSelectEnabled.collectLatest { openTradesAdapter?.multiSelect(it) } }
            launch { viewModel.multiSelectEnabled.collectLatest {
                if (it) onMultiSelectStarted() else onMultiSelectCanceled() }
            }
            launch { collectClosedVODeal() }
            launch { ErrorStateCollector(this@OpenTradesFragment)() }
            // Each totalRisk value triggers currentMarginLevel, which reads the margin level from
            // UserManager rather than from the value passed in.
            launch { viewModel.totalRisk.collectLatest(::currentMarginLevel) }
            launch { collectSelectedDeals() }
            launch { DealCountCollector(this@OpenTradesFragment)() }
            // Closed deals open their receipt: one for a single deal, the combined one otherwise.
            launch { ClosedDealsCollector(this@OpenTradesFragment)() }

        }
    }

    private fun openChartsForOptions(dealEvent: DealEvent.DealCharts) {
        // Only deals that carry optionDeal proceed; for any other deal the call does nothing.
        dealEvent.deal.optionDeal?.let {
            val tradeAmount = it.baseAmount
            // The expiration date is reformatted between the two patterns given, and a null date
            // is passed on as an empty string.
            val expiryDate = DateFormatUtils.getDateFromStringFor("dd/MM/yy", "yyyy-MM-dd'T'HH:mm:ss",
                dealEvent.deal.expirationDate ?: "")
            val assetName = it.instrumentSymbol ?: ""
            val payload = ScenariosRequestPayload(tradeAmount,
                expiryDate,
                assetName,
                "",
                it.optionType,
                0,
                UserManager.getInstance().getORESessionId(),
                it.strike )

            // The payload is serialized with Gson and passed as k_json. k_action_show is set to
            // true, and the option deal id is passed as a string.
            val optionsScenariosActivityRequestJson: String = Gson().toJson(payload).toString()

            val intent = Intent(requireActivity(), VanillaOptionScenariosActivity::class.java)
            intent.putExtra("k_json", optionsScenariosActivityRequestJson)
            intent.putExtra("k_action_show", true)
            intent.putExtra("k_trade_id", it.optionDealId.toString())
            startActivity(intent)
        }
    }

    private fun openChartsForDayTradeOrEasyTrade(dealEvent: DealEvent.DealCharts) {
        Intent(requireActivity(), ChartsActivity::class.java).also {
            // ChartsActivity receives both the deal id and the whole deal object.
            it.putExtra("easymarkets_charts_activity_data", dealEvent.deal.id)
            it.putExtra("deal",dealEvent.deal)
            startActivity(it)
        }
    }

    private fun modifyDayTradeDeal(dealEvent: DealEvent.DealModify) {
        // Margin trades go to ModifyTradeActivity, other trades to the legacy screen, each with
        // the full deal.
        if (dealEvent.deal.marginTrade){
            val modifyTradeActivity = Intent(requireActivity(), ModifyTradeActivity::class.java)
            modifyTradeActivity.putExtra("modify_trade_intent_key", dealEvent.deal.id)
            modifyTradeActivity.putExtra("open_deal",dealEvent.deal)
            requireActivity().startActivity(modifyTradeActivity)

        } else {

            val modifyTradeActivity = Intent(requireActivity(), LegacyModifyTradeActivity::class.java)
            modifyTradeActivity.putExtra("modify_trade_intent_key", dealEvent.deal.id)
            // The legacy screen reads the deal under its own OPEN_DEAL constant, not under the
            // "open_deal" literal that the other modify screens use.
            modifyTradeActivity.putExtra(LegacyModifyTradeActivity.OPEN_DEAL, dealEvent.deal)
            requireActivity().startActivity(modifyTradeActivity)
        }
    }

    private fun modifyEasyTradeDeal(dealEvent: DealEvent.DealModify) {
        // Easy trades have a single modify screen, which gets the same extras as margin day
        // trades.
        val modifyTradeActivity = Intent(requireActivity(), ModifyEasyTradeActivity::class.java)
        modifyTradeActivity.putExtra("modify_trade_intent_key", dealEvent.deal.id)
        modifyTradeActivity.putExtra("open_deal",dealEvent.deal)
        requireActivity().startActivity(modifyTradeActivity)
    }

    internal fun updateProfitLoss(profitLoss: Double) {
        // Locale.US with "%,.2f" keeps the format fixed whatever the device locale: 1234.5 becomes
        // "1,234.50" and -12 becomes "-12.00". The result is inserted with the user's currency
        // into the header string.
        val formattedProfitLoss = String.format(Locale.US, "%,.2f", profitLoss)
        val profitLossText = EasyMarketsApplication.getInstance()
            .getString(R.string.my_trades_profit_loss_header_text,
                formattedProfitLoss,
                UserManager.getInstance().formattedUserCurrency
            )
        binding.fragmentOpenTradesHeader.itemOpenAndPendingTradeAmountAndCurrencyTextView.text = profitLossText
        // The text is reset to the theme text colour before paintRedOrGreen is given the raw
        // profit or loss value.
        binding.fragmentOpenTradesHeader.itemOpenAndPendingTradeAmountAndCurrencyTextView
            .setTextColor(
                ContextCompat.getColor(
                    EasyMarketsApplication.getInstance(),
                    ColorTheme.dynamicColor(R.color.cl_text90)
                )
            )
        UtilGraphics.paintRedOrGreen(
            binding.fragmentOpenTradesHeader.itemOpenAndPendingTradeAmountAndCurrencyTextView,
            EasyMarketsApplication.getInstance().applicationContext,
            profitLoss
        )
    }

    private fun setupCDFWarning() {
        val activity = activity
        // Nothing is wired if the fragment is not attached to an activity.
        if (activity != null) {
            // The listener builds a new dialog on every tap, and only while the warning icon is
            // visible; currentMarginLevel is what shows or hides that icon.
            val onTooltipClickListener = View.OnClickListener {
                val ivTooltipMarginLevelWarning = binding.fragmentOpenTradesHeader.ivTooltipMarginLevelWarning

                if ( ivTooltipMarginLevelWarning.visibility == View.VISIBLE ) {
                    val dialog = Dialog(activity)
                    dialog.setContentView(R.layout.tooltip_wallet)
                    dialog.window!!
                        .setBackgroundDrawableResource(R.drawable.white_rounded_view)

                    val barrierLevelTitle = dialog.findViewById<TextView>(R.id.tooltip_wallet_title)
                    val barrierLevelBody = dialog.findViewById<TextView>(R.id.tooltip_wallet_body)
                    val barrierLevelBody2 = dialog.findViewById<TextView>(R.id.tooltip_wallet_body2)
                    barrierLevelBody2.visibility = View.VISIBLE

                    val walletActionSpan = EasyMarketsApplication.getInstance()
                        .getString(R.string.cfd_margin_warning_action)

                    // The action text becomes a clickable span inside the deposit warning text,
                    // and tapping it only dismisses the dialog.
                    val depositWarningSpan = StringFormatUtils.createSpan(
                        getString(R.string.cfd_margin_warning_deposite),
                        walletActionSpan,
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                dialog.dismiss()
                            }
                        }
                    )
                    val depositWarningText = SpannableStringBuilder()
                    depositWarningText.append(depositWarningSpan)
                    barrierLevelBody2.text = depositWarningText
                    // LinkMovementMethod is what makes the ClickableSpan respond to taps inside
                    // the TextView.
                    barrierLevelBody2.movementMethod = LinkMovementMethod.getInstance()

                    val barrierLevelOk = dialog.findViewById<TextView>(R.id.tooltip_wallet_ok)
                    barrierLevelOk.paintFlags = barrierLevelOk.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    barrierLevelOk.setOnClickListener { dialog.dismiss() }

                    barrierLevelTitle.text = activity.getString(R.string.warning)
                    barrierLevelBody.text = activity.getString(R.string.cfd_margin_warning)

                    dialog.show()

                    val displayMetrics = activity.resources.displayMetrics
                    dialog.window!!.setLayout(displayMetrics.widthPixels - 200, WindowManager.LayoutParams.WRAP_CONTENT)
                }
            }
            // The warning icon and the margin level text open the same tooltip; the safe-call
            // lookups skip quietly when no view exists yet.
            view?.findViewById<View>(R.id.iv_tooltip_margin_level_warning)?.setOnClickListener(onTooltipClickListener)
            view?.findViewById<View>(R.id.tv_margins_level_positions)?.setOnClickListener(onTooltipClickListener)
        }
    }

    override fun onResume() {
        super.onResume()
        // onPause cleared the footer and the adapter's selection. So here the trades are reloaded,
        // or, if the view model is still in selection mode, the selection UI is reapplied.
        if (!viewModel.multiSelectEnabled.value){
            if (UserManager.getInstance().isLoggedIn) {
                viewModel.fetchAndMonitorTrades()

                // The adapter is seeded with a snapshot of the open deals that the trades manager
                // holds, in the order of the map's values.
                val deals = UserManager.getInstance().tradesManager.openDeals.value.values.toList()
                openTradesAdapter?.addItems(deals)
            }
            reloadData()
        } else {
            openTradesAdapter?.multiSelect(true)
            onMultiSelectStarted()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This does the same refresh as onResume but does not reseed the adapter, and it does
        // nothing while in selection mode.
        if (!viewModel.multiSelectEnabled.value){
            if (UserManager.getInstance().isLoggedIn) {
                viewModel.fetchAndMonitorTrades()
            }
            reloadData()
        }
    }

    private fun reloadData() {
        // Only the logged-out state is handled: the header shows "0 USD" in the neutral theme
        // colour.
        if (!UserManager.getInstance().isLoggedIn) {
            binding.fragmentOpenTradesHeader.itemOpenAndPendingTradeAmountAndCurrencyTextView.text = "0 USD"
            binding.fragmentOpenTradesHeader.itemOpenAndPendingTradeAmountAndCurrencyTextView
                .setTextColor(
                    ContextCompat.getColor(
                        EasyMarketsApplication.getInstance(),
                        ColorTheme.dynamicColor(R.color.cl_text90)
                    )
                )
        }
    }

    override fun onPause() {
        // Only the UI is reset; viewModel.multiSelectEnabled keeps its value, and onResume reads
        // it to restore selection mode.
        binding.footer.visibility = View.GONE
        binding.fragmentOpenTradesHeader.itemOpenPendingTradeHeaderTextTitle.text = getString(R.string.my_trades_total_open_profit_loss_title)
        openTradesAdapter?.multiSelect(false)
        super.onPause()
    }

    override fun onDestroyView() {
        // The adapter is detached from the RecyclerView before the references are dropped, so
        // neither outlives the destroyed view.
        binding.openTradesRv.adapter = null
        openTradesAdapter = null
        _binding = null
        super.onDestroyView()
    }

    fun displayError(message: String) {
        // Errors that arrive while the fragment is not resumed are dropped, not queued; the
        // message is a name looked up through ErrorHelper.
        if (!isResumed) {
            return
        }
        val errorObject = ErrorHelper.getErrorObjectByName(message)
        DialogHelper.showCustomOkDialog(requireActivity(), errorObject)
    }

    internal fun displayProgress(show: Boolean) {
        // A show or hide request that arrives while the fragment is not resumed is dropped, so the
        // indicator keeps its last state.
        if (!isResumed) {
            return
        }
        if (show) {
            binding.openTradesProgressIndicator.visibility = View.VISIBLE
        } else {
            binding.openTradesProgressIndicator.visibility = View.GONE
        }
    }

    internal fun showVanillaOptionDealSummary(openDealFromClosed: ClosedOptionDeal) {
        val summaryActivity = Intent(requireActivity(), VanillaOptionCloseReceiptActivity::class.java)
        summaryActivity.putExtra("k_premium_close", openDealFromClosed.closeState?.premiumAmountAccBaseCurrency)
        summaryActivity.putExtra("k_premium_open", openDealFromClosed.openState?.premiumAmountAccBaseCurrency)
        summaryActivity.putExtra("k_option_action", "")
        val callOption = getString(R.string.vanilla_option_buy_call)
        val putOption = getString(R.string.vanilla_option_buy_put)
        // An optionType of 0 gets the call label, and any other value gets the put label.
        summaryActivity.putExtra("k_option_type", if (openDealFromClosed.optionType == 0) callOption else putOption)
        summaryActivity.putExtra("k_trade_id", openDealFromClosed.optionDealId.toString())
        summaryActivity.putExtra("k_pl", openDealFromClosed.profitAmountAccBaseCurrency)
        summaryActivity.putExtra("k_trade_amount", openDealFromClosed.baseAmount)
        // The symbol is split at fixed offsets, so "EURUSD" gives k_base "EUR" and k_non_base
        // "USD".
        summaryActivity.putExtra("k_base", openDealFromClosed.instrumentSymbol?.subSequence(0, 3).toString())
        summaryActivity.putExtra("k_non_base", openDealFromClosed.instrumentSymbol?.subSequence(3, 6).toString())

        startActivity(summaryActivity)
    }

    internal fun handleMultipleClosed(closedDeals: ArrayList<ISummaryObject>) {
        val context: Context? = context
        // The intent is built with the fragment's context but started from the application's
        // current activity; nothing happens when the fragment is detached.
        if (context != null) {
            val bundle = Intent(context, ClosedMultipleDealsSummaryActivity::class.java)
            bundle.putExtra("my_trades_closed_open_deals_bundle_key", closedDeals)
            EasyMarketsApplication.getInstance().currentActivity.startActivity(bundle)
        }
    }

    internal fun handleClose(dealToClose: ISummaryObject) {
        // A day-trade summary opens the combined receipt together with the open trade still held
        // for the same id. An easy-trade response opens its receipt only when eo is null, and any
        // other summary opens nothing.
        if (dealToClose is SummaryDayTradeObject) {
            // The "Close DT" metric event is ended before the receipt screen opens.
            AnalyticsManager.getInstance().endMetricEvent("Close DT")
            val closePositionActivity = Intent(
                EasyMarketsApplication.getInstance().currentActivity,
                NewCloseCombinedDealSummaryActivity::class.java
            )
            closePositionActivity.putExtra("closedDayTradeDeal", dealToClose)
            closePositionActivity.putExtra(
                "dayTradeDeal",
                UserManager.getInstance().tradesManager.getOpenTradeForDealId(dealToClose.id)
            )
            EasyMarketsApplication.getInstance().currentActivity.startActivity(closePositionActivity)
        } else if (dealToClose is ClosedEasyTradeResponseData && dealToClose.eo == null) {
            val closeEasyTradeDealIntent =
                Intent(EasyMarketsApplication.getInstance().currentActivity, ClosedEasyTradeDealSummaryActivity::class.java)
            closeEasyTradeDealIntent.putExtra("summary", dealToClose)
            EasyMarketsApplication.getInstance().currentActivity.startActivity(closeEasyTradeDealIntent)
        }
    }

    internal fun onMultiSelectCanceled() {

        // The isResumed guard means a cancel arriving while paused is skipped; onPause has already
        // reset the same footer and title.
        if(!isResumed) return

        binding.footer.visibility = View.GONE
        binding.fragmentOpenTradesHeader.itemOpenPendingTradeHeaderTextTitle
            .text = getString(R.string.my_trades_total_open_profit_loss_title)
    }

    internal fun onMultiSelectStarted() {

        // When skipped because the fragment is not resumed, selection mode is reapplied in
        // onResume from the view model's flag.
        if(!isResumed) return

        binding.footer.visibility = View.VISIBLE
        binding.fragmentOpenTradesHeader.itemOpenPendingTradeHeaderTextTitle
            .text = getString(R.string.my_trades_total_open_profit_loss_title_selection_mode)
    }

    private fun checkMargin() {
        // Only leverage users trigger a tick on the total risk manager.
        if (UserManager.getInstance().isLeverageUser) {
            UserManager.getInstance().totalRiskManager.onTick()
        }
    }

    internal fun currentMarginLevel(totalRisk: Double) {
        // The header is updated only while the fragment is both resumed and added.
        if (!isResumed) {
            return
        }
        if (!isAdded) {
            return
        }

        // let's update margin level.
        val marginLevel: String? = UserManager.getInstance().marginLevel
        // For example, a margin level of "65.2" is shown as "65.2%", and a null level shows the
        // no_data string.
        var marginLevelStr = getString(R.string.no_data)
        if (marginLevel != null) {
            marginLevelStr = "$marginLevel%"
        }
        // For users who are not leverage users, the margin row is left untouched.
        if (UserManager.getInstance().isLeverageUser) {
            binding.fragmentOpenTradesHeader.llCfdMargin.visibility = View.VISIBLE
            binding.fragmentOpenTradesHeader.tvMarginsLevelPositions.text = marginLevelStr
            try {

                // Commas, "--" and "%" are stripped, then "0" is prefixed: "1,234.5%" becomes
                // "01234.5", which is 1234.5. An empty remainder becomes "0", which fails the
                // value > 0 check and gets the normal colour. Text that is still not numeric
                // throws and is caught, leaving the colour and icon as they were.
                val tempMarginLevel = marginLevelStr.replace(",", "").replace("--", "")
                    .replace("%", "")
                val value = ("0$tempMarginLevel").toDouble()

                // A warning is shown only when the value lies strictly between 0 and 70 and the
                // culture is AU or EU. So 65.2 for an EU user gets the warning colour and icon,
                // while 65.2 elsewhere, or exactly 70, gets the normal colour.
                if (value < 70 && value > 0 && ((UserManager.getInstance().userCulture == UserCulture.AU) ||
                            (UserManager.getInstance().userCulture == UserCulture.EU))
                ) { //check if it's less 70%
                    binding.fragmentOpenTradesHeader.tvMarginsLevelPositions.setTextColor(Color.parseColor("#ff671b"))
                    binding.fragmentOpenTradesHeader.ivTooltipMarginLevelWarning.visibility = View.VISIBLE
                } else {
                    binding.fragmentOpenTradesHeader.tvMarginsLevelPositions.setTextColor(
                        ContextCompat.getColor(
                            EasyMarketsApplication.getInstance(),
                            ColorTheme.dynamicColor(R.color.cl_text90)
                        )
                    )
                    binding.fragmentOpenTradesHeader.ivTooltipMarginLevelWarning.visibility = View.GONE
                }

            } catch (exception: NumberFormatException) {
                exception.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onLocaleChanged() {
        // This is skipped while no view exists. Otherwise the title is re-read according to
        // selection mode, the tooltip listeners are rebuilt, and every row is rebound so it reads
        // its localized strings again.
        if(_binding != null) {
            binding.fragmentOpenTradesHeader.itemOpenPendingTradeHeaderTextTitle
                    .text = getString(if (viewModel.multiSelectEnabled.value)
                R.string.my_trades_total_open_profit_loss_title_selection_mode
            else R.string.my_trades_total_open_profit_loss_title)
            setupCDFWarning()
            openTradesAdapter?.notifyDataSetChanged()
        }
    }
}
