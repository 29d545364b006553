package com.sp.shuftipro_sdk.models.eddModel

import com.google.gson.annotations.SerializedName

/**
 * The questionnaire definition: data.data lists the questionnaires to fill in.
 */
data class EddReponse(
    @SerializedName("error")
    var error: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: EddData? = null
)

data class EddData(
    @SerializedName("data")
    var data: List<DataX>? = null
)
