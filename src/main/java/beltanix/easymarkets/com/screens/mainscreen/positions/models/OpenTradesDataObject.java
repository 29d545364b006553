/*
 * Holds the state of one trade: rates, currencies, margin, stop loss, amounts and UI selection
 * flags. It can be passed between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel both handle the parent's data first and then this class's fields in one fixed
 * order, so the two must always change together. A few methods derive values from the stored
 * strings: getNullableStoploss drops zero or unparseable stop losses, and isLimit compares the
 * current rate with the opening rate according to trade direction. compareTo sorts by creation
 * date in reverse, and getKeyFinder lets ArrayListMap collections key these objects by id.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.models;

import android.os.Parcel;
import android.os.Parcelable;

import beltanix.easymarkets.com.custom.ArrayListMap;

public class OpenTradesDataObject extends BaseTradesDataObject implements Comparable<OpenTradesDataObject>{

    private int     mProductType;
    /**
     * UI-only flag, but it is still written to and restored from the parcel.
     */
    private boolean mDidAnimateForSelectionMode;
    private boolean mBuyIsBase;

    private boolean mIsProtected;
    /**
     * This flag is not written to the parcel, so an object rebuilt through CREATOR always starts
     * with it false.
     */
    private boolean mDidJustFinishMultiSelectMode;


    /**
     * Carried through the parcel as a long with writeLong and readLong.
     */
    private long    mTimeInMilliSecondsToEndDealCancellation;

    private String mMarginValueText;
    private String mMarginCurrency;
    private String mProfitLossCurrency;
    private String mBuyCurrency;
    private String mSellCurrency;
    private String mQuoteId        = "";
    private String mOpenRate;
    private String mOpenDate;
    /**
     * Stays -1 until setCurrentRate is called or a parcel supplies a value; isLimit reads it as a
     * real rate either way.
     */
    private double mCurrentRate    = -1;
    private String mTakeProfitRate;
    private String mStoploss;
    private String mExpiryDate;

    /**
     * Android calls createFromParcel to rebuild an instance through the Parcel constructor;
     * newArray returns an array of the requested size whose slots are all null.
     */
    public static final Parcelable.Creator<OpenTradesDataObject> CREATOR = new Parcelable.Creator<OpenTradesDataObject>() {
        @Override
        public OpenTradesDataObject createFromParcel(Parcel in) {
            return new OpenTradesDataObject(in);
        }

        @Override
        public OpenTradesDataObject[] newArray(int size) {
            return new OpenTradesDataObject[size];
        }
    };

    /**
     * Leaves every field at its declared default: strings not given an initial value are null,
     * booleans are false and mCurrentRate is -1.
     */
    public OpenTradesDataObject() {
    }

    public OpenTradesDataObject(Parcel in) {
        // The base class data must be read first because writeToParcel writes super's data before
        // this class's fields.
        super(in);
        mProductType = in.readInt();
        profitLossValue = in.readDouble();
        // Booleans travel as one byte, and any nonzero byte reads back as true.
        isSelected = in.readByte() != 0;
        mDidAnimateForSelectionMode = in.readByte() != 0;
        mMarginValueText = in.readString();
        mMarginCurrency = in.readString();
        mProfitLossCurrency = in.readString();
        mBuyCurrency = in.readString();
        mSellCurrency = in.readString();
        mQuoteId = in.readString();
        mOpenRate = in.readString();
        mOpenDate = in.readString();
        mCurrentRate = in.readDouble();
        mTakeProfitRate = in.readString();
        mStoploss = in.readString();
        mBuyIsBase = in.readByte() != 0;
        mIsProtected = in.readByte() != 0;
        mTimeInMilliSecondsToEndDealCancellation = in.readLong();
        mExpiryDate = in.readString();
        // These fields are declared near the end of the class but still sit at fixed positions at
        // the tail of the parcel, matching the last five writes in writeToParcel.
        requiredMargin = in.readString();
        mAmount = in.readDouble();
        swaps = in.readString();
        guaranteedStopLoss = in.readByte() != 0;
        dealTakeProfitAmount = in.readString();
    }


    public double getProfitLossValue() {
        return profitLossValue;
    }

    public void setProfitLossValue(double profitLossValue) {
        this.profitLossValue = profitLossValue;
    }

    public String getMarginValueText() {
        return mMarginValueText;
    }

    public void setMarginValueText(final String marginValueText) {
        this.mMarginValueText = marginValueText;
    }

    public String getMarginCurrency() {
        return mMarginCurrency;
    }

    public void setMarginCurrency(final String marginCurrency) {
        this.mMarginCurrency = marginCurrency;
    }


    public String getProfitLossCurrency() {
        return mProfitLossCurrency;
    }

    public void setProfitLossCurrency(final String profitLossCurrency) {
        this.mProfitLossCurrency = profitLossCurrency;
    }

    /**
     * Builds a new key finder on each call that uses the object's getId() as its key, so an
     * ArrayListMap can look up trades by id.
     */
    public static ArrayListMap.KeyFinder<String, OpenTradesDataObject> getKeyFinder() {
        return new ArrayListMap.KeyFinder<String, OpenTradesDataObject>(){
            @Override
            public String getKeyFromStoredObject(final OpenTradesDataObject value) {
                return value.getId();
            }
        };
    }

    public String getBuyCurrency() {
        return mBuyCurrency;
    }

    public void setBuyCurrency(final String buyCurrency) {
        this.mBuyCurrency = buyCurrency;
    }

    public String getSellCurrency() {
        return mSellCurrency;
    }

    public void setSellCurrency(final String sellCurrency) {
        this.mSellCurrency = sellCurrency;
    }

    public int getProductType() {
        return mProductType;
    }

    public void setProductType(final int productType) {
        this.mProductType = productType;
    }

    public String getQuoteId() {
        return mQuoteId;
    }

    public void setQuoteId(final String quoteId) {
        this.mQuoteId = quoteId;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean didAnimateForSelectionMode() {
        return mDidAnimateForSelectionMode;
    }

    public void setDidAnimateForSelectionMode(boolean didAnimateForSelectionMode) {
        mDidAnimateForSelectionMode = didAnimateForSelectionMode;
    }

    public String getOpenRate() {
        return mOpenRate;
    }

    public void setOpenRate(final String openRate) {
        this.mOpenRate = openRate;
    }

    public double getCurrentRate() {
        return mCurrentRate;
    }

    public void setCurrentRate(double currentRate) {
        this.mCurrentRate = currentRate;
    }

    public String getTakeProfitRate() {
        return mTakeProfitRate;
    }

    public void setTakeProfitRate(String takeProfitRate) {
        this.mTakeProfitRate = takeProfitRate;
    }

    /**
     * Returns null in three cases: the stop loss is null, it does not parse as a double, or it
     * parses to exactly zero. Otherwise it returns the original string unchanged, so "1.25000"
     * keeps its trailing zeros.
     */
    public String getNullableStoploss(){
        if(mStoploss != null){
            double value;
            try {
                // Catching Throwable means any parse failure, such as "abc", yields null instead
                // of propagating an exception.
                value = Double.parseDouble(mStoploss);
            } catch (Throwable anyError){
                return null;
            }
            // Comparison is exact: "0", "0.000" and "-0" all give zero and so return null, while
            // "0.0001" is returned.
            if(value == 0D){
                return null;
            } else {
                return mStoploss;
            }
        }
        return null;
    }

    public String getStoploss() {
        return mStoploss;
    }

    public void setStoploss(String stoploss) {
        this.mStoploss = stoploss;
    }

    public boolean isBuyIsBase() {
        return mBuyIsBase;
    }

    public void setBuyIsBase(boolean buyIsBase) {
        this.mBuyIsBase = buyIsBase;
    }

    public long getTimeInMillisecondsToEndDealCancellation() {
        return mTimeInMilliSecondsToEndDealCancellation;
    }

    public void setTimeInMillisecondsToEndDealCancellation(long timeInMaliSecondsToEndDealCancellation) {
        this.mTimeInMilliSecondsToEndDealCancellation = timeInMaliSecondsToEndDealCancellation;
    }

    public void setExpiryDate(String expiryDate) {
        this.mExpiryDate = expiryDate;
    }

    public String getExpiryDate() {
        return mExpiryDate;
    }

    public boolean isProtected() {
        return mIsProtected;
    }

    public void setProtected(boolean aProtected) {
        mIsProtected = aProtected;
    }

    public boolean didJustFinishMultiSelectMode() {
        return mDidJustFinishMultiSelectMode;
    }

    public void setDidJustFinishMultiSelectMode(boolean didJustFinishMultiSelectMode) {
        this.mDidJustFinishMultiSelectMode = didJustFinishMultiSelectMode;
    }

    @Override
    public String toString() {
        return "OpenTradesDataObject{" +
                       "mProductType=" + mProductType +
                       ", profitLossValue=" + profitLossValue +
                       ", isSelected=" + isSelected +
                       ", mDidAnimateForSelectionMode=" + mDidAnimateForSelectionMode +
                       ", mBuyIsBase=" + mBuyIsBase +
                       ", mIsProtected=" + mIsProtected +
                       ", mTimeInMaliSecondsToEndDealCancellation=" + mTimeInMilliSecondsToEndDealCancellation +
                       ", mMarginValueText='" + mMarginValueText + '\'' +
                       ", mMarginCurrency='" + mMarginCurrency + '\'' +
                       ", mProfitLossCurrency='" + mProfitLossCurrency + '\'' +
                       ", mBuyCurrency='" + mBuyCurrency + '\'' +
                       ", mSellCurrency='" + mSellCurrency + '\'' +
                       ", mQuoteId='" + mQuoteId + '\'' +
                       ", mOpenRate='" + mOpenRate + '\'' +
                       ", mCurrentRate='" + mCurrentRate + '\'' +
                       ", mTakeProfitRate='" + mTakeProfitRate + '\'' +
                       ", mStoploss='" + mStoploss + '\'' +
                       ", mExpiryDate='" + mExpiryDate + '\'' +
                       '}';
    }

    /**
     * Writes 24 values after super's data, in exactly the order the Parcel constructor reads them
     * back; adding a field requires adding it at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(mProductType);
        parcel.writeDouble(profitLossValue);
        // Booleans are encoded as 1 for true and 0 for false; the constructor reads them back with
        // != 0.
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeByte((byte) (mDidAnimateForSelectionMode ? 1 : 0));
        parcel.writeString(mMarginValueText);
        parcel.writeString(mMarginCurrency);
        parcel.writeString(mProfitLossCurrency);
        parcel.writeString(mBuyCurrency);
        parcel.writeString(mSellCurrency);
        parcel.writeString(mQuoteId);
        parcel.writeString(mOpenRate);
        parcel.writeString(mOpenDate);
        parcel.writeDouble(mCurrentRate);
        parcel.writeString(mTakeProfitRate);
        parcel.writeString(mStoploss);
        parcel.writeByte((byte) (mBuyIsBase ? 1 : 0));
        parcel.writeByte((byte) (mIsProtected ? 1 : 0));
        parcel.writeLong(mTimeInMilliSecondsToEndDealCancellation);
        parcel.writeString(mExpiryDate);
        parcel.writeString(requiredMargin);
        parcel.writeDouble(mAmount);
        parcel.writeString(swaps);
        parcel.writeByte((byte) (guaranteedStopLoss ? 1 : 0));
        parcel.writeString(dealTakeProfitAmount);
    }


    /**
     * Calls compareTo on the other object's date with this one as the argument, reversing the
     * natural order, so sorting puts the largest getDateCreated value first.
     */
    @Override
    public int compareTo(OpenTradesDataObject openTradesDataObject) {
        return openTradesDataObject.getDateCreated().compareTo(this.getDateCreated());
    }

    public double getAmount() {
        return mAmount;
    }

    public void setAmount(double mAmount) {
        this.mAmount = mAmount;
    }

    /**
     * Parceled as a double between requiredMargin and swaps.
     */
    private double mAmount;

    public String getRequiredMargin() {
        return requiredMargin;
    }

    public void setRequiredMargin(String requiredMargin) {
        this.requiredMargin = requiredMargin;
    }

    private String requiredMargin;

    public String getSwaps() {
        return swaps;
    }

    public void setSwaps(String swaps) {
        this.swaps = swaps;
    }

    private String swaps;

    @Override
    public String getOpenDate() {
        return mOpenDate;
    }

    @Override
    public void setOpenDate(String openDate) {
        this.mOpenDate = openDate;
    }

    /**
     * Parses mOpenRate on every call, so a null rate throws NullPointerException and a non-numeric
     * rate throws NumberFormatException. If mBuyIsBase is true, the result is true when the
     * current rate is above the open rate; if false, when it is below.
     */
    public boolean isLimit(){
        // Example: with mBuyIsBase true, open "1.1000" and current 1.1050, the result is true;
        // with mBuyIsBase false and the same rates, it is false.
        boolean isLimit =
                (mBuyIsBase && this.mCurrentRate > Double.parseDouble(this.mOpenRate)) ||
                        !(mBuyIsBase) && this.mCurrentRate < Double.parseDouble(this.mOpenRate);
        return isLimit;
    }

    public boolean hasGuaranteedStopLoss() {
        return guaranteedStopLoss;
    }

    public void setGuaranteedStopLoss(boolean guaranteedStopLoss) {
        this.guaranteedStopLoss = guaranteedStopLoss;
    }

    /**
     * Sent as a byte, and dealTakeProfitAmount as a string; they are the last two values written
     * and read in the parcel.
     */
    private boolean guaranteedStopLoss;
    private String dealTakeProfitAmount;
}
