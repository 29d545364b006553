/*
 * Gson fills the nullable result from the JSON key GetRateUsDealCheck.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.annotations.SerializedName

data class ShouldShowRatingDialogWrapper(
    @SerializedName("GetRateUsDealCheck")
    val result: ShouldShowRatingDialog?

)
