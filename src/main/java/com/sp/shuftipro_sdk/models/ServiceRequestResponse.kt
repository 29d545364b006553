package com.sp.shuftipro_sdk.models

import com.google.gson.annotations.SerializedName

/**
 * Reply to a service request (email save, persistent profile, wait time).
 */
data class ServiceRequestResponse(
    @SerializedName("error")
    var error: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("event")
    var event: String? = null
)
