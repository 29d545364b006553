/*
 * Runs a preload for a brand in two stages: a tag request that yields a map of service domains,
 * then site-settings and configuration requests run in parallel against two of those domains.
 * Pinning keys are checked once up front and passed down as "domain;key" strings, along with the
 * shared cache manager, to every request. Retryable tag failures are retried with the delay and
 * limit the exception carries. The final success or error goes through a single callback, which is
 * posted to the main thread on most paths.
 */
package com.evdedex.infra.network.preload

import android.os.Handler
import android.os.Looper
import com.evdedex.infra.ICallback
import com.evdedex.infra.Infra
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.requests.ConfigurationRequest
import com.evdedex.infra.network.http.requests.LPTagRequest
import com.evdedex.infra.network.http.requests.SiteSettingsRequest
import com.evdedex.infra.utils.FileUtils
import com.evdedex.infra.utils.ThreadPoolExecutor
import com.evdedex.infra.utils.Utils
import com.evdedex.infra.utils.cache.CacheManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

object PreloadUtils {

    /**
     * Main-looper handler used to deliver results on the UI thread.
     */
    private val uiHandler = Handler(Looper.getMainLooper())
    private const val TAG = "PreloadUtils"
    private const val LE_CDN_DOMAIN_KEY = "leCdnDomain"
    private const val AC_CDN_DOMAIN_KEY = "acCdnDomain"

    @JvmStatic
    fun performPreload(
        brandId: String,
        certs: List<Pair<String, String>>,
        callback: ICallback<Void, Exception>
    ) {
        val context = Infra.instance.applicationContext
        val cacheManager = FileUtils.getCacheManager(context)

        // Keep only pairs with a non-blank domain and a valid key.
        val fixedCerts = certs.mapNotNull { (domain, key) ->
            val verifiedDomain = domain.takeIf {
                if (it.isNullOrBlank()) {
                    LPLog.d(TAG, "Skipping pinning key $key, because domain is empty")
                    false
                } else true
            }
            if (verifiedDomain == null) return@mapNotNull null

            val verifiedKey = key.takeIf {
                if (!Utils.isValidCertificateKey(it)) {
                    LPLog.d(TAG, "Skipping pinning key $key, because it is not valid")
                    false
                } else true
            }
            if (verifiedKey != null) {
                Pair(verifiedDomain, verifiedKey)
            } else null
        }.map { "${it.first};${it.second}" } // Repackage as "domain;key".

        performInternalPreload(
            cacheManager = cacheManager,
            brandId = brandId,
            certs = fixedCerts,
            attempt = 1,
            callback = callback
        )
    }

    private fun performInternalPreload(
        cacheManager: CacheManager,
        brandId: String,
        certs: List<String>,
        attempt: Int,
        callback: ICallback<Void, Exception>
    ) {
        val lptagDomain = Infra.instance.lptagEnvironment.lptagDomain
        LPTagRequest(lptagDomain, brandId, certs, cacheManager, object : ICallback<LPTagRequest.Response, Exception> {
            override fun onSuccess(response: LPTagRequest.Response?) {
                // Continue the preload on a background thread.
                ThreadPoolExecutor.executeDelayedNonCancelableTask({
                    performSecondaryPreload(cacheManager, brandId, certs, response?.services ?: emptyMap(), callback)
                }, 0)
            }

            override fun onError(exception: Exception) {
                if (exception is LPTagRequest.RetryException) {
                    // Attempts count from 1. With maxRetryAttempts 3, attempts 1 and 2 each
                    // schedule another try after delayInMillis, and attempt 3 gives up, for three
                    // requests in all. This give-up error is called directly rather than posted to
                    // the main thread.
                    if (attempt >= exception.maxRetryAttempts) {
                        callback.onError(Exception("Failed to preload data."))
                    } else {
                        ThreadPoolExecutor.executeDelayedNonCancelableTask({
                            performInternalPreload(cacheManager, brandId, certs, attempt + 1, callback)
                        }, exception.delayInMillis)
                    }
                } else {
                    uiHandler.post {
                        callback.onError(exception)
                    }
                }
            }
        }).execute()
    }

    private fun performSecondaryPreload(
        cacheManager: CacheManager,
        brandId: String,
        certs: List<String>,
        services: Map<String, String>,
        callback: ICallback<Void, Exception>
    ) {
        // Counts down once per request, whether it succeeds or fails, so await returns only after
        // both callbacks have run. It has no timeout.
        val latch = CountDownLatch(2)
        // compareAndSet keeps only the first error, so if both requests fail, the later error is
        // discarded.
        val occurredException = AtomicReference<Exception?>()

        val siteDomain = services[AC_CDN_DOMAIN_KEY]
        if(siteDomain == null) {
            uiHandler.post {
                callback.onError(Exception("Failed to receive site cettings domain"))
            }
            return
        }
        val siteSettingsRequest = SiteSettingsRequest(siteDomain, brandId, certs, cacheManager, object : ICallback<String, Exception> {
            override fun onSuccess(response: String?) {
                latch.countDown()
            }

            override fun onError(exception: Exception?) {
                occurredException.compareAndSet(null, exception  ?: Exception("Failed to perform site settings request"))
                latch.countDown()
            }
        })

        val configurationSettingsDomain = services[LE_CDN_DOMAIN_KEY]
        // Neither request has been executed at this point, so this return starts no request.
        if(configurationSettingsDomain == null) {
            uiHandler.post {
                callback.onError(Exception("Failed to receive configuration settings domain"))
            }
            return
        }
        val configurationRequest = ConfigurationRequest(configurationSettingsDomain, certs, cacheManager, object : ICallback<String, Exception> {
            override fun onSuccess(response: String?) {
                latch.countDown()
            }

            override fun onError(exception: Exception?) {
                occurredException.compareAndSet(null, exception ?: Exception("Failed to perform configuration request"))
                latch.countDown()
            }
        })

        siteSettingsRequest.execute()
        configurationRequest.execute()

        latch.await()

        // The outcome is posted to the main thread: the first recorded error goes to onError, and
        // otherwise onSuccess(null) is called.
        occurredException.get().let { exception ->
            uiHandler.post {
                exception?.let {
                    callback.onError(it)
                } ?: callback.onSuccess(null)
            }
        }
    }
}
