/*
 * Holds color and font values for supported-type elements as nullable strings, each mapped by Gson
 * from a same-named JSON key.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin generates a no-argument constructor, so absent
 * keys stay null.
 */
data class SupportedTypeStyles(
    @SerializedName("textColor")
    var textColor: String? = null,
    @SerializedName("iconColor")
    var iconColor: String? = null,
    @SerializedName("hoverColor")
    var hoverColor: String? = null,
    @SerializedName("backgroundColor")
    var backgroundColor: String? = null,
    @SerializedName("borderColor")
    var borderColor: String? = null,
    @SerializedName("hoverTextColor")
    var hoverTextColor: String? = null,
    @SerializedName("fontSize")
    var fontSize: String? = null,
    @SerializedName("fontFamily")
    var fontFamily: String? = null,

)
