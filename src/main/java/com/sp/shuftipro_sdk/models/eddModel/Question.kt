/*
 * Holds one form question as Gson maps it from JSON, using the keys in the annotations. Fields
 * that describe the question are read-only, while selectedOptions, answer, iso, isvalid and
 * ruleApplied are vars the caller can change after parsing to record answer state and validity.
 */
package com.sp.shuftipro_sdk.models.eddModel

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults when a key is absent (for example startRange 1, endRange 100, answer ""), whereas an
 * explicit JSON null still gives null.
 */
data class Question(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("description_image")
    val descriptionImage: String? = null,
    @SerializedName("description_image_url")
    val descriptionImageUrl: String? = null,
    @SerializedName("end_range")
    val endRange: Int? = 100,
    @SerializedName("implemented_button_style")
    val implementedButtonStyle: Boolean? = null,
    @SerializedName("is_heading")
    val isHeading: Boolean? = false,
    @SerializedName("is_kyc")
    val isKyc: Boolean? = null,
    @SerializedName("is_required")
    val isRequired: Boolean? = null,
    @SerializedName("journey_details")
    val journeyDetails: Any? = null,
    @SerializedName("options")
    val options: List<Option>? = null,
    @SerializedName("selectedOptions")
    var selectedOptions: List<Option>? = null,
    @SerializedName("question_hash_id")
    val questionHashId: String? = null,
    @SerializedName("question_name")
    val questionName: String? = null,
    @SerializedName("question_rule")
    val questionRule: Any? = null,
    @SerializedName("question_type")
    val questionType: String? = null,
    @SerializedName("start_range")
    val startRange: Int? = 1,
    @SerializedName("unique_key")
    val uniqueKey: String? = null,
    @SerializedName("upload_max_file")
    val uploadMaxFile: Int? = null,
    @SerializedName("answer")
    var answer: Any? = "",
    @SerializedName("iso")
    var iso: String? = null,
    @SerializedName("isvalid")
    var isvalid: Boolean = true,
    @SerializedName("ruleApplied")
    var ruleApplied: PageRule? = null
)
