/*
 * Shows a deal cancellation switch with 1, 3 and 6 hour period options, keeps them in step with
 * live availability and fee data, and reports the chosen state to registered observers.
 * Availability comes from the tradable quotes observable while the view is attached to a window.
 * Each change of pair, trade amount or period resubscribes to the eco hub, whose callback stores
 * the fee and token, refreshes the label and notifies observers. The switch listener and the
 * period group listener drive each other, and two flags tell user choices apart from programmatic
 * ones. Label and button updates are posted to the main thread, so they apply after the current
 * call returns.
 */
package beltanix.easymarkets.com.newarch.dealcancellation

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.data.signalr.hubs.eco.EcoHubManager
import beltanix.easymarkets.com.databinding.LayoutDealCancellationBinding
import beltanix.easymarkets.com.newarch.DealCancellationObserver
import beltanix.easymarkets.com.newarch.models.tradableQuote
import beltanix.easymarkets.com.newarch.observables.TradableQuotesObservable
import beltanix.easymarkets.com.screens.tradingticket.components.TradeAmountCalculator
import java.util.Locale
import java.util.Observable
import java.util.Observer

@Deprecated(message = "Unused after version 3.0.0")
class DealCancellationLayout : LinearLayout, Observer, EcoHubManager.OnDealCancellationDataUpdate, TradeAmountCalculator.TradeAmountObserver {
    private lateinit var binding: LayoutDealCancellationBinding
    private var dealCancellationEnabled = false
    private var dealCancellationFee = ""
    /**
     * Parsed fee handed to observers; it stays 0.0 until a fee parses, and a failed parse keeps
     * the previous value.
     */
    private var dealCancellationFeeNormal = 0.0
    private var dealCancellationToken = ""
    /**
     * Hours sent with every subscription; only the period listener changes it, to 1, 3 or 6.
     */
    private var dealCancellationPeriod = 1
    /**
     * Set when picking a period turned the switch on, so the switch listener does not re-check a
     * radio button on top of the user's choice.
     */
    private var mainSwitchTriggeredFromOptions = false
    private var dealCancellationCurrency = "EUR"
    private var dealCancellationCurrencyPair = ""
    private var dealCancellationTradeAmount = 0.0
    private var fragmentManager: FragmentManager? = null
    private var oneHourDcEnabled = false
    private var sixHoursDcEnabled = false
    private var threeHoursDcEnabled = false
    /**
     * Period the switch re-checks when the user turns it on; updateUi and the switch-off branch
     * reset it to the shortest available period, or to 1 when none is available.
     */
    private var lastSelectedPeriod = 1
    /**
     * Set once the switch has selected a period by itself, and never cleared afterwards.
     */
    private var automaticTrigger = false
    /**
     * Both strings are resolved once at construction and used to find where the highlighted phrase
     * starts and ends.
     */
    private val dealCancellationString = context.getString(R.string.deal_cancellation)
    private val dealCancellationFeeLabel = context.getString(R.string.deal_cancellation_fee2)
    /**
     * addObserver ignores duplicates, and nothing removes entries, so each observer is notified
     * once per update for the life of the view.
     */
    private val observables = ArrayList<DealCancellationObserver>()
    private val mainThreadHandler: Handler = Handler(Looper.getMainLooper())
    private val blueSpan: ForegroundColorSpan = ForegroundColorSpan(context.resources.getColor(R.color.deal_cancellation_color))

    constructor(context: Context) : this(context,  null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize()
    }

    fun setFragmentManager(fm: FragmentManager) {
        fragmentManager = fm
    }

    fun addObserver(dealCancellationObserver: DealCancellationObserver) {
        if (!observables.contains(dealCancellationObserver)) {
            observables.add(dealCancellationObserver)
        }
    }

    private fun initialize() {
        binding = LayoutDealCancellationBinding.inflate(LayoutInflater.from(context), this, true)
        setDealCancellationEnabled(true)
        // Colours only the deal cancellation phrase inside the prompt text.
        val start = binding.dealCancellationOnPrompt.text.toString().indexOf(dealCancellationString)
        val end = start + dealCancellationString.length
        val dealCancellationFeeLabel = SpannableString(binding.dealCancellationOnPrompt.text.toString()).apply {
            setSpan(blueSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        binding.dealCancellationOnPrompt.text = dealCancellationFeeLabel
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        TradableQuotesObservable.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        TradableQuotesObservable.deleteObserver(this)
        // Stops fee updates from the eco hub when the view leaves the window; this is skipped when
        // no socket manager or hub exists.
        if (LiveUpdatesManager.getInstance().easyMarketsSocketManager != null && LiveUpdatesManager.getInstance().easyMarketsSocketManager?.ecoHubManager != null && LiveUpdatesManager.getInstance().easyMarketsSocketManager != null) {
            LiveUpdatesManager.getInstance().easyMarketsSocketManager?.ecoHubManager?.invokeUnsubscribe()
        }
        super.onDetachedFromWindow()
    }

    override fun update(observable: Observable, arguments: Any) {
        if (observable is TradableQuotesObservable) {
            val tradableQuote: tradableQuote = arguments as tradableQuote
            // When a quote has no availability data, the earlier flags are kept, but the UI still
            // refreshes.
            if (tradableQuote.ecoAvailability != null) {
                oneHourDcEnabled = tradableQuote.ecoAvailability.T1H
                threeHoursDcEnabled = tradableQuote.ecoAvailability.T3H
                sixHoursDcEnabled = tradableQuote.ecoAvailability.T6H
            }
            updateUi()
        }
    }

    fun setCurrencyPair(pair: String?) {
        if (pair != null) {
            this.dealCancellationCurrencyPair = pair
            subscribe()
        }
    }

    fun setUserCurrency(userCurrency: String?){
        if(userCurrency != null)
            // This unit string keeps its case, because uppercasing would change its leading Greek
            // letter.
            this.dealCancellationCurrency = if(userCurrency == "\u03bcBTC")
                userCurrency
            else
                userCurrency.uppercase()
    }

    /**
     * Example: with fee "12.50", currency EUR and period 3 in an English locale, the label reads
     * as the fee label followed by "12.50 EUR - 3 hours", with the hours word taken from the
     * plural resource.
     */
    private fun updateUi() {
        mainThreadHandler.post(Runnable {
            binding.onehr.isEnabled = oneHourDcEnabled
            binding.threehrs.isEnabled = threeHoursDcEnabled
            binding.sixhrs.isEnabled = sixHoursDcEnabled
            lastSelectedPeriod = 1
            // Example: if 1 hour is unavailable and 3 hours is available, the default becomes 3;
            // if all three periods are unavailable, it stays 1. Because this code runs in a posted
            // runnable, it overwrites the value the period listener assigned.
            if (!oneHourDcEnabled && threeHoursDcEnabled) {
                lastSelectedPeriod = 3
            }
            if (!oneHourDcEnabled && !threeHoursDcEnabled && sixHoursDcEnabled) {
                lastSelectedPeriod = 6
            }
            val localizedHours = context.resources.getQuantityString(R.plurals.hour, dealCancellationPeriod)
            var customMessage = " - " + dealCancellationPeriod + " " + localizedHours

            // ja and zh drop the space before the hours word, ar and pt use fixed text for each
            // period, pl uses a fixed plural form for 3, and every other language keeps the
            // default text.
            when {
                Locale.getDefault().language == "ar" -> {
                    customMessage = when (dealCancellationPeriod) {
                        6 -> " - ستة ساعات"
                        3 -> " - ثلاثة ساعات"
                        1 -> " - ساعة واحدة"
                        else -> customMessage
                    }
                }

                Locale.getDefault().language == "ja" -> {
                    customMessage = " - " + dealCancellationPeriod + localizedHours
                }
                Locale.getDefault().language == "zh" -> {
                    customMessage = " - " + dealCancellationPeriod + localizedHours
                }
                Locale.getDefault().language == "pt" -> {
                    customMessage = when (dealCancellationPeriod) {
                        1 -> " - " + dealCancellationPeriod + " hora"
                        3 -> " - " + dealCancellationPeriod + " horas"
                        6 -> " - " + dealCancellationPeriod + " horas"
                        else -> customMessage
                    }
                }

                Locale.getDefault().language == "pl" -> {
                    customMessage = when (dealCancellationPeriod) {
                        3 -> " - " + dealCancellationPeriod + " godziny"
                        else -> " - " + dealCancellationPeriod + " " + localizedHours
                    }
                }
            }

            // The indices are found in the fee label resource, which is also the start of the
            // built text, so they cover the same phrase in the label.
            val dealCancellationString = context.getString(R.string.deal_cancellation_fee2)
            val start = dealCancellationString.indexOf(this.dealCancellationString)
            val end = start + this.dealCancellationString.length
            val dealCancellationFeeLabel = SpannableString(dealCancellationFeeLabel + dealCancellationFee + " " + dealCancellationCurrency + customMessage).apply {
                setSpan(blueSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            binding.dealCancellationInfoLabel.text = dealCancellationFeeLabel
        })
    }

    /**
     * Each observer gets two calls in turn: the switch state with the fee, then the fee with the
     * current token.
     */
    private fun updateObservers() {
        for (observer in observables) {
            observer.onDealCancellationState(
                dealCancellationEnabled,
                dealCancellationFeeNormal
            )
            observer.onDealCancellation(
                dealCancellationFeeNormal,
                dealCancellationToken
            )
        }
    }

    /**
     * Does nothing when no socket manager or hub exists; this object receives the resulting fee
     * data through onDealCancellationDataReceived.
     */
    fun subscribe(){
        if (LiveUpdatesManager.getInstance().easyMarketsSocketManager != null && LiveUpdatesManager.getInstance().easyMarketsSocketManager?.ecoHubManager != null) {
            LiveUpdatesManager.getInstance().easyMarketsSocketManager?.ecoHubManager?.invokeSubscribeToDealCancellation(
                dealCancellationCurrencyPair,
                dealCancellationTradeAmount,
                dealCancellationPeriod,
                this
            )
        }
    }

    /**
     * These getters read the checked state straight from the widgets and keep no copy.
     */
    val isEnabledGeneral : Boolean
        get() = binding.layoutDealCancellationMainSwitch.isChecked

    val isEnabled1Hr : Boolean
        get() = binding.onehr.isChecked

    val isEnabled3Hr : Boolean
        get() = binding.threehrs.isChecked

    val isEnabled6Hr : Boolean
        get() = binding.sixhrs.isChecked

    /**
     * If the value changes, the switch listener runs, which selects or clears a period and
     * notifies observers.
     */
    fun setEnabledGeneral(enabled: Boolean){
        binding.layoutDealCancellationMainSwitch.isChecked = enabled

    }

    private fun setDealCancellationEnabled(enabled: Boolean) {
        if (enabled) {
            binding.layoutDealCancellationMainSwitch.isEnabled = true
            // Runs for user taps and for the check calls the switch listener makes.
            binding.layoutDealCancellationPeriodGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.onehr -> dealCancellationPeriod = 1
                    R.id.threehrs -> dealCancellationPeriod = 3
                    R.id.sixhrs -> dealCancellationPeriod = 6
                	else -> {}
                }
                // Choosing a period while the switch is off turns it on. The flag is set first so
                // that the switch listener, which runs during the assignment, keeps this choice.
                if(checkedId != 0 && !binding.layoutDealCancellationMainSwitch.isChecked){
                    mainSwitchTriggeredFromOptions = true
                    binding.layoutDealCancellationMainSwitch.isChecked = true
                }
                // Id 0 is what check(0) in the switch-off branch reports.
                if(checkedId == 0){
                    binding.layoutDealCancellationMainSwitch.isChecked = false
                    mainSwitchTriggeredFromOptions = false
                }
                // Clears the flag in case the switch listener did not consume it.
                if(automaticTrigger && mainSwitchTriggeredFromOptions){
                    mainSwitchTriggeredFromOptions = false
                }
                // Each change, clearing included, refreshes the label and resubscribes using the
                // current period.
                lastSelectedPeriod = dealCancellationPeriod
                updateUi()
                subscribe()
            }
            // Turning the switch on without a period chosen re-checks lastSelectedPeriod, which
            // runs the period listener; turning it off clears the group, which reports id 0.
            binding.layoutDealCancellationMainSwitch.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                dealCancellationEnabled = isChecked
                if (dealCancellationEnabled){
                    if(mainSwitchTriggeredFromOptions)
                        mainSwitchTriggeredFromOptions = false
                    else{
                        when (lastSelectedPeriod) {
                            1 -> binding.layoutDealCancellationPeriodGroup.check(R.id.onehr)
                            3 -> binding.layoutDealCancellationPeriodGroup.check(R.id.threehrs)
                            6 -> binding.layoutDealCancellationPeriodGroup.check(R.id.sixhrs)
                        }
                        automaticTrigger = true
                    }
                    binding.dealCancellationInfoLabel.visibility = VISIBLE
                    binding.dealCancellationOnPrompt.visibility = GONE
                }else{
                    binding.layoutDealCancellationPeriodGroup.check(0)
                    binding.dealCancellationInfoLabel.visibility = GONE
                    binding.dealCancellationOnPrompt.visibility = VISIBLE
                    // This comes after check(0), because the period listener that check(0)
                    // triggers sets lastSelectedPeriod to the old period.
                    lastSelectedPeriod = 1
                    if (!oneHourDcEnabled && threeHoursDcEnabled) {
                        lastSelectedPeriod = 3
                    }
                    if (!oneHourDcEnabled && !threeHoursDcEnabled && sixHoursDcEnabled) {
                        lastSelectedPeriod = 6
                    }
                }
                // Observers are told about every switch change, including changes caused by
                // setEnabledGeneral and by picking a period.
                updateObservers()
            }
        } else {
            binding.layoutDealCancellationMainSwitch.isEnabled = false
        }
    }

    /**
     * Called by the eco hub. Commas are removed before parsing, so "1,234.50" is stored as 1234.5.
     */
    override fun onDealCancellationDataReceived(dealCancellationToken: String, dealCancellationFee: String) {
        if (dealCancellationToken != null) {
            this.dealCancellationToken = dealCancellationToken
        }
        if (dealCancellationFee != null) {
            this.dealCancellationFee = dealCancellationFee
            try {
                this.dealCancellationFeeNormal =
                    dealCancellationFee.replace(",", "").toDouble()
            } catch (ignore: Exception) {
            }
        }
        updateUi()
        updateObservers()
    }

    /**
     * A new trade amount resubscribes so that the fee is quoted for that amount.
     */
    override fun onTradeAmountChanged(tradeAmountValue: Double) {
        dealCancellationTradeAmount = tradeAmountValue
        subscribe()
    }
}
