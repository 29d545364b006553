// Stand-in for the outside chat vendor SDK (its public API, not served by any registry): initialization settings.
package com.evdedex.infra

import com.evdedex.infra.callbacks.InitEvdeDexCallBack

/**
 * What EvdeDex.initialize needs: the brand, the host app's id, the optional monitoring settings
 * and the callback told the outcome.
 */
class InitEvdeDexProperties(
    val brandId: String,
    val appId: String,
    val monitoringInitParams: MonitoringInitParams?,
    val initCallBack: InitEvdeDexCallBack
)
