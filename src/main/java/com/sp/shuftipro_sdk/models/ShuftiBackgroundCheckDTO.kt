/*
 * Background-check settings for Gson. dob and processFromDocument start as null, while name starts
 * as an empty Name instance instead of null.
 */
package com.sp.shuftipro_sdk.models

import com.google.gson.annotations.SerializedName
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.Name

data class ShuftiBackgroundCheckDTO(
    @SerializedName("process_from_document")
    var processFromDocument:String? = null,

    @SerializedName("dob")
    var dob:String? = null,

    @SerializedName("name")
    var name: Name? = Name()
)
