/*
 * Holds one balance update: free balance and locked bonus are set at construction, and leverage
 * figures are filled in later through setLeverage.
 */
package beltanix.easymarkets.com.data.signalr.hubs.user_info;

import com.google.gson.internal.LinkedTreeMap;

import beltanix.easymarkets.com.data.datamanagers.UserManager;

public class UserBalance {
    private double mFreeBalance;
    private double mLockedBonus;
    private LinkedTreeMap leverage;

    private Double freeEquity;
    private Double tradableBalance;

    public UserBalance(double freeBalance, double lockedBonus){
        mFreeBalance = freeBalance;
        mLockedBonus = lockedBonus;
    }

    public double getFreeBalance() {
        return mFreeBalance;
    }

    public double getLockedBonus() {
        return mLockedBonus;
    }

    public LinkedTreeMap getLeverage() {
        return leverage;
    }

    /**
     * Besides storing the map, copies its FreeEquity and TradableBalance entries into both this
     * object and the UserManager singleton. A null map throws, a missing key stores null, and a
     * value that is not a Double throws ClassCastException.
     */
    public void setLeverage(LinkedTreeMap leverage) {
        this.leverage = leverage;

        this.freeEquity = (Double)leverage.get("FreeEquity");
        UserManager.getInstance().setFreeEquity(freeEquity);

        this.tradableBalance = (Double)leverage.get("TradableBalance");
        UserManager.getInstance().setTradableBalance(tradableBalance);
    }

    public Double getFreeEquity() {
        return freeEquity;
    }

    public Double getTradableBalance() {
        return tradableBalance;
    }
}
