/*
 * Holds one day-trade summary record, including its easy-cancellation details, and lets it be
 * passed between Android components through a Parcel. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them: ten strings, two flag bytes, ecoActionId, then two
 * more flag bytes. CREATOR is what Android uses to rebuild single instances and arrays.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.models

import android.os.Parcel
import android.os.Parcelable
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject

/**
 * The no-argument constructor leaves the four nullable strings null and every other field empty or
 * false, which is the starting state the Parcel constructor overwrites.
 */
class SummaryDayTradeObject() : Parcelable, ISummaryObject {

    var buy: String? = null
    var sell: String? = null
    var symbol: String? = null
    var closeRate: String? = null
    override var pl: String = ""
    override var id: String = ""
    override var error: String = ""
    override var isCancelled: Boolean = false
    var cancellationClosingRate: String = ""
    var cancellationClosingValue: String = ""
    var cancellationPriceABC: String = ""
    var isEasyCancellationDeal: Boolean = false
    var isEasyCancellationExecuted: Boolean = false
    var ecoActionId: String = ""
    var shouldShowRateUs: Boolean = false

    constructor(parcel: Parcel) : this() {
        buy = parcel.readString()
        sell = parcel.readString()
        symbol = parcel.readString()
        closeRate = parcel.readString()
        // readString has a nullable return type, so the elvis falls back to an empty string to fit
        // the non-null property.
        pl = parcel.readString() ?: ""
        id = parcel.readString() ?: ""
        error = parcel.readString() ?: ""
        cancellationClosingRate = parcel.readString() ?: ""
        cancellationClosingValue = parcel.readString() ?: ""
        cancellationPriceABC = parcel.readString() ?: ""
        // Any nonzero byte reads as true, and writeToParcel only ever emits 1 or 0.
        isEasyCancellationDeal = parcel.readByte() != 0.toByte()
        isEasyCancellationExecuted = parcel.readByte() != 0.toByte()
        ecoActionId = parcel.readString() ?: ""
        shouldShowRateUs = parcel.readByte() != 0.toByte()
        // Written last by writeToParcel, so read last as well
        isCancelled = parcel.readByte() != 0.toByte()
    }

    /**
     * The write order here is the wire format. A new field needs its read at the same position in
     * the Parcel constructor, or every later field is read shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buy)
        parcel.writeString(sell)
        parcel.writeString(symbol)
        parcel.writeString(closeRate)
        parcel.writeString(pl)
        parcel.writeString(id)
        parcel.writeString(error)
        parcel.writeString(cancellationClosingRate)
        parcel.writeString(cancellationClosingValue)
        parcel.writeString(cancellationPriceABC)
        // Flags are stored as a single byte, 1 for true and 0 for false.
        parcel.writeByte(if (isEasyCancellationDeal) 1 else 0)
        parcel.writeByte(if (isEasyCancellationExecuted) 1 else 0)
        parcel.writeString(ecoActionId)
        parcel.writeByte(if (shouldShowRateUs) 1 else 0)
        parcel.writeByte(if (isCancelled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the static CREATOR field by name, and naming the companion CREATOR provides
     * it.
     */
    companion object CREATOR : Parcelable.Creator<SummaryDayTradeObject> {
        override fun createFromParcel(parcel: Parcel): SummaryDayTradeObject {
            return SummaryDayTradeObject(parcel)
        }

        /**
         * Returns size empty slots for the caller to fill.
         */
        override fun newArray(size: Int): Array<SummaryDayTradeObject?> {
            return arrayOfNulls(size)
        }
    }
}
