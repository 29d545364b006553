package com.sp.shuftipro_sdk.models.eddModel

import com.google.gson.annotations.SerializedName

/**
 * A choice of a select question.
 */
data class Option(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("option_hash_id")
    var optionHashId: String? = null
)
