/*
 * Holds the settings for a consent step as received in JSON, with Gson binding each property to
 * the snake_case key named in its SerializedName annotation.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use; keys
 * missing from the JSON keep these defaults, leaving dataToShow empty and both lists empty rather
 * than null.
 */
data class ConsentView(
    @SerializedName("data_to_show"  ) var dataToShow  : String? = "",
    @SerializedName("allow_offline" ) var allowOffline : String? = null,
    @SerializedName("allow_online"  ) var allowOnline  : String? = null,
    @SerializedName("initial_verification"  ) var initialVerification  : Boolean? = null,
    @SerializedName("verification_mode"  ) var verificationMode  : String? = null,
    @SerializedName("required_proofs"  ) var requiredProofs  : ArrayList<String> = arrayListOf(),
    @SerializedName("supported_types"  ) var supportedTypes  : ArrayList<String> = arrayListOf(),
    @SerializedName("selected_type"  ) var selectedType  : String? = null,
    @SerializedName("with_face"  ) var withFace  : String? = null
)
