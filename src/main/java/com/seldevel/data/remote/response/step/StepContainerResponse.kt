package com.seldevel.data.remote.response.step

import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * One entry of ExperienceResponse.steps, known by its id; type names the kind of container.
 */
@JsonClass(generateAdapter = true)
data class StepContainerResponse(
    val id: UUID,
    val type: String?,
)
