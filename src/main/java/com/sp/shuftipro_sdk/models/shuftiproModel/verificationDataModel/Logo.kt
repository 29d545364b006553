/*
 * Wraps the logoImg value of a JSON logo object, which stays null when that key is absent.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

data class Logo(
    @SerializedName("logoImg")
    var logoImg: String? = null
) {
    override fun toString(): String {
        return "Logo(logoImg=$logoImg)"
    }
}
