/*
 * Clears the stored failed domains and subdomains once more than an hour has passed since the last
 * recorded domain failure. A stored time of zero or less is treated as "no failure recorded" and
 * skips the check.
 */
package beltanix.easymarkets.com.network.interceptors

import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import java.util.Date

internal fun resetFailedDomains() {
    val lastTimeFailedDomain = SharedPreferencesManager.instance.getLastTimeFailedDomain()
    if (lastTimeFailedDomain.time>0) {
        val currentTimeInMilliseconds = Date()
        val timeDiffInMilliseconds = currentTimeInMilliseconds.time - lastTimeFailedDomain.time
        // 3600000 ms is 60 × 60 × 1000. A failure recorded 3600001 ms ago triggers both resets,
        // while one exactly 3600000 ms ago does not.
        if (timeDiffInMilliseconds > 3600000) { // over an hour
            SharedPreferencesManager.instance.resetFailedDomains()
            SharedPreferencesManager.instance.resetFailedSubdomains()
        }
    }
}
