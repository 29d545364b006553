/*
 * Holds the details of a completed option deal and passes them between Android components as a
 * Parcelable. Fields marked @Expose are the ones Gson keeps when it is set to skip unmarked
 * fields, so mDuration stays out of that JSON. The parcel constructor reads values in exactly the
 * order writeToParcel writes them. openState itself is never written; only its premium is, and
 * that value comes back in riskAmount.
 */
package beltanix.easymarkets.com.screens.tradingticket.baseclasses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class EasyTradeCompletionData implements Parcelable {

    @Expose
    private String optionDealId;

    @Expose
    private String instrumentSymbol;

    @Expose
    private Long riskAmount;

    @Expose
    private String expirationDate;

    @Expose
    private double strike;

    @Expose
    private int optionType; //0 means the deal type is up

    @Expose
    private OpenState openState; //has the premium amount

    private int mDuration; //the duration as a number

    /**
     * The expiry string is stored in expirationDate, while riskAmount and openState stay null and
     * mDuration stays 0 until their setters run.
     */
    public EasyTradeCompletionData(String optionDealId, String instrumentSymbol, String rollingUntilDate, double strike, int optionType) {
        this.optionDealId = optionDealId;
        this.instrumentSymbol = instrumentSymbol;
        this.expirationDate = rollingUntilDate;
        this.strike = strike;
        this.optionType = optionType;
    }

    public String getOptionDealId() {
        return optionDealId;
    }

    public void setOptionDealId(String optionDealId) {
        this.optionDealId = optionDealId;
    }

    public String getInstrumentSymbol() {
        // Inserts a slash after the third character, so "EURUSD" becomes "EUR/USD"; a symbol
        // shorter than three characters makes substring throw.
        return instrumentSymbol.substring(0, 3) + "/" + instrumentSymbol.substring(3, instrumentSymbol.length());
    }

    public void setInstrumentSymbol(String instrumentSymbol) {
        this.instrumentSymbol = instrumentSymbol;
    }

    public String getRollingUntilDate() {
        return expirationDate;
    }

    public void setExpirationDate(String rollingUntilDate) {
        this.expirationDate = rollingUntilDate;
    }

    public double getStrike() {
        return strike;
    }

    public void setStrike(double strike) {
        this.strike = strike;
    }

    /**
     * Only the value 0 counts as up; every other value reads as not up.
     */
    public boolean isDealTypeUp() {
        return optionType == 0;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public Long getRiskAmount() {
        return riskAmount;
    }

    public void setRiskAmount(Long riskAmount) {
        this.riskAmount = riskAmount;
    }

    public OpenState getOpenState() {
        return openState;
    }

    public void setOpenState(OpenState openState) {
        this.openState = openState;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    protected EasyTradeCompletionData(Parcel in) {
        optionDealId = in.readString();
        instrumentSymbol = in.readString();
        // Reads the long that writeToParcel took from openState's premium, or 0 when openState was
        // null, so after unparcelling riskAmount holds that premium rather than the riskAmount
        // that was set before.
        riskAmount = in.readLong();
        expirationDate = in.readString();
        strike = in.readDouble();
        optionType = in.readInt();
        mDuration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(optionDealId);
        dest.writeString(instrumentSymbol);

        // A null openState is written as 0 so the slot is always present and the following reads
        // stay aligned.
        if (this.openState != null) {
            dest.writeLong(this.openState.getPremiumAmountAccBaseCurrency());
        } else {
            dest.writeLong(0);
        }

        dest.writeString(expirationDate);
        dest.writeDouble(strike);
        dest.writeInt(optionType);
        dest.writeInt(mDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EasyTradeCompletionData> CREATOR = new Creator<EasyTradeCompletionData>() {
        @Override
        public EasyTradeCompletionData createFromParcel(Parcel in) {
            return new EasyTradeCompletionData(in);
        }

        @Override
        public EasyTradeCompletionData[] newArray(int size) {
            return new EasyTradeCompletionData[size];
        }
    };

    // OpenState response model
    public class OpenState {

        /**
         * Read by writeToParcel when the enclosing object is parcelled.
         */
        @Expose
        private long premiumAmountAccBaseCurrency;


        public long getPremiumAmountAccBaseCurrency() {
            return premiumAmountAccBaseCurrency;
        }

        public void setPremiumAmountAccBaseCurrency(long premiumAmountAccBaseCurrency) {
            this.premiumAmountAccBaseCurrency = premiumAmountAccBaseCurrency;
        }
    }


}
