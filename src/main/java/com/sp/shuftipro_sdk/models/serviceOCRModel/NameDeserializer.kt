package com.sp.shuftipro_sdk.models.serviceOCRModel

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class NameDeserializer : JsonDeserializer<Name> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Name {
        // A null element gives a Name with every part null. A non-object element makes
        // asJsonObject throw.
        val jsonObject = json?.asJsonObject

        return Name(
            fullName = jsonObject?.get("full_name").parseNullableString(),
            firstName = jsonObject?.get("first_name").parseNullableString(),
            middleName = jsonObject?.get("middle_name").parseNullableString(),
            lastName = jsonObject?.get("last_name").parseNullableString()
        )
    }
}

/**
 * Absent keys and JSON null give null, while number and boolean primitives come back as their
 * string form. Any other value is not a primitive, and the conversion throws.
 */
internal fun JsonElement?.parseNullableString(): String? {
    return if (this != null && !this.isJsonNull) this.asJsonPrimitive.asString else null
}
