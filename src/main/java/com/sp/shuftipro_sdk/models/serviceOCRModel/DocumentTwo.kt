/*
 * Holds the details OCR reads from a second document, with each property bound by Gson to its
 * snake_case JSON key. Every field is nullable, and name alone defaults to an empty Name instead
 * of null.
 */
package com.sp.shuftipro_sdk.models.serviceOCRModel

import com.google.gson.annotations.SerializedName

// ServicesOCR data class
data class DocumentTwo(
    @SerializedName("name") var name: Name? = Name(),
    @SerializedName("dob") var dob: String? = null,
    @SerializedName("expiry_date") var expiryDate: String? = null,
    @SerializedName("issue_date") var issueDate: String? = null,
    @SerializedName("document_number") var documentNumber: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("full_address") var fullAddress: String? = null
){
    /**
     * Prints every field in declaration order; name expands through Name's own toString, and a
     * null field shows as the text null.
     */
    override fun toString(): String{
        return StringBuilder().apply {
            append("DocumentTwo(")
            append("name=$name, ")
            append("dob=$dob, ")
            append("expiryDate=$expiryDate, ")
            append("issueDate=$issueDate, ")
            append("documentNumber=$documentNumber, ")
            append("gender=$gender, ")
            append("fullAddress=$fullAddress")
            append(")")
        }.toString()
    }
}
