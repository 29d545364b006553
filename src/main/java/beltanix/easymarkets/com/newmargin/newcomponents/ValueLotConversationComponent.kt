/*
 * Lets a trader size a trade either in lots or as a value in the instrument's amount currency,
 * converts between the two with the latest mid rate, and shows the other figure and the required
 * margin under the entry field. Mid rates are collected in init while the lifecycle is resumed;
 * each one recomputes the min/max bounds (market or pending-order rules, chosen by
 * cachedTicketType) and refreshes the derived text. The first positive mid rate installs the text
 * watcher and toggle listeners and then restores a saved deal. Typing flows through
 * afterTextChanged into lotCalculation or valueCalculations, which write lots and value to the
 * view model, validate against the bounds, set isAmountValid and push trade amount and margin
 * through notifyObservers.
 */
package beltanix.easymarkets.com.newmargin.newcomponents

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.enums.TicketType
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.custom.customviews.CustomTextViewBold
import beltanix.easymarkets.com.custom.customviews.MyTextWatcher
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.extensions.isValid
import beltanix.easymarkets.com.newmargin.TradingTicketActivityViewModel
import beltanix.easymarkets.com.newmargin.fragments.DayTradeViewModel
import beltanix.easymarkets.com.newmargin.options.tools.DecimalDigitsInputFilter

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

import kotlin.math.abs
import kotlin.properties.Delegates

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Receives every view it updates and the two view models it reads from and writes to; it inflates
 * nothing itself and only attaches listeners and sets text, visibility and styling.
 */
class ValueLotConversationComponent(
    private val context: Context,
    val tradingData: TradingData,
    private val marginValueContainer: LinearLayout,
    internal val userEntryField: AppCompatEditText,
    private val label: TextView,
    private val valueLotChangingField: TextView,
    private val errorField: TextView,
    private val lotsToggleBtn: CustomTextViewBold,
    private val valueToggleBtn: CustomTextViewBold,
    private val marginChangingField: TextView,
    private val inputFieldCurrency: TextView,
    private val buyButton: View,
    private val sellButton: View,
    internal val requiredMarginView: View,
    private val lifecycle: Lifecycle,
    internal val viewModel: DayTradeViewModel,
    internal val tradingTicketActivityViewModel: TradingTicketActivityViewModel?
) {


    /**
     * Required margin in the user currency; null until updateRequiredMargin or an empty entry
     * first sets it, and notifyObservers forwards it only when it is non-null.
     */
    private var currentRequiredMarginValue: Double? = null
    /**
     * Both are written on every mid rate emission; while componentMidRate is null,
     * afterTextChanged and convertUserEntry do no calculation.
     */
    internal var componentCurrencyPair: String? = null
    internal var componentMidRate: Double? = null
    /**
     * Amount in the amount currency: in lot mode it is lots × lotSize × multiplier, in value mode
     * the typed value. It stays null until the first calculation, so mid rate updates skip
     * re-deriving the text until then.
     */
    internal var currentAmount: Double? = null
    /**
     * Written only by the quotes branch in init, which runs only when no mid rate flow exists.
     */
    internal var bid = 0.0
    internal var ask = 0.0

    private var isFragmentResumed = false

    /**
     * Last lots figure typed in lot mode; calculateTradeAmount and validateTradeAmountBounds use
     * it instead of currentAmount while lots are selected.
     */
    private var selectedAmount = 0.0
    /**
     *  Sets the selected lot state when toggle button of lot is clicked, and form validations are changed to all lot logic
     **/
    internal var isLotSelected = true

    /**
     * Character limit for a lot entry that has no decimal point yet.
     */
    private val maxLotEntryLength = 8


    /**
     * Starts at 9 and is recomputed from maximumValue whenever the bounds are computed; it is read
     * only when switching to value mode.
     */
    private var maxValueEntryLength = 9

    /**
     * Makes the listener setup execute only once
     */
    internal var executeOnce = true

    /**
     * These notNull delegates throw IllegalStateException if read before computeMaxMinLotsValue or
     * calculateMinMaxValuesForPendingOrders assigns them, which is why the listeners that read
     * them are installed only after a positive mid rate.
     */
    private var lotSize by Delegates.notNull<Int>()
    private var maximumValue by Delegates.notNull<Double>()
    private var minimumValue by Delegates.notNull<Double>()
    private var maximumLot by Delegates.notNull<Double>()
    private var minimumLot by Delegates.notNull<Double>()


    /**
     * Default lots amount derived from the minimum deal amount
     */
    private fun getDefaultLotsAmount(): Double {
        // Example: minDealAmount 1000, lotSize 100 and contractSizeFactor 1 give 10.0 lots as the
        // default entry.
        return (tradingData.currencyPair.minDealAmount / lotSize) / getContractSizeFactor()
    }

    private fun getContractSizeFactor(): Double {
        return tradingData.currencyPair.contractSizeFactor
    }

    /**
     * Flag to determine if BUY or SELL is allowed
     */
    private var isAmountValid by Delegates.notNull<Boolean>()

    /**
     * Selects market or pending-order bounds, and enables the substitution of the exact minimum
     * deal amount, which applies only to MARKET.
     */
    internal var cachedTicketType = TicketType.MARKET

    private var pairsToSubscribeToArrayList: ArrayList<String> by Delegates.notNull()

    private var userBaseCurrency: String? = null

    /**
     * True only when a user currency is known and differs from the instrument's nonBaseCurrency.
     */
    private var displayOtherCurrency = false

    init {
        pairsToSubscribeToArrayList = arrayListOf()

        userBaseCurrency = UserManager.getInstance().userCurrency

        if (UserManager.getInstance().userCurrency != null) {
            displayOtherCurrency = UserManager.getInstance().userCurrency !=
                    tradingData.nonBaseCurrency
        }

        // The coroutine is tied to the component's lifecycle, so it is cancelled when that
        // lifecycle is destroyed.
        lifecycle.coroutineScope.launch {
            // The block restarts on every resume and is cancelled when the state drops below
            // RESUMED. The ticket type flow is collected alongside the mid rate flow, or alone
            // when neither the mid rate nor the quotes flow is available.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {


                // The mid rate collection runs in its own child coroutine, so it proceeds
                // alongside the suspending collect below rather than blocking it.
                if (tradingTicketActivityViewModel?.midRateFlow != null) {
                    launch { tradingTicketActivityViewModel.midRateFlow.collect {

                        componentMidRate = it
                        componentCurrencyPair =
                            tradingTicketActivityViewModel.pair

                        // Bounds are recomputed before any text is derived, because the conversion
                        // and validation below read them.
                        if (cachedTicketType == TicketType.MARKET) {
                            computeMaxMinLotsValue(it)
                        } else {
                            calculateMinMaxValuesForPendingOrders(it)
                        }

                        // When an amount already exists the text is re-derived at the new rate. In
                        // lot mode for a non-currency instrument the lots in the field are reread,
                        // so 2 lots with lotSize 100 at multiplier 1.5 show 300. In value mode the
                        // typed value stays fixed and the lots move: 300 at 1.5 with lotSize 100
                        // shows 2.00.
                        currentAmount?.let { tempAmount ->
                            val conversionRate = getConversionMultiplier(it)

                            if (isLotSelected) {

                                if (!tradingData.getType().isCurrency()) {
                                    val lots =
                                        userEntryField.text.toString().toDoubleOrNull()
                                    lots?.let { value ->
                                        setValuesForLots(value * conversionRate * lotSize)
                                    }
                                } else {
                                    setValuesForLots(tempAmount * conversionRate)
                                }
                            } else {

                                setLotsValue(tempAmount / conversionRate / lotSize)
                                updateRequiredMargin(
                                    calculateUserCurrency(
                                        tempAmount
                                    )
                                )
                            }


                        }

                        // Revalidates because the bounds can shift with each rate.
                        validateTradeAmountBounds(it)


                        //Injecting the click listeners when the first positive mid rate arrives
                        if (executeOnce && it > 0) {
                            executeOnce = false
                            addTextChanger()
                            addClickListenersToLotsValue()
                            restoreValuesFromDB()
                        }
                    } }
                }
                // Quotes are collected only when there is no mid rate flow; in every other case
                // the ticket type flow is collected. Either collect suspends until the block is
                // cancelled on leaving RESUMED.
                if (tradingTicketActivityViewModel?.midRateFlow == null &&
                    tradingTicketActivityViewModel?.quotesData != null) {
                        tradingTicketActivityViewModel.quotesData.collect { quotesData ->
                            ask = quotesData.ask
                            bid = quotesData.bid
                        }
                    } else {
                        // A ticket type change recomputes the bounds with the last known mid rate,
                        // if any. For pending orders it hides the required margin view.
                        viewModel.ticketTypeFlow.collect {
                            cachedTicketType = it
                            if (cachedTicketType != TicketType.MARKET) {
                                componentMidRate?.let { tempMidRate ->
                                    calculateMinMaxValuesForPendingOrders(
                                        tempMidRate
                                    )
                                }
                                requiredMarginView.visibility = View.GONE
                            } else {
                                componentMidRate?.let { tempMidRate ->
                                    computeMaxMinLotsValue(
                                        tempMidRate
                                    )
                                }
                                requiredMarginView.visibility = View.VISIBLE
                            }
                            // The entered amount is checked again against the bounds for the new
                            // ticket type.
                            componentMidRate?.let { tempMidRate ->
                                validateTradeAmountBounds(
                                    tempMidRate
                                )
                            }
                        }
                    }
            }
        }//End of lifecycle Scope Launch
    }

    /**
     * Sets up the lots/value toggle buttons
     */
    internal fun addClickListenersToLotsValue() {

        // Acts only on a real switch from value to lots. The flag is flipped before
        // convertUserEntry so that the setText inside it reaches lotCalculation through the
        // watcher. The lot input rules are installed before the converted text is written.
        lotsToggleBtn.setOnClickListener {

            if (!isLotSelected) {
                isLotSelected = true
                inputFieldCurrency.visibility = View.GONE

                addRulesWhenUserTypingLots()

                convertUserEntry(isLotSelected)

                lotsToggleBtn.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.cl_curve_green
                )
                lotsToggleBtn.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.cl_white
                    )
                )
                valueToggleBtn.setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.transparent
                    )
                )
                valueToggleBtn.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.cl_text
                    )
                )

                // Publishes the chosen input type so that observers of the view model can follow
                // the mode.
                viewModel.lotsAmountSwitchState.value = AmountInputType.LOTS
            }
        }

        // Switching to value first recomputes from the lots currently in the field, then copies
        // the value shown below as a whole number into the entry. With the flag already false, the
        // watcher routes that text to valueCalculations.
        valueToggleBtn.setOnClickListener {


            if (isLotSelected) {
                isLotSelected = false
                inputFieldCurrency.visibility = View.VISIBLE
                inputFieldCurrency.text = tradingData.getAmountCurrency()

                addRulesWhenUserTypingValue()

                convertUserEntry(isLotSelected)

                valueToggleBtn.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.cl_curve_green
                )
                valueToggleBtn.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.cl_white
                    )
                )
                lotsToggleBtn.setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.transparent
                    )
                )
                lotsToggleBtn.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.cl_text
                    )
                )

                viewModel.lotsAmountSwitchState.value = AmountInputType.VALUE
            }
        }
    }

    /**
     * TextChange listener for userEntry
     */
    internal fun addTextChanger() {
        // Watches the shared entry field for both modes; the isLotSelected flag at the moment of
        // each change decides which calculation runs.
        userEntryField.addTextChangedListener(object : MyTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // In lot mode the input rules depend on whether a decimal point has been typed.
                // Each assignment to filters replaces the whole array, so the decimal filter and
                // the length filter never apply together.
                if (isLotSelected) {
                    val lotInputValue: String = userEntryField.text.toString()


                    if (lotInputValue.isNotEmpty() && lotInputValue.isNotBlank()) {
                        if (lotInputValue.contains(".")) {

                            //If the string contains a decimal point, limit the input to two decimals
                            userEntryField.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                            userEntryField.filters =
                                arrayOf<InputFilter>(DecimalDigitsInputFilter(6, 2))

                        } else {
                            //Without a decimal point, allow digits and a decimal point and limit the length
                            userEntryField.keyListener =
                                DigitsKeyListener.getInstance("0123456789.")
                            setEditTextMaxLength(userEntryField, maxLotEntryLength)

                        }
                    }
                }
            }

            // Nothing is computed before the first mid rate. Text that does not parse, such as
            // ".", is ignored and the previous amounts stay as they were.
            override fun afterTextChanged(s: Editable) {

                componentMidRate?.let { tempMidRate ->
                    val lotInputValue = userEntryField.text.toString()

                    if (lotInputValue.isNotEmpty() && lotInputValue.isNotBlank()) {
                        lotInputValue.toDoubleOrNull()?.let { userTypedAmount ->
                            if (isLotSelected) {
                                lotCalculation(userTypedAmount, tempMidRate)
                            } else {
                                valueCalculations(userTypedAmount, tempMidRate)
                            }
                        }

                    } else {
                        // An empty entry resets the amounts to zero and still runs the
                        // calculation, so the text below and the validity refresh. Zero lots falls
                        // below minimumLot and marks the amount invalid.
                        currentAmount = 0.0
                        currentRequiredMarginValue = 0.0
                        if (isLotSelected) {
                            lotCalculation(currentAmount!!, tempMidRate)
                        } else {
                            valueCalculations(currentAmount!!, tempMidRate)
                        }
                        notifyObservers()
                    }
                }
            }
        })
    }

    /**
     * Converts typed lots into a value and stores both. Example: minDealAmount 1234 and lotSize
     * 1000 give a minimumLot of 1.24 (rounded up). Typing 1.24 in MARKET uses 1.234 lots for the
     * value, so the value matches the exact minimum deal instead of 1240 × multiplier. The view
     * model and selectedAmount still receive 1.24.
     */
    private fun lotCalculation(userTypedAmount: Double, midRate: Double) {
        val amountAfterConversion = getConversionMultiplier(midRate)

        /**
         * Doesn't allow lowest possible value in Market
         * Auto-fills with minimumDealAmount in case lowest possible value is typed
         * Preventing to have floating issues
         */
        val apiAmount = if (userTypedAmount == minimumLot &&
            cachedTicketType == TicketType.MARKET
        ) tradingData.currencyPair.minDealAmount / lotSize
        else userTypedAmount

        // Example: 2 lots with lotSize 100 at multiplier 1.5 give 300.0 in the amount currency.
        val tempAmount = apiAmount * lotSize * amountAfterConversion

        currentAmount = tempAmount
        selectedAmount = userTypedAmount

        viewModel.apply {
            value = tempAmount
            lots = userTypedAmount
        }

        // Validation runs before setValuesForLots, because the margin update there calls
        // notifyObservers, which reads isAmountValid.
        validateLotsAmount(userTypedAmount)

        setValuesForLots(tempAmount)
    }

    /**
     * Bounds are inclusive, so an entry equal to minimumLot or maximumLot is valid. Out of range,
     * the margin row is hidden and the error shows the bound, with 0.0 used when the bound fails
     * isValid. Only the valid branch rewrites the label.
     */
    private fun validateLotsAmount(userTypedAmount: Double) {
        when {
            userTypedAmount > maximumLot -> {
                //Value will go INTO red
                marginValueContainer.visibility = View.GONE
                errorField.visibility = View.VISIBLE

                errorField.text = context.getString(
                    R.string.amount_should_be_equal_or_lower_than_lots, BigDecimal(
                        if (maximumLot.isValid()) maximumLot else 0.0
                    )
                )
                disableBuySellButtons()
            }
            userTypedAmount < minimumLot -> {
                //Value will go INTO red
                marginValueContainer.visibility = View.GONE
                errorField.visibility = View.VISIBLE

                errorField.text = context.getString(
                    R.string.amount_should_be_equal_or_higher_than_lots, BigDecimal(
                        if (minimumLot.isValid()) minimumLot else 0.0
                    )
                )
                disableBuySellButtons()
            }
            else -> {
                //Removes the red-color from Value
                label.text = context.getString(R.string.value) // Label -> Value
                errorField.text = ""
                errorField.visibility = View.GONE
                marginValueContainer.visibility = View.VISIBLE
                enableBuySellButtons()
            }
        }
    }

    /**
     * Converts a typed value into lots. Example: minDealAmount 1234 at multiplier 1.37 gives a
     * minimumValue of 1691 (rounded up). Typing 1691 in MARKET uses 1690.58, so the lots become
     * 1690.58 / 1000 / 1.37 = 1.234, shown as 1.23. The view model and currentAmount keep 1691.
     */
    private fun valueCalculations(userTypedAmount: Double, midRate: Double) {
        val conversionRate = getConversionMultiplier(midRate)

        /**
         * When the lowest possible value is typed in Market, the minimum deal amount
         * is used
         */
        val apiAmount = if (userTypedAmount == minimumValue &&
            cachedTicketType == TicketType.MARKET
        ) tradingData.currencyPair.minDealAmount * conversionRate
        else userTypedAmount

        val tempLot = apiAmount / lotSize / conversionRate

        viewModel.apply {
            lots = tempLot
            value = userTypedAmount
        }
        // Validation precedes the margin update below for the same reason as in lotCalculation:
        // notifyObservers reads the flag it sets.
        validateValueAmount(userTypedAmount)

        // The amount is stored after apiAmount is computed.
        currentAmount = userTypedAmount

        setLotsValue(tempLot)

        // In value mode the margin is based on the typed value converted to the user currency.
        updateRequiredMargin(calculateUserCurrency(userTypedAmount))
    }

    /**
     * Bounds are inclusive, as in validateLotsAmount. The error text shows the bound through
     * BigDecimal(Double).toString, followed by the amount currency.
     */
    private fun validateValueAmount(userTypedAmount: Double) {
        when {
            userTypedAmount > maximumValue -> {
                marginValueContainer.visibility = View.GONE
                errorField.visibility = View.VISIBLE

                //Value will go INTO red
                errorField.text = context.getString(
                    R.string.amount_should_be_lower_than,
                    BigDecimal(maximumValue).toString(), tradingData.getAmountCurrency()
                )

                disableBuySellButtons()
            }
            userTypedAmount < minimumValue -> {
                marginValueContainer.visibility = View.GONE
                errorField.visibility = View.VISIBLE

                //Value will go INTO red
                errorField.text = context.getString(
                    R.string.amount_should_be_higher_than, BigDecimal(minimumValue).toString(),
                    tradingData.getAmountCurrency()
                )

                disableBuySellButtons()
            }
            else -> {
                //Removes the red-color from Lots
                label.text = context.getString(R.string.lots) // Label -> Lots
                errorField.text = ""
                errorField.visibility = View.GONE
                marginValueContainer.visibility = View.VISIBLE

                enableBuySellButtons()
            }
        }
    }

    /**
     * Shows the current lots below the entry field with two decimals
     */
    internal fun setLotsValue(currentLot: Double) {
        // Locale.US keeps "." as the decimal separator, which belowField and isNumberOrDecimal
        // rely on when this text is copied back into the entry.
        val tempLot = "%.2f".format(Locale.US, currentLot)
        valueLotChangingField.text = tempLot
    }

    /**
     *  Shows the value based on lots that were calculated from the previous functions,
     *  together with its user currency equivalent, and updates the required margin
     */
    internal fun setValuesForLots(tempAmount: Double) {
        //First part of String
        val tempValue = "%.0f".format(Locale.US, tempAmount)
        // The value is shown with no decimals, for example 300.4 becomes "300" followed by the
        // amount currency.
        val valueString = "$tempValue ${tradingData.getAmountCurrency()}"

        val userCurrencyDouble = calculateUserCurrency(tempAmount)
        val userCurrencyString =
            convertUserCurrencyToString(userCurrencyDouble, tradingData.getAmountCurrency())

        // The margin is always computed from the user-currency equivalent, not from the raw
        // amount.
        updateRequiredMargin(userCurrencyDouble)

        //Merge Above Strings
        val staticString = "%s %s"
        // Joins the two parts, for example "300 EUR" and "/ 324 USD" give "300 EUR / 324 USD".
        // When the currencies match, the second part is empty and a trailing space remains.
        val output = java.lang.String.format(staticString, valueString, userCurrencyString)
        valueLotChangingField.text = output
    }


    /**
     * Only isAmountValid changes here; notifyObservers forwards it to the view model together with
     * the trade amount.
     */
    private fun enableBuySellButtons() {
        isAmountValid = true
    }

    private fun disableBuySellButtons() {
        isAmountValid = false
    }

    /**
     * It returns the hint !!! SHOWN BELOW !!! when user is typing a value
     * @param userAccountCurrencyDouble -> user currency equivalent of the tradingData.amountCurrency
     * @param amountCurrency tradingData.amountCurrency
     *
     * Note: userAccountCurrencyDouble could be 0.0 (Zero)
     */
    private fun convertUserCurrencyToString(
        userAccountCurrencyDouble: Double,
        amountCurrency: String
    ): String {


        // The suffix is built only when the user currency differs from the amount currency;
        // otherwise it is an empty string.
        val userCurrency =
            UserManager.getInstance().formattedUserCurrency

        return if (userCurrency != amountCurrency) {
            when {
                // A Double's string such as "1620.4" does not parse as an Int, so it normally
                // takes the formatted branch and gives "/ 1620" followed by the user currency.
                userAccountCurrencyDouble.toString().isNonDecimalNumber() -> {
                    " / $userAccountCurrencyDouble $userCurrency"
                }
                userAccountCurrencyDouble.toString().isDecimalNumber() -> {
                    val output = "%.0f"
                    java.lang.String.format(
                        Locale.US,
                        "/ $output %s",
                        userAccountCurrencyDouble,
                        userCurrency
                    )
                }
                else -> ""
            }
        } else ""
    }

    /**
     * Gets the conversionable middleState and calculates userCurrency
     */
    internal fun calculateUserCurrency(currentValue: Double): Double {
        // Falls back to the unconverted amount when there is no activity view model or no
        // converter.
        return tradingTicketActivityViewModel?.converterToBaseCurrency?.calculateAmount(
            currentValue
        ) ?: currentValue
    }

    /**
     * Calculates TradeAmount based on current selection above margin component
     */
    private fun calculateTradeAmount(): Double? {
        // Currency instruments report currentAmount. In lot mode the amount is lots × lotSize,
        // times contractSizeFactor for indices (2 × 100 × 10 = 2000). In value mode it is value /
        // mid rate (300 / 1.5 = 200). It returns null when the rate or amount is missing, and
        // notifyObservers then skips the trade amount.
        return when {

            tradingData.getDir().isCurrency() -> {
                currentAmount
            }
            isLotSelected -> {
                if (tradingData.getDir().isIndices()) {
                    selectedAmount * lotSize * getContractSizeFactor()
                } else {
                    selectedAmount * lotSize
                }
            }
            else -> {
                val midRate = componentMidRate ?: return null
                val value = currentAmount ?: return null
                value / midRate
            }
        }
    }

    /**
     * Updates marginAmount when margin is given or lots was selected
     */
    internal fun updateRequiredMargin(amountInABC: Double) {
        // Without margin settings the method returns early: the stored margin, the observers and
        // the margin text all stay unchanged.
        val dayTradeMarginSettingsManager =
            CurrencyPairManager.getInstance().dayTradeMarginSettingsManager ?: return

        // Example: 1000 in the user currency with a requiredMargin of 0.05 gives 50.0, displayed
        // as "50.00" followed by the formatted user currency.
        currentRequiredMarginValue = amountInABC *
                dayTradeMarginSettingsManager.getMarginSettingsForPair(tradingData.fullName)
                    .requiredMargin

        calculateTradeAmount()
        notifyObservers()

        //Display 2 decimals
        val tempAmount = java.lang.String.format(
            Locale.US,
            "%.2f %s",
            currentRequiredMarginValue,
            UserManager.getInstance().formattedUserCurrency
        )
        marginChangingField.text = tempAmount
    }

    /**
     * Computes MaximumLot, MaximumValue
     * Computes MinimumLot, MinimumValue
     * Uses 2 digits
     */
    internal fun computeMaxMinLotsValue(midRate: Double) {
        // Market bounds are rounded inward, maximum down and minimum up, so the displayed limits
        // stay inside the deal range. Example: max 1,000,000 and min 1234 with lotSize 1000 give
        // lots 1000.00 and 1.24; at multiplier 1.37 the values are 1,370,000 and 1691.
        lotSize = tradingData.currencyPair.lotSize


        maximumLot = round(
            tradingData.currencyPair.maxDealAmount / lotSize,
            2, RoundingMode.DOWN
        )

        //Rounded up to 2 decimals
        minimumLot = round(
            tradingData.currencyPair.minDealAmount / lotSize, 2,
            RoundingMode.UP
        )

        val conversionRate = getConversionMultiplier(midRate)

        maximumValue = round(
            tradingData.currencyPair.maxDealAmount * conversionRate,
            0, RoundingMode.DOWN
        )
        minimumValue = round(
            tradingData.currencyPair.minDealAmount * conversionRate,
            0, RoundingMode.UP
        )

        //Get the maximum length dynamically
        maxValueEntryLength = String.format(Locale.US, "%.1f", maximumValue).length + 2
    }

    /**
     * Indices scale by contractSizeFactor × mid rate (10 × 1.5 = 15), other non-currency
     * instruments use the mid rate, and currencies use 1.0, so for them lots and value differ only
     * by lotSize.
     */
    private fun getConversionMultiplier(midRate: Double) =
        when {
            tradingData.getDir().isIndices() -> getContractSizeFactor() * midRate
            !tradingData.getDir().isCurrency() -> midRate
            else -> 1.0
        }

    /**
     * Replaces every existing filter, including any decimal-digits filter.
     */
    private fun setEditTextMaxLength(editText: AppCompatEditText, length: Int) {
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
    }

    /**
     * require throws IllegalArgumentException for negative places. NaN and infinite inputs give
     * 0.0. BigDecimal.valueOf works from the Double's shortest string, so round(1.234, 2, UP)
     * gives 1.24 without binary noise.
     */
    fun round(value: Double, places: Int, mode: RoundingMode): Double {
        require(places >= 0)

        if (abs(value) > Double.MAX_VALUE || value.isNaN()) return 0.0

        var bd = BigDecimal.valueOf(value)
        bd = bd.setScale(places, mode)
        return bd.toDouble()
    }


    /**
     * Value entries are whole numbers only: digits without a point, limited by the length computed
     * with the current bounds.
     */
    private fun addRulesWhenUserTypingValue() {
        setEditTextMaxLength(userEntryField, maxValueEntryLength)
        userEntryField.keyListener = DigitsKeyListener.getInstance("0123456789")
    }

    /**
     * Lot entries accept a decimal point, with the decimal-digits filter applied through the
     * arguments 6 and 2.
     */
    private fun addRulesWhenUserTypingLots() {
        userEntryField.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(6, 2))
        userEntryField.keyListener = DigitsKeyListener.getInstance("0123456789.")
        userEntryField.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    val lotSelected get() = isLotSelected

    /**
     * Carries the current entry across a mode switch through the text shown below the field.
     * Switching to lots copies that lots figure if it matches the number pattern, otherwise it
     * clears the entry. Switching to value first recomputes from the typed lots and then copies
     * the fresh value. An empty entry just runs the new mode's calculation with 0.
     */
    private fun convertUserEntry(lotClicked: Boolean) {


        val userEntryText = userEntryField.text.toString()
        if (userEntryText.isNotEmpty() && userEntryText.isNotBlank()) {
            // Read before setText, because setText fires the watcher, which rewrites the text
            // below.
            val belowField = this.belowField
            if (lotClicked) {
                if (belowField.isNumberOrDecimal()) {
                    userEntryField.setText(belowField)
                } else {
                    userEntryField.setText("")
                }
            } else {
                componentMidRate?.let {
                    userEntryText.toDoubleOrNull()?.let { lots -> lotCalculation(lots, it) }
                }
                setUserValueAccordingly(this.belowField)
            }

        } else {
            if (lotClicked) {
                componentMidRate?.let { lotCalculation(0.0, it) }
            } else {
                componentMidRate?.let { valueCalculations(0.0, it) }
            }
        }
    }

    /**
     * "300" is copied as it is, "300.6" is formatted with "%.0f" to "301", and anything else
     * clears the entry.
     */
    private fun setUserValueAccordingly(belowField: String) {
        when {
            belowField.isNonDecimalNumber() -> {
                userEntryField.setText(belowField)
            }
            belowField.isDecimalNumber() -> {
                val tempValue = "%.0f".format(Locale.US, belowField.toDouble())
                userEntryField.setText(tempValue)
            }
            else -> {
                userEntryField.setText("")
            }
        }
    }

    /**
     * toInt rejects "300.0" and numbers outside the Int range.
     */
    private fun String.isNonDecimalNumber(): Boolean =
        try {
            toInt()
            true
        } catch (e: NumberFormatException) {
            false
        }

    private fun String.isDecimalNumber(): Boolean =
        try {
            toDouble()
            true
        } catch (e: NumberFormatException) {
            false
        }

    /**
     * Matches "2.00" and ".5" but not "2.", "-1" or "1,5".
     */
    private fun String.isNumberOrDecimal(): Boolean {
        //Explanation regex - starts with zero or more digits,
        //followed by optional decimal point and at least one more digit,
        //with the end of the sentence as end of line
        val regex = "^\\d*\\.?\\d+$"
        return this matches Regex(regex)
    }

    /**
     * Extracts the leading number from the text below. With a converter, "300 EUR / 324 USD" is
     * cut before the slash to "300 EUR" and then at the first space to "300". Without one, "300
     * EUR" becomes "300". A lots text such as "2.00" has no space and passes through unchanged.
     */
    private val belowField: String
        get() {
            var belowText = valueLotChangingField.text.toString()
            if (tradingTicketActivityViewModel?.converterToBaseCurrency != null) {
                if (belowText.contains("/")) {
                    belowText = belowText.substring(
                        0,
                        belowText.indexOf("/") - 1
                    ).trim()
                }

                if (belowText.trim().contains(" ")) {
                    belowText = belowText.substring(
                        0,
                        belowText.indexOf(" ")
                    )
                }

                return belowText
            } else {
                if (belowText.trim().contains(" ")) {
                    belowText = belowText.substring(
                        0,
                        belowText.indexOf(" ")
                    )
                }
                belowText.trim()
                return belowText
            }
        }

    /**
     * Only a saved MARKET deal is restored. The flag is set to the opposite mode first, so that
     * performClick passes the toggle's guard and runs the full switch before the saved amount is
     * written. Example: saved lots 60 with maximumLot 50 write "50.00". A saved value of 1500.7 is
     * truncated to 1500 and clamped to the integer bounds.
     */
    internal fun restoreValuesFromDB() {
        val userDeal = tradingTicketActivityViewModel?.cachedUserDeal

        if (userDeal != null && userDeal.dealType == TicketType.MARKET.name) {
            val isLots = userDeal.amountType == AmountInputType.LOTS.name
            val isValue = userDeal.amountType == AmountInputType.VALUE.name

            when {
                isLots -> {
                    isLotSelected = false
                    lotsToggleBtn.performClick()
                    val savedAmount = validateSavedValues(userDeal.amount, minimumLot, maximumLot)
                    // Locale.ROOT keeps "." as the separator, which the lot input filters accept.
                    userEntryField.setText(String.format(Locale.ROOT, "%.2f", savedAmount))
                }
                isValue -> {
                    isLotSelected = true
                    valueToggleBtn.performClick()
                    val savedAmount = validateSavedValues(
                        userDeal.amount.toInt(),
                        minimumValue.toInt(),
                        maximumValue.toInt()
                    )
                    userEntryField.setText(savedAmount.toString())
                }
                else -> {
                    // Any other amountType shows a long toast and leaves the entry unchanged.
                    Toast.makeText(context, "Unexpected Value - $selectedAmount", Toast.LENGTH_LONG)
                        .show()
                }
            }

        } else {
            // With no usable saved deal, lot mode is forced and the lots equivalent of the minimum
            // deal amount, clamped to the bounds, is entered.
            isLotSelected = false
            lotsToggleBtn.performClick()

            val savedAmount = validateSavedValues(getDefaultLotsAmount(), minimumLot, maximumLot)
            userEntryField.setText(String.format(Locale.ROOT, "%.2f", savedAmount))
        }
    }

    /**
     *  Returns v clamped to the range from min to max
     */
    private fun <T : Comparable<T>> validateSavedValues(
        v: T,
        min: T,
        max: T
    ): T {
        // A saved amount equal to a bound is kept. For
        // example, min 0.01, max 50 and saved 60 give 50.
        return if (v < min) min
        else if (max < v) max
        else v
    }

    /**
     * Passes the trade amount and the required margin to the view model
     */
    private fun notifyObservers() {
        // Each value is forwarded only when available: the trade amount together with the validity
        // flag, and the margin on its own.
        val amountValue = calculateTradeAmount()
        if (amountValue != null) {
            viewModel.setTradeAmount(amountValue, isAmountValid)
        }

        val requiredMarginValue = currentRequiredMarginValue
        if (requiredMarginValue != null) {
            viewModel.setRequiredMargin(requiredMarginValue)
        }
    }

    fun onResume() {
        isFragmentResumed = true
    }

    fun onPause() {
        isFragmentResumed = false
    }

    /**
     * Does nothing until an amount exists. Lot mode checks selectedAmount and value mode checks
     * currentAmount.
     */
    internal fun validateTradeAmountBounds(
        rate: Double
    ) {
        currentAmount?.let { value ->
            if (isLotSelected) {

                validateLotsAmount(selectedAmount)

            } else {
                validateValueAmount(value)
            }
        }
    }


    /**
     * Computes Max/Min Values for PendingOrder
     * Set Max Lots/Value
     * Set Min Lots/Value
     */
    internal fun calculateMinMaxValuesForPendingOrders(midRate: Double) {
        // Without pending-trade settings the previous bounds stay in place. Example: maxAmount 100
        // with contractSize 1000 and lotSize 1000 gives maximumLot 100.00. The lot bounds are
        // rounded by "%.2f" formatting, which rounds half-up rather than up or down.
        viewModel.pendingTradeSettings?.let { tempPTSettings ->
            lotSize = tradingData.currencyPair.lotSize
            val contractSize = tradingData.currencyPair.contractSize

            maximumLot = String.format(
                Locale.US,
                "%.2f",
                ((tempPTSettings.maxAmount * contractSize) / lotSize)
            ).toDouble()

            minimumLot = String.format(
                Locale.US,
                "%.2f",
                ((tempPTSettings.minAmount * contractSize) / lotSize)
            ).toDouble()

            val amountAfterConversion = getConversionMultiplier(midRate)

            maximumValue =
                round(
                    (tempPTSettings.maxAmount * contractSize) * amountAfterConversion,
                    0, RoundingMode.DOWN
                )
            minimumValue =
                round(
                    (tempPTSettings.minAmount * amountAfterConversion) * contractSize,
                    0, RoundingMode.UP
                )

            //Get the maximum length dynamically
            maxValueEntryLength = maximumValue.toString().length + 2
        }
    }

    /**
     * Interface that has @methods to update UI and data.
     */
    interface ValueLotConversionObserver {
        /**
         * The two callbacks carry the same data that notifyObservers passes to the view model: the
         * margin, and the trade amount with its validity flag.
         */
        fun onMarginUpdate(margin: Double)
        fun onTradeAmountUpdate(amount: Double, isValid: Boolean)
    }
}
