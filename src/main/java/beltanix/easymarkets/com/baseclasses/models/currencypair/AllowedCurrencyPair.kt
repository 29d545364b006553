/*
 * Describes one tradable pair with its naming, commission, lot and deal-limit settings, and passes
 * it between Android components as a Parcelable. writeToParcel writes every field in constructor
 * order, and the Parcel constructor reads them back in that same order; CREATOR builds objects
 * through that constructor. Reading category can change dir, so a pair whose category has been
 * read may be parcelled with a different dir than it was built with. Null string arrays and null
 * commissions do not survive a round trip: they come back as empty arrays and 0.0.
 */
package beltanix.easymarkets.com.baseclasses.models.currencypair

import android.os.Parcel
import android.os.Parcelable
import beltanix.easymarkets.com.baseclasses.enums.Dir

class AllowedCurrencyPair(
        val altNames: Array<String>?,
        val notAllowedProducts: Array<String>?,
        override val baseCurrency: String,
        override val units: Double,
        override val numOfIncrement: Double,
        override val incrementValue: Double,
        val fractionalPlaces: Double,
        val nonBaseCurrency: String,
        val amountsCurrency: String?,
        val marginCurrency: String,
        val longCommission: Double?,
        val shortCommission: Double?,
        val instrumentType: Int = 0,
        var dir: Int = 0,
        val decimalPlaces: Int = 0,
        val contractSize: Double,
        val marginContractSize: Double,
        var isPersonal: Boolean,
        val isDefault: Boolean,
        val isFractional: Boolean,
        val isDealCancellationSupported: Boolean,
        var lotSize: Int = 1,
        val maxDealAmount: Double = 0.toDouble(),
        val minDealAmount: Double = 0.toDouble(),
        var contractSizeFactor: Double = 1.toDouble(),
        var minLot: Double = 0.toDouble(),
        var maxLot: Double = 0.toDouble(),
        var minValue: Double = 0.toDouble(),
        var maxValue: Double = 0.toDouble()
) : Pair, Parcelable {

    /**
     * Joins both currency codes with no separator, e.g. "EUR" and "USD" give "EURUSD".
     */
    val fullName get() = baseCurrency + nonBaseCurrency

    val category: Dir
        get() {
            // Pairs whose name contains "24" are always put in category 247
            if (fullName.contains("24"))
                // The assignment stays in dir, so later reads of dir and writeToParcel also see
                // 247, not the original value.
                dir = 247
            return Dir.fromInt(dir)
        }

    fun setIsPersonal(personal: Boolean) {
        this.isPersonal = personal
    }

    /**
     * Each read must line up with the matching write in writeToParcel, or every later field is
     * misread. Null base, non-base or margin currency strings become "", and commissions come back
     * as 0.0, never null.
     */
    constructor(parcel: Parcel) : this(
            parcel.createStringArray(),
            parcel.createStringArray(),
            parcel.readString() ?: "",
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString() ?: "",
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble()
    )

    /**
     * A field added here must be added at the same position in the Parcel constructor, because the
     * two are matched only by order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null array is written as empty, so the copy that is read back holds an empty array
        // rather than null.
        parcel.writeStringArray(altNames ?: arrayOf())
        parcel.writeStringArray(notAllowedProducts ?: arrayOf())
        parcel.writeString(baseCurrency)
        parcel.writeDouble(units)
        parcel.writeDouble(numOfIncrement)
        parcel.writeDouble(incrementValue)
        parcel.writeDouble(fractionalPlaces)
        parcel.writeString(nonBaseCurrency)
        parcel.writeString(amountsCurrency)
        parcel.writeString(marginCurrency)
        // A null commission is written as 0.0, so after a round trip it cannot be told apart from
        // a real zero commission.
        parcel.writeDouble(longCommission ?: 0.toDouble())
        parcel.writeDouble(shortCommission ?: 0.toDouble())
        parcel.writeInt(instrumentType)
        parcel.writeInt(dir)
        parcel.writeInt(decimalPlaces)
        parcel.writeDouble(contractSize)
        parcel.writeDouble(marginContractSize)
        // Booleans go out as one byte each, 1 or 0; the reader treats any nonzero byte as true.
        parcel.writeByte(if (isPersonal) 1 else 0)
        parcel.writeByte(if (isDefault) 1 else 0)
        parcel.writeByte(if (isFractional) 1 else 0)
        parcel.writeByte(if (isDealCancellationSupported) 1 else 0)
        parcel.writeInt(lotSize)
        parcel.writeDouble(maxDealAmount)
        parcel.writeDouble(minDealAmount)
        parcel.writeDouble(contractSizeFactor)
        parcel.writeDouble(minLot)
        parcel.writeDouble(maxLot)
        parcel.writeDouble(minValue)
        parcel.writeDouble(maxValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, which this companion object
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<AllowedCurrencyPair> {
        override fun createFromParcel(parcel: Parcel): AllowedCurrencyPair {
            return AllowedCurrencyPair(parcel)
        }

        override fun newArray(size: Int): Array<AllowedCurrencyPair?> {
            return arrayOfNulls(size)
        }
    }
}
