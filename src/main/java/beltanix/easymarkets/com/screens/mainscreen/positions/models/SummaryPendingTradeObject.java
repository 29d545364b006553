/*
 * Carries eight string values for a pending trade summary, including an error text, and makes them
 * Parcelable so they can be passed between Android components. Plain getters and setters fill and
 * read the fields. The protected Parcel constructor, reached through CREATOR, rebuilds an instance
 * from the data that writeToParcel produced.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SummaryPendingTradeObject implements Parcelable{

    private String buy;
    private String sell;
    private String id;
    private String symbol;
    private String expiryDate;
    private String openRate;
    private String margin;
    private String error;

    /**
     * createFromParcel delegates to the protected Parcel constructor; newArray returns an array of
     * the requested size with every slot null.
     */
    public static final Creator<SummaryPendingTradeObject> CREATOR = new Creator<SummaryPendingTradeObject>() {
        @Override
        public SummaryPendingTradeObject createFromParcel(Parcel in) {
            return new SummaryPendingTradeObject(in);
        }

        @Override
        public SummaryPendingTradeObject[] newArray(int size) {
            return new SummaryPendingTradeObject[size];
        }
    };

    /**
     * Leaves all eight fields null until their setters are called.
     */
    public SummaryPendingTradeObject(){}

    public String getBuy() {
        return buy;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public String getSell() {
        return sell;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getOpenRate() {
        return openRate;
    }

    public void setOpenRate(String openRate) {
        this.openRate = openRate;
    }

    public String getMargin() {
        return margin;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Reads eight strings in the same order writeToParcel writes them. Changing the order in one
     * place without the other mixes up fields, for example putting the buy value into sell.
     */
    protected SummaryPendingTradeObject(Parcel in) {
        buy = in.readString();
        sell = in.readString();
        id = in.readString();
        symbol = in.readString();
        expiryDate = in.readString();
        openRate = in.readString();
        margin = in.readString();
        error = in.readString();
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Parcel.writeString accepts null, and readString returns null for it, so fields that were
        // never set come back as null rather than failing.
        parcel.writeString(buy);
        parcel.writeString(sell);
        parcel.writeString(id);
        parcel.writeString(symbol);
        parcel.writeString(expiryDate);
        parcel.writeString(openRate);
        parcel.writeString(margin);
        parcel.writeString(error);
    }
}
