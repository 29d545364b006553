/*
 * Holds the rates and premium amounts of a closed option deal and lets Android pass it between
 * components as a Parcel. The secondary constructor reads what writeToParcel writes, so both must
 * keep the same fields in the same order.
 */
package beltanix.easymarkets.com.newarch.models

import android.os.Parcel
import android.os.Parcelable

data class ClosedOptionDealState(
    val date: String?,
    val spotRate: Double = 0.0,
    val bidPrice: Double = 0.0,
    val askPrice: Double = 0.0,
    val premiumAmount: Double = 0.0,
    val premiumAmountUSD: Double = 0.0,
    val premiumAmountAccBaseCurrency: Double = 0.0,
    val executionReasonId: Int = 0
): Parcelable {
    /**
     * Reads the fields back in the order writeToParcel wrote them, so a new field must take the
     * same position in both methods.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeDouble(spotRate)
        parcel.writeDouble(bidPrice)
        parcel.writeDouble(askPrice)
        parcel.writeDouble(premiumAmount)
        parcel.writeDouble(premiumAmountUSD)
        parcel.writeDouble(premiumAmountAccBaseCurrency)
        parcel.writeInt(executionReasonId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when it rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ClosedOptionDealState> {
        override fun createFromParcel(parcel: Parcel): ClosedOptionDealState {
            return ClosedOptionDealState(parcel)
        }

        override fun newArray(size: Int): Array<ClosedOptionDealState?> {
            return arrayOfNulls(size)
        }
    }
}
