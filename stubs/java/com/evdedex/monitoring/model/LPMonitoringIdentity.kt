// Stand-in for the outside chat vendor SDK (its public API, not served by any registry): a consumer identity for monitoring.
package com.evdedex.monitoring.model

/**
 * A consumer as known to the brand: its id and who issued it; both may be empty.
 */
data class LPMonitoringIdentity(val consumerId: String, val issuer: String)
