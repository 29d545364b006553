/*
 * Holds one vanilla trade summary as a data class and lets it travel through an Android Parcel.
 * The Parcel constructor reads the six nullable strings, error and plDouble in the same order
 * writeToParcel writes them. ISummaryObject's id and pl are served from mId and mPl, while
 * isCancelled is fixed at false.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.models

import android.os.Parcel
import android.os.Parcelable
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject

data class SummaryVanillaTradeObject(
        var buy: String? = null,
        var sell: String? = null,
        var symbol: String? = null,
        var closeRate: String? = null,
        var mPl: String? = null,
        var mId: String? = null,
        var plDouble: Double = 0.0,
        override var error: String = ""
        )
    : ISummaryObject, Parcelable {

    /**
     * Starts from all-default values and then overwrites each field. error falls back to an empty
     * string when the parcel holds null.
     */
    constructor(parcel: Parcel) : this() {
        buy = parcel.readString()
        sell = parcel.readString()
        symbol = parcel.readString()
        closeRate = parcel.readString()
        mPl = parcel.readString()
        mId = parcel.readString()
        error = parcel.readString() ?: ""
        // plDouble is written last, so it must be read last. Reading it before the strings would
        // misread the bytes.
        plDouble = parcel.readDouble()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(buy)
        dest.writeString(sell)
        dest.writeString(symbol)
        dest.writeString(closeRate)
        dest.writeString(mPl)
        dest.writeString(mId)
        dest.writeString(error)
        dest.writeDouble(plDouble)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * mId must be set before id is read, because the !! throws a NullPointerException otherwise,
     * for example on an instance built with no arguments.
     */
    override val id: String
        get() = mId!!

    override val pl: String
        get() = mPl!!

    /**
     * This type carries no cancellation state, so it always reports not cancelled.
     */
    override val isCancelled: Boolean
        get() = false

    companion object CREATOR : Parcelable.Creator<SummaryVanillaTradeObject> {
        override fun createFromParcel(parcel: Parcel): SummaryVanillaTradeObject {
            return SummaryVanillaTradeObject(parcel)
        }

        override fun newArray(size: Int): Array<SummaryVanillaTradeObject?> {
            return arrayOfNulls(size)
        }
    }

}
