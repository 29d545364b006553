/*
 * Declares two static-data lookups on the static-data base URL. Each sends action and args as
 * separate query parameters rather than one rq string.
 */
package beltanix.easymarkets.com.newarch.network

import beltanix.easymarkets.com.newarch.models.EasyMarketsCountryStatesResponse
import beltanix.easymarkets.com.newarch.models.EasyMarketsStateCitiesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface EasyMarketsStaticDataApiInterface {

    //static data requests response
    @GET(".")
    fun requestStatesForCountryId(@Query("action") action : String, @Query("args") args: String) : Call<EasyMarketsCountryStatesResponse>

    @GET(".")
    fun requestCitiesForStateId(@Query("action") action : String, @Query("args") args: String) : Call<EasyMarketsStateCitiesResponse>
}
