/*
 * Adds the closed day trade's open and close rates, profit/loss text, fractional flag and decimal
 * places. The rate-string getters format the stored doubles with decimalPlaces, so that value
 * should be set before either string is read.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.models;

import java.util.Locale;

public class ClosedDealDayTrade extends ClosedDealBaseObject {

    private String mProfitLoss;
    private double openRate;
    private double closeRate;
    private boolean isFractional;
    private boolean mIsProtectedDealExecuted;
    /**
     * Defaults to 0 until set.
     */
    private int decimalPlaces;

    public String getProfitLoss() {
        return mProfitLoss;
    }

    public void setProfitLoss(String mProfitLoss) {
        this.mProfitLoss = mProfitLoss;
    }

    public boolean isProtectedDealExecuted() {
        return mIsProtectedDealExecuted;
    }

    public void setProtectedDealExecuted(boolean protectedDealExecuted) {
        mIsProtectedDealExecuted = protectedDealExecuted;
    }

    public double getCloseRate() {
        return closeRate;
    }

    public String getCloseRateString() {
        // Builds "%.5f" when decimalPlaces is 5, so 1.1 becomes "1.10000". Locale.ENGLISH keeps a
        // dot as the decimal separator on any device locale. With the default of 0 decimal places,
        // a whole number is printed.
        return String.format(Locale.ENGLISH, "%." + decimalPlaces + "f", closeRate);
    }

    public void setCloseRate(double closeRate) {
        this.closeRate = closeRate;
    }

    public double getOpenRate() {
        return openRate;
    }

    public String getOpenRateString() {
        return String.format(Locale.ENGLISH, "%." + decimalPlaces + "f", openRate);
    }

    public void setOpenRate(double openRate) {
        this.openRate = openRate;
    }

    public boolean isFractional() {
        return isFractional;
    }

    public void setFractional(boolean fractional) {
        isFractional = fractional;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }
}
