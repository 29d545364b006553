/*
 * Route to the demo/live screen that also carries a type string and a force flag. Its parcel holds
 * the base screen int, then screen again, then type, then force as 1 or 0. The Parcel constructor
 * reads those four values back in the same order.
 */
package beltanix.easymarkets.com.baseclasses.models.screenroute

import android.os.Parcel
import android.os.Parcelable

class ScreenRouteDemoLive : ScreenRouteData, Parcelable {

    var type: String? = null
    var force: Boolean? = null

    constructor(parcel: Parcel) : super(parcel) {
        screen = parcel.readInt()
        // A null type is written as a null string and comes back here as the empty string.
        type = parcel.readString() ?: ""
        // Any stored value other than 1 reads as false, and a null force was written as 0, so
        // after a round trip force is never null.
        force = parcel.readInt() == 1
    }

    constructor(screen: Int, type: String?, force: Boolean?): super(screen){
        this.type = type
        this.force = force
    }

    constructor(screen: Int) : super(screen){}


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parent's data is read first by super(parcel), so it is written first
        super.writeToParcel(parcel, flags)
        parcel.writeInt(screen)
        parcel.writeString(type)
        parcel.writeInt(if (force == true) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScreenRouteDemoLive> {
        override fun createFromParcel(parcel: Parcel): ScreenRouteDemoLive {
            return ScreenRouteDemoLive(parcel)
        }

        override fun newArray(size: Int): Array<ScreenRouteDemoLive?> {
            return arrayOfNulls(size)
        }
    }
}
