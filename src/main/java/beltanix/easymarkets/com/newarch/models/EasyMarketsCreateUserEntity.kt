/*
 * Every property is nullable; Gson reads and writes culture under the key culure, while the other
 * properties use their own names.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.annotations.SerializedName

data class EasyMarketsCreateUserEntity(
    val uniqueVisitorId: Long?,
    val sessionId: String?,
    val termsVersion: String?,
    @SerializedName("culure")
    val culture: String?,
    val isPushEnabled: Boolean?,
    val isIntegratedOreEnabled: Boolean?,
    val isUsvEnabled: Boolean?,
    val userToken: String?,
    val error: String?
)
