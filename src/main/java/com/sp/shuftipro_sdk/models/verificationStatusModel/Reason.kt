/*
 * Groups decline reasons by verification service, with each service's reasons read as a list of
 * DeclineReasonObject from its own JSON key.
 */
package com.sp.shuftipro_sdk.models.verificationStatusModel

import com.google.gson.annotations.SerializedName
import com.sp.shuftipro_sdk.models.DeclineReasonObject

import java.util.ArrayList

/**
 * Every parameter has an empty-list default, so Kotlin also gives the class a no-argument
 * constructor, and a service key absent from the JSON leaves its list empty. The ekyc key is
 * stored in the property eidv.
 */
data class Reason(
        @SerializedName("document")

    var document: ArrayList<DeclineReasonObject> = arrayListOf(),
        @SerializedName("document_two")

    var documentTwo: ArrayList<DeclineReasonObject> = arrayListOf(),
        @SerializedName("address")
    var address: ArrayList<DeclineReasonObject> = arrayListOf(),
        @SerializedName("face")
    var face: ArrayList<DeclineReasonObject> = arrayListOf(),

    @SerializedName("consent")
    var consent: ArrayList<DeclineReasonObject> = arrayListOf(),
        @SerializedName("background_checks")
      var backgroundChecks: ArrayList<DeclineReasonObject> = arrayListOf(),
    @SerializedName("phone")
    var phone: ArrayList<DeclineReasonObject> = arrayListOf(),
    @SerializedName("email_verify")
    var emailVerify: ArrayList<DeclineReasonObject> = arrayListOf(),
    @SerializedName("aml_for_businesses")
    var amlForBusinesses: ArrayList<DeclineReasonObject> = arrayListOf(),
    @SerializedName("ekyc")
    var eidv: ArrayList<DeclineReasonObject> = arrayListOf(),

)
