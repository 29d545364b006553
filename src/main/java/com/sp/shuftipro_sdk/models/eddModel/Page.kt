/*
 * Gson-mapped form page with its identifiers, index, title, rules and questions.
 */
package com.sp.shuftipro_sdk.models.eddModel

import com.google.gson.annotations.SerializedName

/**
 * The two questionnaire keys have no SerializedName, so Gson matches them by their Kotlin names;
 * when absent they stay empty strings.
 */
data class Page(
    @SerializedName("page_hash_id") val pageHashId: String? = null,
    @SerializedName("page_index") val pageIndex: Int? = null,
    @SerializedName("page_rules") val pageRules: List<PageRule>? = emptyList(),
    @SerializedName("page_title") val pageTitle: String? = null,
    @SerializedName("page_unique_key") val pageUniqueKey: String? = null,
    @SerializedName("questions") val questions: List<Question>? = null,
    var questionairekey:String = "",
    var nextQuestionairekey:String = ""
)
