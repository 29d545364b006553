/*
 * Holds OCR-read document fields under snake_case JSON keys; DocumentSerializer builds it from
 * JSON and passes "" for any missing or null string field.
 */
package com.sp.shuftipro_sdk.models.serviceOCRModel

import com.google.gson.annotations.SerializedName
import com.sp.shuftipro_sdk.models.StringBuilderAppender

/**
 * Direct construction defaults name to a fresh Name() and other fields to null, unlike
 * DocumentSerializer, which can pass a null name.
 */
data class Document(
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
     * The last field and closing ')' are handed to StringBuilderAppender.appendStringAndChar
     * instead of being appended inline.
     */
    override fun toString() = StringBuilderAppender.appendStringAndChar(StringBuilder()
            .append("Document(")
            .append("name=${this.name}, ")
            .append("dob=${this.dob}, ")
            .append("expiryDate=${this.expiryDate}, ")
            .append("issueDate=${this.issueDate}, ")
            .append("documentNumber=${this.documentNumber}, ")
            .append("gender=${this.gender}, ")
            .append("fullAddress="),
            this.fullAddress, ')')
}
