/*
 * Holds two lazily created Retrofit clients for ApiService that share one OkHttp client. The first
 * takes its base URL from DataClass settings and logs it. The second picks a regional host from
 * DataClass.base_url. Both URLs are fixed at first access, so DataClass must be set up before
 * then.
 */
package com.sp.shuftipro_sdk.api

import com.google.gson.GsonBuilder
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object ApiClient {
    init {
        // The logging interceptor is configured but never added to the client
        HttpLoggingInterceptor().level = HttpLoggingInterceptor.Level.BODY
    }

    /**
     * Every timeout is 300 seconds, and both Retrofit instances reuse this client.
     */
    private val httpClient = OkHttpClient.Builder()
        .callTimeout(300, TimeUnit.SECONDS)
        .readTimeout(300, TimeUnit.SECONDS)
        .connectTimeout(300, TimeUnit.SECONDS)
        .writeTimeout(300, TimeUnit.SECONDS).build()

    val apiInstance: ApiService by lazy {
        val baseUrl = try {
            // Risk assessment takes precedence over base_url, and a blank base_url falls back to
            // the default host. Any exception while reading DataClass also falls back to that
            // host.
            if (DataClass.isRiskAssessmentService) "https://ra.verifier.example/risk-api/" else DataClass.base_url.takeIf { it.isNotBlank() } ?: "https://api.verifier.example/"
        }catch (e: java.lang.Exception) {
            SocketIOManager.sendStatusLog("SPMOB76",e.message.toString())
            "https://api.verifier.example/"
        }
        SocketIOManager.sendStatusLog("SPMOB76","base_url:"+baseUrl)
        // serializeNulls writes null fields as JSON null, unlike appInstance, whose default Gson
        // leaves them out.
        val gson = GsonBuilder().serializeNulls().create()
        return@lazy Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create(gson)).client(httpClient).build().create(ApiService::class.java)
    }

    val appInstance: ApiService by lazy {
        // Checked in order by substring, so any base_url containing "us" gets the US host before
        // the UAE check runs.
        val baseUrl = when {
            DataClass.base_url.contains("us") -> {
                "https://us-app.verifier.example/"
            }
            DataClass.base_url.contains("uae") -> {
                "https://uae-app.verifier.example/"
            }
            else -> {
                "https://app.verifier.example/"
            }
        }
        return@lazy Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build().create(ApiService::class.java)
    }
}
