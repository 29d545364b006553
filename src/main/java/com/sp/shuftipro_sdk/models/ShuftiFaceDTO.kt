/*
 * Maps the face verification step's proof and options to their JSON keys for Gson, with
 * duplicate-request checking off ("0") unless set.
 */
package com.sp.shuftipro_sdk.models

import com.google.gson.annotations.SerializedName

data class ShuftiFaceDTO(
    @SerializedName("proof") var proof: String = "",
    @SerializedName("allow_offline") var allowOffline: String = "",
    @SerializedName("allow_online") var allowOnline: String = "",
    @SerializedName("check_duplicate_request") var checkDuplicateRequest: String = "0",
    @SerializedName("verification_mode") var verificationMode: String? = null
)
