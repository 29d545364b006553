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

        // A missing key yields null; a present value must be a JSON primitive, or the cast fails.
        val dob = jsonObject?.getAsJsonPrimitive("dob")?.asString
        val expiry_date = jsonObject?.getAsJsonPrimitive("expiry_date")?.asString
        val issue_date = jsonObject?.getAsJsonPrimitive("issue_date")?.asString
        val document_number = jsonObject?.getAsJsonPrimitive("document_number")?.asString
        val gender = jsonObject?.getAsJsonPrimitive("gender")?.asString
        val full_address = jsonObject?.getAsJsonPrimitive("full_address")?.asString
        // A missing name object gives a null name.
        val name = context?.deserialize<Name>(jsonObject?.getAsJsonObject("name"), Name::class.java)

        // Each absent string becomes an empty string, overriding Document's null defaults.
        return Document(name, dob ?: "", expiry_date ?: "", issue_date ?: "", document_number ?: "", gender ?: "", full_address ?: "")
    }
}
