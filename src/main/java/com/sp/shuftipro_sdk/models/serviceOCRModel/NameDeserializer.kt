package com.sp.shuftipro_sdk.models.serviceOCRModel

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

class NameDeserializer : JsonDeserializer<Name> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Name {
        // A null element gives a Name with every part null. A non-object element makes
        // asJsonObject throw.
        val jsonObject = json?.asJsonObject

        return Name(
            fullName = jsonObject?.get("full_name")?.takeUnless { it.isJsonNull }?.asJsonPrimitive?.parseNullableString(),
            firstName = jsonObject?.get("first_name")?.takeUnless { it.isJsonNull }?.asJsonPrimitive?.parseNullableString(),
            middleName = jsonObject?.get("middle_name")?.takeUnless { it.isJsonNull }?.asJsonPrimitive?.parseNullableString(),
            lastName = jsonObject?.get("last_name")?.takeUnless { it.isJsonNull }?.asJsonPrimitive?.parseNullableString()
        )
    }

    /**
     * Absent keys give null, while number and boolean primitives come back as their string form.
     */
    private fun JsonPrimitive?.parseNullableString(): String? {
        return if (this != null && !this.isJsonNull) this.asString else null
    }
}
