/*
 * Consent-step settings mapped to snake_case JSON keys. Flags such as allowOnline and withFace are
 * strings, not booleans: withFace defaults to "1" and the others to empty strings.
 */
package com.sp.shuftipro_sdk.models

import com.google.gson.annotations.SerializedName

data class ShuftiConsentDTO (
    @SerializedName("proof")
    var proof: String = "",

    @SerializedName("supported_types")
    var supportedTypes: List<String> = listOf(ShuftiDocType.DOC_TYPE_ID_CARD),

    @SerializedName("text")
    var text: String = "",

    @SerializedName("allow_online")
    var allowOnline: String = "",

    @SerializedName("allow_offline")
    var allowOffline: String = "",

    @SerializedName("with_face")
    var withFace: String = "1",

    @SerializedName("verification_mode")
    var verificationMode: String? = null,
)
