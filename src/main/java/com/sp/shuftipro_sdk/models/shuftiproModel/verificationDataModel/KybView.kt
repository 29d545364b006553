/*
 * Holds the KYB settings of a verification request as Gson reads them from JSON, with each field
 * bound to a snake_case key by @SerializedName. Every parameter has a default, so Kotlin provides
 * a no-argument constructor and keys missing from the JSON stay null.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

data class KybView(

    @SerializedName("allow_offline")
    var allowOffline: String? = null,

    @SerializedName("allow_online")
    var allowOnline: String? = null,

    @SerializedName("backside_proof_required_ml")
    var backsideProofRequiredMl: Int? = null,

    @SerializedName("data_to_show")
    var dataToShow: Any? = null,

    @SerializedName("initial_verification")
    var initialVerification: Boolean? = null,

    @SerializedName("kyb_country")
    var kybCountry: String? = null,

    @SerializedName("kyb_country_lable_list")
    var kybCountryLableList: List<KybCountryLable>? = null,

    @SerializedName("required_inputs")
    var requiredInputs: RequiredInputs? = null,

    @SerializedName("required_proofs")
    var requiredProofs: List<String>? = null,

    @SerializedName("verification_mode")
    var verificationMode: String? = null
){
    /**
     * Prints all ten properties in declaration order; nested lists and objects appear through
     * their own toString, and dataToShow shows whatever type Gson built for it.
     */
    override fun toString(): String {
        return "KybView(allowOffline=$allowOffline, allowOnline=$allowOnline, backsideProofRequiredMl=$backsideProofRequiredMl, dataToShow=$dataToShow, initialVerification=$initialVerification, kybCountry=$kybCountry, kybCountryLableList=$kybCountryLableList, requiredInputs=$requiredInputs, requiredProofs=$requiredProofs, verificationMode=$verificationMode)"
    }
}
