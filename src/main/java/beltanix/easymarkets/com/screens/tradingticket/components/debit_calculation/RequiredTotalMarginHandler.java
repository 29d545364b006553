/*
 * Polls the leverage request on a timer from construction onward and caches the returned margins
 * and balances. After each successful reply it recomputes the projected tradable balance and
 * pushes the total and required margin to the listener. Callers can change the deal amount, the
 * margin and the cancellation price between polls. The deal amount is read on the next tick. The
 * margin and cancellation price are read by the next balance calculation and by
 * debitLeveragedUser, which turns the cached figures into a card charge. Call stop when the screen
 * is done, because the timer keeps running until cancelled.
 */
package beltanix.easymarkets.com.screens.tradingticket.components.debit_calculation;

import beltanix.easymarkets.com.constants.Constants;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.network.calls_em.GetUserLeverageRequest;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class RequiredTotalMarginHandler {

    private double mDealAmount;
    private String amountCurrency;
    private double requiredEquity;
    private double mTradableBalance;
    private double mNewTradableBalance;
    private double mFutureTotalMargin;
    private double mFutureTotalStoploss;
    private double mTotalBalance;
    private Timer timer;
    private boolean mIsCreditCardDebitNeeded;
    private String nonBaseCurrency;
    private double mMarginInABC;
    private double mCancellationPriceInABC;
    private double dealRequiredMargin;
    private RequiredTotalMarginListener listener;
    private boolean mIsTimerStopped;

    public RequiredTotalMarginHandler(double dealAmount, String amountCurrency, String nonBaseCurrency,
                                      double quoteDenomMarginInAmount, RequiredTotalMarginListener listener) {
        this.mDealAmount = dealAmount;
        this.amountCurrency = amountCurrency;
        this.nonBaseCurrency = nonBaseCurrency;
        this.listener = listener;
        this.mMarginInABC = quoteDenomMarginInAmount;

        // The constructor starts polling, so the first request goes out with the deal amount
        // passed in here.
        startTimerCallToGetUserLeverage();
    }

    private void startTimerCallToGetUserLeverage() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {

                // An offline tick is skipped, not cancelled, so the next tick tries again.
                if (!Utils.isNetworkAvailable()) {
                    return;
                }

                GetUserLeverageRequest.Companion.getLeverageRetrofit(mDealAmount, amountCurrency,
                        amountCurrency, nonBaseCurrency, (res, error) -> {
                            if (error == null) {
                                mFutureTotalMargin = res.getFutureTotalMargin();
                                mFutureTotalStoploss = res.getFutureTotalStoploss();
                                mTradableBalance = res.getTradableBalance();
                                mTotalBalance = res.getTotalBalance();

                                // This runs after the four cached fields are set because it reads
                                // them. It also reads the margin and cancellation price from the
                                // setters, so those should be set before a reply arrives.
                                calculateNewTradableBalance();

                                dealRequiredMargin = res.getDealRequiredMargin();
                                requiredEquity = res.getRequiredEquity();

                                if (listener != null) {
                                    // Both values are plain String.valueOf output of the doubles,
                                    // for example "1234.5", with no currency formatting.
                                    listener.onTotalMarginUpdate(String.valueOf(res.getFutureTotalMargin()));
                                    listener.onRequiredMargin(String.valueOf(dealRequiredMargin));
                                }
                            }
                        });
            }
        };
        timer = new Timer();
        // A zero delay makes the first request fire at once, then again every TIMER_DELAY_MILLIS.
        // A cancelled Timer cannot be rescheduled, so each start builds a new one.
        timer.scheduleAtFixedRate(timerTask, 0, Constants.Leverage.TIMER_DELAY_MILLIS);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
        mIsTimerStopped = true;
    }

    public void restart() {
        // The old timer is cancelled first so that two timers never poll side by side.
        stop();
        startTimerCallToGetUserLeverage();
        mIsTimerStopped = false;
    }

    public boolean isTimerStopped() {
        return mIsTimerStopped;
    }

    /**
     * Uses the larger of the two projected margin totals. With future margin 100, cancellation 10,
     * future stoploss 80 and margin 50, the totals are 110 and 140. A total balance of 120 then
     * gives -20, and a charge is flagged.
     */
    public void calculateNewTradableBalance() {
        double totalStoplossPlusMargin = mFutureTotalMargin + mCancellationPriceInABC;
        double totalRequiredMarginAfterPlacingDeal = mFutureTotalStoploss + mMarginInABC + mCancellationPriceInABC;
        double neededMargin = Math.max(totalRequiredMarginAfterPlacingDeal, totalStoplossPlusMargin);

        mNewTradableBalance = mTotalBalance - neededMargin;
        mIsCreditCardDebitNeeded = mNewTradableBalance < 0;
    }

    /**
     * Returns zero or a negative charge. For example, margin 50 and cancellation 10 give 60, while
     * required margin 70 plus 10 gives 80, so 80 is missing. Tradable 30 leaves 50, and free
     * equity 40 leaves 40, so the larger 50 is taken. A minimum card amount of 100 then makes the
     * result -100. A null dealType throws NullPointerException.
     */
    public double debitLeveragedUser(String dealType) {

        double tradableBalance = mTradableBalance;
        double margin = mMarginInABC + mCancellationPriceInABC;
        double missingAmount = Math.max(margin, dealRequiredMargin + mCancellationPriceInABC);
        double equity = requiredEquity;
        if (dealType.equals("pendingOrder")) {
            missingAmount = margin;
        }

        double missingInitialMargin = missingAmount - tradableBalance;
        double mFreeEquity = UserManager.getInstance().getFreeEquity();
        // The alternative depends on the deal type: "dayTrade" uses the required equity plus
        // cancellation, "pendingOrder" uses 0, and every other type uses the shortfall against
        // free equity.
        double totalMissing = Math.max(missingInitialMargin,
                dealType.equals("dayTrade") ?
                        equity + mCancellationPriceInABC :
                        dealType.equals("pendingOrder")
                                ? 0 : missingAmount - mFreeEquity);

        // A positive shortfall is raised to at least the minimum card amount. Zero or a surplus
        // means no charge.
        if (totalMissing > 0) {
            totalMissing = Math.max(totalMissing, UserManager.getInstance().getMinimumAllowedCreditCard());
        } else {
            totalMissing = 0;
        }

        return -1 * totalMissing;
    }

    public void updateAmount(double newQuantity) {
        // This takes effect on the next poll, since the timer task reads mDealAmount each time it
        // runs.
        this.mDealAmount = newQuantity;
    }

    public double getNewTradableBalance() {
        return mNewTradableBalance;
    }

    public void setCancellationPriceInABC(double cancellationPriceInABC) {
        mCancellationPriceInABC = cancellationPriceInABC;
    }
    public boolean isChargeNeeded() {
        return mIsCreditCardDebitNeeded;
    }

    public double getFutureTotalMargin() {
        return mFutureTotalMargin;
    }

    public double getMarginInABC() {
        return mMarginInABC;
    }

    public void setMarginInABC(double marginInABC) {
        mMarginInABC = marginInABC;
    }

    public interface RequiredTotalMarginListener {
        void onTotalMarginUpdate(String totalMargin);
        void onRequiredMargin(String requiredMargin);
    }
}
