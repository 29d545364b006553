/*
 * Upper and lower percentage ranges read by Gson from the JSON keys above and below, both zero by
 * default.
 */
package beltanix.easymarkets.com.baseclasses.models

import com.google.gson.annotations.SerializedName

class LimitRateBuyAndSellPercent {
    @SerializedName("above")
    var highestPrecentRange: Double = 0.toDouble()
    @SerializedName("below")
    var lowestPrecentRange: Double = 0.toDouble()
}
