/*
 * Holds a session id read from the JSON key sessionId, plus the API version.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.annotations.SerializedName

data class EasyMarketsSession(
    @SerializedName("sessionId")
    val id: String?,
    val apiVersion: EasyMarketsApiVersion?
)
