package com.sp.shuftipro_sdk.models

import com.google.gson.annotations.SerializedName

/**
 * A country in the phone-number picker.
 */
data class PhoneCountryModel(
    @SerializedName("iso")
    var iso: String = "",
    @SerializedName("nicename")
    var nicename: String = "",
    @SerializedName("phonecode")
    var phonecode: String = "",
    @SerializedName("example_number")
    var example_number: String = ""
)
