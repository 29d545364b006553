/*
 * Fetches errors.json relative to the base URL, filtered by language, platform and api query
 * parameters, and returns the raw JSON.
 */
package beltanix.easymarkets.com.network.retrofit

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface RetrofitCallsErrors {

    @GET(value = "errors.json")
    fun getErrorFile(
        @Query("language") language: String,
        @Query("platform") platform: String,
        @Query("api") api: String
    ): Call<JsonObject>
}
