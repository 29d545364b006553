/*
 * Holds secondary-heading style values as strings, which Gson fills from same-named JSON keys;
 * none are parsed or checked here.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

data class SecondaryHeading(
    @SerializedName("backgroundColor")
    var backgroundColor: String? = null,
    @SerializedName("color")
    var `color`: String? = null,
    @SerializedName("fontSize")
    var fontSize: String? = null,
    @SerializedName("fontFamily")
    var fontFamily: String? = null
)
