/*
 * Holds the text fields read from a document and binds each one to a snake_case JSON key through
 * Gson's SerializedName, so a Kotlin name can differ from its key, as address does for
 * full_address.
 */
package com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use;
 * a key absent from the JSON then keeps Name() or an empty string, while a key sent as null still
 * sets the field to null.
 */
data class OcrInputs (
    @SerializedName("name")
    var name : Name?=Name(),
    @SerializedName("dob")
    var dob : String?="",
    @SerializedName("expiry_date")
    var expiryDate : String?="",
    @SerializedName("issue_date")
    var issueDate : String?="",
    @SerializedName("document_number")
    var documentNumber : String?="",
    @SerializedName("gender")
    var gender : String?="",
    @SerializedName("full_address")
    var address : String?="",
    @SerializedName("nationality")
    var nationality : String?="",
    @SerializedName("business_name")
    var businessName : String?="",
    @SerializedName("business_incorporation_date")
    var businessIncorporationDate : String?="",
)
{
    /**
     * Prints each field under its Kotlin name, so the address shows as address= rather than
     * full_address, and a null name prints as null.
     */
    override fun toString(): String {
        return "OcrInputs(" +
                "name=$name, " +
                "dob=$dob, " +
                "expiryDate=$expiryDate, " +
                "issueDate=$issueDate, " +
                "documentNumber=$documentNumber, " +
                "gender=$gender, " +
                "address=$address, " +
                "nationality=$nationality, " +
                "businessName=$businessName, " +
                "businessIncorporationDate=$businessIncorporationDate" +
                ")"
    }
}
