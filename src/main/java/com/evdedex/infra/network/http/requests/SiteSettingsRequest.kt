package com.evdedex.infra.network.http.requests

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.utils.cache.CacheManager

/**
 * Loads the brand's site settings (a JSON text) from the site-settings domain and caches them.
 * The callback gets the JSON text.
 */
class SiteSettingsRequest(
    private val domain: String,
    private val brandId: String,
    private val certs: List<String>,
    private val cacheManager: CacheManager,
    private val callback: ICallback<String, Exception>
) : Command {

    override fun execute() {
        cachedGet(
            String.format(SITE_SETTINGS_URL, domain, brandId), certs, cacheManager, CACHE_TTL_MINUTES,
            { callback.onSuccess(it) }, { callback.onError(it) }
        )
    }

    private companion object {
        const val SITE_SETTINGS_URL = "https://%s/api/account/%s/site-settings"
        const val CACHE_TTL_MINUTES = 60L
    }
}
