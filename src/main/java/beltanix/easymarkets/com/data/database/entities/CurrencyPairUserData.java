/*
 * Holds one user's saved trade settings for one currency pair and carries them between Android
 * components as a Parcelable. Numeric settings start at -1 and strings at null until set. The
 * Parcel constructor and writeToParcel must list the same fields in the same order and with the
 * same types, because a Parcel is read back sequentially with no field names. CREATOR is the entry
 * point Android uses to rebuild instances from that stream.
 */
package beltanix.easymarkets.com.data.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrencyPairUserData implements Parcelable {

    /**
     * Android calls createFromParcel to rebuild a record; newArray only allocates an array of
     * nulls of the requested length.
     */
    public static final Creator<CurrencyPairUserData> CREATOR = new Creator<CurrencyPairUserData>() {
        @Override
        public CurrencyPairUserData createFromParcel(Parcel in) {
            return new CurrencyPairUserData(in);
        }

        @Override
        public CurrencyPairUserData[] newArray(int size) {
            return new CurrencyPairUserData[size];
        }
    };
    private long id;
    private String currencyPairName;
    private String userEmail;
    /**
     * Index, amount and lots settings start at -1 rather than 0 for records built with the
     * no-argument or three-argument constructor; the full and Parcel constructors overwrite every
     * one of them.
     */
    private int dayTradeAmountIndex = -1;
    private int dayTradeRiskIndex = -1;
    private double dayTradeLots = -1;
    private int dayTradeValue = -1;
    private int pendingTradeAmountIndex = -1;
    private int pendingTradeRiskIndex = -1;
    private int easyTradeDurationButtonIndex = -1;
    /**
     * -1.0f is a float literal widened to the double -1.0, so it compares equal to -1.
     */
    private double easyTradeRisk = -1.0f;
    private int dayTradeLotsSelected = -1;
    private String dealType;
    /**
     * Leaves id at 0, all strings null and every numeric setting at its -1 default.
     */
    public CurrencyPairUserData() {

    }

    /**
     * Sets only the identity fields; the userName argument is stored as the email, and every
     * setting keeps its -1 default.
     */
    public CurrencyPairUserData(long id, String currencyPairName, String userName) {
        super();
        setId(id);
        setCurrencyPairName(currencyPairName);
        setUserEmail(userName);
    }

    /**
     * Reads in the exact order writeToParcel writes: a long, two strings, three ints, a double,
     * three ints, a double, an int, then a string. Reordering either side shifts every later read,
     * so each field would pick up another field's bytes.
     */
    protected CurrencyPairUserData(Parcel in) {
        id = in.readLong();
        currencyPairName = in.readString();
        userEmail = in.readString();
        dayTradeAmountIndex = in.readInt();
        dayTradeRiskIndex = in.readInt();
        // dayTradeLotsSelected is read before dayTradeLots here, unlike the field declarations;
        // writeToParcel uses the same order, and both must change together.
        dayTradeLotsSelected = in.readInt();
        dayTradeLots = in.readDouble();
        dayTradeValue = in.readInt();
        pendingTradeAmountIndex = in.readInt();
        pendingTradeRiskIndex = in.readInt();
        easyTradeRisk = in.readDouble();
        easyTradeDurationButtonIndex = in.readInt();
        dealType = in.readString();

    }
    /**
     * Argument order follows the parcel order rather than the field declaration order:
     * dayTradeLotsSelected comes before dayTradeLots, and easyTradeRisk before
     * easyTradeDurationButtonIndex, so positional calls must match this list.
     */
    public CurrencyPairUserData(long id, String currencyPairName, String userEmail, int dayTradeAmountIndex, int dayTradeRiskIndex, int dayTradeLotsSelected, double dayTradeLots, int dayTradeValue, int pendingTradeAmountIndex, int pendingTradeRiskIndex, double easyTradeRisk, int easyTradeDurationButtonIndex,String dealType) {
        this.id = id;
        this.currencyPairName = currencyPairName;
        this.userEmail = userEmail;
        this.dayTradeAmountIndex = dayTradeAmountIndex;
        this.dayTradeRiskIndex = dayTradeRiskIndex;
        this.dayTradeLotsSelected = dayTradeLotsSelected;
        this.dayTradeLots = dayTradeLots;
        this.dayTradeValue = dayTradeValue;
        this.pendingTradeAmountIndex = pendingTradeAmountIndex;
        this.pendingTradeRiskIndex = pendingTradeRiskIndex;
        this.easyTradeRisk = easyTradeRisk;
        this.easyTradeDurationButtonIndex = easyTradeDurationButtonIndex;
        this.dealType = dealType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCurrencyPairName() {
        return currencyPairName;
    }

    public void setCurrencyPairName(String currencyPairName) {
        this.currencyPairName = currencyPairName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public int getDayTradeAmountIndex() {
        return dayTradeAmountIndex;
    }

    public void setDayTradeAmountIndex(int dayTradeAmountIndex) {
        this.dayTradeAmountIndex = dayTradeAmountIndex;
    }

    public int getDayTradeRiskIndex() {
        return dayTradeRiskIndex;
    }

    public void setDayTradeRiskIndex(int dayTradeRiskIndex) {
        this.dayTradeRiskIndex = dayTradeRiskIndex;
    }

    public double getDayTradeLots() {
        return dayTradeLots;
    }

    public void setDayTradeLots(double dayTradeLots) {
        this.dayTradeLots = dayTradeLots;
    }

    public int getDayTradeValue() {
        return dayTradeValue;
    }

    public void setDayTradeValue(int dayTradeValue) {
        this.dayTradeValue = dayTradeValue;
    }

    public void setDayTradeLotsSelected(int dayTradeLotsSelected) {
        this.dayTradeLotsSelected = dayTradeLotsSelected;
    }
    public int getDayTradeLotsSelected() {
        return dayTradeLotsSelected;
    }

    public int getPendingTradeAmountIndex() {
        return pendingTradeAmountIndex;
    }

    public void setPendingTradeAmountIndex(int pendingTradeAmountIndex) {
        this.pendingTradeAmountIndex = pendingTradeAmountIndex;
    }

    public int getPendingTradeRiskIndex() {
        return pendingTradeRiskIndex;
    }

    public void setPendingTradeRiskIndex(int pendingTradeRiskIndex) {
        this.pendingTradeRiskIndex = pendingTradeRiskIndex;
    }

    public double getEasyTradeRisk() {
        return easyTradeRisk;
    }

    public void setEasyTradeRisk(double easyTradeRisk) {
        this.easyTradeRisk = easyTradeRisk;
    }

    public int getEasyTradeDurationButtonIndex() {
        return easyTradeDurationButtonIndex;
    }

    public void setEasyTradeDurationButtonIndex(int easyTradeDurationButtonIndex) {
        this.easyTradeDurationButtonIndex = easyTradeDurationButtonIndex;
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must stay in step with the Parcel constructor; the int flags argument is not
        // consulted.
        parcel.writeLong(id);
        parcel.writeString(currencyPairName);
        parcel.writeString(userEmail);
        parcel.writeInt(dayTradeAmountIndex);
        parcel.writeInt(dayTradeRiskIndex);
        parcel.writeInt(dayTradeLotsSelected);
        parcel.writeDouble(dayTradeLots);
        parcel.writeInt(dayTradeValue);
        parcel.writeInt(pendingTradeAmountIndex);
        parcel.writeInt(pendingTradeRiskIndex);
        parcel.writeDouble(easyTradeRisk);
        parcel.writeInt(easyTradeDurationButtonIndex);
        parcel.writeString(dealType);
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }
}
