/*
 * Route to a market explorer category that carries the category name next to the screen id. The
 * parcel order is the base screen int, screen again, then category. The Parcel constructor
 * overwrites screen with the second int, which equals the first when the parcel came from
 * writeToParcel.
 */
package beltanix.easymarkets.com.baseclasses.models.screenroute

import android.os.Parcel
import android.os.Parcelable

class ScreenRouteMarketExplorerCategory : ScreenRouteData, Parcelable {

    var category: String = ""

    constructor(screen: Int, category: String) : super(screen){
        this.category = category
    }

    constructor(parcel: Parcel) : super(parcel) {
        screen = parcel.readInt()
        // A null string from the parcel falls back to empty, so category stays non-null.
        category = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parent's data is read first by super(parcel), so it is written first
        super.writeToParcel(parcel, flags)
        parcel.writeInt(screen)
        parcel.writeString(category)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScreenRouteMarketExplorerCategory> {
        override fun createFromParcel(parcel: Parcel): ScreenRouteMarketExplorerCategory {
            return ScreenRouteMarketExplorerCategory(parcel)
        }

        override fun newArray(size: Int): Array<ScreenRouteMarketExplorerCategory?> {
            return arrayOfNulls(size)
        }
    }

}
