/*
 * Builds the app's Retrofit instances, each on its own OkHttp client: the main API, a widget API
 * on the same base URL, an external service at a fixed URL, the ORE server, the errors server and
 * a push server. Kotlin runs the object's property initializers top to bottom on first access, so
 * each private client must be declared above the Retrofit that uses it. The push instance is lazy,
 * so it reads the environment only on its first use. Callers create service interfaces from the
 * public fields, and the coroutine adapter lets those services return Deferred results.
 */
package beltanix.easymarkets.com.network.retrofit

import com.google.common.io.BaseEncoding
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import beltanix.easymarkets.com.application.EnvironmentManager
import beltanix.easymarkets.com.constants.AppConstants
import beltanix.easymarkets.com.data.BuildConfiguration
import beltanix.easymarkets.com.network.interceptors.EasyMarketInterceptor
import beltanix.easymarkets.com.network.interceptors.EasyMarketWidgetInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClients {

    /**
     * Value in milliseconds for read and write timeouts: 30000 ms is 30 seconds, and the connect
     * timeout stays at OkHttp's default.
     */
    private const val TIME_OUT_VALUE: Long = 30000

    /**
     * Application interceptors run once per call in the order added, so EasyMarketInterceptor sees
     * the request before the logger; at Level.NONE the logger writes nothing.
     */
    private val emClient =
        OkHttpClient.Builder()
            .readTimeout(TIME_OUT_VALUE, TimeUnit.MILLISECONDS)
            .writeTimeout(TIME_OUT_VALUE, TimeUnit.MILLISECONDS)
            .addInterceptor(EasyMarketInterceptor())
            .addInterceptor(
                HttpLoggingInterceptor().setLevel(
                    HttpLoggingInterceptor.Level.NONE
                )
            )
            .addNetworkInterceptor {
                // As a network interceptor, this runs for each real network request, including
                // redirects and retries, after every application interceptor has run.
                val request = it.request()
                val builder: Request.Builder = request.newBuilder()
                // header() replaces any Content-Type already set, so every request on this client
                // goes out declared as JSON.
                builder.header("Content-Type", "application/json")
                return@addNetworkInterceptor it.proceed(builder.build())
            }
            .build()
    val emRetrofit: Retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .client(emClient)
        .baseUrl(BuildConfiguration.SERVER_URL_NETWORK_CALLS)
        .build()

    /**
     * Has no EasyMarketInterceptor and no logger; its network interceptor gives every request a
     * JSON content type and a Basic Authorization header.
     */
    private val shuftiClient =
        OkHttpClient.Builder()
            .readTimeout(TIME_OUT_VALUE, TimeUnit.MILLISECONDS)
            .writeTimeout(TIME_OUT_VALUE, TimeUnit.MILLISECONDS)
            .addNetworkInterceptor {
                val request = it.request()
                val builder: Request.Builder = request.newBuilder()
                // Recomputed on each request from the same constant bytes, so the header value is
                // identical on every call.
                val encoding: String = BaseEncoding.base64().encode(":".toByteArray())
                builder.header("Content-Type", "application/json")
                builder.header("Authorization", "Basic $encoding")
                return@addNetworkInterceptor it.proceed(builder.build())
            }
            .build()
    val shuftiRetrofit: Retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .client(shuftiClient)
        .baseUrl("https://api.shuftipro.com/")
        .build()

    /**
     * Same base URL as emRetrofit, but with the widget interceptor and full request and response
     * body logging.
     */
    private val emWidgetClient =
        OkHttpClient.Builder()
            .readTimeout(TIME_OUT_VALUE, TimeUnit.MILLISECONDS)
            .writeTimeout(TIME_OUT_VALUE, TimeUnit.MILLISECONDS)
            .addInterceptor(EasyMarketWidgetInterceptor())
            .addInterceptor(
                HttpLoggingInterceptor().setLevel(
                    HttpLoggingInterceptor.Level.BODY
                )
            )
            .build()
    val emWidgetRetrofit: Retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .client(emWidgetClient)
        .baseUrl(BuildConfiguration.SERVER_URL_NETWORK_CALLS)
        .build()

    /**
     * Adds no custom headers, only body logging.
     */
    private val oreClient =
        OkHttpClient.Builder()
            .readTimeout(TIME_OUT_VALUE, TimeUnit.MILLISECONDS)
            .writeTimeout(TIME_OUT_VALUE, TimeUnit.MILLISECONDS)
            .addInterceptor(
                HttpLoggingInterceptor().setLevel(
                    HttpLoggingInterceptor.Level.BODY
                )
            )
            .build()
    val oreRetrofit: Retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .baseUrl(BuildConfiguration.SERVER_URL_ORE)
        .client(oreClient)
        .build()

    /**
     * Uses OkHttp's default timeouts and logs bodies; errorsRetrofit and pushesRetrofit share it,
     * and with it one connection pool.
     */
    private val regularClient =
        OkHttpClient.Builder().addInterceptor(
            HttpLoggingInterceptor().setLevel(
                HttpLoggingInterceptor.Level.BODY
            )
        ).build()
    val errorsRetrofit: Retrofit =
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(regularClient)
            .baseUrl(BuildConfiguration.ERRORS_URL)
            .build()

    /**
     * The legacy push server. Built on first use, so it follows the environment chosen by then:
     * production or PRP.
     */
    val pushesRetrofit: Retrofit by lazy {
        // No coroutine call adapter is added, so services on this instance can only use return
        // types Retrofit supports by default, such as Call.
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(regularClient)
            .baseUrl(
                if (EnvironmentManager.isInProductionMode) AppConstants.ServerUrls.SERVER_PUSH_URL_PRODUCTION
                else AppConstants.ServerUrls.SERVER_PUSH_URL_DEBUG
            )
            .build()
    }
}
