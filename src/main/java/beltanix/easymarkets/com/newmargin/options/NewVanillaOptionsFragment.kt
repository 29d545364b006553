/*
 * Runs a trading ticket screen for vanilla options on one currency pair. The user picks a trade
 * amount, an expiry date and a strike, and each change re-sends those parameters to the live
 * trading hub through subscribe(). Proposal updates come in through the Observer callback and are
 * passed, together with this fragment, to VanillaOptionProposalUpdate on a background dispatcher.
 * The up or down button turns the latest call or put proposal into a buy request for the
 * presenter, which answers through displaySuccessfulTrade, displayError or displayProgress. The
 * binding exists from onCreateView until onDestroy, and several callbacks act only while
 * fragmentResumed, set in onResume and cleared in onPause, is true.
 */
package beltanix.easymarkets.com.newmargin.options

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.SeekBar
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.custom.tabselector.ContinuousTouchBinder
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.databinding.NewFragmentTicketVanillaOptionsBinding
import beltanix.easymarkets.com.newarch.models.VanillaOptionOpenAttemptResponse
import beltanix.easymarkets.com.newarch.models.VanillaOptionsGroupWrapper
import beltanix.easymarkets.com.newarch.observables.VanillaOptionProposalObservable
import beltanix.easymarkets.com.newarch.persistence.LastTradedTypeHelper
import beltanix.easymarkets.com.newarch.roomdb.RoomDbInteractor
import beltanix.easymarkets.com.newarch.roomdb.UserDeal
import beltanix.easymarkets.com.newarch.tradingticket.options.VanillaOptionsContract
import beltanix.easymarkets.com.newarch.tradingticket.options.VanillaOptionsPresenter
import beltanix.easymarkets.com.newarch.tradingticket.options.calculators.SpreadsCalculator
import beltanix.easymarkets.com.newarch.tradingticket.options.calculators.TradeAmountCalculator
import beltanix.easymarkets.com.newarch.tradingticket.options.models.ScenariosRequestPayload
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOption
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionStrikeValue
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionTradeAmount
import beltanix.easymarkets.com.newarch.tradingticket.options.receipt.VanillaOptionReceiptActivity
import beltanix.easymarkets.com.newarch.tradingticket.options.scenarios.VanillaOptionScenariosActivity
import beltanix.easymarkets.com.newmargin.TradingTicketActivityViewModel
import beltanix.easymarkets.com.newmargin.newcomponents.CurrencyPairComponent
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.screens.tradingticket.BaseTicketFragment
import beltanix.easymarkets.com.screens.tradingticket.interfaces.ProgressBarController
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Observable
import java.util.Observer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fragment is its own seekbar listener, date-set listener, proposal observer and presenter
 * view, so all of these callbacks share the fields below.
 */
class NewVanillaOptionsFragment : BaseTicketFragment,
    Observer,
    SeekBar.OnSeekBarChangeListener,
    VanillaOptionsContract,
    DatePickerDialog.OnDateSetListener {

    /**
     * Set in onCreateView and cleared in onDestroy; the binding getter throws outside that window,
     * so methods that may run earlier or later read _binding instead.
     */
    private var _binding: NewFragmentTicketVanillaOptionsBinding? = null
    internal val binding get() = _binding!!
    /**
     * Base amount that is sent with every subscribe call, put into scenario payloads and stored
     * with a successful deal.
     */
    private var currentTradeAmount = 0.0
    /**
     * Choices for the amount bottom sheet; while this is null the amount row does nothing when
     * tapped.
     */
    private var currentTradeAmounts: ArrayList<VanillaOptionTradeAmount>? = null
    private var amountBottomSheet: TradeAmountBottomSheet? = null
    private var currencyPairComponent: CurrencyPairComponent? = null
    internal var currentPremiumSpreadInBp = 0.0
    var currentStrikePrice: Double? = null
    /**
     * Default used only until onCreate reads the pair's decimal places; it sets how many decimals
     * the strike text and the receipt show.
     */
    internal var currentDecimalPoints = 5
    internal var currentStrikeValues: ArrayList<VanillaOptionStrikeValue>? = null
    var currentStrikeSelectionAuto = true
    /**
     * Starts true, so onProgressChanged ignores seekbar moves made by code until the user touches
     * the seekbar or the plus and minus buttons, which set it to false.
     */
    var strikeSeekbarChangedProgrammatically = true
    /**
     * resetStrike moves the seekbar to half of this count, which is the middle of the strike list.
     */
    var lastStrikeValuesCount = 0
    private var isFractional = false
    /**
     * Shared by both buy buttons, so a call click also blocks a put click for the next 3000 ms,
     * and a put click blocks a call click.
     */
    private var mLastClickTime = 0.0
    /**
     * Cleared when a buy request is sent and set again by displaySuccessfulTrade or displayError,
     * so only one order can be in flight.
     */
    private var actionsEnabled = true

    internal var accountBaseCurrency: String? = null
    internal var currentUserFreeBalance = 0.0

    internal var currentMidRate = 0.0

    private var currentBaseCurrency: String? = null
    private var currentNonBaseCurrency: String? = null
    /**
     * Latest call and put proposals; the buy and scenario buttons do nothing while the matching
     * one is null.
     */
    var currentOpenTradeProposalCall: VanillaOption? = null
    var currentOpenTradeProposalPut: VanillaOption? = null
    private var currentVanillaOptionGroup: VanillaOptionsGroupWrapper? = null

    internal var currentTradingData: TradingData? = null

    /**
     * Set to null in onDestroy, so any later buy attempt is skipped by the safe call in
     * finishByOption.
     */
    private var presenter: VanillaOptionsPresenter? = VanillaOptionsPresenter(this)

    /**
     * The system recreates fragments through the no-argument constructor, so the view model is
     * then null and the pair name comes only from the saved state in onCreate.
     */
    constructor()
    /**
     * 86400000 ms is one day; the date picker limits are built from it.
     */
    private val dayInMilliseconds = 86400000
    /**
     * Used when opening the date picker; these starting values apply only until a default expiry
     * is parsed or the user picks a date.
     */
    private var currentExpirationYear = 2020
    private var currentExpirationDay = 1
    private var currentExpirationMonth = 0
    internal var currentMinStrikeValue = 0.0
    /**
     * Sent to the hub by subscribe, with an empty string when null; it keeps the
     * yyyy-MM-dd'T'HH:mm form.
     */
    private var currentExpiration: String? = ""
    /**
     * Premiums compared against currentUserFreeBalance in updateCcCharge to work out the card
     * charge.
     */
    internal var lastUpPremium = 0.0
    internal var lastDownPremium = 0.0
    /**
     * True between onResume and onPause; spreads, trade results, errors and progress are shown
     * only while it is true.
     */
    internal var fragmentResumed = false

    /**
     * Property initializers, including those declared below, run before this body, so the values
     * assigned here are not overwritten.
     */
    constructor(tradingTicketActivityViewModel: TradingTicketActivityViewModel?) {
        this.tradingTicketActivityViewModel = tradingTicketActivityViewModel
        this.currentCurrencyPairName = tradingTicketActivityViewModel?.pair ?: ""
    }

    internal var tradingTicketActivityViewModel: TradingTicketActivityViewModel? = null
    private var currentCurrencyPairName: String? = null

    /**
     * The three view getters read _binding, so they return null before onCreateView and after
     * onDestroy instead of throwing.
     */
    override fun getBottomView(): View? {
        return _binding?.vanillaControlButtons
    }

    override fun getContainerBetweenTopAndBottomView(): View? {
        return _binding?.vanillaOptionsContainer
    }

    override fun getTopView(): View? {
        return _binding?.navigationTarget
    }

    override fun getVisibleViewHeight(): Int {
        // Content height of the button bar, for example 200 px high with 16 and 24 px padding
        // gives 160; it is 0 when there is no binding.
        _binding?.let{ b ->
            return b.vanillaControlButtons.height -
                    b.vanillaControlButtons.paddingBottom -
                    b.vanillaControlButtons.paddingTop
        }
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        updateAccountBaseCurrency()

        // After recreation the saved pair overrides the constructor value, which is empty at that
        // point because the no-argument constructor ran.
        if (savedInstanceState != null) {
            this.currentCurrencyPairName = savedInstanceState.getString("pair")
        }

        // These lookups and the option group below all use the pair name, so they must come after
        // the saved state is restored.
        this.currentDecimalPoints =
            CurrencyPairManager.getInstance().getDecimalPlacesForCurrencyPair(currentCurrencyPairName)
        this.isFractional =
            CurrencyPairManager.getInstance().isFractional(this.currentCurrencyPairName)
        // Splits a pair such as "EURUSD" into "EUR" as base and "USD" as non-base; for a null name
        // or one of three characters or fewer, both currencies stay null.
        if (this.currentCurrencyPairName != null) {
            if (currentCurrencyPairName!!.length > 3) {
                this.currentBaseCurrency = currentCurrencyPairName!!.subSequence(0, 3).toString()
                this.currentNonBaseCurrency =
                    currentCurrencyPairName!!.subSequence(3, 6).toString()
            }
        }

        // Null after recreation because the view model is gone, and onViewCreated then skips
        // setCurrencyPair.
        this.currentTradingData = tradingTicketActivityViewModel?.tradingData

        this.currentVanillaOptionGroup = CurrencyPairManager.getInstance()
            .getVanillaOptionGroup(currentCurrencyPairName)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the pair so onCreate can rebuild the fragment after the no-argument constructor
        // ran.
        outState.putString("pair", this.currentCurrencyPairName)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = NewFragmentTicketVanillaOptionsBinding.inflate(inflater, container, false)

        // Local variable captured by both listeners: scrolling records the offset, and every
        // layout pass writes it back.
        var scrollPosition = 0
        val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
            scrollPosition = binding.nestedScrollView.scrollY
        }

        // after a layout pass, reapply the last scroll position
        val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            binding.nestedScrollView.scrollY = scrollPosition
        }

        // Both tree listeners go through addTreeListenersWhileAttached together with the scroll
        // view they read.
        addTreeListenersWhileAttached(binding.nestedScrollView, scrollChangedListener, globalLayoutListener)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shown at first whenever the user has a card; updateCcCharge, which runs on every resume,
        // hides it again unless a premium is larger than the free balance.
        if (UserManager.getInstance().hasCreditCard()) {
            binding.ccChargeLl.visibility = View.VISIBLE
        } else {
            binding.ccChargeLl.visibility = View.GONE
        }

        // Both coroutines run in the view's lifecycleScope, whose dispatcher is Main. The second
        // launch names no dispatcher, so onViewCreationInBackground leaves the main thread only if
        // it switches context itself.
        viewLifecycleOwner.lifecycleScope.launch {
            launch(Dispatchers.Main) {
                collectBalance()
            }
            launch {
                collectMidRate(this)
            }
        }

        // Both trade buttons and the reset button do nothing while a buy request is in flight.
        binding.upBtn.setOnClickListener {
            if (actionsEnabled) attemptBuyCall()
        }

        binding.downBtn.setOnClickListener {
            if (actionsEnabled) attemptBuyPut()
        }

        binding.resetStrikeBtn.setOnClickListener {
            if (actionsEnabled) resetStrike()
        }

        // <editor-fold desc="Setup data ui data">
        this.binding.vanillaCurrencyPairLayout.viewTicketCurrencyViewPairTitle.text =
            String.format(
                "%s / %s",
                this.currentBaseCurrency,
                this.currentNonBaseCurrency
            )

        // Option instruments are keyed by the lowercase pair name; if there is no entry, none of
        // the amount, calendar, strike-control or subscribe setup below runs.
        this.currentVanillaOptionGroup?.optionInstruments?.let { optionInstruments ->
            val group = optionInstruments[this.currentCurrencyPairName?.lowercase()]
            group?.apply {
                this@NewVanillaOptionsFragment.binding.tradingAmount.text = String.format(
                    Locale.US, "%.2f", this.defaultBaseAmount
                )
                this@NewVanillaOptionsFragment.binding.amountCurrency.text =
                    currentBaseCurrency
                this@NewVanillaOptionsFragment.currentTradeAmount =
                    this.defaultBaseAmount

                // ------------------- calendar (start)
                val dateFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
                // Maps the yyyy-MM-dd prefix of each restricted timestamp to the full timestamp,
                // so the calendar loop can look up a day by its date alone.
                val restictedDates: HashMap<String, String?> = HashMap<String, String?>()
                this.restrictedDates?.let { dates ->
                    for (restrictedDate in dates) {
                        val simpleDate: String =
                            restrictedDate.substring(0, 10)
                        // A second timestamp on the same day replaces the first, which is harmless
                        // because only the presence of the key is checked.
                        restictedDates[simpleDate] = restrictedDate
                    }
                }
                // Kept in an internal field; this file reads it nowhere else.
                this@NewVanillaOptionsFragment.currentMinStrikeValue =
                    this.minStrike

                // With no default expiry, currentExpiration stays empty, the label is left
                // unchanged and the picker opens on the default fields.
                if (this.defaultExpirationDate.isNotEmpty()) {
                    this@NewVanillaOptionsFragment.currentExpiration =
                        this.defaultExpirationDate
                    val dt = dateFormat.parse(this.defaultExpirationDate)
                    if (dt != null) {
                        // Date.year counts from 1900 and Date.month is zero-based, which is the
                        // same month form DatePickerDialog.newInstance and onDateSet use.
                        this@NewVanillaOptionsFragment.currentExpirationYear =
                            dt.year + 1900
                        this@NewVanillaOptionsFragment.currentExpirationMonth =
                            dt.month
                        this@NewVanillaOptionsFragment.currentExpirationDay =
                            dt.date
                    }
                    // The label shows the parsed date in dd-MMM-yyyy form in the device locale,
                    // while currentExpiration keeps the server form.
                    this@NewVanillaOptionsFragment.binding.expirationDateTv.text = if (dt != null) {
                        SimpleDateFormat(
                            "dd-MMM-yyyy",
                            Locale.getDefault()
                        ).format(dt)
                    } else {
                        null
                    }
                }
                // Each tap builds a new picker from the current year, month and day fields, so it
                // opens on the last chosen date.
                this@NewVanillaOptionsFragment.binding.expirationDateAction.setOnClickListener {
                    val dpd =
                        DatePickerDialog.newInstance(
                            this@NewVanillaOptionsFragment,
                            this@NewVanillaOptionsFragment.currentExpirationYear,
                            this@NewVanillaOptionsFragment.currentExpirationMonth,
                            this@NewVanillaOptionsFragment.currentExpirationDay
                        )
                    val minDate = Calendar.getInstance()
                    minDate.time = Date()
                    // The earliest date is now plus minDuration days, in milliseconds; for example
                    // minDuration 1 gives 86400000 ms, one day ahead.
                    minDate.add(
                        Calendar.MILLISECOND,
                        (this@NewVanillaOptionsFragment.dayInMilliseconds * minDuration).toInt()
                    )
                    val maxDate = Calendar.getInstance()
                    maxDate.time = Date()
                    // The latest date is given in minutes: dayInMilliseconds / 1000 / 60 is 1440
                    // minutes per day, multiplied by maxDurationLimit.
                    maxDate.add(
                        Calendar.MINUTE,
                        (this@NewVanillaOptionsFragment.dayInMilliseconds * maxDurationLimit / 1000 / 60).toInt()
                    )
                    dpd.setMinDate(minDate)
                    dpd.setMaxDate(maxDate)
                    // disable weekends and restricted dates
                    while (minDate.before(maxDate)) {
                        // Walks one day at a time from minDate up to maxDate and disables each
                        // Saturday, Sunday or day whose yyyy-MM-dd key is in the restricted map.
                        val day = minDate[Calendar.DAY_OF_WEEK]
                        val simpleDateOfCalendar: String = dateFormat.format(
                            minDate.time
                        ).subSequence(0, 10) as String
                        if (day == Calendar.SUNDAY ||
                            day == Calendar.SATURDAY ||
                            restictedDates[simpleDateOfCalendar] != null
                        ) {
                            dpd.setDisabledDays(arrayOf(minDate))
                        }
                        minDate.add(Calendar.DAY_OF_MONTH, 1)
                    }
                    dpd.show(
                        childFragmentManager,
                        "DatePickerDialog"
                    )
                }
                // ------------------- calendar (end)

                this@NewVanillaOptionsFragment.currentTradeAmounts =
                    this@NewVanillaOptionsFragment.currentBaseCurrency?.let { baseCurrency ->
                        TradeAmountCalculator.extractTradeAmounts(
                            this.minBaseAmount, this.defaultBaseAmount,
                            this.maxBaseAmount, baseCurrency
                        )
                    }
                this@NewVanillaOptionsFragment.currentTradeAmount =
                    this.defaultBaseAmount

                // Set here, after strike values and amounts exist, so seekbar callbacks never run
                // before the group data is loaded.
                this@NewVanillaOptionsFragment.binding.strikeValueSeekbar.setOnSeekBarChangeListener(
                    this@NewVanillaOptionsFragment
                )
                // Plus and minus share one listener; its wasInc argument tells which button was
                // pressed.
                ContinuousTouchBinder.injectBoth(
                    this@NewVanillaOptionsFragment.binding.strikeValuePlus,
                    strikeValueSideButtonListener,
                    this@NewVanillaOptionsFragment.binding.strikeValueMinus,
                    strikeValueSideButtonListener,
                    100L, requireContext()
                )

                this@NewVanillaOptionsFragment.binding.currencyBuy.text =
                    UserManager.getInstance().getFormattedUserCurrency()
                this@NewVanillaOptionsFragment.binding.currencySell.text =
                    UserManager.getInstance().getFormattedUserCurrency()

                // First subscription, with the default amount and expiry and a null strike, since
                // currentStrikePrice has not been set yet.
                subscribe()
            }
        }
        // </editor-fold>

        if (currentTradingData != null) {
            // Only when trading data came from the view model; after recreation no currency pair
            // component is built.
            setCurrencyPair(currentTradingData!!)
        }

        // Opens the scenarios screen for the current put proposal, serialized to JSON under
        // "k_json"; the strike falls back to 0.0 when none was chosen.
        this.binding.scenarioDown.setOnClickListener  {
            val currPut = this.currentOpenTradeProposalPut
            if (currPut != null) {
                val scenariosPayload = ScenariosRequestPayload(
                    this.currentTradeAmount,
                    currPut.specification?.expiryDate ?: "",
                    currPut.specification?.optionInstrumentSymbol ?: "",
                    "",
                    currPut.specification?.optionTradeType ?: 0,
                    0,
                    UserManager.getInstance().getORESessionId(),
                    this.currentStrikePrice ?: 0.0
                )
                // Gson writes the payload's fields as JSON, and the scenarios activity reads that
                // string back from the intent extra.
                val json = Gson().toJson(scenariosPayload).toString()
                val intent = Intent(requireActivity(),
                    VanillaOptionScenariosActivity::class.java)
                intent.putExtra("k_json", json)
                startActivity(intent)
            }
        }

        // Same as the put scenario, built from the call proposal instead.
        this.binding.scenarioUp.setOnClickListener  {
            val currCall = this.currentOpenTradeProposalCall
            if (currCall != null) {
                val scenariosPayload = ScenariosRequestPayload(
                    this.currentTradeAmount,
                    currCall.specification?.expiryDate ?: "",
                    currCall.specification?.optionInstrumentSymbol ?: "",
                    "",
                    currCall.specification?.optionTradeType ?: 0,
                    0,
                    UserManager.getInstance().getORESessionId(),
                    this.currentStrikePrice ?: 0.0
                )
                val json = Gson().toJson(scenariosPayload).toString()
                val intent = Intent(requireActivity(),
                    VanillaOptionScenariosActivity::class.java)
                intent.putExtra("k_json", json)
                startActivity(intent)
            }
        }

        // Registered after the views are set up and removed in onDestroy, so proposal updates
        // never reach a fragment without views.
        VanillaOptionProposalObservable.addObserver(this)

        this.handleTradingAmountClickListener()
    }

    /**
     * Clears references and listeners before the binding is dropped, since the seekbar line below
     * still reads binding.
     */
    override fun onDestroy() {
        this.currentTradingData = null
        this.presenter = null
        this.tradingTicketActivityViewModel = null
        VanillaOptionProposalObservable.deleteObserver(this)
        this.binding.strikeValueSeekbar.setOnSeekBarChangeListener(null)
        this.currentStrikeValues = null
        this.currentTradeAmounts = null
        this.currentVanillaOptionGroup = null
        this.amountBottomSheet = null
        this.currentOpenTradeProposalCall = null
        this.currentOpenTradeProposalPut = null
        // The pair component is destroyed through its own onDestroy before the reference is
        // dropped.
        this.currencyPairComponent?.let { it.onDestroy() }
        this.currencyPairComponent = null
        _binding = null
        super.onDestroy()
    }

    private fun updateAccountBaseCurrency() {
        val currency = UserManager.getInstance().getFormattedUserCurrency()
        // A null currency keeps the previous value, which setUserVisibleHint compares against.
        if (currency != null) {
            accountBaseCurrency = currency
        }
    }

    private fun resetStrike() {
        requireActivity().runOnUiThread {
            // Picks the middle strike, for example index 5 of 11 values.
            this.binding.strikeValueSeekbar.progress = this.lastStrikeValuesCount / 2
            this.binding.resetStrikeBtn.visibility = View.GONE
        }
        // Set after the UI block: from a click the block runs at once, and if the seekbar callback
        // it triggers clears this flag, this line puts automatic selection back.
        this.currentStrikeSelectionAuto = true
    }

    private fun handleTradingAmountClickListener() {
        this.binding.vanillaTradeAmountLayout.setOnClickListener {
            // The non-null sheet reference keeps a second tap from opening another sheet; the
            // selection callback clears it.
            if (this.amountBottomSheet == null && this.currentTradeAmounts != null) {

                val group = this.currentVanillaOptionGroup?.optionInstruments?.let { optionInstruments ->
                    optionInstruments[this.currentCurrencyPairName?.lowercase()]
                }

                // The sheet title is the current amount rounded to two decimals plus the base
                // currency.
                this.amountBottomSheet = TradeAmountBottomSheet(
                    StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(
                        this.currentTradeAmount, 2
                    ) + " " + this.currentBaseCurrency,
                    this.currentTradeAmounts!!
                ) { value ->
                    this.binding.tradingAmount.text =
                        String.format(Locale.US, "%.2f", value.toInt().toDouble())
                    // The chosen value is truncated to a whole number, for example 1500.75 becomes
                    // 1500.00, and subscribe then sends the new amount.
                    this.currentTradeAmount = value.toInt().toDouble()
                    subscribe()
                    amountBottomSheet = null
                }
                this.amountBottomSheet!!.show(childFragmentManager, "")
            }
        }
    }

    /**
     * Works out both spread labels off the main thread and writes them on Main; it does nothing
     * while paused or detached.
     */
    internal suspend fun updateSpreads(decimalPoints: Int, midRate: Double, premiumSpread: Double) {
        if (fragmentResumed) {
            val sellValue = SpreadsCalculator.retrieveSellSpread(decimalPoints, midRate, premiumSpread)
            val buyValue = SpreadsCalculator.retrieveBuySpread(decimalPoints, midRate, premiumSpread)

            if (isAdded) {
                // Both values are formatted with the pair's decimal places in US locale, so the
                // decimal separator is always a dot.
                val strValUp = String.format(Locale.US, "%." + decimalPoints + "f", sellValue)
                val strValDw = String.format(Locale.US, "%." + decimalPoints + "f", buyValue)
                val spannableSell: SpannableString = SpannableString(strValUp)
                val spannableBuy: SpannableString = SpannableString(strValDw)
                val largeSizeChange: RelativeSizeSpan = RelativeSizeSpan(1.3f)
                // For fractional pairs the second- and third-last characters are drawn 1.3 times
                // larger; for "1.23456" the span covers "45" and the final "6" stays normal size.
                if (this.isFractional && spannableSell.length >= 3) {
                    spannableSell.setSpan(largeSizeChange, strValUp.length - 3,
                        strValUp.length - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                if (this.isFractional && spannableBuy.length >= 3) {
                    spannableBuy.setSpan(largeSizeChange, strValDw.length - 3,
                        strValDw.length - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }

                // TextViews must be changed on the main thread, while this method may be called
                // from a background dispatcher.
                withContext(Dispatchers.Main) {
                    binding.downSpreadTv.text = spannableSell
                    binding.upSpreadTv.text = spannableBuy
                }
            }
        }
    }

    private val strikeValueSideButtonListener =
        object : ContinuousTouchBinder.ContinuousTouchListenerWithStopMethod {
            // Finds the index of the displayed strike, with commas removed, among
            // currentStrikeValues, then moves the seekbar one step up or down from there.
            override fun onValueChanged(wasInc: Boolean) {
                this@NewVanillaOptionsFragment.strikeSeekbarChangedProgrammatically =
                    false
                this@NewVanillaOptionsFragment.currentStrikeSelectionAuto =
                    false
                var newProgress = -1
                this@NewVanillaOptionsFragment.currentStrikeValues?.let { values ->
                    for ((i, strikeValue) in values.withIndex()) {
                        // Exact match on the parsed label text; if no strike matches, the code
                        // below uses the current seekbar position.
                        if (strikeValue.strike == this@NewVanillaOptionsFragment.binding.strikeValueTv.text.toString()
                                .replace(",", "").toDouble()
                        ) {
                            newProgress = i
                            break
                        }
                    }
                }
                // displayed strike not found: fall back to the current seekbar position
                if (newProgress == -1) {
                    newProgress = this@NewVanillaOptionsFragment.binding.strikeValueSeekbar.progress
                }
                // SeekBar clamps progress to its range, and because the programmatic flag is now
                // false, onProgressChanged updates the label and calls subscribe.
                if (wasInc) {
                    this@NewVanillaOptionsFragment.binding.strikeValueSeekbar.progress = newProgress + 1
                } else {
                    this@NewVanillaOptionsFragment.binding.strikeValueSeekbar.progress = newProgress - 1
                }
            }

            // Releasing the button leaves manual selection active, so later updates do not move
            // the strike back.
            override fun onTouchEnded(wasInc: Boolean) {
                this@NewVanillaOptionsFragment.strikeSeekbarChangedProgrammatically =
                    false
                this@NewVanillaOptionsFragment.currentStrikeSelectionAuto =
                    false
            }
        }

    /**
     * Demo users skip all checks; otherwise each handler returns true when it had to act, and &&
     * stops at the first one, so at most one prompt is shown.
     */
    private fun canCompleteTrade(): Boolean {
        if (UserManager.getInstance().isDemoUser()) {
            return true
        }
        // 22 is passed to handleActionIfNeeded as it stands.
        return (!UserManager.getInstance().userActionsHandler.handleActionIfNeeded(22) &&
                !UserManager.getInstance().userActionsHandler.handleSuitabilityTestIfNeeded() &&
                !UserManager.getInstance().specialCaseManager.handleSpanishRegulationIfNeeded())
    }

    private fun attemptBuyPut() {
        // elapsedRealtime is in milliseconds, so taps less than 3 seconds after the last accepted
        // tap are dropped.
        if (SystemClock.elapsedRealtime() - this.mLastClickTime < 3000) {
            return
        }
        // Updated even when there is no proposal yet, so the timeout starts again.
        this.mLastClickTime = SystemClock.elapsedRealtime().toDouble()
        this.currentOpenTradeProposalPut?.let { finishByOption(it) }
    }

    private fun attemptBuyCall() {
        if (SystemClock.elapsedRealtime() - this.mLastClickTime < 3000) {
            return
        }
        this.mLastClickTime = SystemClock.elapsedRealtime().toDouble()
        this.currentOpenTradeProposalCall?.let { finishByOption(it) }
    }

    private fun finishByOption(vanillaOption: VanillaOption) {
        // The order is built from the proposal's raw JSON; without it the tap does nothing.
        val vanillaOptions = vanillaOption.initialJsonObject
        if (vanillaOptions != null) {
            val asJsonObject = vanillaOptions["specification"].asJsonObject
            // Copies the parsed trade type into the raw specification object, which is changed
            // even when the checks below then block the trade.
            asJsonObject.addProperty(
                "optionTradeType",
                vanillaOption.specification?.optionTradeType
            )
            if (canCompleteTrade()) {
                // Disabled before the request; the presenter's success or error callback turns
                // actions back on.
                this.actionsEnabled = false
                val payload = HashMap<String, Any?>()
                payload["openTradeProposal"] = vanillaOptions
                payload["orderType"] = 0
                payload["sessionId"] = UserManager.getInstance().getORESessionId()
                // The payload holds the raw proposal, order type 0 and the current session id.
                presenter?.buyOption(payload)
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Seekbar moves made by code while the flag is true are ignored here; from the first touch
        // on every change updates the strike.
        if (strikeSeekbarChangedProgrammatically) {
            Log.d("vo_open", "onProgressChanged  -  strikeSeekbarChangedProgrammatically")
            return
        }
        Log.d("vo_open", "onProgressChanged  -  changed from touch")
        binding.strikeValuePlus.visibility = View.VISIBLE
        binding.strikeValueMinus.visibility = View.VISIBLE
        binding.resetStrikeBtn.visibility = View.VISIBLE
        this.currentStrikeValues?.let { values ->
            if (progress < values.size) {
                this@NewVanillaOptionsFragment.binding.strikeValueTv.text =
                    String.format(
                        Locale.US,
                        "%." + currentDecimalPoints + "f",
                        values[progress].strike
                    )
                this@NewVanillaOptionsFragment.currentStrikePrice = values[progress].strike
                // Each strike change re-subscribes, so a new proposal is requested for that
                // strike.
                subscribe()
            }
        }
        this.currentStrikeSelectionAuto = false
    }

    /**
     * Starting or ending a drag switches to manual strike selection.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        this.strikeSeekbarChangedProgrammatically = false
        this.currentStrikeSelectionAuto = false
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        this.strikeSeekbarChangedProgrammatically = false
        this.currentStrikeSelectionAuto = false
    }

    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int,
        dayOfMonth: Int
    ) {
        // The deprecated Date constructor takes years since 1900 and a zero-based month, and gives
        // local midnight of that day.
        val tempDate = year - 1900
        val dateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
        val dt = Date(tempDate, monthOfYear, dayOfMonth)
        // Stored in the yyyy-MM-dd'T'HH:mm form used by the server, always with time 00:00.
        this.currentExpiration = dateFormat.format(dt)
        this.currentExpirationYear = year
        this.currentExpirationMonth = monthOfYear
        this.currentExpirationDay = dayOfMonth
        this@NewVanillaOptionsFragment.binding.expirationDateTv.text =
            SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(
                Date(
                    tempDate, monthOfYear,
                    dayOfMonth
                )
            )
        subscribe()
    }

    /**
     * Proposal updates may arrive on any thread; launchWhenResumed holds them until the fragment
     * is resumed.
     */
    override fun update(o: Observable?, arg: Any?) {
        lifecycleScope.launchWhenResumed {
            // Processing runs on the Default dispatcher; a null observable is ignored.
            launch(Dispatchers.Default) {
                o?.let { VanillaOptionProposalUpdate(this@NewVanillaOptionsFragment, it, arg).update() }
            }
        }
    }

    override fun onPause() {
        // Cleared before super, so no spread or dialog code runs for a pausing fragment.
        this.fragmentResumed = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Set after super.onResume, then the card charge labels are recomputed with the latest
        // currency and balance.
        this.fragmentResumed = true
        updateCcCharge()
    }

    internal fun updateCcCharge() {
        updateAccountBaseCurrency()

        // Always hidden first, so the labels show only when there is a shortfall right now.
        if (binding.ccChargeLl.visibility != View.GONE) {
            binding.ccChargeLl.visibility = View.GONE
        }

        if (UserManager.getInstance().hasCreditCard()) {
            // Shown when either premium is larger than the free balance, and each side shows its
            // own shortfall, never below zero.
            if (this.lastDownPremium > this.currentUserFreeBalance ||
                this.lastUpPremium > this.currentUserFreeBalance) {
                binding.ccChargeLl.visibility = View.VISIBLE

                // For example, balance 100, down premium 150 and up premium 80 give 50.00 for down
                // and 0.00 for up.
                var downAmount = (this.lastDownPremium - this.currentUserFreeBalance)
                var upAmount = (this.lastUpPremium - this.currentUserFreeBalance)
                if (downAmount < 0) {
                    downAmount = 0.0
                }
                if (upAmount < 0) {
                    upAmount = 0.0
                }

                // "%,.2f" in US locale adds grouping commas, so 1234.5 is shown as "1,234.50".
                binding.downCcCharge.text =  "▼ " + String.format(Locale.US, "%,.2f", downAmount) +
                        " " + this.accountBaseCurrency
                binding.upCcCharge.text = "▲ " + String.format(Locale.US, "%,.2f", upAmount) +
                        " " + this.accountBaseCurrency
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // accountBaseCurrency still holds the last seen value here, so a changed account currency
        // leads to refreshFragment.
        if (isVisibleToUser &&
            UserManager.getInstance().getFormattedUserCurrency() != this.accountBaseCurrency) {
            refreshFragment()
        }
    }

    override fun displaySuccessfulTrade(openTradeResponse: VanillaOptionOpenAttemptResponse) {
        // The deal record is written in a coroutine even when the fragment is paused, so it is
        // stored whether or not the receipt opens.
        lifecycleScope.launch {
            // store the opened deal locally
            this@NewVanillaOptionsFragment.currentCurrencyPairName?.let { pair ->
                RoomDbInteractor(EasyMarketsApplication.getInstance()).createUserDeal(
                    UserDeal(
                        UserManager.getInstance().getUserID(), pair,
                        this@NewVanillaOptionsFragment.currentTradeAmount, dealType = "VO"
                    )
                )
            }
        }

        // Actions are enabled again right away, whether or not the receipt is shown.
        this@NewVanillaOptionsFragment.actionsEnabled = true
        if (fragmentResumed && isAdded) {
            val openDeal = openTradeResponse.openedOptionDeal

            openDeal?.let { deal ->
                val currencies = deal.instrumentSymbol
                // Takes characters 0 to 3 and 3 to 6 of the instrument symbol as base and non-base
                // currency.
                val baseC = currencies?.subSequence(0, 3).toString()
                val nonBaseC = currencies?.subSequence(3, 6).toString()
                LastTradedTypeHelper.persistForInstrumentPair(
                    requireActivity().applicationContext, baseC + nonBaseC,
                    LastTradedTypeHelper.lastTradedTypeVanilla)

                // The receipt gets every figure through extras; the decimal places come from this
                // fragment, not from the deal.
                val intent = Intent(requireActivity(),
                    VanillaOptionReceiptActivity::class.java)
                intent.putExtra("k_trade_id", deal.optionDealId.toString())
                intent.putExtra("k_strike", deal.strike)
                intent.putExtra("k_strike_decimal_point", this@NewVanillaOptionsFragment.currentDecimalPoints)
                intent.putExtra("k_premium_paid", deal.openState?.premiumAmount ?: 0.0)
                intent.putExtra("k_expiration_date", deal.expirationDate ?: "")
                intent.putExtra("k_base_curr", baseC)
                intent.putExtra("k_non_base_curr", nonBaseC)
                intent.putExtra("k_trade_amount", deal.baseAmount)

                // Option type 0 is shown as a buy call; any other value is shown as a buy put.
                val actionServerName = if (deal.optionType == 0)
                    getString(R.string.vanilla_option_buy_call) else
                    getString(R.string.vanilla_option_buy_put)
                intent.putExtra("k_option_action", actionServerName)

                val optionType = if (deal.optionType == 0) "call" else "put"
                intent.putExtra("k_option_type", optionType)

                startActivity(intent)
                // The ticket activity is finished after the receipt starts, so going back does not
                // return to the ticket.
                requireActivity().finish()
            }
        }
    }

    override fun displayError(msg: String) {
        this.actionsEnabled = true
        if (fragmentResumed && isAdded) {
            Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Error code 4056 opens the add-funds dialog; any other code, null included, opens a plain OK
     * dialog, both looked up by the code as text.
     */
    override fun displayError(errorCodeOre: Int?) {
        this.actionsEnabled = true
        if (fragmentResumed && isAdded) {
            if (errorCodeOre == 4056) {
                DialogHelper.showAddFundsDialog(
                    requireContext(),
                    ErrorHelper.getOREErrorObjectByName("${errorCodeOre}")
                )
            } else {
                DialogHelper.showCustomOkDialog(
                    requireContext(),
                    ErrorHelper.getOREErrorObjectByName("$errorCodeOre")
                )
            }
        }
    }

    override fun displayProgress(show: Boolean) {
        if (fragmentResumed && isAdded) {
            // The host activity must implement ProgressBarController, or this cast fails.
            if (show) {
                (activity as ProgressBarController).showProgressbar()
            } else {
                (activity as ProgressBarController).hideProgressbar()
            }
        }
    }

    /**
     * Sends pair, amount, expiry and strike to the trading hub; it does nothing while the hub or
     * the pair name is null.
     */
    private fun subscribe() {
        val tradingHub = LiveUpdatesManager.getInstance().oreSocketManager.tradingHub
        if (tradingHub != null) {
            currentCurrencyPairName?.let { pair ->
                tradingHub.invokeSubscribe(
                    pair,
                    currentTradeAmount, currentExpiration ?: "", currentStrikePrice
                )
            }
        }
    }

    /**
     * Builds the pair header component from the header views and trading data; onDestroy later
     * calls its onDestroy.
     */
    private fun setCurrencyPair(
        tradingData: TradingData
    ) {
        currencyPairComponent = CurrencyPairComponent(
            requireActivity(),
            binding.vanillaCurrencyPairLayout.viewTicketCurrencyViewPairTitle,
            binding.vanillaCurrencyPairLayout.actionShowExpirationDates,
            null,
            binding.insideViewer.root,
            binding.vanillaCurrencyPairLayout.itemFavorites,
            tradingData,
            lifecycle,
            tradingTicketActivityViewModel
        )
    }

}
