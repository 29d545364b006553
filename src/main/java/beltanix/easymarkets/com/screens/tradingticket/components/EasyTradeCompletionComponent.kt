/*
 * Holds the buy and sell buttons of an easy-trade ticket back until the needed data and choices
 * are in, then opens a deal over the network and handles the reply. Observer callbacks for mid
 * rates, the open-trade proposal, risk fit and duration each set a flag and store values that
 * openUsvDeal later sends. isReadyToTrade combines the flags, and initIfDataHasReceived enables
 * the buttons the first time they all hold. A buy or sell sets networkCallInProgress until
 * onReceived clears it. On success a summary screen follows a delayed progress-bar hide; on error
 * a dialog is shown.
 */
package beltanix.easymarkets.com.screens.tradingticket.components

import android.content.Intent
import android.view.View
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.baseclasses.models.currencypair.AllowedCurrencyPair
import beltanix.easymarkets.com.data.SpecialCaseManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.datamanagers.UsvOpenTradeProposalManager
import beltanix.easymarkets.com.network.calls_ore.OpenUsvDeal
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.screens.tradingticket.baseclasses.EasyTradeCompletionData
import beltanix.easymarkets.com.screens.tradingticket.dealsummary.EasyTradeOpenDealSummaryActivity
import beltanix.easymarkets.com.screens.tradingticket.interfaces.MidRateObserver
import beltanix.easymarkets.com.screens.tradingticket.interfaces.ProgressBarController
import beltanix.easymarkets.com.screens.tradingticket.interfaces.UsvOpenTradeProposalObserver
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager

class EasyTradeCompletionComponent
    (
    private var mCurrencyPair: AllowedCurrencyPair?,
    private var mUserCurrency: String?,
    private val mUsvOpenTradeProposalManager: UsvOpenTradeProposalManager,
    private val mSpecialCaseManager: SpecialCaseManager,
    progressBarController: ProgressBarController,
    buyButton: View?,
    sellButton: View?
) : TradeCompletionComponent(progressBarController, buyButton, sellButton),
    MidRateObserver, UsvOpenTradeProposalObserver,
    RiskEasyTradeComponent.EquivalentDealSizeObserver, RiskAmountStateObserver,
    DurationButtonComponent.DurationButtonsStateObserver, Interfaces.OnReceived<EasyTradeCompletionData> {
    // Set by setDebit and passed to the summary screen under the "debited" extra.
    private var number: String? = null

    override fun onPreCompletionTrade() {
    }

    fun setDebit(debit: String?) {
        number = debit
    }

    // Set when a buy or sell starts and cleared in onReceived; while true, both completeTrade
    // methods return at once, so a double tap opens one deal.
    @JvmField
    var networkCallInProgress = false
    private var mGotMidRateOfBaseToNonBase = false
    private var mGotMidRateOfABCToNonBase = false
    private var mGotUsvOpenTradeProposal = false
    private var riskFitTerm = false
    // Latches after the first time isReadyToTrade holds, so initIfDataHasReceived enables the
    // buttons only once; later changes go through the risk and duration callbacks.
    private var mDataHasReceived = false
    private var mEquivalentDealSize = 0.0
    private var mPremiumAmount = 0.0
    private var mLastRisk = 0
    private var durationChosen = false
    private var mLastMidRate = 0.0
    private var mCompletionData: EasyTradeCompletionData? = null
    private var mSelectedDurationInHours = 0
    // Runs after the progress bar's delayed hide. If no activity is current, nothing happens.
    // Otherwise it starts the summary with mCompletionData, finishes the current activity and
    // notifies observers, as onReceived already did before the delay.
    private val tradeCompletionRunnable = Runnable {
        if (EasyMarketsApplication.getInstance().currentActivity != null) {
            val currentActivity = EasyMarketsApplication.getInstance().currentActivity
            val intent = Intent(
                currentActivity,
                EasyTradeOpenDealSummaryActivity::class.java
            )
            intent.putExtra(
                "summary_closed_pending_trade_data_object",
                mCompletionData
            )
            intent.putExtra("debited",number)
            currentActivity.startActivity(intent)
            currentActivity.finish()
            notifyTradeCompletionObservers()
        }
    }

    // Matching ignores case: user currency "EUR" with base "EUR" sets the flag at once, while
    // "GBP" leaves it false until a GBP-to-non-base rate arrives.
    init {
        val currencyPair = mCurrencyPair
        val userCurrency = mUserCurrency
        // When the user currency is the base currency, no extra conversion rate is needed
        if (currencyPair != null && userCurrency != null) {
            mGotMidRateOfABCToNonBase = userCurrency.equals(currencyPair.baseCurrency, true)
        }
    }

    override fun completeTradeBuy() {
        if (networkCallInProgress) {
            return
        }

        // Set before the analytics event and the call, so a second tap during the call is dropped.
        networkCallInProgress = true
        AnalyticsManager.getInstance().sendEvent(
            AnalyticsKeys.EasyTrade.EASY_TRADE,
            AnalyticsKeys.EasyTrade.BUY_BTN
        )
        openUsvDeal(OPTION_TYPE_BUY)
    }

    override fun completeTradeSell() {
        if (networkCallInProgress) {
            return
        }

        networkCallInProgress = true
        AnalyticsManager.getInstance().sendEvent(
            AnalyticsKeys.EasyTrade.EASY_TRADE,
            AnalyticsKeys.EasyTrade.SELL_BTN
        )
        openUsvDeal(OPTION_TYPE_SELL)
    }

    private fun openUsvDeal(optionType: Int) {
        // The symbol joins base and non-base, for example "EUR" + "USD" gives "EURUSD". The other
        // values are the last ones stored by the observer callbacks, and this component receives
        // the reply in onReceived. A null mCurrencyPair throws here.
        OpenUsvDeal.openDealRetrofit(
            mUsvOpenTradeProposalManager.usvOpenTradeProposal,
            0,
            optionType,
            mCurrencyPair!!.baseCurrency + mCurrencyPair!!.nonBaseCurrency,
            mSelectedDurationInHours,
            mEquivalentDealSize,
            mLastMidRate,
            mPremiumAmount,
            mLastRisk,
            this
        )
    }

    // Demo users skip all checks. Otherwise the trade goes ahead only when all three calls return
    // false; && stops at the first true, so later checks don't run.
    override fun canCompleteTrade(): Boolean {
        if (UserManager.getInstance().isDemoUser()) return true
        return !UserManager.getInstance()
            .userActionsHandler.handleActionIfNeeded(24) && !UserManager.getInstance()
            .userActionsHandler.handleSuitabilityTestIfNeeded() && !mSpecialCaseManager.handleSpanishRegulationIfNeeded()
    }

    // With pair EURUSD and user currency GBP, "eurusd" sets the base flag and stores its rate,
    // "GBPUSD" sets the other flag, and any other pair changes no flag. Only the base rate is kept
    // for the deal.
    override fun onMidRateReceived(midRate: Double, receivedCurrencyPair: String) {
        if (receivedCurrencyPair.equals(
                mCurrencyPair!!.baseCurrency + mCurrencyPair!!.nonBaseCurrency,
                true
            )
        ) {
            mGotMidRateOfBaseToNonBase = true
            mLastMidRate = midRate
        } else if (receivedCurrencyPair.equals(
                mUserCurrency + mCurrencyPair!!.nonBaseCurrency,
                true
            )
        ) {
            mGotMidRateOfABCToNonBase = true
        }
        initIfDataHasReceived()
    }

    override fun onUsvOpenTradeProposalReceived() {
        mGotUsvOpenTradeProposal = true
        initIfDataHasReceived()
    }

    /** The mid rate and the proposal are in, the risk fits the terms and a duration is chosen. */
    private val isReadyToTrade
        get() = mGotMidRateOfBaseToNonBase && mGotUsvOpenTradeProposal && riskFitTerm && durationChosen

    private fun initIfDataHasReceived() {
        if (!mDataHasReceived && isReadyToTrade) {
            setButtonsAvailable()
            mDataHasReceived = true
        }
    }

    override fun setButtonsAvailable() {
        super.setButtonsAvailable()
        setButtonsEnable()
    }

    override fun setButtonsUnavailable() {
        super.setButtonsUnavailable()
        setButtonsDisable()
    }

    private fun setButtonsEnable() {
        mBuyButton.isEnabled = true
        mSellButton.isEnabled = true
    }

    private fun setButtonsDisable() {
        mBuyButton.isEnabled = false
        mSellButton.isEnabled = false
    }

    // Only stores the values for openUsvDeal; button state is left unchanged.
    override fun onEquivalentDealSizeChanged(equivalentDealSize: Double, premiumAmount: Double) {
        mEquivalentDealSize = equivalentDealSize
        mPremiumAmount = premiumAmount
    }

    override fun onRiskFitTerms(risk: Int) {
        mLastRisk = risk
        riskFitTerm = true
        // Buttons are enabled here only when isReadyToTrade, as in initIfDataHasReceived.
        if (isReadyToTrade) setButtonsAvailable()
    }

    // Disables the buttons at once, whatever the other flags say; mDataHasReceived stays as it
    // was.
    override fun onRiskDoesNotFitTerms() {
        riskFitTerm = false
        setButtonsUnavailable()
    }

    // The stored hours go both into the deal request and into the completion data in onReceived.
    override fun onDurationChosen(durationInHours: Int) {
        mSelectedDurationInHours = durationInHours
        durationChosen = true
        if (isReadyToTrade) setButtonsAvailable()
    }

    // Like onRiskDoesNotFitTerms, this disables the buttons at once.
    override fun onNoDurationChosen() {
        durationChosen = false
        setButtonsUnavailable()
    }

    override fun onReceived(obj: EasyTradeCompletionData?, error: ErrorObject?) {
        // These two steps run on success and on error alike, so a new buy or sell is possible
        // after any reply.
        mProgressBarController.hideProgressbar()
        networkCallInProgress = false
        if (error == null) {
            mCompletionData = obj
            // Throws if a reply has neither an error nor data.
            mCompletionData!!.setDuration(mSelectedDurationInHours)
            notifyTradeCompletionObservers()
            mProgressBarController.hideProgressbarWithDelay(tradeCompletionRunnable)
        } else {
            // Error ID "4056" with non-null text gets the add-funds dialog; every other error gets
            // a plain OK dialog.
            if (error.errorID != null && error.errorText != null && error.errorID == "4056") {
                DialogHelper.showAddFundsDialog(
                    EasyMarketsApplication.getInstance().currentActivity,
                    error
                )
            } else {
                DialogHelper.showCustomOkDialog(
                    EasyMarketsApplication.getInstance().currentActivity, error
                )
            }
            // Re-enables the buttons for a retry without checking isReadyToTrade.
            setButtonsAvailable()
        }
    }

    companion object {
        /**
         * Option types passed to openDealRetrofit by completeTradeBuy and completeTradeSell.
         */
        private const val OPTION_TYPE_BUY = 0
        private const val OPTION_TYPE_SELL = 1
    }
}
