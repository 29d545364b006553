/*
 * Each call of instance builds a new VerificationApi: a Retrofit client on the app host passed
 * through ApiUrlResolver.rewriteHost, using Gson conversion and the shared LazyApiHolder
 * OkHttpClient.
 */
package app.api

import app.support.ApiUrlResolver
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AppApiFactory {

    val instance: () -> VerificationApi = {
        // Define the base URL as a variable
        val appUrl: String = "https://app.idcheck.example/"

        // Create a Retrofit instance
        val retrofit = Retrofit.Builder()
            .baseUrl(ApiUrlResolver.rewriteHost(appUrl))
            .addConverterFactory(GsonConverterFactory.create())
            .client(LazyApiHolder.okHttpClient)
            .build()

        retrofit.create(VerificationApi::class.java)

    }
}
