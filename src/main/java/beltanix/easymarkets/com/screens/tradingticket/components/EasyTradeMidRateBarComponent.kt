/*
 * Turns live mid rates, the chosen duration and the risk amount into four payout threshold prices.
 * It shows them, or a pips value, in a PotentialPayoutWidget next to the current mid rate.
 * onDurationChosen loads the markup price for that duration and onRiskFitTerms stores the risk.
 * After that, each mid rate recomputes the thresholds. Nothing is computed until a non-zero risk
 * has arrived. The widget calls typeChanged to switch between pips and threshold display.
 */
package beltanix.easymarkets.com.screens.tradingticket.components

import android.widget.TextView

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.baseclasses.models.currencypair.AllowedCurrencyPair
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.newarch.widgets.PotentialPayoutWidget
import beltanix.easymarkets.com.screens.tradingticket.interfaces.MidRateObserver
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.pow

class EasyTradeMidRateBarComponent(
    private val potentialPayoutWidget: PotentialPayoutWidget,
    private val currentMidRateTextView: TextView,
    private val mTradingData: TradingData,
    private val mCurrencyPairManager: CurrencyPairManager,
    private val mCurrencyPair: String?,
    payoutString: String?,
    userCurrencyPair: String?
) : MidRateObserver, PotentialPayoutWidget.Listener,
    RiskAmountStateObserver, DurationButtonComponent.DurationButtonsStateObserver {

    /**
     * Pair settings read once from mTradingData; its decimal and fractional places set the
     * rounding and the pip scale.
     */
    private val currencyPairEntity: AllowedCurrencyPair

    /**
     * Risk from the last onRiskFitTerms call; zero means none yet and makes updateRiskLevels
     * return at once.
     */
    private var mLastRisk: Int = 0

    /**
     * Price for the current duration, set by updateBasePriceWithMarkupPips; it keeps its last
     * value when the lookup finds nothing.
     */
    private var mBasePriceWithMarkupPips = 0.0

    /**
     * Sell-side thresholds sit one and two offsets below the mid rate and buy-side ones above it;
     * they are stored so typeChanged can redraw them.
     */
    private var shortMoneyDoublePrice: Double = 0.0
    private var shortMoneyBackPrice: Double = 0.0
    private var longMoneyBackPrice: Double = 0.0
    private var longMoneyDoublePrice: Double = 0.0

    private var mCurrentDuration: Int = 0

    private var mCurrentMidRate = 0.0

    /**
     * Divisor for the deal price; init replaces it with the USV group's units, or 0.0 when
     * getUsvProductGroup returns null.
     */
    private var units: Double = 1.0

    companion object {
        /**
         * Multiplier for the outer thresholds, which sit twice the deal offset from the mid rate.
         */
        const val RISK_LEVELS = 2

        // Rounds to the given number of decimal places, towards ceiling or floor
        private fun round(value: Double, places: Int, up: Boolean): Double {
            require(places >= 0)
            // Building from toString keeps the short decimal form of the double, so 1.234561
            // rounded up to 5 places gives 1.23457.
            return BigDecimal(value.toString())
                .setScale(places, if (up) RoundingMode.CEILING else RoundingMode.FLOOR)
                .toDouble()
        }
    }

    /**
     * The received pair is not checked; every rate is taken as this component's pair.
     */
    override fun onMidRateReceived(midRate: Double, receivedCurrencyPair: String?) {
        mCurrentMidRate = midRate
        updateRiskLevels()
    }

    init {
        units = 1.0
        currencyPairEntity = mTradingData.currencyPair
        init()
        potentialPayoutWidget.start("0")
        potentialPayoutWidget.title("$payoutString ($userCurrencyPair)")
    }

    private fun init() {
        if (mCurrencyPairManager.hasUsvProductGroup(mCurrencyPair)) {
            val usvProductGroup = mCurrencyPairManager.getUsvProductGroup(mCurrencyPair)
            units = usvProductGroup?.units ?: 0.0
        }

        potentialPayoutWidget.setListener(this)
    }

    /**
     * Threshold mode reuses the stored prices, which stay 0.0 until updateRiskLevels has run once.
     */
    override fun typeChanged(pips: Boolean) {
        if(pips) {
            potentialPayoutWidget.pips(dealPrice, mTradingData.isFractional)
        }
        else {
            updateThresholds()
        }
    }

    private fun updateBasePriceWithMarkupPips() {
        // Products are keyed by duration plus H, so 4 hours looks up 4H; a missing map, entry or
        // live data leaves the old price in place.
        if (mCurrencyPairManager.getUsvProducts(mCurrencyPair) != null &&
            mCurrencyPairManager.getUsvProducts(mCurrencyPair)?.get("${mCurrentDuration}H") != null &&
            mCurrencyPairManager.getUsvProducts(mCurrencyPair)!!["${mCurrentDuration}H"]!!.usvProductLiveData != null
        ) {
            mBasePriceWithMarkupPips =
                mCurrencyPairManager.getUsvProducts(mCurrencyPair)?.get("${mCurrentDuration}H")?.usvProductLiveData!!.getBasePriceWithMarkupPips()
        }
    }

    private fun updateRiskLevelsTextViews() {
        // Shows the risk and double the risk, e.g. 100 and 200.
        potentialPayoutWidget.amount(mLastRisk.toString(), (mLastRisk * 2).toString())
    }

    /**
     * The price is refreshed first so the recomputed thresholds use the new duration's markup.
     */
    override fun onDurationChosen(durationInHours: Int) {
        mCurrentDuration = durationInHours
        updateBasePriceWithMarkupPips()
        updateRiskLevels()
    }

    /**
     * Both getters give the same value; the second feeds the pips display in updateRiskLevels.
     */
    private val dealPrice: Double get() = mBasePriceWithMarkupPips / units
    private val dealPriceForPipsDisplay: Double get() = mBasePriceWithMarkupPips / units

    private fun updateThresholds() {
        if (mTradingData.isFractional) {
            potentialPayoutWidget.threshold(StringFormatUtils.getFractionalString(EasyMarketsApplication.getInstance(), potentialPayoutWidget.getDoubleThresholdSellTV(), shortMoneyDoublePrice, mTradingData.decimalPlaces),
                StringFormatUtils.getFractionalString(EasyMarketsApplication.getInstance(), potentialPayoutWidget.getEvenThresholdSellTV(), shortMoneyBackPrice, mTradingData.decimalPlaces),
                StringFormatUtils.getFractionalString(EasyMarketsApplication.getInstance(), potentialPayoutWidget.getEvenThresholdBuyTV(), longMoneyBackPrice, mTradingData.decimalPlaces),
                StringFormatUtils.getFractionalString(EasyMarketsApplication.getInstance(), potentialPayoutWidget.getDoubleThresholdBuyTV(), longMoneyDoublePrice, mTradingData.decimalPlaces))
        }
        else {
            potentialPayoutWidget.threshold(StringFormatUtils.formatForCustomDecimalPointDistance(shortMoneyDoublePrice, mTradingData.decimalPlaces),
                StringFormatUtils.formatForCustomDecimalPointDistance(shortMoneyBackPrice , mTradingData.decimalPlaces),
                StringFormatUtils.formatForCustomDecimalPointDistance(longMoneyBackPrice, mTradingData.decimalPlaces),
                StringFormatUtils.formatForCustomDecimalPointDistance(longMoneyDoublePrice, mTradingData.decimalPlaces))
        }
    }


    private fun updateRiskLevels() {
        // With no risk yet, the prices and labels are left as they were.
        if (mLastRisk == 0)
            return
        // Rounds up to the pair's decimal places and stores the result, so the label shows the
        // rounded rate too.
        mCurrentMidRate =
            round(mCurrentMidRate, currencyPairEntity.decimalPlaces, true)
        // The offset is dealPrice / 10^(decimalPlaces - fractionalPlaces). With 5 and 1 places and
        // dealPrice 20 it is 0.002, so mid 1.10000 gives 1.098 and 1.096 below, and 1.102 and
        // 1.104 above.
        shortMoneyBackPrice =
            mCurrentMidRate - dealPrice / 10.0.pow((currencyPairEntity.decimalPlaces - currencyPairEntity.fractionalPlaces).toDouble())
        shortMoneyDoublePrice =
            mCurrentMidRate - RISK_LEVELS * dealPrice / 10.0.pow((currencyPairEntity.decimalPlaces - currencyPairEntity.fractionalPlaces).toDouble())
        longMoneyBackPrice =
            mCurrentMidRate + dealPrice / 10.0.pow((currencyPairEntity.decimalPlaces - currencyPairEntity.fractionalPlaces).toDouble())
        longMoneyDoublePrice =
            mCurrentMidRate + RISK_LEVELS * dealPrice / 10.0.pow((currencyPairEntity.decimalPlaces - currencyPairEntity.fractionalPlaces).toDouble())
        if (mTradingData.isFractional) {
            // Pips mode shows the deal price instead of the four thresholds; the mid rate label is
            // updated in both modes.
            if(potentialPayoutWidget.pips) {
                potentialPayoutWidget.pips(dealPriceForPipsDisplay, true)
            }
            else {
                potentialPayoutWidget.threshold(StringFormatUtils.getFractionalString(EasyMarketsApplication.getInstance(), potentialPayoutWidget.getDoubleThresholdSellTV(), shortMoneyDoublePrice, mTradingData.decimalPlaces),
                    StringFormatUtils.getFractionalString(EasyMarketsApplication.getInstance(), potentialPayoutWidget.getEvenThresholdSellTV(), shortMoneyBackPrice, mTradingData.decimalPlaces),
                    StringFormatUtils.getFractionalString(EasyMarketsApplication.getInstance(), potentialPayoutWidget.getEvenThresholdBuyTV(), longMoneyBackPrice, mTradingData.decimalPlaces),
                    StringFormatUtils.getFractionalString(EasyMarketsApplication.getInstance(), potentialPayoutWidget.getDoubleThresholdBuyTV(), longMoneyDoublePrice, mTradingData.decimalPlaces))
            }

            currentMidRateTextView.text = StringFormatUtils.getFractionalString(EasyMarketsApplication.getInstance(), currentMidRateTextView, mCurrentMidRate, mTradingData.decimalPlaces)
        }
        else {
            if(potentialPayoutWidget.pips) {
                potentialPayoutWidget.pips(dealPriceForPipsDisplay, false)
            }
            else {
                potentialPayoutWidget.threshold(StringFormatUtils.formatForCustomDecimalPointDistance(shortMoneyDoublePrice, mTradingData.decimalPlaces),
                    StringFormatUtils.formatForCustomDecimalPointDistance(shortMoneyBackPrice , mTradingData.decimalPlaces),
                    StringFormatUtils.formatForCustomDecimalPointDistance(longMoneyBackPrice, mTradingData.decimalPlaces),
                    StringFormatUtils.formatForCustomDecimalPointDistance(longMoneyDoublePrice, mTradingData.decimalPlaces))
            }
            currentMidRateTextView.text = StringFormatUtils.formatForCustomDecimalPointDistance(mCurrentMidRate, mTradingData.decimalPlaces)
        }
    }

    /**
     * Replaces both the mid rate and the widget contents with the no_data text.
     */
    override fun onNoDurationChosen() {
        currentMidRateTextView.text = currentMidRateTextView.context.getString(R.string.no_data)
        potentialPayoutWidget.clear(currentMidRateTextView.context.getString(R.string.no_data))
    }

    /**
     * Only the amount labels change here; the thresholds wait for the next mid rate or duration.
     */
    override fun onRiskFitTerms(risk: Int) {
        mLastRisk = risk
        updateRiskLevelsTextViews()
    }

    /**
     * Keeps the previous risk and display unchanged.
     */
    override fun onRiskDoesNotFitTerms() {
    }
}
