/*
 * Plain holder for a regulation flag and a compliance percent, which SpecialCaseManager fills in
 * for leverage-regulated users.
 */
package beltanix.easymarkets.com.data.datamanagers;

@Deprecated
public class TotalRequiredMarginManager {
    private boolean isEsmaRegulated;
    /**
     * Stays 0.0 until setCompliancePercent is called.
     */
    private double compliancePercent;

    public boolean isEsmaRegulated() {
        return isEsmaRegulated;
    }

    public void setEsmaRegulated(boolean esmaRegulated) {
        isEsmaRegulated = esmaRegulated;
    }

    public double getCompliancePercent() {
        return compliancePercent;
    }

    public void setCompliancePercent(double compliancePercent) {
        this.compliancePercent = compliancePercent;
    }
}
