/*
 * Holds secondary-button style values as strings, which Gson fills from same-named JSON keys; a
 * missing key leaves its field null.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

data class SecondaryBtnStyles(
    @SerializedName("backgroundColor")
    var backgroundColor: String? = null,
    @SerializedName("color")
    var `color`: String? = null,
    @SerializedName("borderColor")
    var borderColor: String? = null,
    @SerializedName("fontSize")
    var fontSize: String? = null
)
