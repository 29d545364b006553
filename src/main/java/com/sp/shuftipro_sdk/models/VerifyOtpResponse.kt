package com.sp.shuftipro_sdk.models

import com.google.gson.annotations.SerializedName

/**
 * Reply to an OTP check: error false when the code matched; attempts counts the tries used; event is
 * set once the verification moves on.
 */
data class VerifyOtpResponse(
    @SerializedName("error")
    var error: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("attempts")
    var attempts: Int? = null,
    @SerializedName("event")
    var event: String? = null
)
