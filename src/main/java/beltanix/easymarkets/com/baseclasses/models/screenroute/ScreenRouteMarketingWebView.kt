/*
 * Route to a marketing web view that carries its URL beside the screen id. It writes screen only
 * once, through super.writeToParcel, so its parcel is the screen int followed by the URL string.
 * The Parcel constructor reads them back in that order.
 */
package beltanix.easymarkets.com.baseclasses.models.screenroute

import android.os.Parcel
import android.os.Parcelable

class ScreenRouteMarketingWebView : ScreenRouteData, Parcelable {

    var webViewUrl : String = ""

    constructor(screen: Int, webViewUrl: String): super(screen){
        this.webViewUrl = webViewUrl
    }

    constructor(parcel: Parcel) : super(parcel){
        // The base constructor has already consumed the screen int, so the next value is the URL,
        // and null becomes empty.
        webViewUrl = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(webViewUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenRouteMarketingWebView> = object : Parcelable.Creator<ScreenRouteMarketingWebView> {
            override fun createFromParcel(parcel: Parcel): ScreenRouteMarketingWebView {
                return ScreenRouteMarketingWebView(parcel)
            }

            override fun newArray(size: Int): Array<ScreenRouteMarketingWebView?> {
                return arrayOfNulls(size)
            }
        }
    }

}
