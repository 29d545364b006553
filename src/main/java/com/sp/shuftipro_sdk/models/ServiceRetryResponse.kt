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
    var event: String? = null
)
