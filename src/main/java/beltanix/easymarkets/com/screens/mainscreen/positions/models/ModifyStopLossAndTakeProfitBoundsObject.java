/*
 * Holds the lowest and highest allowed stop-loss and take-profit values, filled either by Gson
 * from the JSON keys minSL, maxSL, minTP and maxTP or by the four-argument constructor. Each value
 * is stored and returned exactly as given, so callers compare against these bounds themselves.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.models;

import com.google.gson.annotations.SerializedName;

public class ModifyStopLossAndTakeProfitBoundsObject {
    /**
     * SerializedName links each field to its JSON key, so renaming a Java field does not change
     * the JSON it reads, and a key missing from the JSON leaves its field at 0.0.
     */
    @SerializedName("minSL")
    private double stopLossMin;
    @SerializedName("maxSL")
    private double stopLossMax;
    @SerializedName("minTP")
    private double takeProfitMin;
    @SerializedName("maxTP")
    private double takeProfitMax;

    /**
     * Gson can build the object through this constructor, which leaves all four bounds at 0.0
     * until they are filled from JSON or set.
     */
    public ModifyStopLossAndTakeProfitBoundsObject() {
    }

    public ModifyStopLossAndTakeProfitBoundsObject(double stopLossMin, double stopLossMax, double takeProfitMin, double takeProfitMax) {
        this.stopLossMin = stopLossMin;
        this.stopLossMax = stopLossMax;
        this.takeProfitMin = takeProfitMin;
        this.takeProfitMax = takeProfitMax;
    }

    public double getStopLossMin() {
        return stopLossMin;
    }

    public double getStopLossMax() {
        return stopLossMax;
    }

    public double getTakeProfitMin() {
        return takeProfitMin;
    }

    public double getTakeProfitMax() {
        return takeProfitMax;
    }

    public void setStopLossMin(double stopLossMin) {
        this.stopLossMin = stopLossMin;
    }

    public void setStopLossMax(double stopLossMax) {
        this.stopLossMax = stopLossMax;
    }

    public void setTakeProfitMin(double takeProfitMin) {
        this.takeProfitMin = takeProfitMin;
    }

    public void setTakeProfitMax(double takeProfitMax) {
        this.takeProfitMax = takeProfitMax;
    }

    /**
     * Prints all four bounds by field name, which is useful when logging the values received from
     * the JSON.
     */
    @Override
    public String toString() {
        return "ModifyStopLossAndTakeProfitBoundsObject{" +
                "stopLossMin=" + stopLossMin +
                ", stopLossMax=" + stopLossMax +
                ", takeProfitMin=" + takeProfitMin +
                ", takeProfitMax=" + takeProfitMax +
                '}';
    }
}
