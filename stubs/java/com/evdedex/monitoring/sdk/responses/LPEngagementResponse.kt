// Stand-in for the outside chat vendor SDK (its public API, not served by any registry): answer of an engagement lookup.
package com.evdedex.monitoring.sdk.responses

import com.evdedex.monitoring.model.EngagementDetails

/**
 * The engagements offered (none when no campaign applies) and the monitoring session and
 * visitor the answer belongs to.
 */
data class LPEngagementResponse(
    val engagementDetailsList: List<EngagementDetails>?,
    val sessionId: String?,
    val visitorId: String?
)
