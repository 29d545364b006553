/*
 * Converts ExperienceResponse to and from a JSON object with Moshi. The constructor resolves one
 * delegate adapter per field type from the given Moshi, and both directions hand each field to
 * those delegates. fromJson gathers fields into local variables in whatever order the keys arrive
 * and builds the object only after the closing brace. Explicit nulls or absent keys for id, name,
 * traits or steps are rejected. toJson writes the keys in the data class's order.
 */
package com.seldevel.data.remote.response.experience

import com.seldevel.data.remote.response.action.ActionResponse
import com.seldevel.data.remote.response.step.StepContainerResponse
import com.seldevel.data.remote.response.trait.TraitResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID

/**
 * [ExperienceResponse] JSON adapter.
 */
class ExperienceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExperienceResponse>() {
    /**
     * selectName returns a key's index in this list, or -1 for an unknown key, and the when
     * branches in fromJson rely on these positions. For example, "steps" yields 5, so reordering
     * the list without reordering the branches would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "name", "theme", "actions", "traits", "steps", "state", "type",
            "publishedAt", "nextContentId", "redirectUrl")

    /**
     * The last argument only labels the property in Moshi's lookup error messages.
     */
    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * One adapter is shared by all five nullable string fields, even though it is labelled
     * "theme".
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "theme")

    /**
     * The nested parameterized type makes Moshi resolve a map adapter whose values are lists of
     * ActionResponse.
     */
    private val nullableMapOfUUIDListOfActionResponseAdapter:
            JsonAdapter<Map<UUID, List<ActionResponse>>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java,
            UUID::class.java, Types.newParameterizedType(List::class.java,
            ActionResponse::class.java)), emptySet(), "actions")

    private val listOfTraitResponseAdapter: JsonAdapter<List<TraitResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            TraitResponse::class.java), emptySet(), "traits")

    private val listOfStepContainerResponseAdapter:
            JsonAdapter<List<StepContainerResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            StepContainerResponse::class.java), emptySet(), "steps")

    /**
     * javaObjectType selects the boxed java.lang.Long, so null can be represented;
     * Long::class.java would be the primitive long.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "publishedAt")

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("ExperienceResponse")
            append(')') }

    /**
     * A null local means the key has not been seen yet. If a key appears twice, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ExperienceResponse {
        var id: UUID? = null
        var name: String? = null
        var theme: String? = null
        var actions: Map<UUID, List<ActionResponse>>? = null
        var traits: List<TraitResponse>? = null
        var steps: List<StepContainerResponse>? = null
        var state: String? = null
        var type: String? = null
        var publishedAt: Long? = null
        var nextContentId: String? = null
        var redirectUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field throws JsonDataException through
                    // Util.unexpectedNull, and the message includes the reader's path.
                    id = uUIDAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("name", "name", reader)
                }
                // Optional fields accept JSON null and simply stay null.
                2 -> theme = nullableStringAdapter.fromJson(reader)
                3 -> actions = nullableMapOfUUIDListOfActionResponseAdapter.fromJson(reader)
                4 -> {
                    traits = listOfTraitResponseAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("traits", "traits", reader)
                }
                5 -> {
                    steps = listOfStepContainerResponseAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("steps", "steps", reader)
                }
                6 -> state = nullableStringAdapter.fromJson(reader)
                7 -> type = nullableStringAdapter.fromJson(reader)
                8 -> publishedAt = nullableLongAdapter.fromJson(reader)
                9 -> nextContentId = nullableStringAdapter.fromJson(reader)
                10 -> redirectUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The required-field checks run after the closing brace has been consumed. For example, an
        // object with only id and name throws missingProperty for traits.
        reader.endObject()
        return ExperienceResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            theme = theme,
            actions = actions,
            traits = traits ?: throw Util.missingProperty("traits", "traits", reader),
            steps = steps ?: throw Util.missingProperty("steps", "steps", reader),
            state = state,
            type = type,
            publishedAt = publishedAt,
            nextContentId = nextContentId,
            redirectUrl = redirectUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: ExperienceResponse?) {
        // Null values are rejected here. Callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable fields are always passed to their delegates. Whether a null then appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        uUIDAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("theme")
        nullableStringAdapter.toJson(writer, value.theme)
        writer.name("actions")
        nullableMapOfUUIDListOfActionResponseAdapter.toJson(writer, value.actions)
        writer.name("traits")
        listOfTraitResponseAdapter.toJson(writer, value.traits)
        writer.name("steps")
        listOfStepContainerResponseAdapter.toJson(writer, value.steps)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value.state)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("publishedAt")
        // The boxed Long adapter writes either a number or a null.
        nullableLongAdapter.toJson(writer, value.publishedAt)
        writer.name("nextContentId")
        nullableStringAdapter.toJson(writer, value.nextContentId)
        writer.name("redirectUrl")
        nullableStringAdapter.toJson(writer, value.redirectUrl)
        writer.endObject()
    }
}
