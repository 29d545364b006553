/*
 * Maps one KYB country entry from JSON; its three codes default to empty strings, not null, when
 * built without arguments.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

data class KybCountryLable(
    @SerializedName("iso_code")
    var isoCode: String = "",
    @SerializedName("kyb_country_state")
    var kybCountryState: String = "",
    @SerializedName("country_code")
    var country_code: String = "",
)
