package beltanix.easymarkets.com.newarch.roomdb

import android.os.Parcel
import android.os.Parcelable
import timber.log.Timber

data class UserDeal(
    val userId: String,
    val pairName: String, val amount: Double, val amountType: String = "", val rate: Double? = null,
    val durationIndex: Int = 0, val stopLoss: Double? = null,
    val stopLossType: String = "", val takeProfit: Double? = null,
    val takeProfitType: String = "", val gsl: Boolean = false, val dealType: String = ""
) : Parcelable {

    /**
     * Reads must follow writeToParcel's order exactly, since reordering either side shifts every
     * later field. The "LOTS" and "rate" fallbacks apply only to null strings and differ from the
     * "" defaults.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readString() ?: "LOTS",
        parcel.readValue(ClassLoader.getSystemClassLoader()) as Double?,
        parcel.readInt(),
        parcel.readValue(ClassLoader.getSystemClassLoader()) as Double?,
        parcel.readString() ?: "rate",
        parcel.readValue(ClassLoader.getSystemClassLoader()) as Double?,
        parcel.readString() ?: "rate",
        parcel.readInt() == 1,
        parcel.readString() ?: ""
    ) {
        Timber.tag("user_deal").d(parcel.toString())
        Timber.tag("user_deal").d(this.dealType)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(pairName)
        parcel.writeDouble(amount)
        parcel.writeString(amountType)
        // writeValue keeps a null rate distinct from 0.0, and the constructor casts it back to
        // Double?.
        parcel.writeValue(rate)
        parcel.writeInt(durationIndex)
        parcel.writeValue(stopLoss)
        parcel.writeString(stopLossType)
        parcel.writeValue(takeProfit)
        parcel.writeString(takeProfitType)
        // Boolean is stored as 1 or 0 and read back as true only for 1.
        parcel.writeInt(if (gsl) 1 else 0)
        parcel.writeString(dealType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserDeal> {
        override fun createFromParcel(parcel: Parcel): UserDeal {
            return UserDeal(parcel)
        }

        override fun newArray(size: Int): Array<UserDeal?> {
            return arrayOfNulls(size)
        }
    }
}
