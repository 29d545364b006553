/*
 * Holds one JSON section that Gson reads and writes through the snake_case key given in each
 * @SerializedName, with mutable properties callers set before serialization.
 */
package com.sp.shuftipro_sdk.models

import com.google.gson.annotations.SerializedName
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.Name

/**
 * Every property has a default, so a no-argument instance already carries supportedTypes of
 * id_card, backsideProofRequired "0" and showOcrForm "1", with empty strings or nulls elsewhere.
 * Flag-like fields are Strings, not Booleans, so they serialize as quoted values, and age is Any?
 * so it takes whatever type a caller assigns.
 */
data class ShuftiDocumentDTO(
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
