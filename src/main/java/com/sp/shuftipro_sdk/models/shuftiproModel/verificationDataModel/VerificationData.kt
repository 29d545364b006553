/*
 * Wraps an error flag and a data payload, each bound to its JSON key through Gson.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

data class VerificationData(
        @SerializedName("error")
        var error: Boolean? = null,
        @SerializedName("data")
        var data: Data? = Data()

)
