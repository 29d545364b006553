/*
 * Holds the data for one easy-trade position on the positions screen: deal and quote identifiers,
 * currencies, rate and strike price, several payout and profit figures, conversion details,
 * timestamps and two flags used while selection mode is animated. Callers fill it through plain
 * setters or the public strikePrice field and read values back unchanged, since nothing here
 * derives, converts or checks any value. getKeyFinder lets an ArrayListMap index these objects by
 * the id inherited from BaseTradesDataObject.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.models;

import beltanix.easymarkets.com.custom.ArrayListMap;

import java.util.Date;

public class EasyTradeDataObject extends BaseTradesDataObject
{

    /**
     * The option type is held as an int in optionType, and this class never converts between that
     * int and these constants, so any mapping to UP or DOWN happens in the caller.
     */
    public enum OPTION_TYPE
    {
        UP,
        DOWN
    }

    /**
     * Stored and returned as given, so nothing here limits it to the ordinals of OPTION_TYPE.
     */
    private int optionType;

    /**
     * The class only stores this flag and starts it as false, so callers decide when it is set and
     * when it is cleared again.
     */
    public boolean isDidAnimateForSelectionMode()
    {
        return didAnimateForSelectionMode;
    }

    public void setDidAnimateForSelectionMode(boolean didAnimateForSelectionMode)
    {
        this.didAnimateForSelectionMode = didAnimateForSelectionMode;
    }

    private boolean didAnimateForSelectionMode;

    public boolean isDidJustFinishMultiSelectMode()
    {
        return didJustFinishMultiSelectMode;
    }

    public void setDidJustFinishMultiSelectMode(boolean didJustFinishMultiSelectMode)
    {
        this.didJustFinishMultiSelectMode = didJustFinishMultiSelectMode;
    }

    /**
     * Starts as false and changes only through its setter, independently of
     * didAnimateForSelectionMode.
     */
    private boolean didJustFinishMultiSelectMode;

    private double rate;
    /**
     * Public with no accessors, so callers read and write it directly, and it is a separate value
     * from rate.
     */
    public double strikePrice;
    private String quoteId;
    private int productType;
    private String sellCurrency;
    private String buyCurrency;
    private String payoutSymbol;
    private String dealId;

    public Date getExpirationDate() {
        return expirationDate;
    }

    /**
     * The setter keeps the caller's Date reference and the getter returns that same reference, so
     * changing the Date object afterwards also changes what this position reports.
     */
    private Date expirationDate;

    /**
     * The plain, Abc and NonBase payout and profit amounts are independent fields, so setting one
     * never updates another, and conversionSymbol and conversionSpotRate are stored next to them
     * without being applied here.
     */
    private double profitLossValue;
    private double payoutAmount;
    private double profitAmount;
    private double profitAmountAbc;
    private double payoutAmountAbc;
    private Date proposalTimeStamp;
    private String conversionSymbol;
    private double conversionSpotRate;
    private double payoutAmountNonBase;
    private double profitAmountNonBase;

    public int getInitializer() {
        return mInitializer;
    }

    public void setInitializer(int initializer) {
        mInitializer = initializer;
    }

    /**
     * An int exposed through getInitializer and setInitializer, with no meaning given to its
     * values inside this class.
     */
    private int mInitializer;

    public String getQuoteId()
    {
        return quoteId;
    }

    public int getProductType()
    {
        return productType;
    }

    public String getSellCurrency()
    {
        return sellCurrency;
    }

    public String getBuyCurrency()
    {
        return buyCurrency;
    }

    public void setQuoteId(String quoteId)
    {
        this.quoteId = quoteId;
    }

    public String getDealId() {
        return dealId;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public int getOptionType()
    {
        return optionType;
    }

    public void setOptionType(int optionType)
    {
        this.optionType = optionType;
    }

    public double getProfitLossValue()
    {
        return profitLossValue;
    }

    public String getPayoutSymbol()
    {
        return payoutSymbol;
    }

    public double getPayoutAmount() {
        return payoutAmount;
    }

    public double getRate()
    {
        return rate;
    }

    /**
     * Writes to rate only, so strikePrice keeps its own value whatever is passed here.
     */
    public void setRate(double strike)
    {
        this.rate = strike;
    }

    public void setProfitLossValue(double profitLossValue)
    {
        this.profitLossValue = profitLossValue;
    }

    public void setPayoutAmount(double payoutAmount) { this.payoutAmount = payoutAmount; }

    public void setPayoutSymbol(String payoutSymbol)
    {
        this.payoutSymbol = payoutSymbol;
    }

    public double getPayoutAmountAbc() {
        return payoutAmountAbc;
    }

    public void setPayoutAmountAbc(double payoutAmountAbc) {
        this.payoutAmountAbc = payoutAmountAbc;
    }

    public double getProfitAmount() {
        return profitAmount;
    }

    public void setProfitAmount(double profitAmount) {
        this.profitAmount = profitAmount;
    }

    public double getProfitAmountAbc() {
        return profitAmountAbc;
    }

    public void setProfitAmountAbc(double profitAmountAbc) {
        this.profitAmountAbc = profitAmountAbc;
    }

    public Date getProposalTimeStamp() {
        return proposalTimeStamp;
    }

    public void setProposalTimeStamp(Date proposalTimeStamp) {
        this.proposalTimeStamp = proposalTimeStamp;
    }

    public String getConversionSymbol() {
        return conversionSymbol;
    }

    public void setConversionSymbol(String conversionSymbol) {
        this.conversionSymbol = conversionSymbol;
    }

    public double getConversionSpotRate() {
        return conversionSpotRate;
    }

    public void setConversionSpotRate(double conversionSpotRate) {
        this.conversionSpotRate = conversionSpotRate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public double getPayoutAmountNonBase() {
        return payoutAmountNonBase;
    }

    public void setPayoutAmountNonBase(double payoutAmountNonBase) {
        this.payoutAmountNonBase = payoutAmountNonBase;
    }

    public double getProfitAmountNonBase() {
        return profitAmountNonBase;
    }

    public void setProfitAmountNonBase(double profitAmountNonBase) {
        this.profitAmountNonBase = profitAmountNonBase;
    }

    /**
     * Each call returns a new KeyFinder whose key is the stored object's getId(), so objects with
     * equal ids give equal keys in the map.
     */
    public static ArrayListMap.KeyFinder<String, EasyTradeDataObject> getKeyFinder()
    {
        return new ArrayListMap.KeyFinder<String, EasyTradeDataObject>()
        {
            @Override
            public String getKeyFromStoredObject(EasyTradeDataObject value)
            {
                return value.getId();
            }
        };
    }
}
