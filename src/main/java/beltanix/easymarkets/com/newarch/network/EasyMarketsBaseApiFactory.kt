/*
 * Builds a single Retrofit instance for EasyMarketsBaseApiInterface at SERVER_BASE_URL, with
 * EasyMarketInterceptor and Gson conversion but no call adapter factory or custom timeouts.
 */
package beltanix.easymarkets.com.newarch.network

import beltanix.easymarkets.com.data.BuildConfiguration
import beltanix.easymarkets.com.network.interceptors.EasyMarketInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object EasyMarketsBaseApiFactory {

    private val loggingInterceptor = HttpLoggingInterceptor()
    private var okHttpClientBuilder = OkHttpClient().newBuilder()

    /**
     * This runs during object initialization, after okHttpClientBuilder is set on the line above,
     * so getClient finds a ready builder; moving this line above it would leave the builder null.
     */
    val api: EasyMarketsBaseApiInterface = retrofit().create(EasyMarketsBaseApiInterface::class.java)

    private fun getClient(): OkHttpClient {
        okHttpClientBuilder.addInterceptor(EasyMarketInterceptor())

        return okHttpClientBuilder.build()
    }

    fun retrofit(): Retrofit {
        return Retrofit.Builder()
            .client(getClient())
            .baseUrl(BuildConfiguration.SERVER_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
