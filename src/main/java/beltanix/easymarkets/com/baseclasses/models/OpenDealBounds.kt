/*
 * Carries the minimum and maximum stop-loss and take-profit values of an open deal through an
 * Android Parcel.
 */
package beltanix.easymarkets.com.baseclasses.models

import android.os.Parcel
import android.os.Parcelable

open class OpenDealBounds protected constructor(`in`: Parcel) : Parcelable {
    /**
     * Reads run in declaration order, which must match the write order in writeToParcel: minSL,
     * maxSL, minTP, maxTP.
     */
    val minSL: Double = `in`.readDouble()
    val maxSL: Double = `in`.readDouble()
    val minTP: Double = `in`.readDouble()
    val maxTP: Double = `in`.readDouble()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(minSL)
        dest.writeDouble(maxSL)
        dest.writeDouble(minTP)
        dest.writeDouble(maxTP)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it when unparceling. Because the constructor is protected,
     * code outside subclasses builds instances only through it.
     */
    companion object CREATOR : Parcelable.Creator<OpenDealBounds> {
        override fun createFromParcel(parcel: Parcel): OpenDealBounds {
            return OpenDealBounds(parcel)
        }

        override fun newArray(size: Int): Array<OpenDealBounds?> {
            return arrayOfNulls(size)
        }
    }
}
