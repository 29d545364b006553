/*
 * Holds the company inputs a verification asks for.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

/**
 * Both fields are typed Any? and start as empty strings, so they can hold any JSON value.
 */
data class RequiredInputs(
    @SerializedName("company_name")
    var companyName: Any? = "",

    @SerializedName("company_registration_number")
    var companyRegistrationNumber: Any? = "",
)
