// Stand-in for the outside chat vendor SDK (its public API, not served by any registry): one engagement offered to the consumer.
package com.evdedex.monitoring.model

/**
 * An engagement of a campaign; ids are decimal strings.
 */
data class EngagementDetails(
    val campaignId: String,
    val engagementId: String,
    val contextId: String
)
