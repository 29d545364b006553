/*
 * Wraps the deal id of an option to close as a Parcelable, so it can cross Android Parcel
 * boundaries.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.models

import android.os.Parcel
import android.os.Parcelable

data class VanillaOptionCloseProposalSpecification(val optionDealId:Long) : Parcelable{
    /**
     * Must read fields in the order writeToParcel writes them; any added field needs the same
     * position on both sides.
     */
    constructor(parcel:Parcel) : this(parcel.readLong()) {}
    override fun writeToParcel(parcel:Parcel,flags:Int) {
        parcel.writeLong(optionDealId)
    }
    override fun describeContents():Int {
        // Zero says the parcel holds no file descriptors.
        return 0
    }
    /**
     * Naming the companion CREATOR exposes the static CREATOR field Android's Parcelable mechanism
     * requires.
     */
    companion object CREATOR:Parcelable.Creator<VanillaOptionCloseProposalSpecification> {
        override fun createFromParcel(parcel:Parcel):VanillaOptionCloseProposalSpecification {
            return VanillaOptionCloseProposalSpecification(
                parcel
            )
        }
        override fun newArray(size:Int):Array<VanillaOptionCloseProposalSpecification?> {
            // Returns a null-filled array of the requested size.
            return arrayOfNulls(size)
        }
    }
}
