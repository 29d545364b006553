package beltanix.easymarkets.com.baseclasses.models.ORE;

import com.google.gson.annotations.Expose;

@Deprecated
public class UsvDeal {

    @Expose
    private DealInnerObject deal;
    @Expose
    private String dynamicLabel;
    @Expose
    private double rateChangeToBreakEvenPointInPips;

    @Override
    public String toString() {
        // Prints "null" for deal when it is null, as with a reply that has no deal field.
        return "deal: " + String.valueOf(deal) + "\ndynamicLabel: " + dynamicLabel + "\nrateChangeToBreakEvenPointInPips: " + rateChangeToBreakEvenPointInPips;
    }

    public DealInnerObject getDeal() {
        return deal;
    }

    public String getDynamicLabel() {
        return dynamicLabel;
    }

    public double getRateChangeToBreakEvenPointInPips() {
        return rateChangeToBreakEvenPointInPips;
    }
}
