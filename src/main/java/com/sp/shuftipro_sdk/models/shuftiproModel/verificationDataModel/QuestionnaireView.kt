/*
 * Holds questionnaire settings read by Gson from snake_case JSON keys. Each key is mapped onto a
 * camelCase property.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. An object
 * built without arguments starts with requiredProofs as an empty list rather than null. The online
 * and offline flags are kept as text, while initialVerification is a nullable Boolean.
 */
data class QuestionnaireView(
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
    var requiredProofs: ArrayList<String> = ArrayList(),

    @SerializedName("questionnaire_type")
    var questionnaireType: String? = null,

    @SerializedName("questionnaire_url")
    var questionnaireUrl: String? = null,
)
