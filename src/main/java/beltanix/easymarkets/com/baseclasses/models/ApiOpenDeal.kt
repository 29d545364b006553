/*
 * Holds one open deal's fields and carries them between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Any field that is added or moved must change on
 * both sides together. Most amounts, rates and currencies are kept as nullable strings.
 */
package beltanix.easymarkets.com.baseclasses.models

import android.os.Parcel
import android.os.Parcelable

data class ApiOpenDeal (
    val dealId:                 Long,
    val buyAmount:              String?,
    val dealDate:               String?,
    val openTimestampUNIX:      Double,
    val buyCurr:                String?,
    val buyIsBase:              Int,
    val instrumentType:         String?,
    val margin:                 String?,
    val marginCurr:             String?,
    val rate:                   String,
    val sellAmount:             String?,
    val sellCurr:               String?,
    val slr:                    String?,
    val takeProfitRate:         String?,
    val takeProfitAmount:       String?,
    val stopLossAmount:         String?,
    val stopLossSelectionType:  Int,
    val takeProfitSelectionType: Int,
    @JvmField val error:        String?,
    @JvmField var marginRequired: String? = null) : Parcelable {

    /**
     * Reads values in exactly the order writeToParcel wrote them, since a mismatch would shift
     * every later field. A null rate becomes an empty string. marginRequired is not read, so a
     * restored deal always gets its default of null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(dealId)
        parcel.writeString(buyAmount)
        parcel.writeString(dealDate)
        parcel.writeDouble(openTimestampUNIX)
        parcel.writeString(buyCurr)
        parcel.writeInt(buyIsBase)
        parcel.writeString(instrumentType)
        parcel.writeString(margin)
        parcel.writeString(marginCurr)
        parcel.writeString(rate)
        parcel.writeString(sellAmount)
        parcel.writeString(sellCurr)
        parcel.writeString(slr)
        parcel.writeString(takeProfitRate)
        parcel.writeString(takeProfitAmount)
        parcel.writeString(stopLossAmount)
        parcel.writeInt(stopLossSelectionType)
        parcel.writeInt(takeProfitSelectionType)
        // error is the last value written. marginRequired is not written, so any value set on it
        // is lost on a round trip.
        parcel.writeString(error)
    }

    /**
     * Zero says the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable mechanism can find it to rebuild single instances and
     * typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<ApiOpenDeal> {
        override fun createFromParcel(parcel: Parcel): ApiOpenDeal {
            return ApiOpenDeal(parcel)
        }

        override fun newArray(size: Int): Array<ApiOpenDeal?> {
            return arrayOfNulls(size)
        }
    }
}
