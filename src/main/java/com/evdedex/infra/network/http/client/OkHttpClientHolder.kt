/*
 * Keeps one shared OkHttpClient and swaps in a rebuilt copy whenever the interceptors or
 * certificate pins change, so every later call or WebSocket gets the newest settings.
 * setInterceptors and proceed replace the private client, while proceed, cancelAllRequests and
 * newSocket use whichever client is current at that moment. Every public method synchronizes on
 * the object, so one thread's swap and the call made on the new client cannot interleave with
 * another thread's swap.
 */
package com.evdedex.infra.network.http.client

import com.evdedex.infra.log.LPLog
import java.util.concurrent.TimeUnit
import okhttp3.Callback
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

object OkHttpClientHolder {

    private const val TAG = "OkHttpClientHolder"
    private const val CONNECT_TIMEOUT_IN_MINUTES = 1L
    private const val READ_TIMEOUT_IN_MINUTES = 1L
    private const val WRITE_TIMEOUT_IN_MINUTES = 1L
    private const val PERIODIC_PING_TIME = 20_000L

    /**
     * Built once, when the object is first used, with TimeoutInterceptor as its only interceptor
     * and no pins.
     */
    private var _okHttpClient: OkHttpClient = buildNewClient()

    @JvmStatic
    @Synchronized
    fun setInterceptors(interceptors : List<Interceptor>) {
        // Interceptors are only ever added, never removed. An empty list, or one whose members are
        // all present, returns early. For a current list [TimeoutInterceptor, A] and input [A, B],
        // only B is appended, giving [TimeoutInterceptor, A, B].
        val previousInterceptors: List<Interceptor> = _okHttpClient.interceptors
        if (previousInterceptors.containsAll(interceptors)) {
            LPLog.d(TAG, "Interceptors are the same. Skipping building new client.")
            return
        }

        val newClientBuilder = _okHttpClient.newBuilder()

        interceptors.filter { !previousInterceptors.contains(it) }.forEach {
            newClientBuilder.addInterceptor(it)
        }

        _okHttpClient = newClientBuilder.build()
    }

    @JvmStatic
    @Synchronized
    fun proceed(request: Request, keyPairs: List<String>, callback: Callback) {
        val certificatePinnerBuilder = CertificatePinner.Builder()
        keyPairs.forEach {
            // Each entry must have the form "host;pin". Anything that does not split into exactly
            // two parts is dropped without a log.
            val splittedPair = it.split(";")
            if (splittedPair.size == 2) {
                try {
                    certificatePinnerBuilder.add(
                        splittedPair[0],
                        splittedPair[1]
                    )
                } catch (ex: Exception) {
                    LPLog.d(TAG, "Failed to add a key", ex)
                }
            }
        }

        // Only build a new client when the pins differ from the current ones.
        val certificatePinner = certificatePinnerBuilder.build()
        val currentCertificatePinner = _okHttpClient.certificatePinner
        // Pins compare as sets, so their order in keyPairs does not matter. An empty or fully
        // rejected keyPairs list replaces any existing pins with none.
        if (currentCertificatePinner.pins != certificatePinner.pins) {
            _okHttpClient = _okHttpClient.newBuilder()
                .certificatePinner(certificatePinner).build()
        } else LPLog.d(TAG,"Pinning keys are the same. Skipping building new client.")
        _okHttpClient.newCall(request).enqueue(callback)
    }

    @JvmStatic
    @Synchronized
    fun cancelAllRequests() {
        // newBuilder carries the dispatcher over, so this also cancels calls that were enqueued on
        // clients replaced earlier.
        _okHttpClient.dispatcher.cancelAll()
    }

    @JvmStatic
    @Synchronized
    fun newSocket(request: Request, listener: WebSocketListener): WebSocket = _okHttpClient.newWebSocket(request, listener)

    private fun buildNewClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(TimeoutInterceptor())
            .pingInterval(PERIODIC_PING_TIME, TimeUnit.MILLISECONDS)
            .connectTimeout(CONNECT_TIMEOUT_IN_MINUTES, TimeUnit.MINUTES)
            .readTimeout(READ_TIMEOUT_IN_MINUTES, TimeUnit.MINUTES)
            .writeTimeout(WRITE_TIMEOUT_IN_MINUTES, TimeUnit.MINUTES)
            .followRedirects(true)
            .build()
    }
}
