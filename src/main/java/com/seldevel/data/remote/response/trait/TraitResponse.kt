package com.seldevel.data.remote.response.trait

import com.squareup.moshi.JsonClass

/**
 * One trait of an experience or a step; type names the kind of trait and config holds its
 * settings as read.
 */
@JsonClass(generateAdapter = true)
data class TraitResponse(
    val type: String,
    val config: Map<String, Any?>?,
)
