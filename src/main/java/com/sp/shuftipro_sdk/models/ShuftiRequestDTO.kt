/*
 * Holds the request body for a verification call as one mutable data class that Gson turns into
 * JSON, writing each property under the snake_case key named in its SerializedName annotation.
 * Every scalar option has a default, so a caller can build an instance with no arguments and set
 * only what differs, while the nested sections stay null until assigned.
 */
package com.sp.shuftipro_sdk.models

import com.google.gson.annotations.SerializedName

/**
 * The flags other than demoApp are strings holding "1" or "0", so they are written as JSON
 * strings, not booleans. With Gson's default settings, null sections are left out of the JSON, but
 * empty strings are still sent as "". Because phone and emails are typed Any?, Gson writes
 * whatever object is assigned according to its runtime type.
 */
data class ShuftiRequestDTO(
    @SerializedName("reference")
    var reference: String = "",
    @SerializedName("demo_app")
    var demoApp: Boolean = false,
    @SerializedName("country")
    var country: String = "",
    @SerializedName("language")
    var language: String = "en",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("callback_url")
    var callbackUrl: String = "",
    @SerializedName("redirect_url")
    var redirectUrl: String = "",
    @SerializedName("verification_mode")
    var verificationMode: String = "image_only",
    @SerializedName("allow_online")
    var allowOnline: String = "1",
    @SerializedName("allow_offline")
    var allowOffline: String = "1",
    @SerializedName("show_consent")
    var showConsent: String = "0",
    @SerializedName("allow_na_ocr_inputs")
    var allowNaOcrInputs: String = "0",
    @SerializedName("decline_on_single_step")
    var declineOnSingleStep: String = "1",
    @SerializedName("show_privacy_policy")
    var showPrivacyPolicy: String = "1",
    @SerializedName("show_results")
    var showResults: String = "1",
    @SerializedName("show_feedback_form")
    var showFeedbackForm: String = "1",
    @SerializedName("allow_retry")
    var allowRetry: String = "1",
    @SerializedName("manual_review")
    var manualReview: String = "0",
    @SerializedName("enhanced_originality_checks")
    var enhancedOriginalityChecks: String = "0",
    @SerializedName("ttl")
    var ttl: String = "",
    @SerializedName("face")
    var face: ShuftiFaceDTO? = null,
    @SerializedName("document")
    var document: ShuftiDocumentDTO? = null,
    @SerializedName("document_two")
    var documentTwo: ShuftiDocumentTwoDTO? = null,
    @SerializedName("address")
    var address: ShuftiAddressDTO? = null,
    @SerializedName("consent")
    var consent: ShuftiConsentDTO? = null,
    @SerializedName("background_checks")
    var backgroudChecks: ShuftiBackgroundCheckDTO? = null,
    @SerializedName("phone")
    var phone: Any? = null,
    @SerializedName("email_verify")
    var emails: Any? = null,
    @SerializedName("initiated_source")
    var initiatedSource: String = "",
    @SerializedName("initiated_source_version")
    var initiatedSourceVersion: String = ""
)
