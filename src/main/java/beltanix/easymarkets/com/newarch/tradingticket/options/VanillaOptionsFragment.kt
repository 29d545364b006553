/*
 * Shows and runs an options ticket for one currency pair. It reads the pair's option group and
 * builds an expiry date picker, a trade amount seekbar and a strike seekbar, and each change sends
 * the current amount, expiry and strike to a live subscription through subscribe(). Proposals come
 * back through the Observer update() method, which stores the call and put, shows premiums,
 * computes strike steps on a background HandlerThread and posts UI work back to the main thread.
 * Mid-rate and balance callbacks redraw the spreads and the credit card charge rows, while buy
 * taps go to the presenter, which reports back through the display methods. Most callbacks do
 * nothing unless fragmentResumed is true, which is set in onResume and cleared in onPause.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.custom.tabselector.ContinuousTouchBinder
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserBalanceAndBonusManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.databinding.FragmentTicketVanillaOptionsBinding
import beltanix.easymarkets.com.newarch.models.OpenedOptionDeal
import beltanix.easymarkets.com.newarch.models.VanillaOptionOpenAttemptResponse
import beltanix.easymarkets.com.newarch.models.VanillaOptionsGroup
import beltanix.easymarkets.com.newarch.models.VanillaOptionsGroupWrapper
import beltanix.easymarkets.com.newarch.observables.VanillaOptionProposalObservable
import beltanix.easymarkets.com.newarch.persistence.LastTradedTypeHelper
import beltanix.easymarkets.com.newarch.tradingticket.options.calculators.NewStrikeValuesCalculator
import beltanix.easymarkets.com.newarch.tradingticket.options.calculators.SpreadsCalculator
import beltanix.easymarkets.com.newarch.tradingticket.options.calculators.StrikeValuesCalculator
import beltanix.easymarkets.com.newarch.tradingticket.options.calculators.TradeAmountCalculator
import beltanix.easymarkets.com.newarch.tradingticket.options.models.ScenariosRequestPayload
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOption
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionStrikeValue
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionTradeAmount
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionTradeProposal
import beltanix.easymarkets.com.newarch.tradingticket.options.receipt.VanillaOptionReceiptActivity
import beltanix.easymarkets.com.newarch.tradingticket.options.scenarios.VanillaOptionScenariosActivity
import beltanix.easymarkets.com.newarch.tradingticket.options.tools.CurrencyPairImages
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.screens.tradingticket.BaseTicketFragment
import beltanix.easymarkets.com.screens.tradingticket.interfaces.ProgressBarController
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Observable
import java.util.Observer

import timber.log.Timber

/**
 * The class implements the balance, ticket, observer, seekbar, contract and date listener
 * interfaces, so all of those events arrive on this one object and share its fields.
 */
class VanillaOptionsFragment : BaseTicketFragment, UserBalanceAndBonusManager.BalanceListener,
        Interfaces.TradingTicketListener, Observer,
        SeekBar.OnSeekBarChangeListener, VanillaOptionsContract,
        DatePickerDialog.OnDateSetListener {
    /**
     * Holds the elapsedRealtime, in milliseconds, of the last accepted buy tap. Both buy methods
     * share it, so a put tapped within 3000 ms of a call is also dropped.
     */
    var mLastClickTime = 0.0
    /**
     * Cleared by finishByOption once a trade is sent. Any displayError or displaySuccessfulTrade
     * call that gets past its resumed check sets it again. While it is false, the up, down and
     * reset buttons do nothing.
     */
    private var actionsEnabled = true
    /**
     * Holds the last mid rate for this pair from onMidRateUpdate. updateSpreads combines it with
     * currentPremiumSpreadInBp.
     */
    private var currentMidRate = 0.0
    /**
     * Taken from the put side of each proposal in update().
     */
    private var currentPremiumSpreadInBp = 0.0
    /**
     * The presenter gets this fragment as its contract, so buy results come back through
     * displayError, displaySuccessfulTrade and displayProgress.
     */
    private val presenter: VanillaOptionsPresenter = VanillaOptionsPresenter(this)
    /**
     * Must be set before onCreate reads it, either by the one-argument constructor or from the
     * "pair" key of saved state.
     */
    private lateinit var currentCurrencyPairName: String
    private var currentTradingData: TradingData? = null
    /**
     * Both currencies are filled from the first six characters of the pair name in onCreate. They
     * stay empty when the name has three characters or fewer.
     */
    private var currentBaseCurrency: String = ""
    private var currentNonBaseCurrency: String = ""
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms. It is an Int, and the date picker multiplies it by day
     * counts.
     */
    private val dayInMilliseconds = 24 * 60 * 60 * 1000
    /**
     * The year, zero-based month and day passed to the date picker as its initial selection. The
     * default expiry replaces them, and so does each onDateSet.
     */
    private var currentExpirationYear = 2020
    private var currentExpirationMonth = 0
    private var currentExpirationDay = 1
    /**
     * The expiry string sent by subscribe(). It is empty until the group's default or a picked
     * date sets it, and onDateSet writes it in "yyyy-MM-dd'T'HH:mm" form.
     */
    private var currentExpiration: String = ""
    /**
     * While true, each proposal re-centres the strike seekbar on the call's spot mid rate. Strike
     * touches and side buttons clear it; resetStrike sets it again.
     */
    private var currentStrikeSelectionAuto = true
    /**
     * While true, onProgressChanged ignores the strike seekbar. It starts true and is set again
     * before each automatic re-centre. Only touch start, touch stop and the strike side buttons
     * clear it.
     */
    private var strikeSeekbarChangedProgrammatically = true
    /**
     * Replaced in onCreate by the pair's decimal places. It sets the spread and strike text
     * formats and feeds the strike calculators.
     */
    private var currentDecimalPoints = 5
    private var currentVanillaOptionGroup: VanillaOptionsGroupWrapper? = null
    /**
     * When true, updateSpreads enlarges the two characters that come before the last one of each
     * spread.
     */
    private var isFractional = false
    private var fragmentResumed = false
    /**
     * Set before the initial setProgress so that the listener only clears it and leaves the plus
     * and minus buttons hidden. The amount is still updated and subscribed in that call.
     */
    private var tradeAmountSeekbarChangedProgrammatically = false
    /**
     * The trade amount steps. The trade amount seekbar's progress is an index into this list.
     */
    private var currentTradeAmounts: ArrayList<VanillaOptionTradeAmount>? = null
    private var mainThreadHandler: Handler? = null
    private var calculationsHandlerThread: HandlerThread? = null
    /**
     * Posts to the background looper where strike steps are computed. It stays null when no looper
     * is available, and every post goes through ?. so it is then skipped.
     */
    private var calculationsHandler: Handler? = null
    private var defaultInstrumentDate: Date? = null
    /**
     * Rebuilt on the calculations thread for each proposal and read on the main thread. The strike
     * seekbar's progress is an index into it.
     */
    private var currentStrikeValues: ArrayList<VanillaOptionStrikeValue>? = null
    /**
     * The strike step count. It is the strike seekbar's max, and half of it is the centre position
     * used by resetStrike and by auto selection.
     */
    private var lastStrikeValuesCount: Int = 0
    /**
     * The base amount sent by subscribe(). It starts at the group's default and then follows the
     * selected step's integerAmount.
     */
    private var currentTradeAmount = 0.0
    /**
     * Null until the first auto-centre or user pick. subscribe() sends it as it is, so
     * subscriptions made before any proposal carry a null strike.
     */
    private var currentStrikePrice: Double? = null
    private var currentMinStrikeValue = 0.0
    /**
     * The latest call and put, replaced only by proposals in which both sides are present. The buy
     * and scenario buttons do nothing while these are null.
     */
    private var currentOpenTradeProposalCall: VanillaOption? = null
    private var currentOpenTradeProposalPut: VanillaOption? = null
    /**
     * Starts at 0, so until the first balance callback any positive premium exceeds it in
     * updateCcCharge.
     */
    private var currentUserFreeBalance = 0.0
    /**
     * The ask premiums in account currency from the last proposal. updateCcCharge compares them
     * with the free balance.
     */
    private var lastDownPremium = 0.0
    private var lastUpPremium = 0.0
    /**
     * Set in onCreate through updateAccountBaseCurrency, but only when the user currency is not
     * null.
     */
    lateinit var accountBaseCurrency: String
    private var _binding: FragmentTicketVanillaOptionsBinding? = null

    /**
     * The !! makes any access before onCreateView throw.
     */
    private val binding: FragmentTicketVanillaOptionsBinding
        get() = _binding!!

    /**
     * The framework re-creates fragments through this no-argument constructor. The pair name is
     * then read from saved state in onCreate.
     */
    constructor() : super()

    /**
     * A null argument becomes "", which fails the length check in onCreate and leaves both
     * currencies empty.
     */
    constructor(currencyPairString: String?) : this() {
        currentCurrencyPairName = currencyPairString ?: ""
    }

    /**
     * The pair name must be settled first, because the decimal places, fractional flag,
     * currencies, trading data and option group are all looked up from it.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            val vanillaOptionState = savedInstanceState
            // A saved name takes precedence over the value given to the constructor.
            currentCurrencyPairName = vanillaOptionState.getString("pair") ?: ""
        }
        mainThreadHandler = Handler()
        // Registers for balance changes here; onDestroy removes the listener.
        UserManager.getInstance().balanceAndBonusManager.addBalanceListener(this)
        updateAccountBaseCurrency()
        currentDecimalPoints = CurrencyPairManager.getInstance().getDecimalPlacesForCurrencyPair(currentCurrencyPairName)
        isFractional = CurrencyPairManager.getInstance().isFractional(currentCurrencyPairName)

        // Starts a dedicated looper thread so that strike step calculations in update() run off
        // the main thread. onDestroy quits it.
        calculationsHandlerThread = HandlerThread("CalculationsThread")
        calculationsHandlerThread?.start()
        calculationsHandler = calculationsHandlerThread?.getLooper()?.let { looper -> Handler(looper) }

        // For example, "EURUSD" gives "EUR" as the base currency and "USD" as the non-base
        // currency.
        if (currentCurrencyPairName.length > 3) {
            currentBaseCurrency = currentCurrencyPairName.subSequence(0, 3).toString()
            currentNonBaseCurrency = currentCurrencyPairName.subSequence(3, 6).toString()
        }
        currentTradingData = TradingDataManager.getInstance().getTradingDataForCurrencyPairName(currentCurrencyPairName)
        currentVanillaOptionGroup = CurrencyPairManager.getInstance().getVanillaOptionGroup(currentCurrencyPairName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("pair", currentCurrencyPairName)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The fragment's own inflater is used without the container. The framework attaches the
        // returned root.
        _binding = FragmentTicketVanillaOptionsBinding.inflate(getLayoutInflater())
        return binding.root
    }

    /**
     * Wires the click handlers, then does all picker, seekbar and first-subscription setup only
     * when the option group has an entry for this pair. Without one, those controls stay unwired.
     * The observers are registered at the end in either case.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Users with a credit card see the charge row at first. updateCcCharge later hides it
        // unless a premium exceeds the free balance.
        if (UserManager.getInstance().hasCreditCard()) {
            binding.ccChargeLl.setVisibility(View.VISIBLE)
        } else {
            binding.ccChargeLl.setVisibility(View.GONE)
        }

        // Both buy buttons are gated by actionsEnabled here and by the 3000 ms debounce inside the
        // attempt methods.
        binding.upBtn.setOnClickListener(View.OnClickListener {
            if (actionsEnabled) {
                attemptBuyCall()
            }
        })
        binding.downBtn.setOnClickListener(View.OnClickListener {
            if (actionsEnabled) {
                attemptBuyPut()
            }
        })
        binding.resetStrikeBtn.setOnClickListener(View.OnClickListener {
            if (actionsEnabled) {
                resetStrike()
            }
        })
        binding.baseCurrencyTv.setText(currentBaseCurrency)

        // A failure to set the pair images is swallowed, so the title text below is still set.
        try {
            CurrencyPairImages.set(currentBaseCurrency, currentNonBaseCurrency, binding.currencyPairTitle)
        } catch (ignored: Exception) {
        }
        binding.currencyPairTitle.setText(currentBaseCurrency + " / " + currentNonBaseCurrency)

        val optionInstruments = currentVanillaOptionGroup?.optionInstruments
        if (optionInstruments != null) {
            // The lookup key is the lowercased pair name; for example, "EURUSD" is looked up as
            // "eurusd".
            val optionsGroup: VanillaOptionsGroup? = optionInstruments
                    .get(currentCurrencyPairName.lowercase(Locale.ROOT))

            if (optionsGroup != null) {
                // The pattern uses the default locale and time zone. It both parses the default
                // expiry and formats each day in the loop below.
                val sf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
                // Restricted entries are keyed by their first ten characters, the yyyy-MM-dd part,
                // so that a whole day is matched regardless of its time.
                val restrictedDates = HashMap<CharSequence, String>()
                val restrictedDateList = optionsGroup.restrictedDates
                if (restrictedDateList != null) {
                    for (restrictedDate in restrictedDateList) {
                        restrictedDates[restrictedDate.substring(0, 10)] = restrictedDate
                    }
                }
                currentMinStrikeValue = optionsGroup.minStrike
                // An empty default leaves the expiry empty and keeps the initial picker selection.
                // A non-empty default that does not match the pattern makes parse throw
                // ParseException.
                if (optionsGroup.defaultExpirationDate.length > 0) {
                    currentExpiration = optionsGroup.defaultExpirationDate
                    val date: Date = sf.parse(optionsGroup.defaultExpirationDate)
                    // set what's shown in the UI
                    currentExpirationYear = date.getYear() + 1900
                    currentExpirationMonth = date.getMonth()
                    currentExpirationDay = date.getDate()
                    binding.expirationDateTv.setText(SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(date))
                }
                // The picker is bounded from now + minDuration days up to now + maxDurationLimit
                // days. For example, a minDuration of 2 adds 172,800,000 ms, and a
                // maxDurationLimit of 30 adds 30 * 86,400,000 / 1000 / 60 = 43,200 minutes.
                binding.expirationDateAction.setOnClickListener(View.OnClickListener {
                    val dpd = DatePickerDialog.newInstance(
                            this,
                            currentExpirationYear,  // initial year selection
                            currentExpirationMonth,  // initial month selection
                            currentExpirationDay) // initial day selection
                    val minDate: Calendar = Calendar.getInstance()
                    minDate.setTime(Date())
                    minDate.add(
                            Calendar.MILLISECOND,
                            (dayInMilliseconds * optionsGroup.minDuration).toInt())
                    val maxDate: Calendar = Calendar.getInstance()
                    maxDate.setTime(Date())
                    // The maximum is added in minutes because an Int millisecond count passes
                    // Int.MAX_VALUE (2,147,483,647) beyond about 24.8 days.
                    maxDate.add(
                            Calendar.MINUTE,
                            (dayInMilliseconds * optionsGroup.maxDurationLimit / 1000 / 60).toInt())
                    dpd.setMinDate(minDate)
                    dpd.setMaxDate(maxDate)
                    // set days off
                    while (minDate.before(maxDate)) {
                        val dow: Int = minDate.get(Calendar.DAY_OF_WEEK)
                        val formattedDate = sf.format(minDate.getTime())
                        val hmKey = formattedDate.subSequence(0, 10)
                        if (dow == 1 || dow == 7 || restrictedDates[hmKey] != null) {
                            dpd.setDisabledDays(arrayOf(minDate))
                        }
                        minDate.add(Calendar.DATE, 1)
                    }
                    dpd.show(getChildFragmentManager(), "DatePickerDialog")
                })
                // The max is the step count minus one, so the progress runs from 0 to count - 1
                // and indexes currentTradeAmounts. For example, 5 steps give a max of 4.
                binding.tradeAmountSeekBar.setMax(
                        TradeAmountCalculator.extractNumberOfSteps(
                                optionsGroup.minBaseAmount,
                                optionsGroup.defaultBaseAmount,
                                optionsGroup.maxBaseAmount) - 1)
                binding.tradeAmountSeekBar.setOnSeekBarChangeListener(this)
                currentTradeAmounts = TradeAmountCalculator.extractTradeAmounts(
                        optionsGroup.minBaseAmount,
                        optionsGroup.defaultBaseAmount,
                        optionsGroup.maxBaseAmount,
                        currentBaseCurrency)
                val tradeAmounts = currentTradeAmounts
                if (tradeAmounts != null && !tradeAmounts.isEmpty()) {
                    // Marks the next trade amount progress change as programmatic so the plus and
                    // minus buttons stay hidden.
                    tradeAmountSeekbarChangedProgrammatically = true
                    binding.tradeAmountSeekBar.setProgress(
                            currentTradeAmounts?.indexOf(TradeAmountCalculator.initialTradeAmount) ?: 0)
                }
                // The default amount is assigned directly, so the first subscribe() uses it
                // whether or not the listener ran.
                currentTradeAmount = optionsGroup.defaultBaseAmount
                // The plus and minus buttons share one listener, which tells them apart by
                // isIncremented.
                ContinuousTouchBinder.injectBoth(
                        binding.tradeAmountPlus,
                        tradeAmountSideButtonListener,
                        binding.tradeAmountMinus,
                        tradeAmountSideButtonListener,
                        100L,
                        requireContext())

                binding.strikeValueSeekbar.setOnSeekBarChangeListener(this)
                ContinuousTouchBinder.injectBoth(
                        binding.strikeValuePlus,
                        strikeValueSideButtonListener,
                        binding.strikeValueMinus,
                        strikeValueSideButtonListener,
                        100L,
                        requireContext())

                binding.currencyBuy.setText(UserManager.getInstance().getFormattedUserCurrency())
                binding.currencySell.setText(UserManager.getInstance().getFormattedUserCurrency())

                // The first subscription uses the default amount and expiry. Before any proposal,
                // the strike is still null.
                subscribe()
            }
        }

        // Opens the scenarios screen for the put. It returns silently until a proposal has
        // arrived. The payload is serialized with Gson and passed under "k_json", with a fixed ""
        // and 0 in two fields.
        binding.scenarioDown.setOnClickListener(View.OnClickListener {
            val proposalPut = currentOpenTradeProposalPut ?: return@OnClickListener
            val price: Double = currentTradeAmount
            val expirationDate: String = proposalPut.specification?.expiryDate ?: ""
            val optionInstrumentSymbol: String = proposalPut.specification?.optionInstrumentSymbol ?: ""
            val optionTradeType: Int = proposalPut.specification?.optionTradeType ?: 0
            val sessionId: String = UserManager.getInstance().getORESessionId()
            val strike: Double = currentStrikePrice ?: 0.0
            val model = ScenariosRequestPayload(
                    price,
                    expirationDate,
                    optionInstrumentSymbol,
                    "",
                    optionTradeType,
                    0,
                    sessionId,
                    strike)
            val json: String = Gson().toJson(model).toString()
            val activity: FragmentActivity = requireActivity()
            val i = Intent(activity, VanillaOptionScenariosActivity::class.java)
            i.putExtra("k_json", json)
            startActivity(i)
        })
        // Does the same as the put button, but uses the stored call proposal.
        binding.scenarioUp.setOnClickListener(View.OnClickListener {
            val proposalCall = currentOpenTradeProposalCall ?: return@OnClickListener
            val price: Double = currentTradeAmount
            val expirationDate: String = proposalCall.specification?.expiryDate ?: ""
            val optionInstrumentSymbol: String = proposalCall.specification?.optionInstrumentSymbol ?: ""
            val optionTradeType: Int = proposalCall.specification?.optionTradeType ?: 0
            val sessionId: String = UserManager.getInstance().getORESessionId()
            val strike: Double = currentStrikePrice ?: 0.0
            val model = ScenariosRequestPayload(
                    price,
                    expirationDate,
                    optionInstrumentSymbol,
                    "",
                    optionTradeType,
                    0,
                    sessionId,
                    strike)
            val json: String = Gson().toJson(model).toString()
            val activity: FragmentActivity = requireActivity()
            val i = Intent(activity, VanillaOptionScenariosActivity::class.java)
            i.putExtra("k_json", json)
            startActivity(i)
        })
        // These registrations come after the view exists because their callbacks write to binding.
        // The resumed and isAdded checks in each callback drop events that arrive while the
        // fragment is paused or detached.
        VanillaOptionProposalObservable.addObserver(this)
        TradingDataManager.getInstance().setTradingTicketListener(this)
        TradingDataManager.getInstance().addTradingTicketListener(this)
    }

    /**
     * Unregisters every listener added in onCreate and onViewCreated. quitSafely lets calculations
     * that are already due finish, and posts made after that are not run.
     */
    override fun onDestroy() {
        UserManager.getInstance().balanceAndBonusManager.deleteBalanceListener(this)
        VanillaOptionProposalObservable.deleteObserver(this)
        TradingDataManager.getInstance().removeTradingTicketListener(this)
        calculationsHandlerThread?.quitSafely()
        super.onDestroy()
    }

    /**
     * When the user currency is null, the previous value is kept.
     */
    private fun updateAccountBaseCurrency() {
        val accountBaseCurrency: String? = UserManager.getInstance().getFormattedUserCurrency()
        if (accountBaseCurrency != null) {
            this.accountBaseCurrency = accountBaseCurrency
        }
    }

    private fun resetStrike() {
        requireActivity().runOnUiThread(Runnable {
            binding.strikeValueSeekbar.setProgress(lastStrikeValuesCount / 2)
            binding.resetStrikeBtn.setVisibility(View.GONE)
        })
        currentStrikeSelectionAuto = true
    }

    /**
     * Ignores updates for other pairs and updates that arrive while paused. Otherwise it stores
     * the rate and recomputes both spreads.
     */
    override fun onMidRateUpdate(valueForConversionBetweenNonBaseCurrencyAndUserCurrency: Double, receivedCurrencyPair: String?) {
        if (!fragmentResumed || receivedCurrencyPair == null || receivedCurrencyPair != currentCurrencyPairName) return
        currentMidRate = valueForConversionBetweenNonBaseCurrencyAndUserCurrency
        updateSpreads(currentDecimalPoints, currentMidRate, currentPremiumSpreadInBp)

    }

    /**
     * Computes the spreads on the calling thread, which can be the calculations thread, and posts
     * only the text work to the UI thread.
     */
    private fun updateSpreads(decimalPoints: Int, midRate: Double, premiumSpreadInBp: Double) {
        if (!fragmentResumed) return

        val sell: Double = SpreadsCalculator.retrieveSellSpread(
                decimalPoints,
                midRate,
                premiumSpreadInBp)
        val buy: Double = SpreadsCalculator.retrieveBuySpread(
                decimalPoints,
                midRate,
                premiumSpreadInBp)

        activity?.runOnUiThread(Runnable {
            if (!isAdded()) return@Runnable
            // Locale.US keeps the decimal point a dot regardless of the device locale.
            val fsell: String = String.format(Locale.US, "%." + decimalPoints + "f", sell)
            val fbuy: String = String.format(Locale.US, "%." + decimalPoints + "f", buy)
            val ssell = SpannableString(fsell)
            val sbuy = SpannableString(fbuy)
            val bigLastDigitsSizeChange = RelativeSizeSpan(1.3f) // 30% bigger
            // The span covers the two characters before the last one. With 5 decimals, "1.23456"
            // has length 7, so the span runs from 4 to 6 and enlarges "45", while "6" stays at
            // normal size.
            if (isFractional && ssell.length >= 3)
                ssell.setSpan(
                        bigLastDigitsSizeChange,
                        fsell.length - 3,
                        fsell.length - 1,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            if (isFractional && sbuy.length >= 3)
                sbuy.setSpan(
                        bigLastDigitsSizeChange,
                        fbuy.length - 3,
                        fbuy.length - 1,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            binding.downSpreadTv.setText(ssell)
            binding.upSpreadTv.setText(sbuy)
        })

    }

    /**
     * Filters out paused or detached states, other observables and null arguments. It then hands
     * the proposal to the UI thread.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (!fragmentResumed || !isAdded()) return
        if (o !is VanillaOptionProposalObservable) return
        val tradeProposal = arg as VanillaOptionTradeProposal?
        if (tradeProposal == null) return

        requireActivity().runOnUiThread(Runnable {
            if (!fragmentResumed) return@Runnable
            // A proposal is stored only when both sides are present, which keeps the call and put
            // from the same proposal.
            if (tradeProposal.put == null || tradeProposal.call == null) return@Runnable
            currentOpenTradeProposalCall = tradeProposal.call
            currentOpenTradeProposalPut = tradeProposal.put
            try {
                // These premiums are in account currency. updateCcCharge compares them with the
                // free balance to decide whether to show a card charge.
                lastDownPremium = tradeProposal.put.askPremiumAmountAbc
                lastUpPremium = tradeProposal.call.askPremiumAmountAbc
                updateCcCharge()
                val downPremiumText: String = String.format(Locale.US, "%,.2f", lastDownPremium)
                val upPremiumText: String = String.format(Locale.US, "%,.2f", lastUpPremium)
                binding.downPremiumAbc.setText("\u25BC " + downPremiumText + " " + accountBaseCurrency)
                binding.upPremiumAbc.setText("\u25B2 " + upPremiumText + " " + accountBaseCurrency)
                // Takes characters 3 to 6 of the instrument symbol; a symbol starting with
                // "EURUSD" gives "USD". A null specification or symbol turns into the text "null".
                val currency: String = tradeProposal.put.specification?.optionInstrumentSymbol?.subSequence(3, 6).toString()
                binding.premiumSell.setText(String.format(
                        Locale.US,
                        "%,.2f",
                        tradeProposal.put.askPremiumAmount) + " " + currency)
                binding.premiumBuy.setText(String.format(
                        Locale.US,
                        "%,.2f",
                        tradeProposal.call.askPremiumAmount) + " " + currency)
            } catch (ignored: Exception) {
            }
            // The step count and strike list are computed on the calculations thread. UI updates
            // are posted back, and each re-checks fragment state because it may arrive after pause
            // or detach.
            calculationsHandler?.post(Runnable {
                // Both strike values are written on the calculations thread, based on the call's
                // spot mid rate.
                lastStrikeValuesCount = StrikeValuesCalculator.extractNumberOfSteps(
                        tradeProposal.call.spotRateMid,
                        currentDecimalPoints,
                        currentMinStrikeValue)
                currentStrikeValues = NewStrikeValuesCalculator.extractStrikeValues(
                        tradeProposal.call.spotRateMid,
                        currentDecimalPoints,
                        currentMinStrikeValue)
                // Stops here when the fragment was detached or is being removed while the
                // calculation ran.
                if (!isAdded() || isRemoving()) return@Runnable
                activity?.runOnUiThread(Runnable {
                    // In auto mode the strike flag is raised first so the listener ignores the
                    // change. Then the max is set to the step count, the thumb goes to the middle,
                    // and the strike becomes the spot mid rate.
                    if (fragmentResumed && currentStrikeSelectionAuto) {
                        strikeSeekbarChangedProgrammatically = true
                        binding.strikeValueSeekbar.setMax(lastStrikeValuesCount)
                        Log.d("vo_open", "currentStrikeSelectionAuto YES")
                        binding.strikeValueSeekbar.setProgress(lastStrikeValuesCount / 2)
                        binding.strikeValueTv.setText(String.format(
                                Locale.US,
                                "%." + currentDecimalPoints + "f",
                                tradeProposal.call.spotRateMid))
                        currentStrikePrice = tradeProposal.call.spotRateMid
                    }
                })
                if (activity != null) {
                    activity?.runOnUiThread(Runnable {
                        try {
                            if (!isAdded()) return@Runnable
                            // When the chosen strike is not in the new list, it is clamped to the
                            // nearer end; for example, with strikes from 10 to 20 a strike of 25
                            // becomes 20 at progress size - 1. The match uses exact Double
                            // equality.
                            if (currentStrikeValues != null) {
                                var found: Boolean = false
                                var i: Int = 0
                                while (i < currentStrikeValues!!.size) {
                                    if (currentStrikeValues!!.get(i).strike == (currentStrikePrice ?: -1000.0)) {
                                        found = true
                                    }
                                    i++
                                }
                                if (!found &&
                                        currentStrikePrice != null &&
                                        isAdded()) {
                                    // When the strike flag is cleared and the progress really
                                    // changes, this setProgress also runs the user path in
                                    // onProgressChanged, which resubscribes with the clamped
                                    // strike.
                                    if (currentStrikePrice!! > currentStrikeValues!!.get(currentStrikeValues!!.size - 1).strike) {
                                        currentStrikePrice = currentStrikeValues!!.get(currentStrikeValues!!.size - 1).strike
                                        binding.strikeValueSeekbar.setProgress(currentStrikeValues!!.size - 1)
                                        binding.strikeValueTv.setText(currentStrikeValues!!.get(currentStrikeValues!!.size - 1).strikeString.replace(",", ""))
                                    } else if (currentStrikePrice!! < currentStrikeValues!!.get(0).strike) {
                                        currentStrikePrice = currentStrikeValues!!.get(0).strike
                                        binding.strikeValueSeekbar.setProgress(0)
                                        binding.strikeValueTv.setText(currentStrikeValues!!.get(0).strikeString.replace(",", ""))
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    })
                }
                // The spread comes from the put side. updateSpreads runs here on the calculations
                // thread and posts its own UI update.
                currentPremiumSpreadInBp = tradeProposal.put.premiumSpreadInBp
                updateSpreads(currentDecimalPoints,
                        currentMidRate,
                        currentPremiumSpreadInBp)
            })
        })
    }

    /**
     * Demo users always pass. For others, the three handlers are checked in order and || stops at
     * the first one that returns true; the trade goes ahead only if none of them does.
     */
    private fun canCompleteTrade(): Boolean {
        if (UserManager.getInstance().isDemoUser()) return true
        return !(
                UserManager.getInstance().userActionsHandler.handleActionIfNeeded(22)
                        || UserManager.getInstance().userActionsHandler.handleSuitabilityTestIfNeeded()
                        || UserManager.getInstance().specialCaseManager.handleSpanishRegulationIfNeeded())
    }

    /**
     * Drops taps within 3000 ms of the last accepted tap; a tap at 12,500 after one at 10,000 is
     * 2,500 ms apart and is dropped. The timestamp is taken even when no proposal exists yet.
     */
    private fun attemptBuyPut() {

        if (SystemClock.elapsedRealtime() - mLastClickTime < 3000.0) {
            return
        }
        mLastClickTime = SystemClock.elapsedRealtime().toDouble()

        currentOpenTradeProposalPut?.let { finishByOption(it) }
    }

    private fun attemptBuyCall() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 3000.0) return
        mLastClickTime = SystemClock.elapsedRealtime().toDouble()

        currentOpenTradeProposalCall?.let { finishByOption(it) }
    }

    /**
     * Copies optionTradeType into the stored JSON's specification before sending. Actions are
     * disabled only when canCompleteTrade passes, so a blocked trade leaves the buttons active.
     */
    private fun finishByOption(option: VanillaOption) {
        val proposal = option.initialJsonObject ?: return
        // add to the json the optionTradeType
        proposal.get("specification").asJsonObject
                .addProperty("optionTradeType", option.specification?.optionTradeType)
        if (canCompleteTrade()) {
            this.actionsEnabled = false
            val parameters: HashMap<String, Any?> = HashMap()
            parameters["openTradeProposal"] = proposal
            parameters["orderType"] = 0
            parameters["sessionId"] = UserManager.getInstance().getORESessionId()

            presenter.buyOption(parameters)
        }
    }

    /**
     * Tells the two seekbars apart by view id, and either path can resubscribe.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val changedSeekbar = seekBar?.id
        if (changedSeekbar == binding.tradeAmountSeekBar.id) {
            if (tradeAmountSeekbarChangedProgrammatically) {
                tradeAmountSeekbarChangedProgrammatically = false
            } else {
                binding.tradeAmountPlus.setVisibility(View.VISIBLE)
                binding.tradeAmountMinus.setVisibility(View.VISIBLE)
            }
            val tradeAmounts = currentTradeAmounts
            if (tradeAmounts != null) {
                // The progress indexes the amount steps. The step's display text is shown, its
                // integerAmount becomes the trade amount, and every change resubscribes, the
                // programmatic one included.
                binding.tradeAmountTv.setText(tradeAmounts.get(progress).displayAmount)
                currentTradeAmount = tradeAmounts.get(progress).integerAmount.toDouble()
                subscribe()
            }
        } else if (changedSeekbar == binding.strikeValueSeekbar.id) {
            // Programmatic strike changes return here without updating the strike or
            // resubscribing.
            if (strikeSeekbarChangedProgrammatically) {
                Log.d("vo_open", "onProgressChanged  -  strikeSeekbarChangedProgrammatically")
                return
            }
            Log.d("vo_open", "onProgressChanged  -  changed from touch")
            binding.strikeValuePlus.setVisibility(View.VISIBLE)
            binding.strikeValueMinus.setVisibility(View.VISIBLE)
            binding.resetStrikeBtn.setVisibility(View.VISIBLE)
            val strikeValues = currentStrikeValues
            // A progress at or beyond the list size changes no text or strike, but the selection
            // is still marked manual.
            if (strikeValues != null && progress < strikeValues.size) {
                binding.strikeValueTv.setText(strikeValues.get(progress).strikeString.replace(",", ""))
                currentStrikePrice = strikeValues.get(progress).strike
                subscribe()
            }
            currentStrikeSelectionAuto = false
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        val id = seekBar?.id
        if (id == binding.tradeAmountSeekBar.id) {
            // nothing to do for the trade amount seekbar
        } else if (id == binding.strikeValueSeekbar.id) {
            // Touching the strike seekbar clears both flags, so later changes are handled as user
            // picks.
            strikeSeekbarChangedProgrammatically = false
            currentStrikeSelectionAuto = false
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val id = seekBar?.id
        if (id == binding.tradeAmountSeekBar.id) {
            // nothing to do for the trade amount seekbar
        } else if (id == binding.strikeValueSeekbar.id) {
            strikeSeekbarChangedProgrammatically = false
            currentStrikeSelectionAuto = false
        }
    }

    /**
     * The flag is set before updateCcCharge, and from then on the resumed-only callbacks take
     * effect.
     */
    public override fun onResume() {
        super.onResume()
        fragmentResumed = true
        updateCcCharge()
    }

    override fun onPause() {
        fragmentResumed = false
        super.onPause()
    }

    /**
     * When the fragment becomes visible and the user's currency differs from the stored one, the
     * fragment is refreshed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (UserManager.getInstance().getFormattedUserCurrency() != accountBaseCurrency) {
                refreshFragment()
            }
        }
    }

    override fun getBottomView(): View {
        return binding.tradeActionButtons
    }

    override fun getContainerBetweenTopAndBottomView(): View {
        return binding.vanillaOptionsContainer
    }

    override fun getTopView(): View {
        return binding.currencyPairWrapper
    }

    /**
     * The sum of the action buttons' and header's heights, which is 0 before layout.
     */
    override fun getVisibleViewHeight(): Int {
        return binding.tradeActionButtons.height + binding.currencyPairWrapper.getHeight()
    }

    /**
     * The picked date is built with the 1900-based Date constructor at local midnight, so the
     * stored expiry always ends in "T00:00". The picker fields are updated and the fragment
     * resubscribes.
     */
    override fun onDateSet(
            dialog: DatePickerDialog?, year: Int,
            monthOfYear: Int, dayOfMonth: Int) {
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm").format(Date(year - 1900, monthOfYear, dayOfMonth))
        currentExpiration = date
        currentExpirationYear = year
        currentExpirationMonth = monthOfYear
        currentExpirationDay = dayOfMonth
        binding.expirationDateTv.setText(
                SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
                        .format(Date(year - 1900, monthOfYear, dayOfMonth)))
        subscribe()
    }

    /**
     * Shows a plain message and re-enables the buy and reset buttons.
     */
    override fun displayError(msg: String) {
        if (!fragmentResumed || !isAdded()) return
        actionsEnabled = true
        Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
    }

    /*
    Display Ore error, using the correct error popup
     */
    override fun displayError(errorCodeOre: Int?) {
        // Code 4056 opens the add funds dialog, and any other code opens a plain OK dialog. Both
        // look up the error object by the code's text, and a null code is looked up as "null".
        if (!fragmentResumed || !isAdded()) return

        actionsEnabled = true
        if (errorCodeOre == 4056) {
            DialogHelper.showAddFundsDialog(
                    requireContext(),
                    ErrorHelper.getOREErrorObjectByName(errorCodeOre.toString()))
        } else {
            DialogHelper.showCustomOkDialog(
                    requireContext(),
                    ErrorHelper.getOREErrorObjectByName(errorCodeOre.toString()))
        }
    }

    /**
     * Re-enables actions, then acts only when a deal was opened. It saves the vanilla type as last
     * traded for the pair, opens the receipt and finishes the hosting activity.
     */
    override fun displaySuccessfulTrade(openAttemptResponse: VanillaOptionOpenAttemptResponse) {
        if (!fragmentResumed || !isAdded()) return

        actionsEnabled = true

        if (openAttemptResponse.openedOptionDeal != null) {

            val openedOptionDeal: OpenedOptionDeal = openAttemptResponse.openedOptionDeal
            // The pair is taken from the first six characters of the deal's instrument symbol.
            val baseCurr: String = openedOptionDeal.instrumentSymbol?.subSequence(0, 3).toString()
            val nonBaseCurr: String = openedOptionDeal.instrumentSymbol?.subSequence(3, 6).toString()
            LastTradedTypeHelper.persistForInstrumentPair(
                    requireActivity().applicationContext,
                    baseCurr + nonBaseCurr,
                    LastTradedTypeHelper.lastTradedTypeVanilla)
            val i = Intent(
                    requireActivity(),
                    VanillaOptionReceiptActivity::class.java)
            i.putExtra("k_trade_id", openedOptionDeal.optionDealId.toString())
            i.putExtra("k_strike", openedOptionDeal.strike)
            i.putExtra("k_strike_decimal_point", currentDecimalPoints)
            val openState = openedOptionDeal.openState
            i.putExtra("k_premium_paid", openState?.premiumAmount ?: 0.00)
            i.putExtra("k_expiration_date", openedOptionDeal.expirationDate ?: "")
            i.putExtra("k_base_curr", baseCurr)
            i.putExtra("k_non_base_curr", nonBaseCurr)
            i.putExtra("k_trade_amount", openedOptionDeal.baseAmount)
            // An optionType of 0 is shown as a call; any other value is shown as a put.
            i.putExtra(
                    "k_option_action",
                    if (openedOptionDeal.optionType == 0)
                        getString(R.string.vanilla_option_buy_call)
                    else
                        getString(R.string.vanilla_option_buy_put))
            i.putExtra(
                    "k_option_type",
                    if (openedOptionDeal.optionType == 0) "call" else "put")
            startActivity(i)
            requireActivity().finish()

        }

    }

    /**
     * The hosting activity must implement ProgressBarController, or the cast throws
     * ClassCastException.
     */
    override fun displayProgress(show: Boolean) {
        if (!fragmentResumed || !isAdded()) return

        if (show) {
            (getActivity() as ProgressBarController).showProgressbar()
        } else {
            (getActivity() as ProgressBarController).hideProgressbar()
        }

    }

    /**
     * Sends the current pair, amount, expiry and strike. Every control change calls this, and it
     * does nothing while the trading hub is null.
     */
    private fun subscribe() {

        LiveUpdatesManager
                .getInstance()
                .oreSocketManager
                .tradingHub
                ?.invokeSubscribe(
                        currentCurrencyPairName,
                        currentTradeAmount,
                        currentExpiration,
                        currentStrikePrice)

    }

    /**
     * Balances that arrive while paused are dropped, and onResume recomputes the charge from the
     * last stored value.
     */
    override fun onBalanceChanged(balance: Double) {
        if (!fragmentResumed) return

        currentUserFreeBalance = balance
        updateCcCharge()
    }

    /**
     * Hides the row, then shows it only for card users when either premium exceeds the free
     * balance. Each charge is the premium minus the balance, floored at 0; with a balance of 100,
     * a down premium of 150 and an up premium of 80, it shows 50.00 and 0.00.
     */
    private fun updateCcCharge() {
        updateAccountBaseCurrency()
        if (binding.ccChargeLl.getVisibility() != View.GONE) binding.ccChargeLl.setVisibility(View.GONE)
        if (UserManager.getInstance().hasCreditCard())
            if (lastDownPremium > currentUserFreeBalance ||
                    lastUpPremium > currentUserFreeBalance) {
                binding.ccChargeLl.setVisibility(View.VISIBLE)
                val downCcCharge: Double = lastDownPremium - currentUserFreeBalance
                val upCcCharge: Double = lastUpPremium - currentUserFreeBalance

                val downCharge = if (downCcCharge < 0) 0.00 else downCcCharge
                val upCharge = if (upCcCharge < 0) 0.00 else upCcCharge
                val downChargeText: String = String.format(Locale.US, "%,.2f", downCharge)
                val upChargeText: String = String.format(Locale.US, "%,.2f", upCharge)

                binding.downCcCharge.setText("\u25BC $downChargeText $accountBaseCurrency")
                binding.upCcCharge.setText("\u25B2 $upChargeText $accountBaseCurrency")
            }
    }

    /**
     * Moves the amount seekbar by one step. The resulting onProgressChanged shows the side
     * buttons, updates the amount and resubscribes.
     */
    private val tradeAmountSideButtonListener: ContinuousTouchBinder.ContinuousTouchListenerWithStopMethod = object : ContinuousTouchBinder.ContinuousTouchListenerWithStopMethod {
        override fun onValueChanged(isIncremented: Boolean) {

            if (isIncremented) {
                binding.tradeAmountSeekBar.setProgress(binding.tradeAmountSeekBar.progress + 1)
            } else
                binding.tradeAmountSeekBar.setProgress(binding.tradeAmountSeekBar.progress - 1)

        }

        override fun onTouchEnded(isIncremented: Boolean) {
        }
    }

    /**
     * Marks the strike as manual and finds the index of the displayed strike text in the list. It
     * steps one from there, or from the current progress when the text is not found.
     */
    private val strikeValueSideButtonListener: ContinuousTouchBinder.ContinuousTouchListenerWithStopMethod = object : ContinuousTouchBinder.ContinuousTouchListenerWithStopMethod {
        override fun onTouchEnded(isIncremented: Boolean) {
            strikeSeekbarChangedProgrammatically = false
            currentStrikeSelectionAuto = false
        }

        override fun onValueChanged(isIncremented: Boolean) {

            strikeSeekbarChangedProgrammatically = false
            currentStrikeSelectionAuto = false
            var found: Int = -1
            val strikeValues = currentStrikeValues
            if (strikeValues != null) {
                for (j in 0 until strikeValues.size) {
                    if (strikeValues.get(j).strike == binding.strikeValueTv
                                    .getText().toString().replace(",", "").toDouble()) {
                        found = j
                        break
                    }
                }
            }
            if (found == -1) {
                // last tt strike not found
                found = binding.strikeValueSeekbar.progress
            }
            if (isIncremented) {
                binding.strikeValueSeekbar.setProgress(found + 1)
            } else binding.strikeValueSeekbar.setProgress(found - 1)

        }
    }
}
