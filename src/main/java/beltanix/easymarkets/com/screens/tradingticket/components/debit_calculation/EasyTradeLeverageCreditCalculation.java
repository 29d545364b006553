/*
 * Works out how much a leverage user must be charged by credit card for a deal. A java.util.Timer
 * polls GetUserLeverageRequest at a fixed rate, starting at once, and keeps the returned tradable
 * balance and deal required margin. debitLeveragedUser combines those with the margin from
 * setMargin and the user's free equity. stopTimer cancels polling and resumeTimer starts it again
 * on a new timer.
 */
package beltanix.easymarkets.com.screens.tradingticket.components.debit_calculation;

import beltanix.easymarkets.com.constants.Constants;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.network.calls_em.GetUserLeverageRequest;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class EasyTradeLeverageCreditCalculation {

    private String amountCurrency;
    private String sellCurrency;
    private double dealAmount;
    private double margin;
    private double tradableBalance;
    private double dealRequiredMargin;
    private Timer timer;
    private boolean timerStopped;
    private LeverageDataClient dataClient;

    public EasyTradeLeverageCreditCalculation(double dealAmount,
                                              String amountCurrency,
                                              String sellCurrency,
                                              LeverageDataClient dataClient,
                                              double tradableBalance,
                                              double dealRequiredMargin) {
        // The margin starts equal to the deal amount until setMargin replaces it.
        this.margin = dealAmount;
        this.dealAmount = dealAmount;
        this.amountCurrency = amountCurrency;
        this.sellCurrency = sellCurrency;
        startTimerCallToGetUserLeverage();

        this.tradableBalance = tradableBalance;
        this.dealRequiredMargin = dealRequiredMargin;
        this.dataClient = dataClient;
    }

    private void startTimerCallToGetUserLeverage() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // When offline a tick is skipped and the last fetched values stay in use.
                if (!Utils.isNetworkAvailable()) {
                    return;
                }
                GetUserLeverageRequest.Companion.getLeverageRetrofit(dealAmount, amountCurrency, amountCurrency, sellCurrency, (leverage, error) -> {
                    // On error the previous balance and required margin are kept.
                    if (error == null) { /* there is no error */
                        tradableBalance = leverage.getTradableBalance();
                        dealRequiredMargin = leverage.getDealRequiredMargin();
                    }
                });
            }
        };

        timer = new Timer();
        // First request runs immediately, then every TIMER_DELAY_MILLIS.
        timer.scheduleAtFixedRate(timerTask, 0, Constants.Leverage.TIMER_DELAY_MILLIS);
    }

    public boolean isTimerStopped() {
        return timerStopped;
    }

    public void resumeTimer() {
        // A cancelled Timer cannot be scheduled again, so resuming cancels the old one and builds
        // a new one.
        stopTimer();
        startTimerCallToGetUserLeverage();
        timerStopped = false;
    }

    public void stopTimer() {
        if (timer != null) { timer.cancel(); }
        timerStopped = true;
    }

    /* ONLY FOR USERS WITH LEVERAGE */
    public double debitLeveragedUser(String productType) {

        // Example: balance 500, margin 800, required margin 700, product "easyTrade", free equity
        // 600, minimum 100; requirements are max(800, 700) = 800, extra is max(300, 200) = 300,
        // and the result is -300.
        double available = tradableBalance;
        double requestedExposure = margin;
        double totalPendingRequirements = 0.00;

        double totalRequirements = requestedExposure + totalPendingRequirements;

        if (!productType.equals("pendingOrder")) {
            /* non-pending orders also need the deal's required margin */
            totalRequirements = Math.max(totalRequirements, dealRequiredMargin + totalPendingRequirements);
        }

        // Free equity only matters for products other than dayTrade and pendingOrder.
        double freeEquity = UserManager.getInstance().getFreeEquity();

        /* day trades and pending orders are checked against the tradable balance only */
        double extraAmount = Math.max(totalRequirements - available,
                productType.equals("dayTrade") || productType.equals("pendingOrder")
                        ? 0.0 : totalRequirements - freeEquity);

        /* charge at least the minimum allowed credit card amount */
        double finalAmount = extraAmount > 0
                ? Math.max(extraAmount, UserManager.getInstance().getMinimumAllowedCreditCard()) : 0.00;

        // The charge is returned as a negative number; zero means no charge. An extra of 40 with a
        // minimum of 100 returns -100.
        return finalAmount * -1.0;
    }

    public void setMargin(double margin) {
        this.margin = margin;
    }
}
