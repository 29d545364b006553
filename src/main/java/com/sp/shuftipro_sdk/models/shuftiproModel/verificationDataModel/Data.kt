/*
 * Holds one verification response as Gson maps it from JSON, pairing each snake_case key with a
 * property through @SerializedName. Nested sections come back as typed model objects, lists start
 * empty and three fields stay untyped.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName
import com.sp.shuftipro_sdk.models.serviceOCRModel.OcrInputs

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson uses it,
 * letting absent keys keep these defaults. An explicit JSON null still overwrites non-null lists
 * such as services. The Any? fields take whatever JSON shape arrives, so Gson may yield a String,
 * Double or map rather than the default model object.
 */
data class Data(

    @SerializedName("error")
    var error:Boolean?=null,

    @SerializedName("message")
    var message:String?=null,

    @SerializedName("is_pre_concern_verified")
    var is_pre_concern_verified: Any?="0",

    @SerializedName(value = "config")
    var config: Config? = Config(),

    @SerializedName(value = "request")
    var request: Request? =  Request(),

    @SerializedName(value = "services")
    var services: ArrayList<String> =  ArrayList(),

    @SerializedName(value = "settings")
    var settings: ArrayList<String> =  ArrayList(),

    @SerializedName(value = "pending_steps")
    var pendingSteps: Any? =  PendingSteps(),

    @SerializedName(value = "allowed_countries")
    var allowedCountries: java.util.ArrayList<AllowedCountries> =  java.util.ArrayList(),

    @SerializedName("ocr_inputs")
    var ocrInputs: OcrInputs? =  null,

    @SerializedName("aml_ocr_inputs")
    var amlOcrInputs: OcrInputs? =  null,

    @SerializedName("allowed_theme")
    var allowedTheme: Any? =  AllowedTheme(),

    @SerializedName("supported_languages")
    var supportedLanguages: java.util.ArrayList<SupportedLanguages> = java.util.ArrayList(),

    @SerializedName("translations")
    var  translations: java.util.ArrayList<Translations> =  java.util.ArrayList(),

    )
