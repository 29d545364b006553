/*
 * Carries footer background and border colour strings for Gson, whose JSON keys match the
 * camelCase property names.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

data class FooterBackgroundStyles(
    @SerializedName("backgroundColor")
    var backgroundColor: String? = null,
    @SerializedName("borderColor")
    var borderColor: String? = null,
)
