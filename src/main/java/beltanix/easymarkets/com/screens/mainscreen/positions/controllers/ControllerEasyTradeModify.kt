/*
 * Drives the screen for modifying an open easy-trade deal. The constructor derives the quote
 * currency and price step from the deal and starts an asynchronous request for stop-loss and
 * take-profit bounds. `onStart` registers for balance, close-rate and profit/loss updates. If the
 * deal currency differs from the user currency, it also subscribes to the mid-rates needed for
 * conversion. The activity's views are initialized once, when the bounds are present and mid-rate
 * handling has begun. Payout buttons step the rate up or down by one unit of the pair's last
 * decimal place.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.controllers

import android.widget.EditText
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.models.currencypair.AllowedCurrencyPair
import beltanix.easymarkets.com.data.datamanagers.PositionsManager
import beltanix.easymarkets.com.data.datamanagers.UserBalanceAndBonusManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.datamanagers.UserTradesManager
import beltanix.easymarkets.com.data.helpercasses.midrate.MidRateAmountConverter
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.network.calls_em.GetDealMinMaxBoundsRequest
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ModifyMidRateListener
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ModifyStopLossAndTakeProfitBoundsObject
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.ModifyEasyTradeActivity
import timber.log.Timber
import java.util.Locale
import kotlin.math.pow

class ControllerEasyTradeModify(
    private val mModifyActivity: ModifyEasyTradeActivity,
    openTrade: OpenDeal,
) : ModifyMidRateListener, UserTradesManager.CloseRateChangeListener,
    UserBalanceAndBonusManager.BalanceChangeListener {
    /**
     * Set when a relevant mid-rate arrives, or at once when no conversion is needed.
     */
    private var mDidStartGettingMidRate = false
    private var mDidInitializeViews = false
    var currencyPair: AllowedCurrencyPair? = null
    private var mUserChargeConverter: MidRateAmountConverter? = null
    override var closeRateDealID: String? = null
        private set

    /**
     * Filled asynchronously by the bounds request; views stay uninitialized while it is null.
     */
    private var mConstantBoundsValues: ModifyStopLossAndTakeProfitBoundsObject? = null
    private var openRate = 0.0
    /**
     * One unit of the last decimal place, e.g. 5 decimal places gives 1 / 10^5 = 0.00001. It stays
     * 0.0 if the pair lookup fails.
     */
    private var incrementOrDecrementValue = 0.0

    init {
        setFields(openTrade)
        initializeBounds(openTrade)
    }

    private fun initializeBounds(openTrade: OpenDeal) {
        GetDealMinMaxBoundsRequest.stoplossBoundsRetrofit(openTrade.id) { model, _ ->
            mConstantBoundsValues = model
        }
    }

    private fun setFields(baseTrade: OpenDeal) {
        // Removes the slash and takes characters 3–5, e.g. "EUR/USD" → "EURUSD" → "USD".
        val dealCurrency =
            baseTrade.currencyPair.replace("/", "").substring(3, 6)
        val userCurrency = UserManager.getInstance().userCurrency
        mUserChargeConverter = MidRateAmountConverter(dealCurrency, userCurrency)
        try {
            // Any exception from the lookup or the cast is swallowed, leaving `currencyPair` null.
            currencyPair =
                MidRateAmountConverter.findCurrencyPairByExistingStringPair(baseTrade.currencyPair.replace(
                    "/",
                    "")) as AllowedCurrencyPair
            if (currencyPair != null) {
                incrementOrDecrementValue = 1 / 10.0.pow(currencyPair!!.decimalPlaces.toDouble())
            }
        } catch (e: Exception) {
        }

        openRate = baseTrade.strike ?: 0.0
        closeRateDealID = baseTrade.id
    }


    fun onStart() {
        subscribeToSignalRMethods()
    }

    private fun subscribeToSignalRMethods() {
        // Nothing is registered while the app is in the background.
        if (!EasyMarketsApplication.getInstance().activityListener.isAppInBackground) {
            UserManager.getInstance().balanceAndBonusManager
                .addOnBalanceChangeListener(this)
            UserManager.getInstance().tradesManager
                .addCloseRateListener(this)

            LiveUpdatesManager.getInstance().easyMarketsSocketManager!!.positionsHubManager?.invokeSubscribeToPL(
                arrayOf(closeRateDealID!!))

            // A one-to-one ratio means the deal and user currencies need no conversion, so views
            // can initialize without waiting for a mid-rate.
            if (!mUserChargeConverter!!.isOneToOneRatio) {
                val pairs: MutableList<String> =
                    mUserChargeConverter!!.currencyPairsToSubscribeTo.toList()
                        .toMutableList()
                PositionsManager.getInstance()
                    .setModifyScreenMidRateListenerAndSubscribe(this,
                        pairs.toTypedArray())
                if (LiveUpdatesManager.getInstance().easyMarketsSocketManager?.quotesHubManager != null)
                    LiveUpdatesManager.getInstance().easyMarketsSocketManager?.quotesHubManager?.onMidRateUpdate()

            } else {
                mDidStartGettingMidRate = true
                initializeViewsIfNeeded()
            }
        }
    }


    /**
     * Removes only the balance and close-rate listeners that `onStart` added.
     */
    fun onFinish() {
        UserManager.getInstance().balanceAndBonusManager
            .removeOnBalanceChangeListener(this)
        UserManager.getInstance().tradesManager
            .removeCloseRateListener(this)
    }

    override fun onMidRateReceived(midRate: Double, currencyPair: String) {
        Timber.d("received mid rate: %s", midRate.toString())
        // Mid-rates for pairs the converter did not ask for are ignored.
        if (mUserChargeConverter!!.isSubscribedToCurrencyPairs(currencyPair)) {
            mUserChargeConverter!!.cache(currencyPair, midRate)
            if (!mDidStartGettingMidRate) {
                mDidStartGettingMidRate = true
            }
            initializeViewsIfNeeded()
        }
    }

    override fun onCloseRateChanged(closeRate: Double) {

    }

    override fun onBalanceChanged(balance: String) {

    }

    private fun initializeViewsIfNeeded() {
        // Views initialize once, after both the bounds and mid-rate handling are ready, and never
        // again.
        if (mConstantBoundsValues != null && mDidStartGettingMidRate && !mDidInitializeViews) {
            mModifyActivity.initializeViews()
            mDidInitializeViews = true
        }
    }

    fun onPayoutChanged(newPayout: Double) {
        mModifyActivity.calcPayoutTargetRate(newPayout)
    }

    fun incrementPayout(defaultRate: Double) {

        // "0" is prefixed and, when a dot is present, "0" is appended so partial input parses. For
        // example, ".5" → "0.50" = 0.5, and an empty field gives "0", which then falls back to
        // `defaultRate`.
        var currentUserRate = ("0" + mModifyActivity.getPurePayout() + if (mModifyActivity.getPurePayout().contains(
                ".")
        ) "0" else "").toDouble()

        if (currentUserRate == 0.0)
            currentUserRate = defaultRate

        // For example, 1.2345 with 4 decimal places plus 0.0001 gives 1.2346, formatted as
        // "1.2346".
        val rate = currentUserRate + incrementOrDecrementValue
        val formattedPayoutValue =
            String.format(Locale.US, "%." + currencyPair!!.decimalPlaces + "f", rate)

        mModifyActivity.setPayoutEditText(formattedPayoutValue)
        onPayoutChanged(rate)
    }

    fun decrementPayout(defaultRate: Double) {

        val payout = "0" + mModifyActivity.getPurePayout() + if (mModifyActivity.getPurePayout().contains(
                ".")
        ) "0" else ""

        var currentUserRate = payout.toDouble()

        if (currentUserRate == 0.0)
            currentUserRate = defaultRate

        val rate = currentUserRate - incrementOrDecrementValue
        // A step that would go below zero leaves the field unchanged.
        if (rate < 0) return
        val formattedPayoutValue =
            String.format(Locale.US, "%." + currencyPair!!.decimalPlaces + "f", rate)
        mModifyActivity.setPayoutEditText(formattedPayoutValue)
        onPayoutChanged(rate)
    }

    /**
     * Cuts text to at most `decimalPlaces` digits after the dot and moves the cursor to the end.
     * For example, "1.23456" with 4 places has a count of 7 − 1 = 6, which is greater than 4, so
     * it becomes substring(0, 6) = "1.2345".
     */
    fun formatTextToAccordingToDecimalPlaces(numberString: String, editText: EditText) {
        if (numberString.contains(".")) {
            val dotIndex = numberString.indexOf(".")
            val decimalCharsCount = numberString.length - dotIndex
            if (decimalCharsCount > currencyPair!!.decimalPlaces) {
                val cutString =
                    numberString.substring(0, dotIndex + currencyPair!!.decimalPlaces + 1)
                editText.setText(cutString)
                editText.setSelection(editText.text.toString().length)
            }
        }
    }
}
