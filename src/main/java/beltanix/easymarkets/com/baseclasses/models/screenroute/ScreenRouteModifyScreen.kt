/*
 * Carries a deal id along with the target screen, so the route survives being put into and
 * restored from a Parcel.
 */
package beltanix.easymarkets.com.baseclasses.models.screenroute

import android.os.Parcel
import android.os.Parcelable

/**
 * A route to the modify screen of one open deal. The layout is screen then deal id.
 */
class ScreenRouteModifyScreen : ScreenRouteData, Parcelable {

    var dealId: String = ""

    constructor(screen: Int, dealId: String) : super(screen) {
        this.dealId = dealId
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null string read from the parcel becomes an empty id, so dealId is never null.
        dealId = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parent writes the screen first; the parcel constructor reads in the same order, and
        // the two must stay in step.
        super.writeToParcel(parcel, flags)
        parcel.writeString(dealId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenRouteModifyScreen> = object : Parcelable.Creator<ScreenRouteModifyScreen> {
            override fun createFromParcel(parcel: Parcel): ScreenRouteModifyScreen {
                return ScreenRouteModifyScreen(parcel)
            }

            override fun newArray(size: Int): Array<ScreenRouteModifyScreen?> {
                return arrayOfNulls(size)
            }
        }
    }
}
