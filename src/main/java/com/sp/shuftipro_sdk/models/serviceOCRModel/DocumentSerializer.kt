package com.sp.shuftipro_sdk.models.serviceOCRModel

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type

class DocumentSerializer : JsonDeserializer<Document?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Document {
        // Throws IllegalStateException if the element is not a JSON object.
        val jsonObject: JsonObject? = json?.asJsonObject

        // A missing key or JSON null yields null; any other value must be a JSON primitive, or the conversion fails.
        val dob = jsonObject?.get("dob").parseNullableString()
        val expiry_date = jsonObject?.get("expiry_date").parseNullableString()
        val issue_date = jsonObject?.get("issue_date").parseNullableString()
        val document_number = jsonObject?.get("document_number").parseNullableString()
        val gender = jsonObject?.get("gender").parseNullableString()
        val full_address = jsonObject?.get("full_address").parseNullableString()
        // A missing or JSON null name object gives a null name.
        val name = context?.deserialize<Name>(jsonObject?.get("name")?.takeUnless { it.isJsonNull }?.asJsonObject, Name::class.java)

        // Each absent string becomes an empty string, overriding Document's null defaults.
        return Document(name, dob ?: "", expiry_date ?: "", issue_date ?: "", document_number ?: "", gender ?: "", full_address ?: "")
    }
}
