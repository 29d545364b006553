package com.sp.shuftipro_sdk.models.consentModel

import com.google.gson.annotations.SerializedName

/**
 * Reply to the user-consent call.
 */
data class ConsentData(
    @SerializedName("error")
    var error: Boolean? = null,
    @SerializedName("message")
    var message: String? = null
)
