/*
 * Holds style values for the primary heading, read by Gson from JSON keys that match the property
 * names.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

/**
 * Each property is a nullable String that stays null when its key is absent.
 */
data class PrimaryHeading(
    @SerializedName("backgroundColor")
    var backgroundColor: String? = null,
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("fontSize")
    var fontSize: String? = null,
    @SerializedName("fontFamily")
    var fontFamily: String? = null
)
