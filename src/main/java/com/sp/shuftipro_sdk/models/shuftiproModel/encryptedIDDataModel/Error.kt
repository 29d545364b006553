/*
 * A Gson-mapped error with a service, a key and a message, each null when its JSON key is absent.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.encryptedIDDataModel

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("service")
    var service: String? = null,
    @SerializedName("key")
    var key: String? = null,
    @SerializedName("message")
    var message: String? = null
)
