/*
 * Groups string values for a closed-trade request behind plain getters and setters, with no
 * validation or conversion. Every field starts null except initializer, which starts as "0". Rates
 * and amounts must be formatted as text by the caller before they are set.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.models;

public class ClosedEasyTradeRequestData {
    private String sessionId;
    private String usvDealId;
    /**
     * Rate and amount fields are strings, so their format, decimal separator included, is whatever
     * the caller supplies.
     */
    private String closeSpotRate;
    private String conversionSymbol;
    private String conversionSpotRate;
    private String payoutAmountNonBase;
    private String payoutAmountAbc;
    private String profitAmountNonBase;
    private String profitAmountAbc;
    /**
     * The only field with a default. getInitializer returns "0" until setInitializer replaces it.
     */
    private String initializer = "0";

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUsvDealId() {
        return usvDealId;
    }

    public void setUsvDealId(String usvDealId) {
        this.usvDealId = usvDealId;
    }

    public String getCloseSpotRate() {
        return closeSpotRate;
    }

    public void setCloseSpotRate(String closeSpotRate) {
        this.closeSpotRate = closeSpotRate;
    }

    public String getConversionSymbol() {
        return conversionSymbol;
    }

    public void setConversionSymbol(String conversionSymbol) {
        this.conversionSymbol = conversionSymbol;
    }

    public String getConversionSpotRate() {
        return conversionSpotRate;
    }

    public void setConversionSpotRate(String conversionSpotRate) {
        this.conversionSpotRate = conversionSpotRate;
    }

    public String getPayoutAmountNonBase() {
        return payoutAmountNonBase;
    }

    public void setPayoutAmountNonBase(String payoutAmountNonBase) {
        this.payoutAmountNonBase = payoutAmountNonBase;
    }

    public String getPayoutAmountAbc() {
        return payoutAmountAbc;
    }

    public void setPayoutAmountAbc(String payoutAmountAbc) {
        this.payoutAmountAbc = payoutAmountAbc;
    }

    public String getProfitAmountNonBase() {
        return profitAmountNonBase;
    }

    public void setProfitAmountNonBase(String profitAmountNonBase) {
        this.profitAmountNonBase = profitAmountNonBase;
    }

    public String getProfitAmountAbc() {
        return profitAmountAbc;
    }

    public void setProfitAmountAbc(String profitAmountAbc) {
        this.profitAmountAbc = profitAmountAbc;
    }

    public String getInitializer() {
        return initializer;
    }

    /**
     * Overwrites without checks, so null or an empty string can replace the "0" default.
     */
    public void setInitializer(String value) {
        initializer = value;
    }
}
