/*
 * Declares the POST endpoints of the Ore server that OreApiFactory.api implements. Each method
 * sends its map as a JSON body through Gson and returns an unstarted Call, which the caller must
 * enqueue or execute.
 */
package beltanix.easymarkets.com.newarch.network

import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.models.OpenedVanillaOptionsResponse
import beltanix.easymarkets.com.newarch.models.ResponseModifyPayout
import beltanix.easymarkets.com.newarch.models.ResponseUsvProducts
import beltanix.easymarkets.com.newarch.models.ResponseVanillaOptions
import beltanix.easymarkets.com.newarch.models.VanillaOptionCloseAttemptResponse
import beltanix.easymarkets.com.newarch.models.VanillaOptionOpenAttemptResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface OreApiInterface {
    @POST("getUsvProducts")
    fun usvProducts(@Body params:HashMap<String, Any> ) : Call<ResponseUsvProducts>

    @POST("getOptionInstruments")
    fun optionInstruments(@Body params:HashMap<String, Any> ) : Call<ResponseVanillaOptions>

    @POST("OpenOptionDeal")
    fun open(@Body params:Map<String, @JvmSuppressWildcards Any?> ) : Call<VanillaOptionOpenAttemptResponse>

    @POST("OpenPositions")
    fun retrieveOpenPositions(@Body params: HashMap<String, Any>): Call<OpenedVanillaOptionsResponse>

    @POST("CloseOptionDeal")
    fun close(@Body params: HashMap<String, Any>): Call<VanillaOptionCloseAttemptResponse>

    /**
     * Kotlin fills in the default query values at each call, so sid is read from UserManager when
     * the method is called, not when the interface is created.
     */
    @POST("CloseMultipleOptionDeals")
    fun closeMultipleVanilla(@Body params:HashMap<String, Any>,
                                 @Query(value = "appid") appid: String = "YOUR_APP_ID",
                                 @Query(value = "sid") sessionId: String = UserManager.getInstance().sessionId
    ) : Call<VanillaOptionCloseAttemptResponse>

    @POST("SetTakeProfit")
    fun updatePayoutTargetRate(@Body params: Map<String, @JvmSuppressWildcards Any?>) :  Call<ResponseModifyPayout>
}
