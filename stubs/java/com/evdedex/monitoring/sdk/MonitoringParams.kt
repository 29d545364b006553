// Stand-in for the outside chat vendor SDK (its public API, not served by any registry): where an engagement is asked for.
package com.evdedex.monitoring.sdk

import org.json.JSONArray

/**
 * The page the consumer is on (null for none), the channels the request comes from and the
 * secondary channels, each a JSON array of names such as "mobile".
 */
class MonitoringParams(
    val pageId: String?,
    val channels: JSONArray?,
    val secondaryChannels: JSONArray?
)
