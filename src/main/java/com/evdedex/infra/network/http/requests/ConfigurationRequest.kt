package com.evdedex.infra.network.http.requests

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.utils.cache.CacheManager

/**
 * Loads the SDK's remote configuration (a JSON text) from the configuration domain and caches
 * it. The callback gets the JSON text.
 */
class ConfigurationRequest(
    private val domain: String,
    private val certs: List<String>,
    private val cacheManager: CacheManager,
    private val callback: ICallback<String, Exception>
) : Command {

    override fun execute() {
        cachedGet(
            String.format(CONFIGURATION_URL, domain), certs, cacheManager, CACHE_TTL_MINUTES,
            { callback.onSuccess(it) }, { callback.onError(it) }
        )
    }

    private companion object {
        const val CONFIGURATION_URL = "https://%s/api/configuration"
        const val CACHE_TTL_MINUTES = 60L
    }
}
