// Stand-in for the outside chat vendor SDK (its public API, not served by any registry): engagement monitoring.
// The campaign service is not here, so no campaign applies: a lookup answers with no engagement,
// in a session that lasts until the next initialize or logout.
package com.evdedex.monitoring.sdk.api

import android.content.Context
import com.evdedex.monitoring.model.LPMonitoringIdentity
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import com.evdedex.monitoring.sdk.responses.LPEngagementResponse
import java.util.UUID

object EvdedexMonitoring {

    /** One visitor per app process. */
    private val visitorId: String = UUID.randomUUID().toString()
    private var appInstallId: String? = null
    private var sessionId: String? = null

    /**
     * Started by EvdeDex.initialize for an app installation; null stops monitoring.
     */
    internal fun start(appInstallId: String?) {
        this.appInstallId = appInstallId
        sessionId = appInstallId?.let { UUID.randomUUID().toString() }
    }

    @JvmStatic
    fun getEngagement(
        context: Context,
        identities: List<LPMonitoringIdentity>,
        params: MonitoringParams,
        callback: EngagementCallback
    ) {
        val session = sessionId
        if (appInstallId == null || session == null) {
            callback.onError(
                MonitoringErrorType.NOT_INITIALIZED,
                IllegalStateException("Monitoring is not initialized")
            )
            return
        }
        callback.onSuccess(LPEngagementResponse(emptyList(), session, visitorId))
    }
}
