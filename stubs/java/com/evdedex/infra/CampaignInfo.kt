// Stand-in for the outside chat vendor SDK (its public API, not served by any registry): campaign of a conversation.
package com.evdedex.infra

/**
 * The campaign and engagement a conversation is opened for, from an engagement lookup.
 */
data class CampaignInfo(
    val campaignId: Long,
    val engagementId: Long,
    val contextId: String,
    val sessionId: String,
    val visitorId: String
)
