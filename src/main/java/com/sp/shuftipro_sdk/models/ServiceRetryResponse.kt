package com.sp.shuftipro_sdk.models

import com.google.gson.annotations.SerializedName

/**
 * Reply to a retry, OTP or feedback call.
 */
data class ServiceRetryResponse(
    @SerializedName("error")
    var error: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("event")
    var event: String? = null,
    // Tries used so far on an OTP send; may arrive as a number or a string.
    @SerializedName("attempts")
    var attempts: Any? = null
)
