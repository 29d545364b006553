/*
 * Base for a trading ticket's buy and sell buttons: init wires both clicks, and a shared 1000 ms
 * debounce drops repeat taps. An accepted tap clears all WebView cookies and, in the removal
 * callback, runs the subclass hooks canCompleteTrade, onPreCompletionTrade and completeTradeBuy or
 * completeTradeSell. Registered observers are told of completion only when
 * notifyTradeCompletionObservers is called.
 */
package beltanix.easymarkets.com.newmargin.newcomponents

import android.os.SystemClock
import android.view.View
import android.webkit.CookieManager
import beltanix.easymarkets.com.screens.tradingticket.interfaces.ProgressBarController
import beltanix.easymarkets.com.screens.tradingticket.interfaces.TradeCompletionObserver

abstract class TradeCompletion(
    mProgressBarController: ProgressBarController?,
    buyButton: View,
    sellButton: View
) {

    var mBuyButton: View? = null
    var mSellButton: View? = null
    var mProgressBarController: ProgressBarController? = mProgressBarController
    /**
     * Holds no nulls or duplicates (see addObservable) and is notified in registration order.
     */
    private val observables: MutableList<TradeCompletionObserver> = ArrayList()
    /**
     * Shared by both buttons, so one debounce window covers either side: a buy at 5000 ms followed
     * by a sell at 5600 ms gives 600 < 1000, and the sell is dropped.
     */
    var mLastClickTime = 0.0

    init {
        initButtons(buyButton, sellButton)
    }

    private fun initButtons(buyButton: View, sellButton: View) {
        mBuyButton = buyButton
        mSellButton = sellButton
        mBuyButton!!.setOnClickListener { onBuyButtonClicked() }
        mSellButton!!.setOnClickListener { onSellButtonClicked() }
        // Both buttons start unclickable (setOnClickListener makes them clickable), and
        // setButtonsAvailable must be called before taps register.
        setButtonsUnavailable()
    }

    private fun onBuyButtonClicked() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return
        }
        mLastClickTime = SystemClock.elapsedRealtime().toDouble()
        val cookieManager = CookieManager.getInstance()
        // The trade step runs inside the removal callback, so it starts only after cookies are
        // cleared; the callback's success flag is ignored.
        cookieManager.removeAllCookies { implementBuyButton() }
    }

    private fun onSellButtonClicked() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return
        }
        mLastClickTime = SystemClock.elapsedRealtime().toDouble()
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies { implementSellButton() }
    }

    private fun implementSellButton() {
        // Nothing is submitted once destroy() has cleared the controller.
        val progressBarController = mProgressBarController ?: return
        // If the subclass refuses, the buttons keep their state and no progress bar shows;
        // otherwise they are locked before submission, so a second tap cannot submit twice until
        // the subclass calls setButtonsAvailable.
        if (canCompleteTrade()) {
            setButtonsUnavailable()
            progressBarController.showProgressbar()
            onPreCompletionTrade()
            completeTradeSell()
        }
    }

    private fun implementBuyButton() {
        val progressBarController = mProgressBarController ?: return
        if (canCompleteTrade()) {
            setButtonsUnavailable()
            progressBarController.showProgressbar()
            onPreCompletionTrade()
            completeTradeBuy()
        }
    }

    abstract fun canCompleteTrade(): Boolean

    abstract fun onPreCompletionTrade()

    abstract fun completeTradeBuy()

    abstract fun completeTradeSell()

    protected fun setButtonsUnavailable() {
        mBuyButton!!.isClickable = false
        mSellButton!!.isClickable = false
    }

    protected fun setButtonsAvailable() {
        mBuyButton!!.isClickable = true
        mSellButton!!.isClickable = true
    }

    fun isBuyButtonClickable(): Boolean {
        return mBuyButton!!.isClickable
    }

    fun isSellButtonClickable(): Boolean {
        return mSellButton!!.isClickable
    }

    fun addObservable(tradeCompletionObserver: TradeCompletionObserver?) {
        if (tradeCompletionObserver != null && !observables.contains(tradeCompletionObserver)) {
            observables.add(tradeCompletionObserver)
        }
    }

    fun notifyTradeCompletionObservers() {
        for (observer in observables) {
            observer.onTradeComplete()
        }
    }

    /**
     * Only the controller is cleared: the click listeners stay, and later taps still clear cookies
     * but then stop at the controller check.
     */
    open fun destroy() {
        mProgressBarController = null
    }
}
