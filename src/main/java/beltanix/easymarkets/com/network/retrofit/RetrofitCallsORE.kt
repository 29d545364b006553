/*
 * A Retrofit interface for POST calls to named paths, each carrying a timestamp, an appid and a
 * session id as query parameters. The caller must supply the timestamp. The appid defaults to
 * EasyMarketInterceptor.APP_ID_VALUE and the session id to UserManager's current value, both
 * evaluated fresh on every call.
 */
package beltanix.easymarkets.com.network.retrofit

import com.google.gson.JsonObject
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.interceptors.EasyMarketInterceptor
import beltanix.easymarkets.com.newarch.models.ResponseUsvOpenDeals
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface RetrofitCallsORE {

    /**
     * Kotlin default arguments are evaluated when the method is invoked, so a session change
     * between two calls is picked up without passing sid explicitly.
     */
    @POST(value = "openUsvDeal")
    fun openUsvDeal(
        @Body params: RequestBody,
        @Query("timestamp") timeStamp: Long,
        @Query("appid") appid: String = EasyMarketInterceptor.APP_ID_VALUE,
        @Query("sid") sessionId: String = UserManager.getInstance().sessionId
    ): Call<JsonObject>

    /**
     * The HashMap body is serialized by whatever converter the Retrofit instance has registered.
     * Its values may be null, unlike usvOpenPositions.
     */
    @POST(value = "getUsvProducts")
    fun usvProducts(
        @Body params: HashMap<String, Any?>,
        @Query("timestamp") timeStamp: Long,
        @Query("appid") appid: String = EasyMarketInterceptor.APP_ID_VALUE,
        @Query("sid") sessionId: String = UserManager.getInstance().sessionId
    ): Call<JsonObject>

    /**
     * This is the only method here that returns a typed model, ResponseUsvOpenDeals, instead of a
     * JsonObject.
     */
    @POST(value = "usvOpenPositions")
    fun usvOpenPositions(
        @Body params: HashMap<String, Any>,
        @Query("timestamp") timeStamp: Long,
        @Query("appid") appid: String = EasyMarketInterceptor.APP_ID_VALUE,
        @Query("sid") sessionId: String = UserManager.getInstance().sessionId
    ): Call<ResponseUsvOpenDeals>

    @POST(value = "closeMultipleUsvDeals")
    fun closePositions(
        @Body params: RequestBody,
        @Query("timestamp") timeStamp: Long,
        @Query("appid") appid: String = EasyMarketInterceptor.APP_ID_VALUE,
        @Query("sid") sessionId: String = UserManager.getInstance().sessionId
    ): Call<JsonObject>
}
