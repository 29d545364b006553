package com.sp.shuftipro_sdk.models.eddModel

import com.google.gson.annotations.SerializedName

/**
 * One questionnaire and its pages.
 */
data class DataX(
    @SerializedName("questionnaire_hash")
    var questionnaireHash: String? = null,
    @SerializedName("pages")
    var pages: ArrayList<Page>? = null
)
