// Stand-in for the outside chat vendor SDK (its public API, not served by any registry): why an engagement lookup failed.
package com.evdedex.monitoring.sdk.callbacks

enum class MonitoringErrorType {
    /** Monitoring was not started: the SDK was not initialized with monitoring settings. */
    NOT_INITIALIZED
}
