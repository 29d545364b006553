/*
 * Holds the address-proof settings and extracted details, which Gson writes and reads under
 * snake_case keys. Its switches are strings such as "0" and "1", not Booleans, so a consumer has
 * to compare the text itself.
 */
package com.sp.shuftipro_sdk.models

import com.google.gson.annotations.SerializedName
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.Name

/**
 * Without overrides, the only supported document type is "id_card", backside_proof_required is "0"
 * and show_ocr_form is "1". Age is typed Any?, so it can hold a number or a string, and the other
 * optional details start as null.
 */
data class ShuftiAddressDTO(

    @SerializedName("proof")
    var proof: String = "",

    @SerializedName("supported_types")
    var supportedTypes: List<String> = listOf("id_card"),

    @SerializedName("full_address")
    var fullAddress: String = "",

    @SerializedName("issue_date")
    var issueDate: String? = null,

    @SerializedName("name")
    var name: Name? = Name(),

    @SerializedName("backside_proof_required")
    var backsideProofRequired: String? = "0",

    @SerializedName("show_ocr_form")
    var showOcrForm: String? = "1",

    @SerializedName("allow_offline")
    var allowOffline: String = "",

    @SerializedName("allow_online")
    var allowOnline: String = "",

    @SerializedName("dob")
    var dob: String? = null,

    @SerializedName("age")
    var age: Any? = null,

    @SerializedName("expiry_date")
    var expiryDate: String? = null,

    @SerializedName("document_number")
    var documentNumber: String? = null,

    @SerializedName("fetch_enhanced_data")
    var fetchEnhancedData: String? = null,

    @SerializedName("gender")
    var gender: String? = null,

    @SerializedName("allow_ekyc")
    var allowEkyc: String? = null,

    @SerializedName("verification_mode")
    var verificationMode: String? = null
)
