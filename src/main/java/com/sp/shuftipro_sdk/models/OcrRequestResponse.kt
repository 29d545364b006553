package com.sp.shuftipro_sdk.models

import com.google.gson.annotations.SerializedName

/**
 * Reply to an OCR, upload or local-model submission.
 */
data class OcrRequestResponse(
    @SerializedName("error")
    var error: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("event")
    var event: String? = null,
    @SerializedName("reference")
    var reference: String? = null
)
