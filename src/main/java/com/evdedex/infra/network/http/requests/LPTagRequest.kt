package com.evdedex.infra.network.http.requests

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.utils.cache.CacheManager
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

/**
 * Loads the brand's service map: which domain serves which service (for example
 * "acCdnDomain" -> "cdn.example.net"). The answer is `{"services": {"<name>": "<domain>", ...}}`.
 * Network failures, 429 and 5xx answers are reported as [RetryException].
 */
class LPTagRequest(
    private val domain: String,
    private val brandId: String,
    private val certs: List<String>,
    private val cacheManager: CacheManager,
    private val callback: ICallback<Response, Exception>
) : Command {

    class Response(val services: Map<String, String>)

    /**
     * The request may be tried again after [delayInMillis], up to [maxRetryAttempts] attempts in
     * all. A failed answer may set both in its body as "maxRetryAttempts" and "retryDelayInMillis".
     */
    class RetryException(val maxRetryAttempts: Int, val delayInMillis: Long, cause: Exception) :
        Exception("Service map request failed, may be retried", cause)

    override fun execute() {
        val url = String.format(LP_TAG_URL, domain, brandId)
        cachedGet(url, certs, cacheManager, CACHE_TTL_MINUTES, { body ->
            try {
                callback.onSuccess(Response(parseServices(body)))
            } catch (e: JSONException) {
                LPLog.w(TAG, "Invalid service map", e)
                callback.onError(e)
            }
        }, { error ->
            callback.onError(asRetryable(error) ?: error)
        })
    }

    private fun parseServices(body: String): Map<String, String> {
        val services = JSONObject(body).getJSONObject(KEY_SERVICES)
        return services.keys().asSequence().associateWith { services.getString(it) }
    }

    private fun asRetryable(error: Exception): RetryException? = when {
        error is IOException -> RetryException(DEFAULT_MAX_RETRY_ATTEMPTS, DEFAULT_RETRY_DELAY_MILLIS, error)
        error is HttpStatusException && (error.code == 429 || error.code >= 500) -> {
            val settings = error.body?.let { runCatching { JSONObject(it) }.getOrNull() }
            RetryException(
                settings?.optInt(KEY_MAX_RETRY_ATTEMPTS, DEFAULT_MAX_RETRY_ATTEMPTS) ?: DEFAULT_MAX_RETRY_ATTEMPTS,
                settings?.optLong(KEY_RETRY_DELAY, DEFAULT_RETRY_DELAY_MILLIS) ?: DEFAULT_RETRY_DELAY_MILLIS,
                error
            )
        }
        else -> null
    }

    private companion object {
        const val TAG = "LPTagRequest"
        const val LP_TAG_URL = "https://%s/api/account/%s/service-map"
        const val KEY_SERVICES = "services"
        const val KEY_MAX_RETRY_ATTEMPTS = "maxRetryAttempts"
        const val KEY_RETRY_DELAY = "retryDelayInMillis"
        const val DEFAULT_MAX_RETRY_ATTEMPTS = 3
        const val DEFAULT_RETRY_DELAY_MILLIS = 1000L
        const val CACHE_TTL_MINUTES = 60L
    }
}
