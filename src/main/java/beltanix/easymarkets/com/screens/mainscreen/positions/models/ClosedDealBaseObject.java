/*
 * Adds what is known once a deal is closed to the trade row: the close date, a close reason and
 * its id, a trade type, and values captured at stop-out. compareTo sorts closed deals newest
 * first. These fields are not part of the inherited parcel format, so parceling through
 * writeToParcel keeps only the base fields.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.models;

import beltanix.easymarkets.com.baseclasses.enums.TradeType;

import java.util.Date;

public class ClosedDealBaseObject extends BaseTradesDataObject implements Comparable<ClosedDealBaseObject> {
    private TradeType mTradeType;
    private Date mCloseDate;
    /**
     * Public and without accessors, so callers read and write it directly. It is separate from
     * mCloseDate and is not derived from it.
     */
    public String mCloseDateString;
    private boolean mShouldShowProgressBar;
    private String mCloseReason;
    private int mCloseReasonId;

    /**
     * The stop-out values are kept as strings, as received.
     */
    private String equityAtStopOut;
    private String totalMarginAtStopOut;
    private String marginLevelAtStopOut;

    public TradeType getTradeType() {
        return mTradeType;
    }

    public void setTradeType(TradeType mTradeType) {
        this.mTradeType = mTradeType;
    }

    public Date getCloseDate() {
        return mCloseDate;
    }

    public void setCloseDate(Date mCloseDate) {
        this.mCloseDate = mCloseDate;
    }

    public boolean shouldShowProgressBar() {
        return mShouldShowProgressBar;
    }

    public void setShouldShowProgressBar(boolean mShouldShowProgressBar) {
        this.mShouldShowProgressBar = mShouldShowProgressBar;
    }

    public String getCloseReason() {
        return mCloseReason;
    }

    public void setCloseReason(String mCloseReason) {
        this.mCloseReason = mCloseReason;
    }

    public int getCloseReasonId() {
        return mCloseReasonId;
    }

    public void setCloseReasonId(int mCloseReasonId) {
        this.mCloseReasonId = mCloseReasonId;
    }

    @Override
    public int compareTo(ClosedDealBaseObject closedDealBaseObject) {
        // Compares the other date to this one, which reverses natural order so that sorting puts
        // the latest close date first. Both close dates must be non-null.
        return closedDealBaseObject.getCloseDate().compareTo(getCloseDate());
    }

    public String getMarginLevelAtStopOut() {
        return marginLevelAtStopOut;
    }

    public void setMarginLevelAtStopOut(String marginLevelAtStopOut) {
        this.marginLevelAtStopOut = marginLevelAtStopOut;
    }

    public String getTotalMarginAtStopOut() {
        return totalMarginAtStopOut;
    }

    public void setTotalMarginAtStopOut(String totalMarginAtStopOut) {
        this.totalMarginAtStopOut = totalMarginAtStopOut;
    }

    public String getEquityAtStopOut() {
        return equityAtStopOut;
    }

    public void setEquityAtStopOut(String equityAtStopOut) {
        this.equityAtStopOut = equityAtStopOut;
    }

}
