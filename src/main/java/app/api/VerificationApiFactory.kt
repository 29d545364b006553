package app.api

import com.google.gson.GsonBuilder
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import app.support.ApiUrlResolver
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object VerificationApiFactory {

    /**
     * Each call builds a fresh Retrofit and reads DataClass then. If reading it throws, the
     * default URL is kept and the error is only logged.
     */
    val instance: () -> VerificationApi = {

        // Define the base URL as a variable
        var baseUrl: String = "https://api.idcheck.example/"


        // Use the shared OkHttpClient instance
        val okHttpClient = LazyApiHolder.okHttpClient
        try {
            // Check if it's a Risk Assessment API
            if (DataClass.isRiskAssessmentService) {
                // Use the risk assessment API URL
                baseUrl = ApiUrlResolver.rewriteHost("https://ra.idcheck.example/risk-api/")
            } else {
                // If API URL is not blank, update the base URL
                val apiBaseUrl = DataClass.base_url
                // A blank base_url keeps the default. A non-blank one must end in "/", or
                // Retrofit's baseUrl throws outside the try.
                if (!apiBaseUrl.isBlank()) {
                    baseUrl = apiBaseUrl
                }
            }
        } catch (e: Exception) {
            // Log any exceptions that occur
            SocketIOManager.sendStatusLog("SPMOB76", e.message.toString())
        }

        SocketIOManager.sendStatusLog("SPMOB76", "base_url:$baseUrl")

        // Create a Retrofit instance
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
            .client(okHttpClient)
            .build()

        retrofit.create(VerificationApi::class.java)

    }
}
