package com.evdedex.infra.network.http.client

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Lets one request override the client's timeouts: a request carrying the header
 * [CONNECT_TIMEOUT], [READ_TIMEOUT] or [WRITE_TIMEOUT] (milliseconds) gets that timeout. The headers
 * are removed before the request is sent. Works only as an application interceptor.
 */
class TimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var timedChain = chain
        request.header(CONNECT_TIMEOUT)?.toIntOrNull()?.let {
            timedChain = timedChain.withConnectTimeout(it, TimeUnit.MILLISECONDS)
        }
        request.header(READ_TIMEOUT)?.toIntOrNull()?.let {
            timedChain = timedChain.withReadTimeout(it, TimeUnit.MILLISECONDS)
        }
        request.header(WRITE_TIMEOUT)?.toIntOrNull()?.let {
            timedChain = timedChain.withWriteTimeout(it, TimeUnit.MILLISECONDS)
        }
        val cleanRequest = request.newBuilder()
            .removeHeader(CONNECT_TIMEOUT)
            .removeHeader(READ_TIMEOUT)
            .removeHeader(WRITE_TIMEOUT)
            .build()
        return timedChain.proceed(cleanRequest)
    }

    companion object {
        const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
        const val READ_TIMEOUT = "READ_TIMEOUT"
        const val WRITE_TIMEOUT = "WRITE_TIMEOUT"
    }
}
