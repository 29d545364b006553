/*
 * Describes how ordinary text looks (background colour, colour, font size and font family) as
 * strings from camelCase JSON keys, each left null when its key is absent.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

data class NormalText(
    @SerializedName("backgroundColor")
    var backgroundColor: String? = null,

    @SerializedName("color")
    var color: String? = null,

    @SerializedName("fontSize")
    var fontSize: String? = null,

    @SerializedName("fontFamily")
    var fontFamily: String? = null
) {
    override fun toString(): String {
        return "NormalText(backgroundColor=$backgroundColor, color=$color, fontSize=$fontSize, fontFamily=$fontFamily)"
    }
}
