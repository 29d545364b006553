/*
 * Holds one flag, which Gson reads from the JSON key showRateUs.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.annotations.SerializedName

data class ShouldShowRatingDialog(

    @SerializedName("showRateUs")
    val show: Boolean
)
