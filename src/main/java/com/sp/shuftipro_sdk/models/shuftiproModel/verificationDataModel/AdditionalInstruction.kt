/*
 * Holds three document-acceptance settings that Gson fills from snake_case JSON keys through
 * @SerializedName.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

/**
 * Each setting is a nullable String that defaults to null, so a key missing from the JSON leaves
 * null rather than a false value.
 */
data class AdditionalInstruction(
    @SerializedName("allow_laminated")
    var allowLaminated: String? = null,
    @SerializedName("allow_paper_based")
    var allowPaperBased: String? = null,
    @SerializedName("allow_photocopy")
    var allowPhotocopy: String? = null
)
