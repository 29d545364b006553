/*
 * Holds one saved trade setup per user and currency pair in the user_deals Room table, and lets
 * the same object be passed between Android components as a Parcelable. The composite key
 * (user_id, pair_name) allows one row per user and pair. writeToParcel and the Parcel constructor
 * must handle the twelve fields in the same order and with the same types. CREATOR rebuilds
 * instances through that constructor.
 */
package beltanix.easymarkets.com.newarch.roomdb

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import timber.log.Timber

/**
 * The SQL defaultValue entries only set column defaults in the table schema. Objects built in
 * Kotlin use the constructor defaults, so amountType is an empty string, not LOTS, unless the
 * caller sets it.
 */
@Entity(tableName = "user_deals", primaryKeys = ["user_id", "pair_name"], indices = [Index("user_id"), Index("pair_name")])
data class UserDeal(
    @ColumnInfo(name = "user_id") val userId: String,
    @ColumnInfo(name = "pair_name") val pairName: String,
    @ColumnInfo(name = "amount") val amount: Double,
    @ColumnInfo(name = "amount_type", defaultValue = "LOTS") val amountType: String = "",
    @ColumnInfo(name = "rate") val rate: Double? = null,
    @ColumnInfo(name = "duration", defaultValue = "0") val durationIndex: Int = 0,
    @ColumnInfo(name = "sl") val stopLoss: Double? = null,
    @ColumnInfo(name = "sl_type", defaultValue = "rate") val stopLossType: String = "",
    @ColumnInfo(name = "tp") val takeProfit: Double? = null,
    @ColumnInfo(name = "tp_type", defaultValue = "rate") val takeProfitType: String = "",
    @ColumnInfo(name = "gsl", defaultValue = "0") val gsl: Boolean = false,
    @ColumnInfo(name = "deal_type") val dealType: String = ""
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The nullable Doubles go
     * through readValue, so a null that was written comes back as null. The string fallbacks apply
     * only when readString returns null.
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
        // writeValue records the value's type along with it, which lets a null rate survive the
        // round trip; writeDouble could not carry a null.
        parcel.writeValue(rate)
        parcel.writeInt(durationIndex)
        parcel.writeValue(stopLoss)
        parcel.writeString(stopLossType)
        parcel.writeValue(takeProfit)
        parcel.writeString(takeProfitType)
        // gsl is stored as the integer 1 or 0, and the constructor turns it back into a Boolean by
        // checking for 1.
        parcel.writeInt(if (gsl) 1 else 0)
        parcel.writeString(dealType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field by name. Naming the companion object CREATOR
     * supplies that field.
     */
    companion object CREATOR : Parcelable.Creator<UserDeal> {
        override fun createFromParcel(parcel: Parcel): UserDeal {
            return UserDeal(parcel)
        }

        override fun newArray(size: Int): Array<UserDeal?> {
            return arrayOfNulls(size)
        }
    }
}
