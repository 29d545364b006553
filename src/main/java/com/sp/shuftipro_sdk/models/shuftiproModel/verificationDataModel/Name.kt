/*
 * Holds a person's name parts, read by Gson from snake_case JSON keys.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

/**
 * Each part defaults to an empty string, so a missing key reads as empty, while an explicit JSON
 * null still sets null.
 */
data class Name(
    @SerializedName("full_name")
    var fullName: String? = "",

    @SerializedName("first_name")
    var firstName: String? = "",

    @SerializedName("middle_name")
    var middleName: String? = "",

    @SerializedName("last_name")
    var lastName: String? = ""
){
    override fun toString(): String {
        return "Name(fullName=$fullName, firstName=$firstName, middleName=$middleName, lastName=$lastName)"
    }
}
