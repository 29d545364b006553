/*
 * Holds the settings for an address step, with every field bound by @SerializedName to a
 * snake_case JSON key that Gson reads.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

/**
 * Most fields are nullable and default to null, but supportedTypes and inputs are non-null empty
 * lists, ocrInputs starts as a fresh OcrInputs, and backsideProofRequired is a String starting at
 * "0"; skipDocumentAndCountrySelection reads the key skip_document_type_and_country_selection.
 */
data class AddressView(
    @SerializedName("data_to_show")
    var dataToShow: String? = null,
    @SerializedName("allow_offline")
    var allowOffline: String? = null,
    @SerializedName("allow_online")
    var allowOnline: String? = null,
    @SerializedName("initial_verification")
    var initialVerification: Boolean? = null,
    @SerializedName("verification_mode")
    var verificationMode: String? = null,
    @SerializedName("required_proofs")
    var requiredProofs: ArrayList<String>? = arrayListOf(),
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
