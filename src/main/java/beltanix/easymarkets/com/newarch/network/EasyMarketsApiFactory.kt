/*
 * Builds Retrofit clients for EasyMarketsBaseApiInterface at two base URLs, api and apiPrimary,
 * and gives each its own OkHttp client. Each retrofit call runs getClient, which starts a new
 * builder and sets 30-second read and write timeouts, EasyMarketInterceptor and a network
 * interceptor that forces a JSON Content-Type. It then adds Gson conversion and an RxJava2 call
 * adapter.
 */
package beltanix.easymarkets.com.newarch.network

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import beltanix.easymarkets.com.data.BuildConfiguration
import beltanix.easymarkets.com.network.interceptors.EasyMarketInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object EasyMarketsApiFactory {

    private val loggingInterceptor = HttpLoggingInterceptor()
    private var okHttpClientBuilder = OkHttpClient().newBuilder()

    val api: EasyMarketsBaseApiInterface =
        retrofit(BuildConfiguration.SERVER_URL_NETWORK_CALLS).create(EasyMarketsBaseApiInterface::class.java)

    val apiPrimary: EasyMarketsBaseApiInterface =
        retrofit(BuildConfiguration.SERVER_URL_NETWORK_CALLS_PRIMARY).create(EasyMarketsBaseApiInterface::class.java)

    private fun getClient(): OkHttpClient {
        // The builder is replaced on every call so that interceptors from an earlier client are
        // not added a second time to the shared builder.
        okHttpClientBuilder = OkHttpClient().newBuilder()
        okHttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS)
        okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS)
        okHttpClientBuilder.addInterceptor(EasyMarketInterceptor())
        okHttpClientBuilder.addNetworkInterceptor {
            val request = it.request()
            val builder = request.newBuilder()
            // header() replaces any Content-Type already set, so a POST body with another media
            // type is still sent labelled application/json.
            builder.header("Content-Type", "application/json")
            it.proceed(builder.build())
        }

        return okHttpClientBuilder.build()
    }

    fun retrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .client(getClient())
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
