/*
 * A Retrofit interface whose methods all target the base URL itself ("."). The GET methods differ
 * only by the rq query string the caller supplies, so the server chooses the operation from rq and
 * not from the path. The Call methods are executed or enqueued by the caller and give the raw
 * JsonObject body. The suspend methods return the parsed body directly. The POST methods send a
 * caller-built RequestBody to the same endpoint.
 */
package beltanix.easymarkets.com.network.retrofit

import com.google.gson.JsonObject
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface RetrofitCallsEM {

    /**
     * Retrofit only checks that the method's parameters match; it never checks rq. Sending the
     * wrong rq to a method still compiles and hits the same URL.
     */
    @GET(value = ".")
    fun getTrading(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun getSession(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun oreSession(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun updateMarketAlerts(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun updateFavorites(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun oneSignalSubscription(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun updateUserDetails(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun openDealPendingOrder(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun openDealDayTrade(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun modifyDeal(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun getUserInfo(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun getUserProfile(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun getUserLeverage(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun switchDemo(@Query(RQ) rq: String): Call<JsonObject>

    /**
     * getDealMaxMinBounds and getDealMinMaxBounds are identical in shape. Any difference between
     * them comes only from the rq value each caller passes.
     */
    @GET(value = ".")
    fun getDealMaxMinBounds(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun getDealMinMaxBounds(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun getClosedDeals(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun getBalances(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun getMarketInfoSettings(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun getDailySnapshot(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun getPieData(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun getOpenAndPendingTrades(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun getTradeSettings(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun getStaticProposal(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun updateSocialLoginSettings(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun socialLogin(@Query(RQ) rq: String): Call<JsonObject>

    @GET(value = ".")
    fun getRollingCommission(@Query(RQ) rq: String): Call<JsonObject>

    @Headers("Content-Type: application/json")
    @POST(".")
    fun login(@Body params: RequestBody): Call<JsonObject>

    @Headers("Content-Type: application/json")
    @POST(".")
    fun closeDeals(@Body params: RequestBody): Call<JsonObject>

    @POST(value = ".")
    fun checkEmailExists(@Body params: RequestBody): Call<JsonObject>

    @POST(value = ".")
    fun resetPassword(@Body params: RequestBody): Call<JsonObject>

    @POST(value = ".")
    fun changePassword(@Body params: RequestBody): Call<JsonObject>

    /**
     * As a suspend function returning the body type, Retrofit throws HttpException for non-2xx
     * responses instead of handing back a Response. Callers must catch it, along with IOException.
     */
    @GET(value = ".")
    suspend fun checkIfEmailExists(@Query(RQ) rq: String): JsonObject

    @GET(value = ".")
    suspend fun confirmEmailVerification(@Query(RQ) rq: String): JsonObject

    @GET(value = ".")
    suspend fun createEmailVerification(@Query(RQ) rq: String): JsonObject

    @GET(value = ".")
    suspend fun getOnboardingFlowSettings(@Query(RQ) rq: String): JsonObject

    @GET(value = ".")
    suspend fun verifyPhone(@Query(RQ) rq: String): JsonObject

    @GET(value = ".")
    suspend fun sendVerificationCode(@Query(RQ) rq: String): JsonObject

    companion object {
        /**
         * The query key shared by every GET method in this interface.
         */
        const val RQ = "rq"
    }
}
