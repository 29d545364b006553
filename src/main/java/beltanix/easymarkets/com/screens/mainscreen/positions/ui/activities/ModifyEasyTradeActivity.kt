/*
 * Shows one open easy trade passed in through the intent and lets the user set, change or clear
 * its payout (take-profit) rate, then turns the same layout into a receipt once the server accepts
 * the change. Edits in the payout field and presses of the plus/minus buttons go to mController,
 * and calcPayoutTargetRate checks a rate against the strike and the live mid rate before the
 * accept button is enabled. Live quotes from the tradeable-quotes hub update currentRate and send
 * the current payout value to the controller again. The flags isExpired, isSummary, isProcessing
 * and mDidChangeEditTextFromController are shared by the timer, the quote stream, the text watcher
 * and the presenter callbacks. The trade-removed observable, the countdown timer and the reconnect
 * receiver are set up in onCreate and released in onDestroy.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.application.ScreenRouter
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.baseclasses.enums.TradeType
import beltanix.easymarkets.com.baseclasses.models.TradeableQuotesObject
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteData
import beltanix.easymarkets.com.custom.customviews.MyTextWatcher
import beltanix.easymarkets.com.custom.tabselector.ContinuousTouchBinder
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.signalr.EasyMarketsSocketManager
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.data.signalr.hubs.tradeable_quotes.TradeableQuotesHubManager
import beltanix.easymarkets.com.databinding.ActivityModifyEasyTradeBinding
import beltanix.easymarkets.com.network.calls_em.RequestUserInfo
import beltanix.easymarkets.com.newarch.models.ResponseModifyPayout
import beltanix.easymarkets.com.newarch.models.UsvDealWrapper
import beltanix.easymarkets.com.newarch.observables.EasyTradeRemovedObservable
import beltanix.easymarkets.com.newarch.opentrades.ModifyTradePresenter
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.receivers.EasyMarketsSocketConnectedReceiver
import beltanix.easymarkets.com.receivers.SocketConnectedReceiver
import beltanix.easymarkets.com.screens.mainscreen.positions.controllers.ControllerEasyTradeModify
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsHelper
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager
import beltanix.easymarkets.com.utilityclasses.AccountAndCreditCardAmountChargeHandler
import beltanix.easymarkets.com.utilityclasses.LoaderHandler
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.Utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Observable
import java.util.Observer
import java.util.TimeZone

import kotlin.math.max
import kotlin.math.min

import timber.log.Timber

/**
 * Implements the debit/credit display callbacks, the presenter's modify-trade callback, the
 * quote-hub listener, and java.util.Observer for trade-removal notices.
 */
class ModifyEasyTradeActivity : BaseActivity(), AccountAndCreditCardAmountChargeHandler.CreditCardDebitListener, AccountAndCreditCardAmountChargeHandler.AccountDebitCreditListener,
        ModifyTradePresenter.ModifyTradeCallback, TradeableQuotesHubManager.TradeableQuotesHubListener, Observer {

    private val selectedRate: Double = -1.0
    private lateinit var mViewData: ActivityModifyEasyTradeBinding
    /**
     * Set from the intent in onCreate before any other setup step. Almost every method reads it,
     * so nothing may touch it on the paths where onCreate finishes early.
     */
    private lateinit var mOpenTrade: OpenDeal

    /**
     * Colours are resolved once in onCreate so quote ticks can set them without looking up
     * resources each time.
     */
    private var mColorRed: Int = 0
    private var mColorGreen: Int = 0
    private var mColorBlue: Int = 0

    /**
     * The presenter is built with this activity as its callback, so results of updatePayoutRate
     * come back through onTradePayoutUpdated or onFailed.
     */
    private var presenter = ModifyTradePresenter(this)
    /**
     * Nullable so the three places that cancel it (goToSummary, setToClosed, onDestroy) can also
     * clear it, and a later cancel does nothing.
     */
    private var timer: CountDownTimer? = null

    /**
     * Once true, countdown ticks stop rewriting the expiry field and removal notices are ignored,
     * so the receipt stays as it is.
     */
    private var isSummary: Boolean = false
    private var expiry: Date? = null
    /**
     * Blocks a second accept tap until onTradePayoutUpdated or onFailed clears it.
     */
    private var isProcessing = false
    /**
     * Set when the countdown ends or the trade is closed. While it is true, enableAcceptButton
     * leaves the button disabled and quotes are ignored.
     */
    private var isExpired = false

    /**
     * True only while setPayoutEditText writes the field, so the text watcher skips that change
     * and does not pass it back to the controller.
     */
    private var mDidChangeEditTextFromController: Boolean = false
    private lateinit var mController: ControllerEasyTradeModify
    /**
     * Latest mid rate from the quote stream. It starts at 0.0, so a first positive quote is always
     * painted green.
     */
    private var currentRate = 0.0
    private var mSignalRReconnectReceiver: SocketConnectedReceiver? = null
    /**
     * Only read through safe calls, so the progress methods do nothing while it is null.
     */
    private var mLoaderHandler: LoaderHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewData = DataBindingUtil.setContentView(this, R.layout.activity_modify_easy_trade)

        // On API 30 (R) and later the root view is padded by the system-bar insets at the top and
        // bottom. On older versions this listener adds no padding.
        ViewCompat.setOnApplyWindowInsetsListener(mViewData.root) { v, insets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, windowInsets.top, 0, windowInsets.bottom)
            }
            // Return CONSUMED if you don't want the window insets to keep being passed down to descendant views
            WindowInsetsCompat.CONSUMED
        }

        AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.GeneralScreens.MODIFY)

        // The screen needs a non-null string under "modify_trade_intent_key" and a serialized
        // OpenDeal under "open_deal". If either is missing it finishes and returns before the
        // lateinit fields are set.
        if (intent.hasExtra("modify_trade_intent_key")) {
            if (intent.getStringExtra("modify_trade_intent_key") == null) {
                finish()
                return
            }
            val openTrade = intent.getSerializableExtra("open_deal") as OpenDeal?
            if (openTrade == null) {
                finish()
                return
            }
            mOpenTrade = openTrade

            mController = ControllerEasyTradeModify(this, mOpenTrade)

            mColorRed = ContextCompat.getColor(this, R.color.red)
            mColorGreen = ContextCompat.getColor(this, R.color.trading_ticket_buy_color)
            mColorBlue = ContextCompat.getColor(this, R.color.trading_ticket_sell_color)
        } else {
            finish()
            return
        }

        // add listener to EasyTradeRemovedObservable, to know if EasyTrade was closed while we're in this screen
        EasyTradeRemovedObservable.addObserver(this)

        // keep the soft keyboard hidden and the payout field unfocused on launch
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        mViewData.etPayout.clearFocus()

        // timeTillEndDc is used as epoch milliseconds. initializeViews attaches the text watcher
        // before setDataInViews writes the existing take-profit rate into etPayout, so that first
        // text also passes through the watcher to the controller.
        expiry = Date(mOpenTrade.timeTillEndDc)
        checkForUserCreditCard()
        initializeViewVisibility()
        setListeners()
        // The hub symbol has its slashes removed, e.g. "EUR/USD" becomes "EURUSD". This matches
        // the comparison in onTradeableQuotesDataReceived.
        signalrSubscribe(mOpenTrade.currencyPair.replace("/", ""))
        setSignalRReconnectReceiver()
        initializeViews()
        setDataInViews()

    }

    /**
     * The close button also comes here, so both ways out send the analytics event and call
     * mController.onFinish before finishing.
     */
    override fun onBackPressed() {
        AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.ModifyTrade.MODIFY_EASY_TRADE, AnalyticsKeys.ModifyTrade.CLOSE)
        Utils.hideSoftKeyboard(this)
        mController.onFinish()
        finish()
    }

    private fun checkForUserCreditCard() {

        // Sends a user-info request and does not wait for or read its result here.
        RequestUserInfo.requestWithRetrofit(null)

    }

    private fun initializeViewVisibility() {
    }

    private fun setSignalRReconnectReceiver() {
        // After the socket reconnects, the controller is started again as it is in onResume. The
        // receiver is unregistered in onDestroy.
        mSignalRReconnectReceiver = object : EasyMarketsSocketConnectedReceiver() {
            override fun onSocketReconnected() {
                mController.onStart()
            }
        }
        mSignalRReconnectReceiver!!.registerForSocketReconnect()
    }

    private fun setDataInViews() {
        // finish() only schedules the close, so the rest of this method still fills the views and
        // starts the timer.
        if (mOpenTrade.timeTillEndDc < System.currentTimeMillis()) finish()

        mViewData.acceptButton.isEnabled = false
        mViewData.modifyTradeActivityIdTextView.text = getString(R.string.modify_trade_title_text, mOpenTrade.id)
        mViewData.symbolTextView.text = mOpenTrade.currencyPair
                ?: ""
        // Type 0 gets the "up" label and every other value gets the "down" label.
        val easyTextType = when (mOpenTrade.easyTradeType) {
            0 -> R.string.trading_ticket_easy_trade_up
            else -> R.string.trading_ticket_easy_trade_down
        }
        val textEasyTradeUpOrDown: String = getString(easyTextType)
        // For example, an up trade with baseAmount 10000.0 on "EUR/USD" shows the label, then
        // "10,000.00", then "EUR". It throws if baseAmount is null.
        val formattedTextType: String = String.format(Locale.US, "%s %,.2f %s", textEasyTradeUpOrDown, mOpenTrade.baseAmount!!, mOpenTrade.currencyPair?.substring(0, 3))
        mViewData.tradeBuyTextview.text = formattedTextType

        // The risk is the absolute premium with no decimals, so -25.4 is shown as "25".
        val formattedRisk = String.format(Locale.US, "%.0f", Math.abs(mOpenTrade.premiumAmountAccBaseCurrency!!))
        mViewData.tradeBuyTextview2.text = getString(R.string.trading_ticket_easy_trade_deal_summary_risk, formattedRisk, UserManager.getInstance().formattedUserCurrency)

        // Only the periods t1h, t3h and t6h are recognised, ignoring case. Any other period leaves
        // the duration empty.
        val duration: String = when {
            mOpenTrade.productPeriod.equals("t1h", true) -> "1 " + StringFormatUtils.capitalize(getString(R.string.trading_ticket_spring_trade_durations_hour).lowercase(Locale.getDefault()))
            mOpenTrade.productPeriod.equals("t3h", true) -> "3 " + StringFormatUtils.capitalize(getString(R.string.trading_ticket_spring_trade_durations_3_hours).lowercase(Locale.getDefault()))
            mOpenTrade.productPeriod.equals("t6h", true) -> "6 " + StringFormatUtils.capitalize(getString(R.string.trading_ticket_spring_trade_durations_6_hours).lowercase(Locale.getDefault()))
            else -> ""
        }

        mViewData.tvDurationValue.text = duration

        val timeLeft = mOpenTrade.timeTillEndDc - System.currentTimeMillis()
        // Ticking every 500 ms makes each whole second show at least once. Dividing millis by 1000
        // truncates, so 4999 ms shows as 4 seconds.
        timer = object : CountDownTimer(timeLeft, 500) {
            override fun onTick(millisUntilFinished: Long) {
                if (!isSummary) {
                    mViewData.tvExpiresInValue.text = calculateTimerText(millisUntilFinished / 1000)
                }
            }

            override fun onFinish() {
                isExpired = true
                mViewData.tvExpiresInExpired.visibility = View.VISIBLE
                mViewData.tvExpiresInValue.visibility = View.GONE
            }
        }.also {
            it.start()
        }

        // set openRateText
        mViewData.tvOpenRateValue.text = String.format(Locale.ENGLISH, "%." + mOpenTrade.decimalPlaces + "f", mOpenTrade.openPriceDouble)
        mViewData.tvMoneyBackRateValue.text = "---"
        mViewData.tvMoneyBackRateValue.text = calcMoneyBackRateString()
        mOpenTrade.openPriceDouble!!.round(mOpenTrade.decimalPlaces, true)

        // Runs only when the trade already has a take-profit rate. Text that is not a number is
        // shown as 0.0. Writing it into etPayout goes through the watcher, as set up in onCreate.
        mOpenTrade.takeProfitRate?.let {
            val payoutRate = String.format(Locale.ENGLISH, "%." + mOpenTrade.decimalPlaces + "f", it.toDoubleOrNull()?:0.0)
            mViewData.etPayout.setText(payoutRate)
            if (!isSummary) {
                mViewData.spCurrentRate.visibility = View.VISIBLE
            }
            mViewData.sl2.visibility = View.VISIBLE
            // Adding "0" in front, and "0" at the end when there is a dot, lets ".5" parse as
            // "0.50" and "1." as "01.0". For example, "1.2345" with 5 decimals becomes "01.23450"
            // and then "1.23450".
            mViewData.tvPayoutRate.text = String.format(Locale.US, "%." + mOpenTrade.decimalPlaces + "f", ("0" + getPurePayout() + if (getPurePayout().contains(".")) { "0" } else { "" }).toDouble())
            // Copies whatever payout text is shown at this moment. It is not bound to later
            // changes.
            mViewData.tvPayoutAmount.text = mViewData.tvPayoutValue.text
        }
    }

    private fun getDealPriceUnit(): Double {
        // Uses the units of the product group for the slash-free symbol. It gives 0.0 when the
        // group or its units are null, and 1.0 if the lookup throws.
        return try {
            return CurrencyPairManager.getInstance().getUsvProductGroup(mOpenTrade.currencyPair.replace("/", ""))?.units ?: 0.0
        } catch (e: Exception) {
            Timber.e(e)
            1.0
        }
    }

    private fun calcMoneyBackRateString(): String {

        // The strike is added for type 0 and subtracted for any other type. A negative result is
        // turned positive again at the end.
        val mult = if (mOpenTrade.easyTradeType == 0) 1.0 else -1.0

        // Example: strike 1.1000, premiumAmountUSD 50 and baseAmountUsd 10000 give 1.1000 × 0.005
        // = 0.0055. That is 1.1055 for type 0, and -1.0945 for other types.
        val moneyBackRate = Math.abs(mOpenTrade.strike!! * (mOpenTrade.premiumAmountUSD!! / mOpenTrade.baseAmountUsd!!)) + (mult * mOpenTrade.strike!!)
        // Type 0 rounds with FLOOR and other types with CEILING. For the negative value of a down
        // trade, CEILING moves toward zero.
        var roundedMoneyBackRate = moneyBackRate.round(mOpenTrade.decimalPlaces, mOpenTrade.easyTradeType != 0)
        // The check uses the unrounded rate. Example: |1.1000 − 1.1055| × baseAmount 10000 = 55,
        // which is not below a premium of 50, so the first rounding stays. When the product is
        // smaller, the rounding direction is reversed.
        if (Math.abs(mOpenTrade.strike!! - Math.abs(moneyBackRate)) * mOpenTrade.baseAmount!! < Math.abs(mOpenTrade.premiumAmount!!)) {
            roundedMoneyBackRate = moneyBackRate.round(mOpenTrade.decimalPlaces, mOpenTrade.easyTradeType == 0)
        }
        return String.format(Locale.ENGLISH, "%." + mOpenTrade.decimalPlaces + "f", Math.abs(roundedMoneyBackRate))
    }

    /**
     * Example: 3725 seconds becomes "01:02:05". 125 seconds has no hours and becomes "02:05".
     */
    private fun calculateTimerText(totalSeconds: Long): String {

        val hours = totalSeconds / 3600

        val minutes = totalSeconds % 3600 / 60

        val seconds = totalSeconds % 60

        return if (hours == 0L) {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    private fun signalrSubscribe(fullName: String) {
        // Throws if the socket manager is null. If the hub manager is null, no subscription is
        // made and no quotes arrive.
        val socketManager: EasyMarketsSocketManager = LiveUpdatesManager.getInstance().easyMarketsSocketManager!!
        socketManager.tradeableQuotesHubManager?.invokeSubscribe(fullName, TradeType.DAY_TRADE, this)
    }

    private fun setListeners() {
        mViewData.modifyTradeActivityCloseButton.setOnClickListener { onBackPressed() }
    }

    override fun onDestroy() {
        // The receiver, the timer and the observer registration are all released here. The timer
        // and the observable would otherwise keep calling into a destroyed activity.
        mSignalRReconnectReceiver?.unregisterFromSocketReconnectMessage()
        timer?.let {
            try {
                it.cancel()
                timer = null
            } catch (e: Exception) {
            }
        }
        super.onDestroy()

        // delete observer from EasyTradeRemovedObservable
        EasyTradeRemovedObservable.deleteObserver(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate. It is the same call the
        // reconnect receiver makes.
        mController.onStart()
    }

    override fun onPause() {
        mSignalRReconnectReceiver?.resetDidReceiveDataFlag()
        super.onPause()
    }

    fun initializeViews(){
        setPlusMinusButtonsOfPayoutRate()
        setPayoutEditTextListener()
        // isProcessing is cleared only by onTradePayoutUpdated or onFailed, so a request that
        // never answers keeps the button inactive.
        mViewData.acceptButton.setOnClickListener {
            if (isProcessing) return@setOnClickListener
            isProcessing = true
            // Sends the trimmed field text exactly as typed. The text is not parsed or reformatted
            // here.
            presenter.updatePayoutRate(mOpenTrade.id, getPurePayout())
            AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.ModifyTrade.MODIFY_EASY_TRADE, AnalyticsKeys.ModifyTrade.ACCEPT)
        }
        mViewData.acceptButton.isEnabled = false
    }

    private fun setPlusMinusButtonsOfPayoutRate() {
        val payoutRateListener = object : ContinuousTouchBinder.ContinuousTouchListenerWithStopMethod {

            override fun onValueChanged(isIncremented: Boolean) {
                // The bound is the farther of strike and current rate in the payout direction.
                // Example: with strike 1.1000 and current rate 1.1050, type 0 steps from 1.1050
                // and other types from 1.1000. If strike is null, nothing happens.
                var high:Double? = mOpenTrade.strike?.let { max(currentRate, it) }
                var low:Double? = mOpenTrade.strike?.let { min(currentRate, it) }
                if (isIncremented) {
                    (if (mOpenTrade.easyTradeType == 0) high else low)?.let { mController.incrementPayout(it) }
                } else {
                    (if (mOpenTrade.easyTradeType == 0) high else low)?.let { mController.decrementPayout(it) }
                }

            }

            override fun onTouchEnded(isIncremented: Boolean) {
                if (isIncremented) {
                    AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.ModifyTrade.MODIFY_EASY_TRADE, AnalyticsKeys.ModifyTrade.CHANGE_PAYOUT, AnalyticsKeys.ModifyTrade.PLUS)
                } else {
                    AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.ModifyTrade.MODIFY_EASY_TRADE, AnalyticsKeys.ModifyTrade.CHANGE_PAYOUT, AnalyticsKeys.ModifyTrade.MINUS)
                }
            }
        }
        // Both buttons share one listener, and the Boolean tells it which direction each button
        // steps. A held button repeats every MILLISECONDS_TO_RAISE_VALUE_IN_CONTINUOUS_TOUCH ms.
        ContinuousTouchBinder.inject(mViewData.payoutPlusButton, payoutRateListener, MILLISECONDS_TO_RAISE_VALUE_IN_CONTINUOUS_TOUCH.toLong(), true, EasyMarketsApplication.getInstance())
        ContinuousTouchBinder.inject(mViewData.payoutMinusButton, payoutRateListener, MILLISECONDS_TO_RAISE_VALUE_IN_CONTINUOUS_TOUCH.toLong(), false, EasyMarketsApplication.getInstance())
    }

    private fun setCurrentRateColorGreen() {
        mViewData.tvCurrentRateValue.setTextColor(mColorGreen)
    }

    private fun setCurrentRateColorRed() {
        mViewData.tvCurrentRateValue.setTextColor(mColorRed)
    }

    fun disableAcceptButton() {
        mViewData.acceptButton.isEnabled = false
    }

    private fun enableAcceptButton() {
        // An expired or closed trade can never have its button enabled again through this path.
        mViewData.acceptButton.isEnabled = !isExpired
    }

    private fun isShowingPayoutError(): Boolean {
        // The visibility of the error layout is the only record of whether the payout is currently
        // invalid.
        return mViewData.marginErrorLayout.visibility == View.VISIBLE
    }

    /**
     * Takes the sentinels used by the watcher and the quote handler: -1.0 means a zero was entered
     * and 0.0 means the field is empty or not a number. The cases are tried in order, and the
     * first match sets the payout text, the error and the button state.
     */
    fun calcPayoutTargetRate(rate: Double) {
        // A zero rate is rejected the same way as an out-of-range one, with the bound message for
        // the trade type.
        if (rate == -1.0) {

            updatePayoutValue("")


            if (mOpenTrade.easyTradeType == 0) {
                showPayoutErrorText(String.format(Locale.ENGLISH, "%." + mOpenTrade.decimalPlaces + "f ", max(mOpenTrade.strike!!, currentRate)), "*")
            } else if (mOpenTrade.easyTradeType == 1) {
                showPayoutErrorText("0", String.format(Locale.ENGLISH, "%." + mOpenTrade.decimalPlaces + "f ", min(mOpenTrade.strike!!, currentRate)))
            }

            disableAcceptButton()
            return
        }
        // Re-entering the existing take-profit rate shows its payout but keeps accept disabled,
        // because nothing would change.
        if (rate == mOpenTrade.takeProfitRate?.toDoubleOrNull() && rate != 0.0) {
            val payout = Math.abs(rate - mOpenTrade.strike!!) * mOpenTrade.baseAmount!! * getDealPriceUnit()
            val newPayoutTextValue = String.format(Locale.ENGLISH, "%,.2f " + mOpenTrade.nonBaseCurrency, payout)
            updatePayoutValue(newPayoutTextValue)
            disableAcceptButton()
            return
        }
        // True when the field is empty and the trade has no take-profit rate, a non-numeric one,
        // or 0. There is nothing to remove in that case.
        if (rate == (mOpenTrade.takeProfitRate?.toDoubleOrNull() ?: 0.0) && rate == 0.0) {
            hidePayoutErrorText()
            updatePayoutValue("")
            disableAcceptButton()
            return
        }

        // Reached only when a non-zero take-profit rate exists, so an empty field means removing
        // it, and accept is allowed.
        if (rate == 0.0) {
            hidePayoutErrorText()
            updatePayoutValue("")
            enableAcceptButton()
            return
        }

        val maxPossibleRate = mOpenTrade.strike!!
        if (mOpenTrade.easyTradeType == 0) {
            // Example: strike 1.1000, current rate 1.1020 and rate 1.1050 pass. With baseAmount
            // 10000 and units 1, the payout is 0.0050 × 10000 = "50.00" followed by
            // nonBaseCurrency.
            if (rate > max(maxPossibleRate, currentRate)) {
                val payout = Math.abs(rate -maxPossibleRate) * mOpenTrade.baseAmount!! * getDealPriceUnit()
                val newPayoutTextValue = String.format(Locale.ENGLISH, "%,.2f " + mOpenTrade.nonBaseCurrency, payout)
                updatePayoutValue(newPayoutTextValue)
                hidePayoutErrorText()
                enableAcceptButton()
                return
            }
        }
        if (mOpenTrade.easyTradeType == 1) {
            // For types other than 0, the rate must be positive and below both the strike and the
            // current rate. The payout still uses the distance from the strike.
            if (rate < min(maxPossibleRate,  currentRate) && rate > 0.0) {
                val payout = Math.abs(rate -maxPossibleRate) * mOpenTrade.baseAmount!! * getDealPriceUnit()
                val newPayoutTextValue = String.format(Locale.ENGLISH, "%,.2f " + mOpenTrade.nonBaseCurrency, payout)
                updatePayoutValue(newPayoutTextValue)
                hidePayoutErrorText()
                enableAcceptButton()
                return
            }
        }
        // Any rate that fails the checks above ends here: the payout is cleared, the bound is
        // shown, and accept is disabled.
        updatePayoutValue("")
        if (mOpenTrade.easyTradeType == 0) {
            showPayoutErrorText(String.format(Locale.ENGLISH, "%." + mOpenTrade.decimalPlaces + "f ", max(mOpenTrade.strike!!, currentRate)), "*")
        } else if (mOpenTrade.easyTradeType == 1) {
            showPayoutErrorText("0", String.format(Locale.ENGLISH, "%." + mOpenTrade.decimalPlaces + "f ", min(mOpenTrade.strike!!, currentRate)))
        }

        disableAcceptButton()
    }

    private fun updatePayoutValue(payoutText: String) {
        mViewData.tvPayoutValue.text = payoutText
    }

    private fun showPayoutErrorText(payoutMinimumBounds: String, payoutMaximumBounds: String) {
        disableAcceptButton()
        mViewData.marginLayout.visibility = View.GONE
        mViewData.marginErrorLayout.visibility = View.VISIBLE
        // show error text
        val firstPartOfText = getString(when (mOpenTrade.easyTradeType) { 0 -> R.string.must_be_above else -> R.string.must_be_below })
        // trimIndent drops the blank first and last lines, so this becomes a line break followed
        // by the bound. Type 0 shows the minimum and other types the maximum, and the other
        // argument is not used.
        val secondPartOfText = """

             ${if(mOpenTrade.easyTradeType != 0) payoutMaximumBounds else payoutMinimumBounds}
             """.trimIndent()

        val fullErrorText = firstPartOfText + secondPartOfText
        mViewData.marginErrorTextValueTextView.text = fullErrorText
    }

    private fun hidePayoutErrorText() {
        // Goes through enableAcceptButton, so a closed trade stays disabled even when its rate is
        // valid.
        enableAcceptButton()
        mViewData.marginErrorLayout.visibility = View.GONE
        mViewData.marginLayout.visibility = View.VISIBLE
    }

    /**
     * Used by the controller to write a value. Accept is enabled before any later validation runs,
     * and the flag stops the watcher from handling this write. The cursor is then moved to the
     * end.
     */
    fun setPayoutEditText(payout: String){
        enableAcceptButton()
        mDidChangeEditTextFromController = true
        mViewData.etPayout.setText(payout)
        mDidChangeEditTextFromController = false
        mViewData.etPayout.setSelection(mViewData.etPayout.text!!.length)
    }

    /**
     * Trims every character at or below a space, which includes control characters as well as
     * whitespace.
     */
    fun getPurePayout(): String = mViewData.etPayout.text.toString().trim { it <= ' ' }

    private fun setPayoutEditTextListener() {
        mViewData.etPayout.addTextChangedListener(object : MyTextWatcher() {

            // Guards against re-entry: if formatTextToAccordingToDecimalPlaces rewrites etPayout,
            // the nested afterTextChanged skips the formatting block.
            private var mIsInEditMode: Boolean = false

            override fun afterTextChanged(editable: Editable) {
                if (!mDidChangeEditTextFromController) {
                    if (!mIsInEditMode) {
                        mIsInEditMode = true
                        // Commas are removed first, so "1,234.5" reaches the controller as
                        // "1234.5".
                        var noCommasStopLossEditText: String = editable.toString().replace(",", "")

                        if (Utils.isStringValidAndNotADot(editable.toString())) {
                            mController.formatTextToAccordingToDecimalPlaces(noCommasStopLossEditText, mViewData.etPayout)


                            var stopLossValue: Double = mViewData.etPayout.text.toString().replace(",", "").toDouble()

                            // Zero becomes -1.0 so calcPayoutTargetRate can tell an entered zero
                            // from an empty field (0.0).
                            if (stopLossValue == 0.0) {
                                stopLossValue = -1.0
                            }
                            mController.onPayoutChanged(stopLossValue)
                        } else {
                            mController.onPayoutChanged(0.0)
                        }

                        mIsInEditMode = false
                    }

                    // Runs for every user edit, even nested ones, so a visible error keeps accept
                    // disabled after the controller's callbacks.
                    if (isShowingPayoutError()) {
                        disableAcceptButton()
                    }
                }
            }

        })
        AnalyticsHelper.stoplossEditTextFocusHandler(mViewData.etPayout)
    }

    override fun onAccountDisplayDebit(debitAmount: String) {
        displayAccountCreditDebit(debitAmount, R.string.modify_account_debited_text)
    }

    override fun onAccountDisplayCredit(creditAmount: String) {
        displayAccountCreditDebit(creditAmount, R.string.modify_account_credited_text)
    }

    /**
     * The message is shown only while no payout error is visible. The bold span covers the amount
     * as it sits in the formatted string.
     */
    private fun displayAccountCreditDebit(amount: String, stringResourceId: Int) {
        val accountDebitedString: String = EasyMarketsApplication.getInstance().getString(stringResourceId, amount, UserManager.getInstance().getFormattedUserCurrency())

        Utils.setTextAndMakeBold(mViewData.modifyActivityAcountDebitedAmountTextview, accountDebitedString, getCreditTextBoldTextLengthStart(accountDebitedString, amount), getCreditTextBoldTextLengthEnd(accountDebitedString))

        if (!isShowingPayoutError()) {
            if (mViewData.modifyActivityAcountDebitedAmountTextview.visibility != View.VISIBLE) {
                mViewData.modifyActivityAcountDebitedAmountTextview.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Example: a 40-character message with amount "12.50" gives end 36 and start 31. This assumes
     * the amount ends four characters before the end of the text.
     */
    private fun getCreditTextBoldTextLengthStart(totalString: String, boldStringPart: String):Int{
        return getCreditTextBoldTextLengthEnd(totalString) - boldStringPart.length
    }

    private fun getCreditTextBoldTextLengthEnd(totalString: String):Int{
        return totalString.length - 4
    }

    override fun onCreditCardDebit(chargeAmount: String) {
        val creditCardDebitedString: String = EasyMarketsApplication.getInstance().getString(R.string.modify_credit_card_debited_text, chargeAmount, UserManager.getInstance().getFormattedUserCurrency())

        Utils.setTextAndMakeBold(mViewData.modifyActivityCreditCardDebitedAmountTextview, creditCardDebitedString, getCreditTextBoldTextLengthStart(creditCardDebitedString, chargeAmount), getCreditTextBoldTextLengthEnd(creditCardDebitedString))

        if (!isShowingPayoutError()) {
            if (mViewData.modifyActivityCreditCardDebitedAmountTextview.visibility != View.VISIBLE) {
                mViewData.modifyActivityCreditCardDebitedAmountTextview.visibility = View.VISIBLE
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the row's space, so the layout does not jump when a charge
     * appears or disappears.
     */
    override fun onAccountNoChargeNeeded() {

        if (mViewData.modifyActivityAcountDebitedAmountTextview.visibility != View.INVISIBLE) {
            mViewData.modifyActivityAcountDebitedAmountTextview.visibility = View.INVISIBLE
        }
    }

    override fun onNoSufficientFundsFromBalance() {
        if (mViewData.modifyActivityAcountDebitedAmountTextview.visibility != View.INVISIBLE) {
            mViewData.modifyActivityAcountDebitedAmountTextview.visibility = View.INVISIBLE
        }
    }

    override fun onCreditCardNoChargeNeeded() {
        if (mViewData.modifyActivityCreditCardDebitedAmountTextview.visibility != View.INVISIBLE) {
            mViewData.modifyActivityCreditCardDebitedAmountTextview.visibility = View.INVISIBLE
        }
    }

    override fun onNoSufficientFundsFromCreditCard() {
        if (mViewData.modifyActivityCreditCardDebitedAmountTextview.visibility != View.INVISIBLE) {
            mViewData.modifyActivityCreditCardDebitedAmountTextview.visibility = View.INVISIBLE
        }
    }

    fun showProgressBar() {
        mLoaderHandler?.showProgressBar()
    }

    fun hideProgressBar() {
        mLoaderHandler?.hideProgressBar()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // While mIsTouchEnabled is false, every touch is dropped before it reaches any view.
        return if (mIsTouchEnabled) {
            super.dispatchTouchEvent(ev)
        } else false
    }

    override fun onTradeableQuotesDataReceived(quotes: TradeableQuotesObject) {
        val symbol: String? = quotes.symbol?.replace("/", "")
        val easyTradeSymbol: String = mOpenTrade.currencyPair.replace("/", "")
        // Matching ignores slashes and case. A null quote symbol never matches.
        if (symbol.equals(easyTradeSymbol, true)) {
            if (isExpired) return

            // Equal rates keep the previous colour. Only a move up or down changes it.
            if (quotes.calculatedMidRate > currentRate) {
                setCurrentRateColorGreen()
            } else if (quotes.calculatedMidRate < currentRate) {
                setCurrentRateColorRed()
            }

            currentRate =  quotes.calculatedMidRate
            var cRate : String = String.format(Locale.ENGLISH, "%." + mOpenTrade.decimalPlaces + "f", quotes.calculatedMidRate)
            val spannableString = SpannableString(cRate)
            // Enlarges two digits. With 5 or more decimals these are the second- and third-last
            // digits ("1.10523" → "52"). With fewer decimals they are the last two ("147.123" →
            // "23").
            var start : Int = cRate.length - 3
            if (mOpenTrade.decimalPlaces < 5) {
                start = cRate.length-2
            }
            spannableString.setSpan(RelativeSizeSpan(1.2f), start, start + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            mViewData.tvCurrentRateValue.text = spannableString

            // Sends the current field value again, using the same sentinels as the watcher, so a
            // payout can become valid or invalid as the rate moves.
            if (!Utils.isStringValidAndNotADot(mViewData.etPayout.text.toString())) {

                mController.onPayoutChanged(0.0)
            } else {
                var stopLossValue: Double = mViewData.etPayout.text.toString().replace(",", "").toDouble()

                if (stopLossValue == 0.0) {
                    stopLossValue = -1.0
                }
                mController.onPayoutChanged(stopLossValue)
            }
        }
    }

    override fun onTradeReceived(dealWrapper: UsvDealWrapper?) {
        TODO("Not yet implemented")
    }

    override fun onTradePayoutUpdated(response: ResponseModifyPayout?) {
        // A null response is treated as failure with error id "0". isProcessing is cleared on
        // every path.
        if (response == null) {
            onFailed("0")
        } else if (response.error == null) {
            goToSummary()
        } else {
            onFailed(response.error.errorCode.toString())
        }
        isProcessing = false
    }

    override fun onFailed(errorId: String?) {
        // Any failure marks the trade as closed in the UI, which also keeps accept disabled.
        setToClosed()
        hideProgressBar()
        isProcessing = false
    }

    private fun goToSummary() {
        // Setting isSummary first stops timer ticks and removal notices from changing the receipt.
        isSummary = true
        Utils.hideSoftKeyboard(this)
        mViewData.ivEasyTradeIcon.visibility = View.VISIBLE
        mViewData.tradeBuyTextview.visibility = View.GONE
        mViewData.llCurrentRate.visibility = View.GONE
        mViewData.spCurrentRate.visibility = View.GONE
        mViewData.spNewRates.visibility = View.GONE

        mViewData.tradeBuyTextview2.visibility = View.VISIBLE
        mViewData.tradeBuyTextview2Sp1.visibility = View.VISIBLE
        mViewData.tradeBuyTextview2Sp2.visibility = View.VISIBLE
        mViewData.tradeSeparator.visibility = View.GONE
        mViewData.spCurrentRate.visibility = View.GONE
        mViewData.modifyTradeActivityIdTextView.text = getString(R.string.closed_deal_trade_id, mOpenTrade.id)

        mViewData.sl1.visibility = View.VISIBLE
        mViewData.tvExpiresInLabel.text = getString(R.string.vanilla_option_open_receipt_expiry_date).replace(":", "").trim { it <= ' ' }
        timer?.let {
            it.cancel()
            timer = null
        }
        mViewData.tvExpiresInExpired.visibility = View.GONE
        mViewData.tvExpiresInValue.visibility = View.VISIBLE
        // The expiry is shown in GMT, e.g. "05-Mar-24 14:00:00 GMT" style. Month names follow the
        // device locale.
        val sdf = SimpleDateFormat("dd-MMM-yy HH:mm:ss 'GMT'", Locale.getDefault())

        sdf.timeZone = TimeZone.getTimeZone("GMT")
        mViewData.tvExpiresInValue.text = expiry?.let { sdf.format(it) }
        // The payout row appears only if the user left a rate in the field. It uses the same
        // zero-padding trick as setDataInViews.
        if (getPurePayout().isNotEmpty()) {
            mViewData.sl2.visibility = View.VISIBLE
            mViewData.tvPayoutRate.text = String.format(Locale.US, "%." + mOpenTrade.decimalPlaces + "f", ("0" + getPurePayout() + if (getPurePayout().contains(".")) { "0" } else { "" }).toDouble())
            mViewData.tvPayoutAmount.text = mViewData.tvPayoutValue.text
        } else {
            mViewData.sl2.visibility = View.GONE
        }
        mViewData.sl3.visibility = View.GONE
        mViewData.sl4.visibility = View.VISIBLE
        mViewData.acceptButton.visibility = View.GONE
        mViewData.btnOk.setOnClickListener {
            finish()
        }
        mViewData.btnSeeOpen.setOnClickListener {
            // The screen finishes first, and then the router is asked to open its destination.
            finish()
            var ccData = ScreenRouteData(4)
            ScreenRouter(ccData).route()
        }
    }

    override fun update(o: Observable?, arg: Any) {
        // Observers may be notified from any thread, so the view work is moved to the UI thread.
        runOnUiThread {
            if (o != null && o is EasyTradeRemovedObservable) {
                try {
                    // A non-String argument makes the cast throw. The exception is logged and the
                    // notice is ignored.
                    val tradeId: String = arg as String
                    // is this is the same EasyTrade that we are showing right now -> set it to closed
                    if (tradeId.equals(mOpenTrade.id, true)) {
                        // this means the result page in now shown
                        if (isSummary) return@runOnUiThread

                        setToClosed()
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    private fun setToClosed() {
        // The cancel happens before isExpired is set, so no later onFinish overwrites the "closed"
        // text with the expired state.
        timer?.let {
            try {
                it.cancel()
                timer = null

            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        // Marks the trade as expired so enableAcceptButton, hidePayoutErrorText and
        // setPayoutEditText cannot enable accept again.
        isExpired = true
        disableAcceptButton()
        mViewData.tvExpiresInValue.visibility = View.GONE
        mViewData.tvExpiresInExpired.visibility = View.VISIBLE
        mViewData.tvExpiresInExpired.setText(R.string.closed)
    }

    companion object {
        /**
         * Repeat interval in ms for a held plus/minus button, passed to ContinuousTouchBinder.
         */
        const val MILLISECONDS_TO_RAISE_VALUE_IN_CONTINUOUS_TOUCH = 100

        // rounds to the given decimal places, up (ceiling) or down (floor)
        private fun Double.round(decimals: Int, up:Boolean): Double {
            // A negative scale throws IllegalArgumentException.
            require(decimals >= 0)
            // Building from toString() rounds the double's shortest decimal text, so 1.1055 rounds
            // as 1.1055 and not as its longer binary value.
            return BigDecimal(toString()).setScale(decimals, if (up) RoundingMode.CEILING else RoundingMode.FLOOR).toDouble()
        }
    }

    /**
     * Read by dispatchTouchEvent for every touch on the screen.
     */
    private var mIsTouchEnabled = true
}
