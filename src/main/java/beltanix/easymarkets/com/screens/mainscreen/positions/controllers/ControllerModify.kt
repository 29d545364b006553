package beltanix.easymarkets.com.screens.mainscreen.positions.controllers

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.data.datamanagers.PositionsManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.helpercasses.midrate.MidRateAmountConverter
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.network.calls_em.GetDealMinMaxBoundsRequest
import beltanix.easymarkets.com.network.calls_em.ModifyDealRequest
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.screens.mainscreen.positions.helperclasses.StopLossAndTakeProfitCalculator
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ModifyMidRateListener
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ModifyCloseObject
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ModifyStopLossAndTakeProfitBoundsObject
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.ModifyTradeActivity
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.SuccessfullyModifyMarginTradeActivity
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import beltanix.easymarkets.com.utilityclasses.other.CalculationUtils
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.pow

/**
 * Controller of the modify screen for margin trades and pending orders. It keeps the edited stop
 * loss and take profit as rates, shows them as rates or as amounts in the account currency, checks
 * them against bounds taken from the live close rate, and sends the change as a margin ModifyDeal.
 * The screen's views are built once the bounds, a mid rate and a close rate have all arrived.
 */
class ControllerModify(
    private val mModifyActivity: ModifyTradeActivity,
    openTrade: OpenDeal,
    private val lifecycle: Lifecycle
) : ModifyMidRateListener {

    val mDealId: String = openTrade.id
    private val mSymbolWithSlash: String = openTrade.currencyPair
    private val mProductType: Int = openTrade.productType ?: 3
    private val mOpenRateText: String = openTrade.openRate
    private val mOpenRate: Double = StringFormatUtils.removeCommas(openTrade.openRate).toDoubleOrNull() ?: 0.0
    // +1 for a buy of the base currency and -1 otherwise.
    private val mSignDirection: Int = if (openTrade.buyIsBase) 1 else -1
    private val calculatorOfSLAndTP: StopLossAndTakeProfitCalculator
    // Converts amounts in the pair's second currency into the account currency.
    private val mConverter: MidRateAmountConverter
    private val mPipRate: Double
    private val mOriginalStopLoss: Double
    private var mStopLoss: Double
    private var mStopLossAmount: Double
    private var mTakeProfit: Double
    private var mTakeProfitAmount: Double
    private var mStopLossEnabled: Boolean
    private var mTakeProfitEnabled: Boolean
    private var mDoesTakeProfitExist = false
    private var mCloseRate = 0.0
    private var mConstantBoundsValues: ModifyStopLossAndTakeProfitBoundsObject? = null
    private var mMinStopLossRate = 0.0
    private var mMaxStopLossRate = 0.0
    private var mMinTakeProfitRate = 0.0
    private var mMaxTakeProfitRate = 0.0
    private var mDidStartGettingMidRate = false
    private var mDidInitializeViews = false
    private var mIsFinished = false

    init {
        val symbolNoSlash = mSymbolWithSlash.replace("/", "")
        calculatorOfSLAndTP = StopLossAndTakeProfitCalculator(symbolNoSlash)
        mConverter = MidRateAmountConverter(symbolNoSlash.substring(3, 6), UserManager.getInstance().userCurrency)
        mPipRate = CalculationUtils.calculatePipInPrice(calculatorOfSLAndTP.currencyPair, openTrade.amount)
        mStopLoss = parseNumber(openTrade.stopLossRate)
        mOriginalStopLoss = mStopLoss
        mStopLossAmount = parseNumber(openTrade.stopLossAmount)
        mTakeProfit = parseNumber(openTrade.takeProfitRate)
        mTakeProfitAmount = parseNumber(openTrade.takeProfitAmount)
        mStopLossEnabled = mStopLoss > 0 || mStopLossAmount > 0
        mTakeProfitEnabled = mTakeProfit > 0 || mTakeProfitAmount > 0
        // The bounds arrive asynchronously; until then the bound checks fail and the plus and
        // minus buttons do nothing.
        GetDealMinMaxBoundsRequest.stoplossBoundsRetrofit(mDealId) { result, _ ->
            if (result == null && !mIsFinished) DialogHelper.showCustomOkDialog(mModifyActivity, ErrorHelper.getDefaultErrorObject())
            mConstantBoundsValues = result
            if (mCloseRate != 0.0) updateBounds()
            initializeViewsIfNeeded()
        }
        // Close rates of this deal come from the positions hub while the screen is started.
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                UserManager.getInstance().tradesManager.dealCloseRate.collect(ControllerModifyCloseRateCollector(this@ControllerModify))
            }
        }
    }

    /**
     * Takes the first space-separated token without commas, so "1,250.40 USD" gives 1250.4. Null
     * or text that is not a number gives 0.0, meaning "not set".
     */
    private fun parseNumber(value: String?): Double {
        if (value == null) return 0.0
        return StringFormatUtils.removeCommas(value.trim().split(" ")[0]).toDoubleOrNull() ?: 0.0
    }

    val initialStopLossValue: String?
        get() = if (mStopLoss > 0) calculatorOfSLAndTP.parseStopLossOrTakeProfit(mStopLoss) else null

    fun convertAmountToString(amount: Double): String? {
        return StringFormatUtils.formatForFixedDecimalPointDistanceAndCommas(amount)
    }

    fun setDoesTakeProfitExist(doesExist: Boolean) {
        mDoesTakeProfitExist = doesExist
    }

    fun onStart() {
        // Nothing is subscribed while the app is in the background.
        if (EasyMarketsApplication.getInstance().activityListener.isAppInBackground) return
        LiveUpdatesManager.getInstance().easyMarketsSocketManager.positionsHubManager?.invokeSubscribeToPL(arrayOf(mDealId))
        // A one-to-one conversion needs no mid rate.
        if (!mConverter.isOneToOneRatio) {
            PositionsManager.getInstance().setModifyScreenMidRateListenerAndSubscribe(this, mConverter.currencyPairsToSubscribeTo)
            LiveUpdatesManager.getInstance().easyMarketsSocketManager.quotesHubManager?.onMidRateUpdate()
        } else {
            mDidStartGettingMidRate = true
            initializeViewsIfNeeded()
        }
    }

    /**
     * After the screen is left, late bounds, rates and mid rates no longer reach it.
     */
    fun onFinish() {
        mIsFinished = true
    }

    override fun onMidRateReceived(midRate: Double, symbol: String) {
        // Mid rates of pairs the converter did not ask for are ignored.
        if (mConverter.isSubscribedToCurrencyPairs(symbol)) {
            mConverter.cache(symbol, midRate)
            mDidStartGettingMidRate = true
            initializeViewsIfNeeded()
        }
    }

    fun onCloseRateChanged(closeRate: Double) {
        if (mIsFinished) return
        // The first rate gets no colour; a higher rate shows green, any other red.
        if (mCloseRate != 0.0) {
            if (closeRate > mCloseRate) mModifyActivity.setCurrentRateColorGreen() else mModifyActivity.setCurrentRateColorRed()
        }
        mCloseRate = closeRate
        Timber.d("received close rate: %s", closeRate.toString())
        mModifyActivity.updateCloseRate(calculatorOfSLAndTP.parseStopLossOrTakeProfit(closeRate))
        // The bounds are percentages of the close rate, so they follow every tick.
        if (mConstantBoundsValues != null) updateBounds()
        initializeViewsIfNeeded()
    }

    private fun initializeViewsIfNeeded() {
        // Runs once, when the bounds, a mid rate and a close rate are all present.
        if (mConstantBoundsValues != null && mDidStartGettingMidRate && mCloseRate != 0.0 && !mDidInitializeViews && !mIsFinished) {
            mDidInitializeViews = true
            // Amounts shown before the mid rate arrived could not be converted yet.
            if (mModifyActivity.getIsStopLossAmountSelected()) switchStopLossRateToAmount()
            if (mModifyActivity.getIsTakeProfitAmountSelected()) switchTakeProfitRateToAmount()
            mModifyActivity.initializeViews()
        }
    }

    private fun isConverterReady(): Boolean = mConverter.isOneToOneRatio || mConverter.didCacheMidRates()

    /**
     * Loss at a stop-loss rate, or profit at a take-profit rate, in the account currency and
     * rounded up to 2 decimals.
     */
    private fun rateToAmount(rate: Double, isStopLoss: Boolean): Double {
        val currencyPair = calculatorOfSLAndTP.currencyPair ?: return 0.0
        val lossInPairCurrency = CalculationUtils.calculateStopLossMargin(
            mOpenRate, rate, mSignDirection, currencyPair.decimalPlaces, currencyPair.isFractional, mPipRate
        )
        val amount = mConverter.calculateAmount(if (isStopLoss) lossInPairCurrency else -lossInPairCurrency)
        return calculatorOfSLAndTP.getRoundedMargin(amount)
    }

    /**
     * The rate at which the deal loses (stop loss) or gains (take profit) this amount of the
     * account currency; 0.0 while no mid rate is known.
     */
    private fun amountToRate(amount: Double, isStopLoss: Boolean): Double {
        val currencyPair = calculatorOfSLAndTP.currencyPair ?: return 0.0
        val marginPerPairUnit = mConverter.calculateAmount(1.0)
        if (marginPerPairUnit == 0.0 || mPipRate == 0.0) return 0.0
        val pipsFactor = 10.0.pow((currencyPair.decimalPlaces - (if (currencyPair.isFractional) 1 else 0)).toDouble())
        val distance = amount / marginPerPairUnit / (pipsFactor * mPipRate)
        val rate = if (isStopLoss) mOpenRate - mSignDirection * distance else mOpenRate + mSignDirection * distance
        return CalculationUtils.roundDownToDecimalPlaces(rate, currencyPair.decimalPlaces)
    }

    private fun updateBounds() {
        val bounds = mConstantBoundsValues ?: return
        val stopLossMinimum = mCloseRate * ((bounds.stopLossMin / 100.0) + 1)
        val stopLossMaximum = mCloseRate * ((bounds.stopLossMax / 100.0) + 1)
        mMinStopLossRate = minOf(stopLossMinimum, stopLossMaximum)
        mMaxStopLossRate = maxOf(stopLossMinimum, stopLossMaximum)
        val takeProfitMinimum = mCloseRate * ((bounds.takeProfitMin / 100.0) + 1)
        val takeProfitMaximum = mCloseRate * ((bounds.takeProfitMax / 100.0) + 1)
        mMinTakeProfitRate = minOf(takeProfitMinimum, takeProfitMaximum)
        mMaxTakeProfitRate = maxOf(takeProfitMinimum, takeProfitMaximum)
    }

    /**
     * Both ends are excluded, as on the legacy screen. Without bounds nothing is in bounds.
     */
    private fun isStopLossInBounds(rate: Double): Boolean {
        if (mConstantBoundsValues == null) return false
        updateBounds()
        return rate > mMinStopLossRate && rate < mMaxStopLossRate
    }

    private fun isTakeProfitInBounds(rate: Double): Boolean {
        if (mConstantBoundsValues == null) return false
        updateBounds()
        return rate > mMinTakeProfitRate && rate < mMaxTakeProfitRate
    }

    /**
     * The allowed range as shown in the error text: rates, or the amounts at those rates sorted.
     */
    private fun boundsText(minRate: Double, maxRate: Double, inAmount: Boolean, isStopLoss: Boolean): Pair<String?, String?> {
        if (!inAmount) {
            return Pair(calculatorOfSLAndTP.parseStopLossOrTakeProfit(minRate), calculatorOfSLAndTP.parseStopLossOrTakeProfit(maxRate))
        }
        val first = rateToAmount(minRate, isStopLoss)
        val second = rateToAmount(maxRate, isStopLoss)
        return Pair(convertAmountToString(minOf(first, second)), convertAmountToString(maxOf(first, second)))
    }

    /**
     * The value is an amount while the screen is in amount mode and a rate otherwise. Zero means
     * the field was cleared.
     */
    fun onStopLossChanged(value: Double) {
        if (value == 0.0) {
            mModifyActivity.hideStopLossErrorText()
            mModifyActivity.hidePotentialRiskText()
            return
        }
        val inAmount = mModifyActivity.getIsStopLossAmountSelected()
        val rate = if (inAmount) amountToRate(value, true) else value
        // The original stop loss is always accepted, even if it now lies outside the bounds.
        if (isStopLossInBounds(rate) || rate == mOriginalStopLoss) {
            mStopLoss = rate
            mStopLossAmount = if (inAmount) value else rateToAmount(rate, true)
            mStopLossEnabled = true
            mModifyActivity.hideStopLossErrorText()
            mModifyActivity.updateMargin(
                if (inAmount) calculatorOfSLAndTP.parseStopLossOrTakeProfit(mStopLoss) else convertAmountToString(mStopLossAmount)
            )
        } else {
            val (minimum, maximum) = boundsText(mMinStopLossRate, mMaxStopLossRate, inAmount, true)
            mModifyActivity.showStopLossErrorText(minimum, maximum)
        }
    }

    fun onTakeProfitChanged(value: Double) {
        if (value == 0.0) {
            setDoesTakeProfitExist(false)
            mModifyActivity.hideTakeProfitErrorText()
            mModifyActivity.hidePotentialProfitText()
            return
        }
        val inAmount = mModifyActivity.getIsTakeProfitAmountSelected()
        val rate = if (inAmount) amountToRate(value, false) else value
        if (isTakeProfitInBounds(rate)) {
            mTakeProfit = rate
            mTakeProfitAmount = if (inAmount) value else rateToAmount(rate, false)
            mTakeProfitEnabled = true
            setDoesTakeProfitExist(true)
            mModifyActivity.hideTakeProfitErrorText()
            mModifyActivity.updateTakeProfitAmount(
                if (inAmount) calculatorOfSLAndTP.parseStopLossOrTakeProfit(mTakeProfit) else convertAmountToString(mTakeProfitAmount)
            )
        } else {
            setDoesTakeProfitExist(false)
            val (minimum, maximum) = boundsText(mMinTakeProfitRate, mMaxTakeProfitRate, inAmount, false)
            mModifyActivity.showTakeProfitErrorText(minimum, maximum)
        }
    }

    fun incrementStopLoss() = stepStopLoss(true)

    fun decrementStopLoss() = stepStopLoss(false)

    fun incrementTakeProfit() = stepTakeProfit(true)

    fun decrementTakeProfit() = stepTakeProfit(false)

    /**
     * Amounts move by 1, rates by one unit of the pair's last decimal place. Without a stop loss
     * the step starts from the lower bound.
     */
    private fun stepStopLoss(isIncremented: Boolean) {
        if (mConstantBoundsValues == null) return
        if (mStopLoss <= 0) {
            updateBounds()
            mStopLoss = mMinStopLossRate
        }
        if (mModifyActivity.getIsStopLossAmountSelected()) {
            val current = mModifyActivity.pureStopLoss.toDoubleOrNull() ?: rateToAmount(mStopLoss, true)
            val next = if (isIncremented) current + 1 else current - 1
            if (next <= 0) return
            mModifyActivity.setStopLossEditText(calculatorOfSLAndTP.parseStopLossOrTakeProfitAmount(next))
            onStopLossChanged(next)
        } else {
            val current = mModifyActivity.pureStopLoss.toDoubleOrNull() ?: mStopLoss
            val next = if (isIncremented) calculatorOfSLAndTP.incrementRate(current) else calculatorOfSLAndTP.decrementRate(current)
            mModifyActivity.setStopLossEditText(calculatorOfSLAndTP.parseStopLossOrTakeProfit(next))
            onStopLossChanged(next)
        }
    }

    /**
     * Without a take profit the step starts from the bound nearest the profit side: the lower one
     * for a buy, the upper one for a sell.
     */
    private fun stepTakeProfit(isIncremented: Boolean) {
        if (mConstantBoundsValues == null) return
        if (mTakeProfit <= 0) {
            updateBounds()
            mTakeProfit = if (mSignDirection > 0) mMinTakeProfitRate else mMaxTakeProfitRate
        }
        if (mModifyActivity.getIsTakeProfitAmountSelected()) {
            val current = mModifyActivity.pureTakeProfit.toDoubleOrNull() ?: rateToAmount(mTakeProfit, false)
            val next = if (isIncremented) current + 1 else current - 1
            if (next <= 0) return
            mModifyActivity.setTakeProfitEditText(calculatorOfSLAndTP.parseStopLossOrTakeProfitAmount(next))
            onTakeProfitChanged(next)
        } else {
            val current = mModifyActivity.pureTakeProfit.toDoubleOrNull() ?: mTakeProfit
            val next = if (isIncremented) calculatorOfSLAndTP.incrementRate(current) else calculatorOfSLAndTP.decrementRate(current)
            mModifyActivity.setTakeProfitEditText(calculatorOfSLAndTP.parseStopLossOrTakeProfit(next))
            onTakeProfitChanged(next)
        }
    }

    fun enableStopLoss() {
        mStopLossEnabled = true
    }

    fun disableStopLoss() {
        mStopLossEnabled = false
    }

    fun enableTakeProfit() {
        mTakeProfitEnabled = true
    }

    fun disableTakeProfit() {
        mTakeProfitEnabled = false
    }

    /**
     * Sets the stop-loss field's filter for the current mode: a plain length limit for amounts,
     * digit counts taken from the open rate for rates.
     */
    fun setStopLossInputLengthFilter() {
        if (mModifyActivity.getIsStopLossAmountSelected()) {
            mModifyActivity.setStopLossAmountInputFilters(AMOUNT_MAX_LENGTH)
        } else {
            val split = mOpenRateText.split(".")
            mModifyActivity.setStopLossRateInputFilters(split[0].length + 2, if (split.size > 1) split[1].length + 2 else 2)
        }
    }

    private fun setTakeProfitInputLengthFilter() {
        if (mModifyActivity.getIsTakeProfitAmountSelected()) {
            mModifyActivity.setTakeProfitAmountInputFilters(AMOUNT_MAX_LENGTH)
        } else {
            val split = mOpenRateText.split(".")
            mModifyActivity.setTakeProfitRateInputFilters(split[0].length + 2, if (split.size > 1) split[1].length + 2 else 2)
        }
    }

    fun switchStopLossRateToAmount() {
        setStopLossInputLengthFilter()
        if (mStopLoss > 0 && isConverterReady()) mStopLossAmount = rateToAmount(mStopLoss, true)
        if (mStopLossAmount > 0) {
            mModifyActivity.setStopLossEditText(calculatorOfSLAndTP.parseStopLossOrTakeProfitAmount(mStopLossAmount))
            if (mStopLoss > 0) mModifyActivity.updateMargin(calculatorOfSLAndTP.parseStopLossOrTakeProfit(mStopLoss))
        }
    }

    fun switchStopLossAmountToRate() {
        setStopLossInputLengthFilter()
        if (mStopLoss > 0) {
            mModifyActivity.setStopLossEditText(calculatorOfSLAndTP.parseStopLossOrTakeProfit(mStopLoss))
            mModifyActivity.updateMargin(convertAmountToString(mStopLossAmount))
        }
    }

    fun switchTakeProfitRateToAmount() {
        setTakeProfitInputLengthFilter()
        if (mTakeProfit > 0 && isConverterReady()) mTakeProfitAmount = rateToAmount(mTakeProfit, false)
        if (mTakeProfitAmount > 0) {
            mModifyActivity.setTakeProfitEditText(calculatorOfSLAndTP.parseStopLossOrTakeProfitAmount(mTakeProfitAmount))
            if (mTakeProfit > 0) mModifyActivity.updateTakeProfitAmount(calculatorOfSLAndTP.parseStopLossOrTakeProfit(mTakeProfit))
        }
    }

    fun switchTakeProfitAmountToRate() {
        setTakeProfitInputLengthFilter()
        if (mTakeProfit > 0) {
            mModifyActivity.setTakeProfitEditText(calculatorOfSLAndTP.parseStopLossOrTakeProfit(mTakeProfit))
            mModifyActivity.updateTakeProfitAmount(convertAmountToString(mTakeProfitAmount))
        }
    }

    /**
     * Sends the stop loss and take profit in the mode each is shown in. A limit that is switched
     * off, or a take profit that is not valid, is sent empty, which removes it.
     */
    fun onAcceptModify() {
        mModifyActivity.showProgressBar()
        val hasGuaranteedStopLoss = mModifyActivity.getHasGuaranteedStopLoss()
        val listener = Interfaces.OnReceived<ModifyCloseObject> { dataObject, _ ->
            if (dataObject != null) {
                if (dataObject.error == null) {
                    // On success the success screen opens and this one finishes, after the progress
                    // bar's delay.
                    mModifyActivity.hideProgressBarWithDelay {
                        val intent = Intent(mModifyActivity, SuccessfullyModifyMarginTradeActivity::class.java)
                        intent.putExtra("modifyIsSuccessfulDataObject", dataObject)
                        intent.putExtra("guaranteedStopLoss", hasGuaranteedStopLoss)
                        UserManager.getInstance().tradesManager.updateOpenTradeModified(mDealId, dataObject.takeProfitRate, dataObject.takeProfitAmountText)
                        mModifyActivity.startActivity(intent)
                        mModifyActivity.finish()
                    }
                } else {
                    DialogHelper.showCustomOkDialog(mModifyActivity, dataObject.error)
                    mModifyActivity.hideProgressBar()
                }
            } else {
                DialogHelper.showCustomOkDialog(mModifyActivity, ErrorHelper.getDefaultErrorObject())
                mModifyActivity.hideProgressBar()
            }
        }
        val sendStopLoss = mStopLossEnabled && mStopLoss > 0
        val sendTakeProfit = mTakeProfitEnabled && mDoesTakeProfitExist && mTakeProfit > 0
        ModifyDealRequest.modifyMarginDealRetrofit(
            mDealId,
            mSymbolWithSlash,
            mProductType,
            if (sendStopLoss) mStopLoss else null,
            if (sendStopLoss) mStopLossAmount else null,
            mModifyActivity.getIsStopLossAmountSelected(),
            if (sendTakeProfit) mTakeProfit else null,
            if (sendTakeProfit) mTakeProfitAmount else null,
            mModifyActivity.getIsTakeProfitAmountSelected(),
            hasGuaranteedStopLoss,
            listener
        )
    }

    companion object {
        // Longest amount the stop-loss and take-profit fields accept in amount mode.
        private const val AMOUNT_MAX_LENGTH = 12
    }
}
