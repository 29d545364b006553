/*
 * Gson maps a status-check reply onto these fields: an error flag and message, whether to retry
 * the request, and the initial verification result with its decline reasons and proofs.
 */
package com.sp.shuftipro_sdk.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the class can be built with no arguments, and fields not set
 * keep those defaults.
 */
data class ServiceStatusResponse(

    @SerializedName("error")
    var error: Boolean? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("request_retry")
    var requestRetry: Boolean = false,

    @SerializedName("initial_verification")
    var initialVerification: Boolean? = null,

    @SerializedName("initial_verification_reasons")
    var initialVerificationReasons: ArrayList<DeclineReasonObject> = arrayListOf(),

    @SerializedName("proofs")
    var proofs: List<ProofModel> = arrayListOf()
)
