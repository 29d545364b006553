/*
 * Holds progress bar styles: its color, plus the font color and size of its text.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

data class ProgressBarStyles(
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("fontColor")
    var fontColor: String? = null,
    @SerializedName("fontSize")
    var fontSize: String? = null
)
