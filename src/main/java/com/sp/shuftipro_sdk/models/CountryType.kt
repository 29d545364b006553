/*
 * Gson maps the JSON keys country and selectedType onto this pair.
 */
package com.sp.shuftipro_sdk.models

import com.google.gson.annotations.SerializedName

data class CountryType(
    @SerializedName("country")
    val country: String,
    @SerializedName("selectedType")
    val selectedType: List<String>
)
