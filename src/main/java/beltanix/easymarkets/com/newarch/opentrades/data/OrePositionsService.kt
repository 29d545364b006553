/*
 * Declares Retrofit POST endpoints, each path resolved against the service's base URL, for
 * fetching and closing easy-trade (usv) deals and vanilla options. Most calls send a HashMap as
 * the request body. The two batch-close calls also add appid and sid query parameters. Each result
 * wraps a nullable body, so callers must check both the response status and the body for null.
 */
package beltanix.easymarkets.com.newarch.opentrades.data

import com.google.gson.JsonObject
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.models.OpenedVanillaOptionsResponse
import beltanix.easymarkets.com.newarch.models.ResponseUsvOpenDeals
import beltanix.easymarkets.com.newarch.models.ResponseVanillaOptions
import beltanix.easymarkets.com.newarch.models.VanillaOptionCloseAttemptResponse
import java.util.HashMap
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface OrePositionsService {

    /**
     * Takes a prebuilt RequestBody, so the caller must encode the content. timestamp has no
     * default and must always be passed. sid falls back to the UserManager session id, read again
     * on each call that omits it.
     */
    @POST("closeMultipleUsvDeals")
    suspend fun closePositions(
        @Body params: RequestBody?,
        @Query("timestamp") timeStamp: Long,
        @Query("appid") appid: String? = "YOUR_APP_ID",
        @Query("sid") sessionId: String? = UserManager.getInstance().sessionId
    ): Response<JsonObject?>

    @POST("usvOpenPositions")
    suspend fun usvOpenPositions(
        @Body params: HashMap<String, Any>
    ): Response<ResponseUsvOpenDeals?>

    @POST("getOptionInstruments")
    suspend fun optionInstruments(
        @Body params: HashMap<String, Any>
    ): Response<ResponseVanillaOptions?>

    @POST("OpenPositions")
    suspend fun retrieveOpenPositions(
        @Body params: HashMap<String, Any>
    ): Response<OpenedVanillaOptionsResponse?>

    @POST("CloseOptionDeal")
    suspend fun closeVanillaOption(
        @Body params: HashMap<String, Any>
    ): Response<VanillaOptionCloseAttemptResponse?>

    /**
     * Unlike CloseOptionDeal above, this adds appid and sid query parameters to the map body, but
     * both return the same response type.
     */
    @POST("CloseMultipleOptionDeals")
    suspend fun closeMultipleVanillaOptions(
        @Body params: HashMap<String, Any>,
        @Query("appid") appid: String? = "YOUR_APP_ID",
        @Query("sid") sessionId: String? = UserManager.getInstance().sessionId
    ): Response<VanillaOptionCloseAttemptResponse?>


}
