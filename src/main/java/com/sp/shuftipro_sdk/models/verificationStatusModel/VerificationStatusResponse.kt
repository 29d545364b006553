/*
 * Top-level verification status reply: an error flag plus a Data payload that defaults to an empty
 * Data.
 */
package com.sp.shuftipro_sdk.models.verificationStatusModel

import com.google.gson.annotations.SerializedName

data class VerificationStatusResponse(
        @SerializedName("error")
        var error: Boolean? = null,
        @SerializedName("data")
        var data: Data? = Data(),


)
