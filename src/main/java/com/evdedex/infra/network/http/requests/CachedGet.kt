package com.evdedex.infra.network.http.requests

import com.evdedex.infra.network.http.client.OkHttpClientHolder
import com.evdedex.infra.utils.cache.CacheManager
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * A non-2xx answer, with the body the server sent along.
 */
internal class HttpStatusException(val code: Int, val body: String?) : Exception("HTTP status $code")

/**
 * GETs [url] through the shared client with the given pins. A cached body younger than
 * [ttlMinutes] is answered without a request; a fresh body is cached under the URL. The callbacks
 * run on the cache caller's thread or on the HTTP client's threads.
 */
internal fun cachedGet(
    url: String,
    certs: List<String>,
    cacheManager: CacheManager,
    ttlMinutes: Long,
    onSuccess: (String) -> Unit,
    onError: (Exception) -> Unit
) {
    cacheManager.get(url, ttlMinutes)?.let {
        onSuccess(it)
        return
    }
    val request = try {
        Request.Builder().url(url).get().build()
    } catch (e: IllegalArgumentException) {
        // A blank or malformed domain gives a URL the client refuses.
        onError(e)
        return
    }
    OkHttpClientHolder.proceed(request, certs, object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            onError(e)
        }

        override fun onResponse(call: Call, response: Response) {
            response.use {
                val body = it.body?.string()
                if (it.isSuccessful && body != null) {
                    cacheManager.put(url, body)
                    onSuccess(body)
                } else {
                    onError(HttpStatusException(it.code, body))
                }
            }
        }
    })
}
