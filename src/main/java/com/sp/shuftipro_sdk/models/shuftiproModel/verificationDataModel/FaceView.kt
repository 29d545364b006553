/*
 * Holds face verification settings read from JSON by Gson, with each property bound to the
 * snake_case key in its SerializedName annotation.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

/**
 * With every parameter defaulted, it can be built empty; only initialVerification is a Boolean,
 * the mode and offline or online flags stay strings.
 */
data class FaceView(
    @SerializedName("data_to_show")
    var dataToShow: String? = null,
    @SerializedName("allow_offline")
    var allowOffline: String? = null,
    @SerializedName("allow_online")
    var allowOnline: String? = null,
    @SerializedName("verification_mode")
    var verificationMode: String? = null,
    @SerializedName("initial_verification")
    var initialVerification: Boolean? = null,
    @SerializedName("required_proofs")
    var requiredProofs: ArrayList<String> = ArrayList(),
)
