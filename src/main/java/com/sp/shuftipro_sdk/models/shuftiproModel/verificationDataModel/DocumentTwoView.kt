/*
 * Holds the settings for one document verification step, read from JSON by Gson using the
 * SerializedName keys. Most flags come in as strings, not booleans; only initialVerification is a
 * Boolean.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Keys missing
 * from the JSON then keep their defaults: empty lists, a fresh OcrInputs, and "0" for
 * backsideProofRequired.
 */
data class DocumentTwoView(
    @SerializedName("data_to_show")
    var dataToShow: String? = null,
    @SerializedName("allow_offline")
    var allowOffline: String? = null,
    @SerializedName("allow_online")
    var allowOnline: String? = null,
    @SerializedName("verification_mode")
    var verificationMode: String? = null,
    @SerializedName("initial_verification")
    var initialVerification: Boolean? = null,
    @SerializedName("required_proofs")
    var requiredProofs: ArrayList<String> = arrayListOf(),
    @SerializedName("show_ocr_form")
    var showOcrForm: String? = null,
    @SerializedName("selected_type")
    var selectedType: String? = null,
    @SerializedName("skip_document_type_and_country_selection")
    var skipDocumentAndCountrySelection: String? = null,
    @SerializedName("supported_types")
    var supportedTypes: ArrayList<String> = arrayListOf(),
    @SerializedName("inputs")
    var inputs: ArrayList<String> = arrayListOf(),
    @SerializedName("ocr_inputs")
    var ocrInputs: OcrInputs? = OcrInputs(),
    @SerializedName("backside_proof_required")
    var backsideProofRequired: String = "0"
)
