/*
 * Gson maps one profile's dob, document number, full name, request id and an untyped
 * check_specific_profile value from snake_case JSON keys.
 */
package com.sp.shuftipro_sdk.models.persistantModel

import com.google.gson.annotations.SerializedName

/**
 * Because checkSpecificProfile is Any?, its type comes from the JSON: objects become maps, arrays
 * become lists, and 5 becomes the Double 5.0.
 */
data class PersistentProfile(
    @SerializedName("check_specific_profile")
    val checkSpecificProfile: Any? = null,
    @SerializedName("dob")
    val dob: String? = null,
    @SerializedName("document_number")
    val documentNumber: String? = null,
    @SerializedName("full_name")
    val fullName: String? = null,
    @SerializedName("request_id")
    val requestId: String? = null
) {
    override fun toString(): String {
        return StringBuilder()
            .append("PersistentProfile(checkSpecificProfile=").append(checkSpecificProfile)
            .append(", dob=").append(dob)
            .append(", documentNumber=").append(documentNumber)
            .append(", fullName=").append(fullName)
            .append(", requestId=").append(requestId)
            .append(')')
            .toString()
    }
}
