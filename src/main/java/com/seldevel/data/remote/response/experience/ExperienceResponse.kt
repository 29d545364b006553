/*
 * Holds one experience read from the remote JSON. The id, name, traits and steps fields are
 * required, every other field is nullable, and actions are grouped into lists keyed by UUID.
 */
package com.seldevel.data.remote.response.experience

import com.seldevel.data.remote.response.action.ActionResponse
import com.seldevel.data.remote.response.step.StepContainerResponse
import com.seldevel.data.remote.response.trait.TraitResponse
import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Tells Moshi to use the ExperienceResponseJsonAdapter class for this type instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class ExperienceResponse(
    val id: UUID,
    val name: String,
    val theme: String?,
    val actions: Map<UUID, List<ActionResponse>>?,
    val traits: List<TraitResponse>,
    val steps: List<StepContainerResponse>,
    val state: String?,
    val type: String?,
    val publishedAt: Long?,
    val nextContentId: String?,
    val redirectUrl: String?,
)
