/*
 * A LinearLayout that shows a deal cancellation panel, made of a main switch and a radio group
 * offering 1, 3 or 6 hours, and keeps the chosen period, fee, currency and token in fields.
 * Calling setDealCancellationEnabled(true) installs two listeners that drive each other: choosing
 * a period turns the switch on, and turning the switch on re-checks the last period. Because of
 * this loop, mainSwitchTriggeredFromOptions and automaticTrigger tell a user change apart from one
 * made in code. Each switch change pushes the enabled state, fee and token to the registered
 * observers, and updateUi rebuilds the fee label on the main thread.
 */
package beltanix.easymarkets.com.newarch.dealcancellation

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.databinding.FakeLayoutDealCancellationBinding
import beltanix.easymarkets.com.newarch.DealCancellationObserver
import java.util.Locale

class FakeDealCancellationLayout : LinearLayout {
    private var dealCancellationCurrency = "EUR"
    private var dealCancellationEnabled = false
    private var dealCancellationToken = ""
    private var dealCancellationFee = ""
    /**
     * Hours currently chosen (1, 3 or 6); it is only changed by the radio group listener and is
     * read for both the label and the plural form.
     */
    private var dealCancellationPeriod = 1
    private var dealCancellationFeeNormal = 0.0
    /**
     * These availability flags pick the default period: 1 hour if the one-hour option is
     * available, otherwise 3, otherwise 6, otherwise 1.
     */
    private var sixHoursDcEnabled = false
    private var threeHoursDcEnabled = false
    private var oneHourDcEnabled = false

    private var dealCancellationTradeAmount = 0.0
    private val dealCancellationString: String

    private var dealCancellationCurrencyPair : String = ""

    private var lastSelectedPeriod = 1
    lateinit var binding: FakeLayoutDealCancellationBinding
    private val dealCancellationFeeLabel: String

    private val mainThreadHandler: Handler
    private val blueSpan: ForegroundColorSpan

    private lateinit var fragmentManager : FragmentManager

    /**
     * True while the switch is being turned on from inside the radio group listener, so the switch
     * listener does not re-check a period in return.
     */
    private var mainSwitchTriggeredFromOptions = false

    private var automaticTrigger = false

    private var observables = ArrayList<DealCancellationObserver>()



    /**
     * All constructors end in the three-argument one, which loads the strings, handler and span
     * before initialize() runs.
     */
    constructor(context: Context) : this(context, null)

    fun setFragmentManager(fm: FragmentManager) {
        fragmentManager = fm
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?
    ) : this(context, attributeSet, 0)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        dealCancellationString = context.getString(R.string.deal_cancellation)
        dealCancellationFeeLabel = context.getString(R.string.deal_cancellation_fee2)
        mainThreadHandler = Handler(Looper.getMainLooper())
        blueSpan = ForegroundColorSpan(context.resources.getColor(R.color.deal_cancellation_color))
        initialize()
    }


    /**
     * Equality is checked with contains, so adding the same observer twice still leads to one
     * notification per update.
     */
    fun addObserver(dealCancellationObserver: DealCancellationObserver){
        if(!observables.contains(dealCancellationObserver)){
            observables.add(dealCancellationObserver)
        }
    }



    private fun initialize() {
        // attachToRoot is true, so the inflated views become children of this layout itself.
        binding = FakeLayoutDealCancellationBinding.inflate(
            LayoutInflater.from(
                context
            ), this, true
        )
        // The switch starts disabled and no listeners are installed until
        // setDealCancellationEnabled(true) is called.
        setDealCancellationEnabled(false)

        val promptString = binding.dealCancellationOnPrompt.text.toString()
        // The prompt must contain the deal_cancellation text, because otherwise indexOf gives -1
        // and the span start is out of range.
        val dealCancellationIndex =
            promptString.indexOf(dealCancellationString)
        val dealCancellationIndexEnd = dealCancellationIndex + dealCancellationString.length
        val spannable = SpannableString(binding.dealCancellationOnPrompt.text.toString())
        spannable.setSpan(
            blueSpan,
            dealCancellationIndex,
            dealCancellationIndexEnd,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.dealCancellationOnPrompt.text = spannable

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }


    fun updateUi() {
        // The body is posted to the main looper, so callers on any thread can request a refresh;
        // it runs after the current listener chain finishes.
        mainThreadHandler.post {
            binding.onehr.isEnabled = true
            binding.threehrs.isEnabled = true
            binding.sixhrs.isEnabled = true
            // Because this code runs later, this reset overrides the period assigned in the radio
            // group listener; for example, with one hour off and three hours on, it becomes 3.
            lastSelectedPeriod = 1
            if (!oneHourDcEnabled && threeHoursDcEnabled) {
                lastSelectedPeriod = 3
            }
            if (!oneHourDcEnabled && !threeHoursDcEnabled && sixHoursDcEnabled) {
                lastSelectedPeriod = 6
            }
            val hourHand =
                context.resources.getQuantityString(R.plurals.hour, dealCancellationPeriod)
            var periodStringHolder = " - $dealCancellationPeriod $hourHand"
            // For these languages, fixed text replaces the plural resource, and Japanese and
            // Chinese drop the space between the number and the unit.
            if (Locale.getDefault().language == "ar") {
                periodStringHolder = when (dealCancellationPeriod) {
                    1 -> " - ساعة واحدة"
                    3 -> " - ثلاثة ساعات"
                    6 -> " - ستة ساعات"
                    else -> periodStringHolder
                }
            } else if (Locale.getDefault().language == "pt") {
                periodStringHolder = when (dealCancellationPeriod) {
                    1 -> " - $dealCancellationPeriod hora"
                    3, 6 -> " - $dealCancellationPeriod horas"
                    else -> periodStringHolder
                }
            } else if (Locale.getDefault().language == "pl") {
                if (dealCancellationPeriod == 3) {
                    periodStringHolder = " - $dealCancellationPeriod godziny"
                }
            } else if (Locale.getDefault().language == "ja") {
                periodStringHolder = " - $dealCancellationPeriod$hourHand"
            } else if (Locale.getDefault().language == "zh") {
                periodStringHolder = " - $dealCancellationPeriod$hourHand"
            }
            val dcFeeStringRes = context.getString(R.string.deal_cancellation_fee2)
            // The indices are taken from the resource text, which is the same text as
            // dealCancellationFeeLabel at the start of the spannable, so the blue span falls
            // inside that label prefix.
            val dealCancellationIndex = dcFeeStringRes.indexOf(dealCancellationString)
            val dealCancellationIndexEnd = dealCancellationIndex + dealCancellationString.length
            // For example, a fee of "2.50", EUR and period 3 gives the label followed by "2.50 EUR
            // - 3" and the plural hour word.
            val spannable = SpannableString(
                dealCancellationFeeLabel + dealCancellationFee + " " + dealCancellationCurrency + periodStringHolder
            )
            spannable.setSpan(
                blueSpan,
                dealCancellationIndex,
                dealCancellationIndexEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.dealCancellationInfoLabel.text = spannable
        }
    }


    fun updateObservers() {
        // Each observer receives two calls in order: first the enabled state with the fee, then
        // the fee with the token.
        for (observable in observables) {
            observable.onDealCancellationState(dealCancellationEnabled, dealCancellationFeeNormal)
            observable.onDealCancellation(dealCancellationFeeNormal, dealCancellationToken)
        }
    }


    /**
     * These getters read the widgets' checked state, not the stored fields.
     */
    fun isEnabledGeneral() : Boolean{
        return binding.layoutDealCancellationMainSwitch.isChecked
    }

    fun isEnabled1Hr() : Boolean{
        return binding.onehr.isChecked
    }

    fun isEnabled3Hr() : Boolean{
        return binding.threehrs.isChecked
    }

    fun isEnabled6Hr() : Boolean{
        return binding.sixhrs.isChecked
    }

    /**
     * If the listeners are installed and the value changes, this runs the switch listener and
     * notifies the observers.
     */
    fun setEnabledGeneral(enabled : Boolean){
        binding.layoutDealCancellationMainSwitch.isChecked = enabled
    }



    fun setDealCancellationEnabled(yes: Boolean) {
        // Disabling only greys out the switch; any listeners already installed stay in place.
        if (!yes) {
            binding.layoutDealCancellationMainSwitch.isEnabled = false
            return
        }
        binding.layoutDealCancellationMainSwitch.isEnabled = true
        // Calling this again with true replaces both listeners instead of adding more.
        binding.layoutDealCancellationPeriodGroup.setOnCheckedChangeListener { _, i: Int ->
            when (i) {
                R.id.onehr -> dealCancellationPeriod = 1
                R.id.threehrs -> dealCancellationPeriod = 3
                R.id.sixhrs -> dealCancellationPeriod = 6
            }
            // Choosing a period while the switch is off turns the switch on, and the flag tells
            // the switch listener not to re-check a period.
            if (i != 0 && !binding.layoutDealCancellationMainSwitch.isChecked) {
                mainSwitchTriggeredFromOptions = true
                binding.layoutDealCancellationMainSwitch.isChecked = true
            }
            // Id 0 means the selection was cleared when the main switch was turned off
            if (i == 0) {
                binding.layoutDealCancellationMainSwitch.isChecked = false
                mainSwitchTriggeredFromOptions = false
            }
            // After the switch has re-checked a period in code once, a leftover flag from a
            // selection is cleared here.
            if (automaticTrigger && mainSwitchTriggeredFromOptions) {
                mainSwitchTriggeredFromOptions = false
            }
            lastSelectedPeriod = dealCancellationPeriod
            updateUi()
        }
            binding.layoutDealCancellationMainSwitch.setOnCheckedChangeListener { _, enabled: Boolean ->
                dealCancellationEnabled = enabled
                if (enabled) {
                    if (mainSwitchTriggeredFromOptions) {
                        mainSwitchTriggeredFromOptions = false
                    } else {
                        // Turning the switch on by hand re-checks the remembered period, which
                        // runs the radio group listener immediately and sets the period and label.
                        when (lastSelectedPeriod) {
                            1 -> binding.layoutDealCancellationPeriodGroup.check(R.id.onehr)
                            3 -> binding.layoutDealCancellationPeriodGroup.check(R.id.threehrs)
                            6 -> binding.layoutDealCancellationPeriodGroup.check(R.id.sixhrs)
                        }
                        automaticTrigger = true
                    }
                    binding.dealCancellationInfoLabel.visibility = View.VISIBLE
                    binding.dealCancellationOnPrompt.visibility = View.GONE
                } else {
                    // check(0) unchecks the current option and runs the group listener with id 0,
                    // which overwrites lastSelectedPeriod, so the default is recomputed below and
                    // afterwards.
                    binding.layoutDealCancellationPeriodGroup.check(0)
                    binding.dealCancellationInfoLabel.visibility = View.GONE
                    binding.dealCancellationOnPrompt.visibility = View.VISIBLE
                    lastSelectedPeriod = 1
                    if (!oneHourDcEnabled && threeHoursDcEnabled) {
                        lastSelectedPeriod = 3
                    }
                    if (!oneHourDcEnabled && !threeHoursDcEnabled && sixHoursDcEnabled) {
                        lastSelectedPeriod = 6
                    }
                }
                // Observers are notified on every switch change, whether it came from the user or
                // from the radio group listener.
                updateObservers()
            }
    }
}
