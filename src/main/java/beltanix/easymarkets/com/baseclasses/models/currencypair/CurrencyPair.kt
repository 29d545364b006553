/*
 * Holds only the four Pair values for a currency and parcels them in declaration order; CREATOR
 * reads them back in that same order.
 */
package beltanix.easymarkets.com.baseclasses.models.currencypair

import android.os.Parcel
import android.os.Parcelable

data class CurrencyPair(
        override val baseCurrency: String,
        override val units: Double,
        override val numOfIncrement: Double,
        override val incrementValue: Double
):Pair, Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(baseCurrency)
        dest.writeDouble(units)
        dest.writeDouble(numOfIncrement)
        dest.writeDouble(incrementValue)
    }

    companion object CREATOR : Parcelable.Creator<CurrencyPair> {
        override fun createFromParcel(parcel: Parcel): CurrencyPair {
            // The !! throws if the first string read is null, so the parcel must hold a non-null
            // base currency first, as writeToParcel writes it.
            return CurrencyPair(
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble())
        }

        override fun newArray(size: Int): Array<CurrencyPair?> {
            return arrayOfNulls(size)
        }
    }

}
