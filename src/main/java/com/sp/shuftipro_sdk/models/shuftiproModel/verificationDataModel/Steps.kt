/*
 * Wraps the background_checks JSON object; when that key is missing, the default BackgroundChecks
 * instance remains.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

data class Steps(
    @SerializedName("background_checks")
    var backgroundChecks: BackgroundChecks? = BackgroundChecks()
)
