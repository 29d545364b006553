/*
 * Base route that carries an integer screen id, normally one of the Screens constants, through an
 * Android Parcel. Its parcel form is that single int, which the protected constructor reads back.
 * Subclasses call that constructor first and append their own fields after super.writeToParcel, so
 * their write order must mirror their read order.
 */
package beltanix.easymarkets.com.baseclasses.models.screenroute

import android.os.Parcel
import android.os.Parcelable

open class ScreenRouteData : Parcelable {

    var screen: Int = 0

    protected constructor(parcel: Parcel) : this(parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(screen)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(screen: Int){
        this.screen = screen
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenRouteData> = object : Parcelable.Creator<ScreenRouteData> {
            override fun createFromParcel(parcel: Parcel): ScreenRouteData {
                return ScreenRouteData(parcel)
            }

            override fun newArray(size: Int): Array<ScreenRouteData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
