/*
 * Carries the Gson-mapped reply to an encrypted ID request, with snake_case JSON keys bound to
 * camelCase properties.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.encryptedIDDataModel

import com.google.gson.annotations.SerializedName

/**
 * Fields start null, so any key the reply omits stays null; error is a flag, not an Error.
 */
data class EncryptedID(
    @SerializedName("reference")
    var reference: String? = null,
    @SerializedName("event")
    var event: String? = null,
    @SerializedName("verification_url")
    var verificationUrl: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("declined_reason")
    var declinedReason: String? = null,
    @SerializedName("error")
    var error: Boolean? = null,
)
