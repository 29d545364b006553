// Stand-in for the outside chat vendor SDK (its public API, not served by any registry): engagement lookup outcome.
package com.evdedex.monitoring.sdk.callbacks

import com.evdedex.monitoring.sdk.responses.LPEngagementResponse

interface EngagementCallback {
    fun onSuccess(lpEngagementResponse: LPEngagementResponse)
    fun onError(errorType: MonitoringErrorType, exception: Exception?)
}
