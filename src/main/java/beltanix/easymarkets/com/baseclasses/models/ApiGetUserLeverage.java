/*
 * Deprecated holder for six double values about balances, margin, stop loss and required equity,
 * each 0.0 until assigned. Every field has a getter, and all but requiredEquity have a setter.
 */
package beltanix.easymarkets.com.baseclasses.models;

@Deprecated
public class ApiGetUserLeverage {

    private double tradableBalance;
    private double totalBalance;

    private double futureTotalMargin;
    private double futureTotalStoploss;
    private double dealRequiredMargin;
    private double requiredEquity;

    public double getFutureTotalMargin() {
        return futureTotalMargin;
    }

    public void setFutureTotalMargin(double futureTotalMargin) {
        this.futureTotalMargin = futureTotalMargin;
    }

    public double getFutureTotalStoploss() {
        return futureTotalStoploss;
    }

    public void setFutureTotalStoploss(double futureTotalStoploss) {
        this.futureTotalStoploss = futureTotalStoploss;
    }

    public double getTradableBalance() {
        return tradableBalance;
    }

    public void setTradableBalance(double tradableBalance) {
        this.tradableBalance = tradableBalance;
    }

    public double getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(double totalBalance) {
        this.totalBalance = totalBalance;
    }

    public double getDealRequiredMargin() {
        return dealRequiredMargin;
    }

    public void setDealRequiredMargin(double dealRequiredMargin) {
        this.dealRequiredMargin = dealRequiredMargin;
    }

    /**
     * There is no setter for requiredEquity, so no method in this class changes it from 0.0.
     */
    public double getRequiredEquity() {
        return requiredEquity;
    }
}
