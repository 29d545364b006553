/*
 * Authentication settings mapped to snake_case JSON keys by Gson. authType defaults to
 * "basic_auth" and accessToken stays null unless it is set.
 */
package com.sp.shuftipro_sdk.models

import com.google.gson.annotations.SerializedName

data class ShuftiAuthDTO(
    @SerializedName("auth_type")
    var authType:String = "basic_auth",
    @SerializedName("client_id")
    var clientId:String = "",
    @SerializedName("secret_key")
    var secret:String = "",
    @SerializedName("access_token")
    var accessToken:String? = null
)
