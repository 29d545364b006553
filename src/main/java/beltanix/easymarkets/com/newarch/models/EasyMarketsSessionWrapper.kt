/*
 * Unwraps one results entry whose session sits under the JSON key GetSession.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.annotations.SerializedName

data class EasyMarketsSessionWrapper(
    @SerializedName("GetSession")
    val session: EasyMarketsSession?
)
