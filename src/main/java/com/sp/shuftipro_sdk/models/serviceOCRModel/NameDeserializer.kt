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
            fullName = jsonObject?.getAsJsonPrimitive("full_name")?.parseNullableString(),
            firstName = jsonObject?.getAsJsonPrimitive("first_name")?.parseNullableString(),
            middleName = jsonObject?.getAsJsonPrimitive("middle_name")?.parseNullableString(),
            lastName = jsonObject?.getAsJsonPrimitive("last_name")?.parseNullableString()
        )
    }

    /**
     * Absent keys give null, while number and boolean primitives come back as their string form.
     */
    private fun JsonPrimitive?.parseNullableString(): String? {
        return if (this != null && !this.isJsonNull) this.asString else null
    }
}
