/*
 * Builds the Retrofit instance for EasyMarketsStaticDataApiInterface at the static-data base URL,
 * on an OkHttp client with no interceptors and OkHttp's default timeouts.
 */
package beltanix.easymarkets.com.newarch.network

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import beltanix.easymarkets.com.data.BuildConfiguration
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object EasyMarketsStaticApiFactory {

    private val loggingInterceptor = HttpLoggingInterceptor()
    private var okHttpClientBuilder = OkHttpClient().newBuilder()

    /**
     * This is created at object initialization, after okHttpClientBuilder on the line above is
     * set.
     */
    val staticDataApi: EasyMarketsStaticDataApiInterface =
        retrofitStaticData().create(EasyMarketsStaticDataApiInterface::class.java)

    //no auth
    private fun getClientNoAuth(): OkHttpClient {
        // Builds from the shared builder without changing it, so the client adds no authentication
        // or other interceptor.
        return okHttpClientBuilder.build()
    }

    fun retrofitStaticData(): Retrofit {
        // The coroutine adapter handles Deferred return types; the static-data methods return
        // Call, which Retrofit serves without it.
        return Retrofit.Builder()
            .client(getClientNoAuth())
            .baseUrl(BuildConfiguration.SERVER_URL_STATIC_DATA_NETWORK_CALLS)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }
}
