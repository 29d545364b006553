/*
 * Declares two Retrofit calls aimed at the base URL itself, since "." adds no sub-path.
 */
package beltanix.easymarkets.com.newarch.opentrades.data

import com.google.gson.JsonObject
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface PositionsService {
    /**
     * The rq query value selects the operation.
     */
    @GET(".")
    suspend fun getOpenAndPendingDayTrades(@Query("rq") rq: String?): Response<JsonObject?>

    @Headers("Content-Type: application/json")
    @POST(".")
    suspend fun closePositions(
        @Body params: RequestBody?
    ): Response<JsonObject?>


    /**
     * RQ matches the rq query name.
     */
    companion object {
        const val RQ = "rq"
    }
}
