/*
 * Builds the Retrofit service for the Ore server. When the object is first used, retrofit()
 * creates a client with 30-second connect and read timeouts, Gson conversion and RxJava2 call
 * adapters, and api is created from it once.
 */
package beltanix.easymarkets.com.newarch.network

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import beltanix.easymarkets.com.data.BuildConfiguration

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object OreApiFactory {
    private val loggingInterceptor = HttpLoggingInterceptor()
    private var okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient().newBuilder()

    val api: OreApiInterface = retrofit().create(OreApiInterface::class.java)

    /**
     * Each read sets the timeouts again on the one shared builder and builds a new OkHttpClient
     * from it.
     */
    private val client: OkHttpClient
        get() {

            okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)

            return okHttpClientBuilder.build()
        }

    fun retrofit(): Retrofit = Retrofit.Builder()
            .apply { client(client) }
            .baseUrl(BuildConfiguration.SERVER_URL_ORE)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
}
