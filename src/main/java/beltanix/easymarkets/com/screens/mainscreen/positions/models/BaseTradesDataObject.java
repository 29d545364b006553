/*
 * Holds one trade row's display and order data and moves it between Android components as a
 * Parcel. The Parcel constructor and writeToParcel read and write the same thirteen fields in the
 * same order, so a field added to one must be added to the other at the same position. Selection
 * state, the profit/loss value and the trade-side key live only in memory and are not parceled.
 * getBaseKeyFinder lets an ArrayListMap index these objects by their id.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.models;

import android.os.Parcel;
import android.os.Parcelable;

import beltanix.easymarkets.com.custom.ArrayListMap;

import java.util.Date;

public class BaseTradesDataObject implements Parcelable {
    private String id, openDate;
    private int imageResourceId;
    private String symbol;
    private String buyOrSellString;
    private Date dateCreated;
    private String tradeSideKey;
    /**
     * Defaults to true for objects built with the no-argument constructor. It is parceled as a
     * single byte, 1 for true.
     */
    private boolean marginTrading = true;
    /**
     * Stop loss and take profit are stored as strings exactly as given. This class does no
     * parsing.
     */
    private String stopLossRate, takeProfit;
    private int stopLossSelectionType, takeProfitSelectionType;
    private String mStopLossAmount, mTakeProfitAmount;

    /**
     * Package-private, so other classes in this package can reach them. Neither field is parceled,
     * so a restored object starts unselected with a profit/loss of 0.
     */
    double profitLossValue;
    boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getBuyOrSellString() {
        return buyOrSellString;
    }

    public void setBuyOrSellString(String buyOrSellString) {
        // Every "BIT" becomes "μBTC", so "BUY 10 BIT" is stored as "BUY 10 μBTC". A null argument
        // throws NullPointerException, because replace is called on it.
        this.buyOrSellString = buyOrSellString.replace("BIT", "\u03BCBTC");
    }

    /**
     * Leaves every field unset except marginTrading, which starts as true.
     */
    public BaseTradesDataObject() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "BaseTradesDataObject{" +
                "id='" + id + '\'' +
                ", imageResourceId=" + imageResourceId +
                ", timeCreatedMilliseconds=" + dateCreated +
                ", symbol='" + symbol + '\'' +
                ", buyOrSellString='" + buyOrSellString + '\'' +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so any mismatch shifts every later value.
     */
    protected BaseTradesDataObject(Parcel in) {
        id = in.readString();
        imageResourceId = in.readInt();
        symbol = in.readString();
        buyOrSellString = in.readString();
        // The date travels as epoch milliseconds and is rebuilt here.
        dateCreated = new Date(in.readLong());
        openDate = in.readString();
        marginTrading = in.readByte() == 1;
        stopLossRate = in.readString();
        takeProfit = in.readString();
        stopLossSelectionType = in.readInt();
        takeProfitSelectionType = in.readInt();
        mStopLossAmount = in.readString();
        mTakeProfitAmount = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeInt(imageResourceId);
        parcel.writeString(symbol);
        parcel.writeString(buyOrSellString);
        // dateCreated must be set before parceling, because getTime() is called on it directly.
        parcel.writeLong(dateCreated.getTime());
        parcel.writeString(openDate);
        parcel.writeByte((byte) (marginTrading ? 1 : 0));
        parcel.writeString(stopLossRate);
        parcel.writeString(takeProfit);
        parcel.writeInt(stopLossSelectionType);
        parcel.writeInt(takeProfitSelectionType);
        parcel.writeString(mStopLossAmount);
        parcel.writeString(mTakeProfitAmount);
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    /**
     * Keys an ArrayListMap by trade id. A null entry yields the empty string instead of throwing.
     */
    public static ArrayListMap.KeyFinder<String, BaseTradesDataObject> getBaseKeyFinder() {
        return new ArrayListMap.KeyFinder<String, BaseTradesDataObject>() {
            @Override
            public String getKeyFromStoredObject(BaseTradesDataObject object) {
                if (object != null)
                    return object.getId();
                return "";
            }
        };
    }

    /**
     * Parcelable creator that rebuilds objects from a parcel. It always constructs a
     * BaseTradesDataObject.
     */
    public static final Parcelable.Creator<BaseTradesDataObject> CREATOR = new Parcelable.Creator<BaseTradesDataObject>() {
        @Override
        public BaseTradesDataObject createFromParcel(Parcel in) {
            return new BaseTradesDataObject(in);
        }

        @Override
        public BaseTradesDataObject[] newArray(int size) {
            return new BaseTradesDataObject[size];
        }
    };

    public boolean isMarginTrading() {
        return marginTrading;
    }

    public void setMarginTrading(boolean marginTrading) {
        this.marginTrading = marginTrading;
    }

    public String getStopLoss() {
        return stopLossRate;
    }

    public void setStopLoss(String stopLoss) {
        this.stopLossRate = stopLoss;
    }

    public String getTakeProfit() {
        return takeProfit;
    }

    public void setTakeProfit(String takeProfit) {
        this.takeProfit = takeProfit;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setTradeSideKey(String tradeSideKey) {
        // Stored in lower case, and null becomes the empty string. Until this setter runs, the
        // field is null.
        this.tradeSideKey = tradeSideKey != null ? tradeSideKey.toLowerCase() : "";
    }

    public String getTradeSideKey() {
        return tradeSideKey;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public int getStopLossSelectionType() {
        return stopLossSelectionType;
    }

    public void setStopLossSelectionType(int stopLossSelectionType) {
        this.stopLossSelectionType = stopLossSelectionType;
    }

    public int getTakeProfitSelectionType() {
        return takeProfitSelectionType;
    }

    public void setTakeProfitSelectionType(int takeProfitSelectionType) {
        this.takeProfitSelectionType = takeProfitSelectionType;
    }

    public String getStopLossAmount() {
        return mStopLossAmount;
    }

    public void setStopLossAmount(String mStopLossAmount) {
        this.mStopLossAmount = mStopLossAmount;
    }

    public String getTakeProfitAmount() {
        return mTakeProfitAmount;
    }

    public void setTakeProfitAmount(String mTakeProfitAmount) {
        this.mTakeProfitAmount = mTakeProfitAmount;
    }

}
