/*
 * Holds the settings and state of one verification request in a single mutable data class. Gson
 * fills it from JSON, or writes it back, with each property bound to its snake_case key by
 * @SerializedName. The values mix server-side options, such as mode, online and offline
 * permissions, retries and consent switches, with data the SDK's screens read, such as country
 * lists, phone codes and an RSA public key. The class runs no logic of its own. Callers read and
 * assign the properties directly, so every holder of one instance shares the same state.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName
import com.sp.shuftipro_sdk.models.PhoneCountryModel

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use.
 * Keys missing from the JSON then keep their defaults: verificationMode stays "any", and
 * allowOnline and allowOffline stay "1". Many flags are strings such as "0" and "1" rather than
 * Booleans, so callers must compare text. Properties typed Any? take whatever Gson builds for that
 * JSON value, such as a map, list, number or string. backgroundChecksFromDocument may therefore
 * start as false and hold another type after parsing. customCounty has no annotation, so under
 * Gson's default naming it matches the key "customCounty".
 */
data class Request(
        @SerializedName("token")
        var token: String? = null,
        @SerializedName("language_code")
        var languageCode: String? = null,//: request language
        @SerializedName("redirect_url")
        var redirectUrl: String? = null,
        @SerializedName("verification_mode")
        var verificationMode: String? = "any",
        @SerializedName("reference")
        var reference: String? = null,//: identifier of the current verification
        @SerializedName("is_pre_concern_verified")
        var is_pre_concern_verified:String? = "0",
        @SerializedName("status")
        var status: String? = null,//: current request status
        @SerializedName("is_realtime_verification_allowed")
        var isRealtimeVerificationAllowed: Boolean? = null,//: is realtime verification allowed for current verification
        @SerializedName("is_offline_verification_allowed")
        var isOfflineVerificationAllowed: Boolean? = null,//: is offline verification allowed
        @SerializedName("pre_concerns_allowed")
        var preConcernsAllowed: Boolean? = null,//: are pre-concerns allowed
        @SerializedName("post_concerns_allowed")
        var postConcernsAllowed: Boolean? = null,//: are post-concerns allowed
        @SerializedName("allow_offline")
        var allowOffline: String? = "1",//: string "1" indicating if current verification can be executed offline
        @SerializedName("allow_na_ocr_inputs")
        var allowNaOcrInputs: String? = null,
        @SerializedName("allow_online")
        var allowOnline: String? = "1",//: string "1" indicating if current verification can be executed online
        //----------------------Data for SDK Components------------
        @SerializedName("client_token")
        var clientToken: String? = null,
        @SerializedName("country")
        var country: String = "",
        @SerializedName("is_trl")
        var isTrail:Boolean = false,
        @SerializedName("enable_realistic_verification_data")
        var enable_realistic_verification_data:String = "0",
        var customCounty:String = "",
        @SerializedName("show_results")
        var showResults: String = "1",
        @SerializedName("quick_demo")
        var quickDemo: String? = null,
        @SerializedName("show_feedback_form")
        var showFeedbackForm: String? = null,
        @SerializedName("request_type")
        var requestType: String? = null,//: type of the current session
        @SerializedName("offsite_retry")
        var offsiteRetry: Boolean? = null,
        @SerializedName("allow_retry")
        var allowRetry:String? = null,
        @SerializedName("enable_extra_proofs")
        var enableExtraProofs:String? = null,
        @SerializedName("check_duplicate_request")
        var checkDuplicateRequest:Boolean? = null,
        @SerializedName("additional_instruction")
        var additionalInstruction: AdditionalInstruction? = AdditionalInstruction(),
        @SerializedName("service_country")
        var serviceCountry: String? = null,
        @SerializedName("is_new_client")
        var isNewClient: Boolean? = null,
        @SerializedName("account_type")
        var accountType: String? = null,
        @SerializedName("is_additional_input_allowed")
        var isAdditionalInputAllowed: String? = null,
        @SerializedName("additional_inputs")
        var additionalInputs: String? = null,
        @SerializedName("show_direct_mandate_consent")
        var showDirectMandateConsent: String? = null,
        @SerializedName("is_direct_mandate_consent")
        var isDirectMandateConsent: String? = null,
        @SerializedName("services_order")
        var servicesOrder: ArrayList<String>? = null,
        @SerializedName("emailInternal")
        var emailInternal: Boolean? = null,
        @SerializedName("enhanced_originality_checks")
        var enhancedOriginalityChecks: String? = null,
        @SerializedName("allow_persistentidv")
        var allowPersistentidv:String? = null,
        @SerializedName("decline_reasons")
        var declineReasons: Any? = null,
        @SerializedName("nfc_supported_countries")
        var nfcCountries: ArrayList<String> = ArrayList(),
        @SerializedName("nfc_id_supported_countries")
        var nfcEiDCountries: ArrayList<String> = ArrayList(),
        @SerializedName("phone_number")
        var phoneCodeList: List<PhoneCountryModel>? = null,
        @SerializedName("enable_bbv")
        var hasBbv: Boolean? = null,
        @SerializedName("rsa_public_key")
        var rsaPublicKey:String? = null,
        @SerializedName("sdk_backside_config")
        var sdk_backside_config:Any? = null,
        @SerializedName("ip_country")
        var ip_country:String? = "",
        @SerializedName("show_aml_result_screen_background_checks")
        var show_aml_result_screen_background_checks:Any? = null,
        @SerializedName("show_aml_result_screen_aml_for_businesses")
        var show_aml_result_screen_aml_for_businesses:Any? = null,
        @SerializedName("background_checks_from_document")
        var backgroundChecksFromDocument:Any? = false
)
