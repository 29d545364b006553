package com.evdedex.infra.utils.cache

/**
 * A key/value store of JSON texts that expire after a time-to-live given at read time.
 */
interface ICacheManager {

    /** The value stored under [key], or null when absent or older than [ttlMinutes]. */
    fun get(key: String, ttlMinutes: Long): String?

    fun put(key: String, value: String)

    fun clearAllCache()
}
