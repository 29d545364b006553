/*
 * Holds OCR-read identity fields, each mapped by Gson to a snake_case JSON key; every property is
 * mutable and nullable.
 */
package com.sp.shuftipro_sdk.models.serviceOCRModel

import com.google.gson.annotations.SerializedName
import com.sp.shuftipro_sdk.models.StringBuilderAppender

/**
 * Only name starts non-null, as a fresh Name(); every other field defaults to null.
 */
data class Address(
        @SerializedName("name") var name: Name? = Name(),
        @SerializedName("dob") var dob: String? = null,
        @SerializedName("expiry_date")
        var expiryDate: String? = null,
        @SerializedName("issue_date")
        var issueDate: String? = null,
        @SerializedName("document_number")
        var documentNumber: String? = null,
        @SerializedName("gender") var gender: String? = null,
        @SerializedName("full_address")
        var fullAddress: String? = null
){
    /**
     * Every field but fullAddress is appended inline; fullAddress and the closing ')' go to
     * StringBuilderAppender.appendStringAndChar to finish the text.
     */
    override fun toString() = StringBuilderAppender.appendStringAndChar(StringBuilder()
            .append("Address(")
            .append("name=${this.name}, ")
            .append("dob=${this.dob}, ")
            .append("expiryDate=${this.expiryDate}, ")
            .append("issueDate=${this.issueDate}, ")
            .append("documentNumber=${this.documentNumber}, ")
            .append("gender=${this.gender}, ")
            .append("fullAddress="),
            this.fullAddress, ')')

}
