/*
 * Holds primary button style values, each a nullable String read by Gson from the JSON key of the
 * same name.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

/**
 * Any key missing from the JSON leaves its property null.
 */
data class PrimaryBtnStyles(
    @SerializedName("backgroundColor")
    var backgroundColor: String? = null,
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("borderColor")
    var borderColor: String? = null,
    @SerializedName("fontSize")
    var fontSize: String? = null
)
