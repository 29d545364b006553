/*
 * Handles buy and sell button presses on a trade ticket and leaves the trade work to subclasses. A
 * press is dropped if either button accepted a press within the last second. Otherwise all cookies
 * are removed, and the removal callback checks canCompleteTrade, disables both buttons, shows
 * progress, runs onPreCompletionTrade and then completes the buy or the sell. Subclasses re-enable
 * the buttons with setButtonsAvailable. Trade-completion observers are collected here and notified
 * when a subclass calls notifyTradeCompletionObservers.
 */
package beltanix.easymarkets.com.screens.tradingticket.components;

import android.os.SystemClock;
import android.view.View;
import android.webkit.CookieManager;

import beltanix.easymarkets.com.screens.tradingticket.interfaces.ProgressBarController;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.TradeCompletionObserver;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class TradeCompletionComponent
{

    private final List<TradeCompletionObserver> observables;
    View mBuyButton;
    View mSellButton;
    /**
     * Shared by both buttons, so an accepted buy press also blocks a sell press for one second; it
     * holds milliseconds since boot.
     */
    double mLastClickTime = 0;
    ProgressBarController mProgressBarController;

    TradeCompletionComponent(final ProgressBarController progressBar,
                             final View buyButton,
                             final View sellButton)
    {
        observables = new ArrayList<>();

        mProgressBarController = progressBar;
        initButtons(buyButton, sellButton);
    }

    private void initButtons(View buyButton, View sellButton)
    {
        mBuyButton = buyButton;
        mSellButton = sellButton;
        setButtonsUnavailable();

        mBuyButton.setOnClickListener(view -> onBuyButtonClicked());
        mSellButton.setOnClickListener(view -> onSellButtonClicked());
    }


    private void onBuyButtonClicked()
    {
        // elapsedRealtime is monotonic, so wall-clock changes do not move the one-second window.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)
        {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // The trade step runs in the cookie-removal callback, and the callback's result is
        // ignored.
        CookieManager.getInstance().removeAllCookies(ignored -> implementBuyButton());
    }

    private void onSellButtonClicked()
    {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)
        {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        CookieManager.getInstance().removeAllCookies(ignored -> implementSellButton());
    }

    protected void setButtonsUnavailable()
    {
        mBuyButton.setClickable(false);
        mSellButton.setClickable(false);
    }

    protected void setButtonsAvailable()
    {
        mBuyButton.setClickable(true);
        mSellButton.setClickable(true);
    }

    private void implementSellButton()
    {
        // Nothing is submitted once destroy() has cleared the controller.
        if (mProgressBarController == null)
        {
            return;
        }
        // Both buttons are made unclickable before progress is shown and the trade starts, so
        // further taps do not count as clicks while one trade is in flight.
        if (canCompleteTrade())
        {
            setButtonsUnavailable();
            mProgressBarController.showProgressbar();
            onPreCompletionTrade();
            completeTradeSell();
        }
    }

    private void implementBuyButton()
    {
        if (mProgressBarController == null)
        {
            return;
        }
        if (canCompleteTrade())
        {
            setButtonsUnavailable();
            mProgressBarController.showProgressbar();
            onPreCompletionTrade();
            completeTradeBuy();
        }
    }

    /**
     * Subclass hooks, called in this order on an accepted press: canCompleteTrade,
     * onPreCompletionTrade, then the buy or sell method.
     */
    abstract boolean canCompleteTrade();
    abstract void completeTradeBuy();
    abstract void completeTradeSell();
    abstract void onPreCompletionTrade();

    boolean isBuyButtonClickable()
    {
        return mBuyButton.isClickable();
    }

    boolean isSellButtonClickable()
    {
        return mSellButton.isClickable();
    }

    public void addObservable(final TradeCompletionObserver observable)
    {
        // Null and duplicate observers are ignored.
        if (observable != null && !observables.contains(observable))
        {
            observables.add(observable);
        }
    }

    void notifyTradeCompletionObservers()
    {
        for (int i = 0; i < observables.size(); i++)
        {
            observables.get(i).onTradeComplete();
        }
    }

    void destroy()
    {
        // Only the controller is cleared, and any cookie callback that is still pending then
        // returns before submitting.
        mProgressBarController = null;
    }
}
