/*
 * Carries a pair name along with the target screen, so a trading-ticket route can pass between
 * components inside a Parcel.
 */
package beltanix.easymarkets.com.baseclasses.models.screenroute

import android.os.Parcel
import android.os.Parcelable

/**
 * A route to the trading ticket of one currency pair, named without a slash ("EURUSD"). The
 * layout is screen then pair.
 */
class ScreenRouteTradingTicket : ScreenRouteData, Parcelable {

    var currencyPairName: String = ""

    constructor(screen: Int, currencyPairName: String) : super(screen) {
        this.currencyPairName = currencyPairName
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null string in the parcel becomes an empty name, so currencyPairName is never null.
        currencyPairName = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Written after the parent's screen value; changing this order without changing the parcel
        // constructor would misread the route.
        parcel.writeString(currencyPairName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenRouteTradingTicket> = object : Parcelable.Creator<ScreenRouteTradingTicket> {
            override fun createFromParcel(parcel: Parcel): ScreenRouteTradingTicket {
                return ScreenRouteTradingTicket(parcel)
            }

            override fun newArray(size: Int): Array<ScreenRouteTradingTicket?> {
                return arrayOfNulls(size)
            }
        }
    }
}
