package com.seldevel.data.remote.response.action

import com.squareup.moshi.JsonClass

/**
 * One action of an experience. ExperienceResponse groups them by the UUID they belong to; type
 * names the kind of action and config holds its settings as read.
 */
@JsonClass(generateAdapter = true)
data class ActionResponse(
    val type: String,
    val config: Map<String, Any?>?,
)
