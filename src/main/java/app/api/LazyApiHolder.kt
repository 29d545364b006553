package app.api

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The verification and app APIs, each built on first use by its factory, and the one OkHttp
 * client they share (every timeout 300 s, as uploads can be large).
 */
object LazyApiHolder {
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .callTimeout(300, TimeUnit.SECONDS)
            .readTimeout(300, TimeUnit.SECONDS)
            .connectTimeout(300, TimeUnit.SECONDS)
            .writeTimeout(300, TimeUnit.SECONDS)
            .build()
    }
    val verificationApi: Lazy<VerificationApi> = lazy(VerificationApiFactory.instance)
    val appApi: Lazy<VerificationApi> = lazy(AppApiFactory.instance)
}
