/*
 * Requests the stop-loss and take-profit bounds for one deal through the main Retrofit client and
 * maps the reply to ModifyStopLossAndTakeProfitBoundsObject with Gson. The request body is a
 * one-element JSON array naming the action and a dealsSet holding the single deal id. The reply is
 * read back under the same action name and then under that deal id.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.Gson
import com.google.gson.JsonObject
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ModifyStopLossAndTakeProfitBoundsObject
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class GetDealMinMaxBoundsRequest {

    companion object {
        /**
         * On success the listener gets the bounds with a null error. Network failures and parse
         * errors are logged and reported to it with null bounds; a null body reaches no listener.
         */
        fun stoplossBoundsRetrofit(dealId: String, listener: Interfaces.OnReceived<ModifyStopLossAndTakeProfitBoundsObject>) {
            // This uses emRetrofit, not the widget client that GetDailySnapshot uses.
            val retrofitCallsEm = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java)
            val params = getParams(dealId)
            retrofitCallsEm.getDealMinMaxBounds(params).enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Timber.e(t)
                    listener.onReceived(null, ErrorObject(ErrorHelper.getStringFromError(t)))
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val gson = Gson()

                    try {
                        val jsonObject = response.body() ?: return
                        val results = jsonObject.getAsJsonArray("results")
                        // If the reply lacks the action key or this deal id, the chained accessors
                        // throw, and the catch reports the exception's message instead of bounds.
                        val returnObject = gson.fromJson(
                            results[0].asJsonObject["EasyMarkets.GetDealMinMaxBoundsVariables"].asJsonObject[dealId].asJsonObject,
                            ModifyStopLossAndTakeProfitBoundsObject::class.java
                        )

                        listener.onReceived(returnObject, null)
                    } catch (e: Exception) {
                        Timber.e(e)
                        listener.onReceived(null, ErrorObject(ErrorHelper.getStringFromError(e)))
                    }
                }
            })
        }

        /**
         * For example, dealId "123" yields
         * [{"action":"EasyMarkets.GetDealMinMaxBoundsVariables","args":{"dealsSet":["123"]}}].
         * Unlike the snapshot request, no timestamp is added.
         */
        private fun getParams(dealId: String): String {

            val allParams = JSONArray()
            val containerObject = JSONObject()

            containerObject.put("action", "EasyMarkets.GetDealMinMaxBoundsVariables")

            val params = JSONObject()
            val dealsSet = JSONArray()
            dealsSet.put(dealId)

            params.put("dealsSet", dealsSet)
            containerObject.put("args", params)

            allParams.put(containerObject)

            return allParams.toString()
        }
    }
}
