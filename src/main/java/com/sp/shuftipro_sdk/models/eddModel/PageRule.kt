/*
 * Gson-mapped page rule naming its type, a jump target, questions to show or hide, and pages to
 * skip.
 */
package com.sp.shuftipro_sdk.models.eddModel

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so keys missing from the JSON keep these values.
 */
data class PageRule(
    @SerializedName("jump_to_unique_key") var jumpToUniqueKey: String? = "",
    @SerializedName("page") var page: String? = "",
    @SerializedName("page_unique_key") var pageUniqueKey: String? = "",
    @SerializedName("questions") var questions: List<QuestionX>? = emptyList(),
    @SerializedName("rule_type") var ruleType: String? = "",
    @SerializedName("showHideQuestions") var showHideQuestions: List<ShowHideQuestion>? = emptyList(),
    @SerializedName("show_inner_rule") var showInnerRule: Boolean? = false,
    @SerializedName("skip_pages") var skipPages: List<SkipPage> = emptyList()
)
