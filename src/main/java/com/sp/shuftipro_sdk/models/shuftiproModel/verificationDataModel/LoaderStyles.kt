/*
 * Carries the loader's colour, font colour and font size as Gson reads them from JSON; all three
 * stay strings, so no format is checked here.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

data class LoaderStyles(
    @SerializedName("color")
    var color: String? = null,

    @SerializedName("fontColor")
    var fontColor: String? = null,

    @SerializedName("fontSize")
    var fontSize: String? = null
) {
    override fun toString(): String {
        return "LoaderStyles(color=$color, fontColor=$fontColor, fontSize=$fontSize)"
    }
}
