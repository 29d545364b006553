/*
 * Holds the four parts of a name as OCR reports them, each nullable and bound to a snake_case key;
 * NameDeserializer builds this type from the same keys.
 */
package com.sp.shuftipro_sdk.models.serviceOCRModel

import com.google.gson.annotations.SerializedName

data class Name(
    @SerializedName("full_name") var fullName: String? = null,
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("middle_name") var middleName: String? = null,
    @SerializedName("last_name") var lastName: String? = null
){
    /**
     * Lists the parts in declaration order, printing a missing part as null.
     */
    override fun toString(): String{
        return StringBuilder().apply {
            append("Name(")
            append("fullName=$fullName, ")
            append("firstName=$firstName, ")
            append("middleName=$middleName, ")
            append("lastName=$lastName")
            append(")")
        }.toString()
    }
}
