package com.sp.shuftipro_sdk.models

import com.google.gson.annotations.SerializedName

/**
 * A proof stored for a service: name is "proof" or "additional_proof", url where it can be seen.
 */
data class ProofModel(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("url")
    var url: String = ""
)
