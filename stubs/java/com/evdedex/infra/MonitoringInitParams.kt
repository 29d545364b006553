// Stand-in for the outside chat vendor SDK (its public API, not served by any registry): monitoring settings.
package com.evdedex.infra

/**
 * Turns on engagement monitoring for the app installation [appInstallId].
 */
class MonitoringInitParams(val appInstallId: String)
