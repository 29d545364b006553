/*
 * Carries what a screen that modifies or closes an open deal needs: the deal id, buy and sell
 * labels, stop-loss and take-profit values with their selection flags, margin details, symbol,
 * deal date, open rate and product type, most of them as preformatted strings. It implements
 * Parcelable so it can be passed between Android components: writeToParcel writes the fields in a
 * fixed order and the Parcel constructor, reached through CREATOR, reads them back in exactly that
 * order. The error field is never written to the parcel, so a rebuilt copy always has a null
 * error.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.models;

import android.os.Parcel;
import android.os.Parcelable;

import beltanix.easymarkets.com.baseclasses.models.ErrorObject;

public class ModifyCloseObject implements Parcelable {

    private String takeProfitRate;
    private String takeProfitAmountText;
    private String dealId;
    private String buyString;
    private String sellString;
    private String stopLoss;
    private String marginText;
    private String symbol;
    /**
     * Left out of both writeToParcel and the Parcel constructor, so an object rebuilt from a
     * parcel has a null error even if the original had one.
     */
    private ErrorObject error;
    private String marginCurrency;
    private String stopLossAmount;
    /**
     * These two flags are separate booleans, and nothing in this class stops both from being true
     * or both from being false.
     */
    private boolean isStopLossSelectionType;
    private boolean isTakeProfitSelectionType;
    private String dealDate;
    private String openRate;
    private boolean marginTrading;
    private int productType;

    /**
     * Leaves every string and the error null, every boolean false and productType at 0 until the
     * setters are called.
     */
    public ModifyCloseObject() {
    }

    public String getDealId() {
        return dealId;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public String getBuyString() {
        return buyString;
    }

    public void setBuyString(String buyString) {
        this.buyString = buyString;
    }

    public String getSellString() {
        return sellString;
    }

    public void setSellString(String sellString) {
        this.sellString = sellString;
    }

    public String getStopLoss() {
        return stopLoss;
    }

    public void setStopLoss(String stopLoss) {
        this.stopLoss = stopLoss;
    }

    public String getMarginText() {
        return marginText;
    }

    public void setMarginText(String marginText) {
        this.marginText = marginText;
    }

    public String getTakeProfitRate() {
        return takeProfitRate;
    }

    public void setTakeProfitRate(String takeProfitRate) {
        this.takeProfitRate = takeProfitRate;
    }

    public String getTakeProfitAmountText() {
        return takeProfitAmountText;
    }

    public void setTakeProfitAmountText(String takeProfitAmountText) {
        this.takeProfitAmountText = takeProfitAmountText;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public ErrorObject getError() {
        return error;
    }

    public void setError(ErrorObject error) {
        this.error = error;
    }

    public String getMarginCurrency() {
        return marginCurrency;
    }

    public void setMarginCurrency(String marginCurrency) {
        this.marginCurrency = marginCurrency;
    }

    /**
     * Reads must match writeToParcel field for field: twelve strings, then three bytes, then one
     * int. If one read is added, removed or moved without the same change in writeToParcel, every
     * value after it is taken from the wrong slot.
     */
    protected ModifyCloseObject(Parcel in) {
        dealId = in.readString();
        buyString = in.readString();
        sellString = in.readString();
        stopLoss = in.readString();
        marginText = in.readString();
        takeProfitRate = in.readString();
        takeProfitAmountText = in.readString();
        symbol = in.readString();
        marginCurrency = in.readString();
        stopLossAmount = in.readString();
        dealDate = in.readString();
        openRate = in.readString();
        // A byte of 1 becomes true and any other byte becomes false, which undoes the 1 or 0
        // written by writeToParcel.
        marginTrading = in.readByte() == 1;
        isStopLossSelectionType = in.readByte() == 1;
        isTakeProfitSelectionType = in.readByte() == 1;
        productType = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild the object, and newArray returns an
     * array of the requested size filled with nulls.
     */
    public static final Creator<ModifyCloseObject> CREATOR = new Creator<ModifyCloseObject>() {
        @Override
        public ModifyCloseObject createFromParcel(Parcel in) {
            return new ModifyCloseObject(in);
        }

        @Override
        public ModifyCloseObject[] newArray(int size) {
            return new ModifyCloseObject[size];
        }
    };

    /**
     * Returns 0 because none of the parceled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(dealId);
        parcel.writeString(buyString);
        parcel.writeString(sellString);
        parcel.writeString(stopLoss);
        parcel.writeString(marginText);
        parcel.writeString(takeProfitRate);
        parcel.writeString(takeProfitAmountText);
        parcel.writeString(symbol);
        parcel.writeString(marginCurrency);
        parcel.writeString(stopLossAmount);
        parcel.writeString(dealDate);
        parcel.writeString(openRate);
        // Booleans are written as a single byte, 1 for true and 0 for false, because the parcel is
        // read back with readByte.
        parcel.writeByte((byte) (marginTrading ? 1 : 0));
        parcel.writeByte((byte) (isStopLossSelectionType ? 1 : 0));
        parcel.writeByte((byte) (isTakeProfitSelectionType ? 1 : 0));
        parcel.writeInt(productType);
    }

    public String getStopLossAmount() {
        return stopLossAmount;
    }

    public void setStopLossAmount(String stopLossAmount) {
        this.stopLossAmount = stopLossAmount;
    }

    public boolean isStopLossSelectionType() {
        return isStopLossSelectionType;
    }

    public void setStopLossSelectionType(boolean stopLossSelectionType) {
        isStopLossSelectionType = stopLossSelectionType;
    }

    public boolean isTakeProfitSelectionType() {
        return isTakeProfitSelectionType;
    }

    public void setTakeProfitSelectionType(boolean takeProfitSelectionType) {
        isTakeProfitSelectionType = takeProfitSelectionType;
    }

    public boolean isMarginTrading() {
        return marginTrading;
    }

    public void setMarginTrading(boolean marginTrading) {
        this.marginTrading = marginTrading;
    }

    public String getDealDate() {
        return dealDate;
    }

    public void setDealDate(String dealDate) {
        this.dealDate = dealDate;
    }

    public String getOpenRate() {
        return openRate;
    }

    public void setOpenRate(String openRate) {
        this.openRate = openRate;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
