/*
 * Manages the risk amount a user types on a trade ticket. It checks the amount against a minimum
 * and maximum, shows either a warning or the equivalent deal size, and controls the
 * account-debited text and the observers that follow the risk state. The constructor only wires
 * views. The first mid rate that arrives after converterForMinMax has cached its rates calls
 * initValues, which sets the limits and fills in a default risk. That setText then runs
 * onTextChanged, which validates the amount. Choosing a duration picks the product used for the
 * deal-size formula. Typing, new mid rates and duration events all update the shared risk,
 * mRiskFitTerms and mEquivalentDealSize fields.
 */
package beltanix.easymarkets.com.screens.tradingticket.components

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.custom.customviews.CustomEditText
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.helpercasses.midrate.MidRateAmountConverter
import beltanix.easymarkets.com.newmargin.options.tools.NoLeadingZeroesFilter
import beltanix.easymarkets.com.screens.accountsettings.ColorTheme
import beltanix.easymarkets.com.screens.tradingticket.interfaces.MidRateObserver
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.Utils

import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

import timber.log.Timber

class RiskEasyTradeComponent(
        context: Context, defaultRiskAmount: Int, private val mCurrencyPair: String?, private val mTradingData: TradingData,
        /* Account will be debited view */
        marginView: View?,
        /* Account will be debited parent view */
        marginParentView: View,
        converterForEquivalentDealSize: MidRateAmountConverter, converterForMinMax: MidRateAmountConverter,
        currencyPairManager: CurrencyPairManager,
        userManager: UserManager,
        riskLayout: View,
        debitedListener: AccountDebited) : DurationButtonComponent.DurationButtonsStateObserver, TextWatcher, MidRateObserver {
    private val mRiskAmountStateObservers: MutableList<RiskAmountStateObserver> = ArrayList()
    private val mEquivalentDealSizeObservers: MutableList<EquivalentDealSizeObserver> = ArrayList()
    private val accountDebitedTV: TextView
    private val mCurrencyPairManager: CurrencyPairManager
    private val mUserManager: UserManager
    private val converterForEquivalentDealSize: MidRateAmountConverter
    private val converterForMinMax: MidRateAmountConverter
    private val mRiskLayout: View
    private val mSupportedContainer: View
    private val mNotSupportedContainer: View
    private val context: Context
    private val defaultRiskAmount: Int
    private var riskEditText: CustomEditText? = null
    /**
     * -1.0 means no deal size has been computed yet, so updateRiskWarningTextViewInAFitState draws
     * nothing until updateEquivalentDealSize assigns a real value.
     */
    private var mEquivalentDealSize: Double = -1.0
    /**
     * Forms the product key in updateEquivalentDealSize; for example, 24 becomes "24H".
     */
    private var mCurrentDuration: Int = 0
    var mUserCurrency: String?
    private var mRiskWarningTextView: TextView
    /**
     * The min and max stay 0 until initMinMaxRiskAmount runs, so any validation before that
     * compares against a 0..0 range.
     */
    private var mMinRiskAmount = 0
    private var mMaxRiskAmount = 0
    private var mAmountDecimalDigits = 0
    /**
     * Holds the last amount parsed from the field, even when it is out of range. A failed parse
     * leaves the previous value in place.
     */
    var risk = 0
        private set
    /**
     * Set to true only by handleRiskFitTerms. It gates the debited text and the deal-size warning.
     */
    private var mRiskFitTerms = false
    /**
     * Makes initValues run at most once, on the first mid rate after the min/max converter has
     * cached its rates.
     */
    private var mGotConverterForMinMax = false
    private val debitedListener: AccountDebited
    private fun setAccountBaseCurrency() {
        val baseCurrencyTextView = mRiskLayout.findViewById<TextView>(R.id.spring_trade_currency_tv)
        baseCurrencyTextView.text = mUserCurrency
    }

    private fun setDefaultRiskAmount() {
        // The min and max must already be set before this call, because calculateDefaultRiskAmount
        // clamps to them.
        val freeBalance = mUserManager.balanceAndBonusManager.freeBalance
        risk = if (defaultRiskAmount == -1) calculateDefaultRiskAmount(freeBalance) else defaultRiskAmount
        riskEditText = mRiskLayout.findViewById(R.id.userEntryField)
        if (riskEditText != null) {
            // The listener is removed before it is added again, so repeated calls from resetView
            // never register it twice.
            riskEditText!!.removeTextChangedListener(this)
            riskEditText!!.addTextChangedListener(this)
        }
        riskEditText?.filters = arrayOf<InputFilter>(NoLeadingZeroesFilter())
        // The listener is already attached, so this setText runs onTextChanged. That validates the
        // default amount and notifies observers.
        riskEditText?.setText(risk.toString())
        riskEditText?.boldify(context)
    }

    private fun calculateDefaultRiskAmount(freeBalance: Double): Int {
        // With no free balance, the default is the min rounded up to the next multiple of ten, or
        // 50 when the min is 50 or less. For example, a min of 73 gives 80 and a min of 30 gives
        // 50.
        if (freeBalance == 0.0) {
            return if (mMinRiskAmount > 50) (mMinRiskAmount + 10 - mMinRiskAmount % 10) else 50
        }
        // Otherwise the default is a tenth of the free balance, clamped to the limits and
        // truncated. With min 50 and max 505: a balance of 2000 gives 200; a balance of 10000
        // gives 1000, which becomes 505 - 5 = 500; a balance of 200 gives 20, which becomes 50 +
        // 10 - 0 = 60.
        var numPiggy = freeBalance / 10
        var result = max(min(numPiggy, mMaxRiskAmount.toDouble()), mMinRiskAmount.toDouble()).toInt()
        if (numPiggy > mMaxRiskAmount) {  //behavior if result is higher than max
            result = mMaxRiskAmount - mMaxRiskAmount % 10
        }
        if (numPiggy < mMinRiskAmount) { //behavior if result is lower than min
            result = mMinRiskAmount + 10 - mMinRiskAmount % 10
        }
        return result
    }


    private fun accountWillBeDebited(show: Boolean) {
        // The debited text appears only when asked for, when the risk fits the terms, and when the
        // field still shows exactly the risk value. In every other case the text is hidden but
        // keeps its space in the layout.
        if (show && mRiskFitTerms && riskEditText != null) {
            if (riskEditText!!.text.toString() == risk.toString() + "") {
                accountDebitedTV.visibility = View.VISIBLE
                if (riskEditText != null && riskEditText!!.text.toString() == risk.toString() + "") {
                    debitedListener.accountDebited(risk.toString())
                    StringFormatUtils.yourAccountWillBeDebited(accountDebitedTV, risk.toDouble(), R.string.modify_account_debited_text)
                } else {
                    Timber.e("risk amount is different from edit text")
                }
                return
            }
        }
        accountDebitedTV.visibility = View.INVISIBLE
    }

    /**
     * A chosen duration swaps in the supported container, recomputes the deal size for that
     * duration's product, and asks to show the debited text.
     */
    override fun onDurationChosen(durationInHours: Int) {
        mCurrentDuration = durationInHours
        mNotSupportedContainer.visibility = View.GONE
        mSupportedContainer.visibility = View.VISIBLE
        updateEquivalentDealSize()
        accountWillBeDebited(true)
    }

    /**
     * When no duration is chosen, the warning and the debited text are hidden and the
     * not-supported container is shown instead.
     */
    override fun onNoDurationChosen() {
        mNotSupportedContainer.visibility = View.VISIBLE
        mSupportedContainer.visibility = View.GONE
        mRiskWarningTextView.visibility = View.INVISIBLE
        accountWillBeDebited(false)
    }

    private fun updateEquivalentDealSize() {
        // Nothing happens when the pair has no products, when there is no product for this
        // duration, or when the product has no live data. A zero base price leaves the old deal
        // size in place but still refreshes the warning.
        if (mCurrencyPairManager.getUsvProducts(mCurrencyPair) != null) {
            val usvProduct = mCurrencyPairManager.getUsvProducts(mCurrencyPair)?.get("${mCurrentDuration}H")
            if (usvProduct != null) {
                if (usvProduct.usvProductLiveData != null) {
                    val premium: Double
                    if (usvProduct.usvProductLiveData!!.getBasePriceWithMarkupPips() != 0.0) {
                        val currencyPair = mTradingData.currencyPair
                        premium = converterForEquivalentDealSize.calculateAmount(risk.toDouble())
                        // The deal size is premium × 10^(decimalPlaces − fractionalPlaces) ÷ base
                        // price, rounded to mAmountDecimalDigits. For example, a premium of 100
                        // with 5 and 1 places and a price of 250 gives 100 × 10^4 / 250 = 4000.
                        mEquivalentDealSize =
                                Utils.round(premium * 10.0.pow(
                                        (currencyPair.decimalPlaces - currencyPair.fractionalPlaces).toDouble())
                                        / usvProduct.usvProductLiveData!!.getBasePriceWithMarkupPips(), mAmountDecimalDigits)
                        notifyObserversOnEquivalentDealSizeChange(premium)
                    }
                    if (mRiskFitTerms) {
                        updateRiskWarningTextViewInAFitState()
                    }
                }
            }

        }
    }

    private fun updateRiskWarningTextViewInAFitState() {
        if (mEquivalentDealSize == -1.0) {
            return
        }
        // For an Arabic locale, the formatted number goes through arabicToDecimal before it is
        // placed into the localized message.
        val myLocale = context.resources.configuration.locale
        var formatted = Utils.getEquivalentDealSizeNumber(mEquivalentDealSize, mAmountDecimalDigits, true)
        if (myLocale.language == "ar") {
            formatted = StringFormatUtils.arabicToDecimal(formatted)
        }
        val warningTextSpannable = StringFormatUtils.getSpannableStringWithBoldPart(context, mRiskWarningTextView.textSize.toInt(),
                context.getString(R.string.spring_trade_risk_equivalent_deal_size, formatted, mTradingData.baseCurrency), ':')
        mRiskWarningTextView.text = warningTextSpannable
        mRiskWarningTextView.setTextColor(ContextCompat.getColor(context, ColorTheme.dynamicColor(
                R.color.cl_tint_image_fg)))
        mRiskWarningTextView.visibility = View.VISIBLE
    }

    private fun updateRiskWarningTextViewInADoesNotFitState(isLow: Boolean) {
        val myLocale = context.resources.configuration.locale
        // The number shown is just outside the limit. A min of 50 shows 49 in the low warning, and
        // a max of 500 shows 501 in the high warning.
        var `val` = ((if (isLow) mMinRiskAmount - 1 else mMaxRiskAmount + 1)).toString()
        if (myLocale.language == "ar") {
            `val` = StringFormatUtils.arabicToDecimal(`val`)
        }
        var warningTextSpannable = StringFormatUtils.getSpannableStringWithBoldPart(context, mRiskWarningTextView.textSize.toInt(),
                if (isLow) context.getString(R.string.spring_trade_risk_amount_low_warning, `val`.toInt(), mUserCurrency)
                else context.getString(R.string.spring_trade_risk_amount_high_warning, `val`.toInt(), mUserCurrency), ':')
        // For Arabic, the whole message text is passed through arabicToDecimal again after the
        // bold part has been applied.
        if (myLocale.language == "ar") {
            warningTextSpannable = SpannableString.valueOf(StringFormatUtils.arabicToDecimal(warningTextSpannable.toString()))
        }
        mRiskWarningTextView.text = warningTextSpannable
        mRiskWarningTextView.setTextColor(ContextCompat.getColor(context, R.color.risk_bar_filled_color))
        mRiskWarningTextView.visibility = View.VISIBLE
    }

    private fun initMinMaxRiskAmount() {
        val minMaxRiskAmount = mCurrencyPairManager.getMinMaxRiskAmount(mCurrencyPair)
        // Both limits come from the manager's pair and are converted by formatRisk. The `!!`
        // assumes both ends of the pair are present.
        mMinRiskAmount = formatRisk(minMaxRiskAmount.first!!.toInt().toDouble())
        mMaxRiskAmount = formatRisk(minMaxRiskAmount.second!!.toInt().toDouble())
    }

    /**
     * @return formatted risk according to Mid rate
     * @param risk risk amount to convert
     */
    private fun formatRisk(risk: Double): Int {
        // Converts the amount with converterForMinMax, passes it through StringFormatUtils
        // formatting, strips the commas and parses what remains as an Int.
        return StringFormatUtils.removeCommas(StringFormatUtils.formatForNoDecimalPointDistanceForCommas(converterForMinMax.calculateAmount(risk))).toInt()
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        if (charSequence.toString().isNotEmpty()) {
            try {
                // The risk is stored before the range check, so observers that read it later see
                // the out-of-range value too.
                val amount = charSequence.toString().toInt()
                risk = amount
                if (amount < mMinRiskAmount || amount > mMaxRiskAmount) {
                    handleRiskDoesNotFitTerms(amount < mMinRiskAmount)
                } else {
                    updateEquivalentDealSize()
                    handleRiskFitTerms()
                }
            } catch (nfe: NumberFormatException) {
                // Input that is not a number is treated as too low; a positive number too large
                // for an Int is treated as too high.
                handleRiskDoesNotFitTerms(charSequence.toString().toBigIntegerOrNull()?.let { it.signum() < 0 } ?: true)
            }
        } else {
            // An empty field is handled the same way as an amount below the minimum.
            handleRiskDoesNotFitTerms(true)
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
    /**
     * Order matters: the flag is cleared first, so accountWillBeDebited(false) and any later reads
     * see the unfit state.
     */
    private fun handleRiskDoesNotFitTerms(isLow: Boolean) {
        mRiskFitTerms = false
        updateRiskWarningTextViewInADoesNotFitState(isLow)
        notifyObserversOnRiskDoesNotFitTerms()
        accountWillBeDebited(false)
    }

    /**
     * The flag is set before the warning is refreshed, because updateEquivalentDealSize only
     * refreshes the warning when the flag is true.
     */
    private fun handleRiskFitTerms() {
        mRiskFitTerms = true
        updateRiskWarningTextViewInAFitState()
        notifyObserversOnRiskFitTerms()
        if (riskEditText != null) {
            // The debited text is shown only when the field text matches the parsed risk, so it
            // stays hidden while the two differ.
            if (risk.toString() == riskEditText!!.text.toString()) accountWillBeDebited(true)
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        // An analytics event is sent after every text change, including the programmatic setText
        // from setDefaultRiskAmount.
        AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.EasyTrade.EASY_TRADE,
                AnalyticsKeys.EasyTrade.RISK_CHANGE)
    }

    fun addRiskAmountStateObserver(observer: RiskAmountStateObserver?) {
        // Null and duplicate observers are ignored.
        if (observer != null && !mRiskAmountStateObservers.contains(observer)) {
            mRiskAmountStateObservers.add(observer)
            // A new observer gets the current risk state right away, without waiting for the next edit.
            if (mRiskFitTerms) observer.onRiskFitTerms(risk) else observer.onRiskDoesNotFitTerms()
        }
    }

    /**
     * Unlike risk-state observers, a deal-size observer gets no immediate callback. It hears only
     * about later changes.
     */
    fun addEquivalentDealSizeObserver(observer: EquivalentDealSizeObserver?) {
        if (observer != null && !mEquivalentDealSizeObservers.contains(observer)) {
            mEquivalentDealSizeObservers.add(observer)
        }
    }

    private fun notifyObserversOnRiskFitTerms() {
        for (observer in mRiskAmountStateObservers) {
            observer.onRiskFitTerms(risk)
        }
    }

    private fun notifyObserversOnRiskDoesNotFitTerms() {
        for (observer in mRiskAmountStateObservers) {
            observer.onRiskDoesNotFitTerms()
        }
    }

    private fun notifyObserversOnEquivalentDealSizeChange(premiumAmount: Double) {
        for (observer in mEquivalentDealSizeObservers) {
            observer.onEquivalentDealSizeChanged(mEquivalentDealSize.toString().toDouble(), premiumAmount)
        }
    }

    /**
     * Only the observer lists are cleared. The text listener on riskEditText stays attached.
     */
    fun destroy() {
        mRiskAmountStateObservers.clear()
        mEquivalentDealSizeObservers.clear()
    }

    override fun onMidRateReceived(midRate: Double, receivedCurrencyPair: String?) {
        if (!mGotConverterForMinMax) {
            if (converterForMinMax.didCacheMidRates()) {
                mGotConverterForMinMax = true
                initValues()
            }
        }
        // The deal size is recomputed on every mid rate, including the first one that triggered
        // initValues.
        updateEquivalentDealSize()
    }

    private fun initValues() {
        // Without a product group, the limits and the default risk are left unset, but the
        // currency label is still filled in.
        if (CurrencyPairManager.getInstance().hasUsvProductGroup(mCurrencyPair)) {
            initMinMaxRiskAmount()
            setDefaultRiskAmount()
        }
        setAccountBaseCurrency()
    }

    fun resetView() {
        riskEditText?.let {
            // A default is restored only when the field is empty. An existing entry, valid or not,
            // is kept.
            if (it.text!!.isEmpty()) {
                setDefaultRiskAmount()
            }
        }
    }

    interface EquivalentDealSizeObserver {
        fun onEquivalentDealSizeChanged(equivalentDealSize: Double, premiumAmount: Double)
    }

    /**
     * Receives the risk as a string each time the debited text is shown for a matching risk.
     */
    interface AccountDebited {
        fun accountDebited(debit: String)
    }

    init {
        this.context = context
        this.defaultRiskAmount = defaultRiskAmount
        this.converterForEquivalentDealSize = converterForEquivalentDealSize
        this.converterForMinMax = converterForMinMax
        this.debitedListener = debitedListener
        marginParentView.visibility = View.VISIBLE
        marginParentView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        // The margin view must be a TextView. The cast fails for any other view type.
        accountDebitedTV = marginView as TextView
        mCurrencyPairManager = currencyPairManager
        mUserManager = userManager
        mRiskLayout = riskLayout
        mUserCurrency = userManager.formattedUserCurrency
        mSupportedContainer = riskLayout.findViewById(R.id.spring_trade_risk_supported_container)
        mNotSupportedContainer = riskLayout.findViewById(R.id.spring_trade_risk_not_supported_container)
        mRiskWarningTextView = riskLayout.findViewById(R.id.spring_trade_risk_value_warning_tv)
        // The light font is loaded only on API 26 and above, where Resources.getFont exists. Older
        // versions keep the default typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mRiskWarningTextView.typeface = context.resources.getFont(R.font.roboto_light)
        }
        mRiskWarningTextView.visibility = View.INVISIBLE
        val usvProductGroup = mCurrencyPairManager.getUsvProductGroup(mCurrencyPair)
        // Without a product group, mAmountDecimalDigits stays 0, so deal sizes are rounded to
        // whole numbers.
        if (usvProductGroup != null) {
            mAmountDecimalDigits = usvProductGroup.amountDecimalDigits
        }
    }
}
