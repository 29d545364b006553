/*
 * Models a pending trade on the positions screen, adding margin text and currency, buy and sell
 * currencies, product type, open rate and an expiry date string to BaseTradesDataObject, plus a
 * didAnimate flag for the list. For Parcelable, writeToParcel writes the base fields first through
 * super and then its own seven fields, and the private Parcel constructor, reached through
 * CREATOR, reads them back in the same order. compareTo sorts trades newest first by creation
 * date, and getKeyFinder keys them by id for an ArrayListMap.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.models;

import android.os.Parcel;
import android.os.Parcelable;

import beltanix.easymarkets.com.custom.ArrayListMap;

public class MyPendingTradesDataObject extends BaseTradesDataObject implements Comparable<MyPendingTradesDataObject>
{
    /**
     * Parcelable creator that rebuilds a MyPendingTradesDataObject from its parcel constructor.
     */
    public static final Parcelable.Creator<BaseTradesDataObject> CREATOR = new Parcelable.Creator<BaseTradesDataObject>()
    {
        @Override
        public BaseTradesDataObject createFromParcel(Parcel in)
        {
            return new MyPendingTradesDataObject(in);
        }

        // Returns a MyPendingTradesDataObject array, which Java accepts where a
        // BaseTradesDataObject array is declared because arrays of a subclass are assignable to
        // arrays of its superclass.
        @Override
        public BaseTradesDataObject[] newArray(int size)
        {
            return new MyPendingTradesDataObject[size];
        }
    };

    public MyPendingTradesDataObject()
    {
        super();
    }

    /**
     * super(in) has to run first because writeToParcel writes the base fields before these, and
     * the seven reads below must follow the write order exactly or each later value is read from
     * the wrong slot.
     */
    private MyPendingTradesDataObject(Parcel in)
    {
        super(in);
        marginValueText = in.readString();
        marginCurrency = in.readString();
        buyCurrency = in.readString();
        sellCurrency = in.readString();
        productType = in.readInt();
        openRate = in.readDouble();
        expiryDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(marginValueText);
        dest.writeString(marginCurrency);
        dest.writeString(buyCurrency);
        dest.writeString(sellCurrency);
        dest.writeInt(productType);
        dest.writeDouble(openRate);
        dest.writeString(expiryDate);
    }

    private String marginValueText;
    private String marginCurrency;
    private String buyCurrency;
    private String sellCurrency;
    private int productType;
    private double openRate;

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * Kept as a string just as it was set, so no date is parsed or formatted here.
     */
    private String expiryDate;

    public int getProductType()
    {
        return productType;
    }

    public void setProductType(int productType)
    {
        this.productType = productType;
    }

    public double getOpenRate()
    {
        return openRate;
    }

    public void setOpenRate(double openRate)
    {
        this.openRate = openRate;
    }

    /**
     * Not written to the parcel, so a rebuilt copy always starts with false and the list animates
     * it again.
     */
    private boolean didAnimate;

    public boolean isDidAnimate()
    {
        return didAnimate;
    }

    public void setDidAnimate(boolean didAnimate)
    {
        this.didAnimate = didAnimate;
    }

    public String getMarginValueText()
    {
        return marginValueText;
    }

    public void setMarginValueText(String marginValueText)
    {
        this.marginValueText = marginValueText;
    }

    public String getMarginCurrency()
    {
        return marginCurrency;
    }

    public void setMarginCurrency(String marginCurrency)
    {
        this.marginCurrency = marginCurrency;
    }

    public String getBuyCurrency()
    {
        return buyCurrency;
    }

    public void setBuyCurrency(String buyCurrency)
    {
        this.buyCurrency = buyCurrency;
    }

    public String getSellCurrency()
    {
        return sellCurrency;
    }

    public void setSellCurrency(String sellCurrency)
    {
        this.sellCurrency = sellCurrency;
    }

    /**
     * The lambda takes each stored object's getId() as its key, the same key the
     * EasyTradeDataObject finder uses.
     */
    public static ArrayListMap.KeyFinder<String, MyPendingTradesDataObject> getKeyFinder()
    {
        return (value)->
        {
            return value.getId();
        };
    }


    /**
     * Compares the argument's date with this object's date, reversing the natural order. For
     * example, if this trade was created after the other one, the result is positive for the other
     * and negative for this, so the newer trade sorts first.
     */
    @Override
    public int compareTo(MyPendingTradesDataObject myTradesObject)
    {
        return myTradesObject.getDateCreated().compareTo(getDateCreated());
    }
}
