/*
 * Holds a document verification step's options and extracted fields for Gson, binding each
 * property to its snake_case JSON key and passing flags as strings such as "0" or "1", not
 * booleans.
 */
package com.sp.shuftipro_sdk.models

import com.google.gson.annotations.SerializedName
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.Name

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor Gson can use,
 * letting missing keys keep these defaults; age is Any?, so it holds whatever JSON value arrives.
 */
data class ShuftiDocumentTwoDTO(
    @SerializedName("proof") var proof: String = "",
    @SerializedName("additional_proof") var additionalProof: String = "",
    @SerializedName("supported_types") var supportedTypes: List<String> = listOf("id_card"),
    @SerializedName("dob") var dob: String? = "",
    @SerializedName("age") var age: Any? = null,
    @SerializedName("document_number") var documentNumber: String? = null,
    @SerializedName("issue_date") var issueDate: String? = null,
    @SerializedName("expiry_date") var expiryDate: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("allow_offline") var allowOffline: String = "",
    @SerializedName("allow_online") var allowOnline: String = "",
    @SerializedName("fetch_enhanced_data") var fetchEnhancedData: String? = null,
    @SerializedName("name") var name: Name? = Name(),

    @SerializedName("backside_proof_required") var backsideProofRequired: String? = "0",
    @SerializedName("show_ocr_form") var showOcrForm: String? = "1",
    @SerializedName("allow_ekyc") var allowEkyc: String? = null,
    @SerializedName("verification_mode") var verificationMode: String? = null
)
