/*
 * Fetches the rolling short and long commissions for one currency pair and passes them to a
 * CommissionsReceived listener. getParams wraps the pair in a single-action batch. onResponse
 * reads the first result's EasyMarkets.GetRollingCommissions object into a RollingCommission. Any
 * network or parse failure is logged and reported as null, while a response with no body invokes
 * no callback.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.JsonObject
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.screens.tradingticket.components.repositories.CommissionsReceived
import beltanix.easymarkets.com.screens.tradingticket.components.repositories.RollingCommission
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class GetRollingCommissionRequest {
    companion object {
        fun rollingCommissionRetrofit(currencyPair: String, listener: CommissionsReceived) {

            val client = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java)
            val callEM = client.getRollingCommission(
                getParams(currencyPair)
            )

            callEM.enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Timber.e(t)
                    listener.commissionsReceived(null)
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

                    try {
                        val responseData = response.body()
                        responseData?.let {
                            // A missing results array, entry or key throws here. So does a
                            // shortCommission or longCommission that is absent or not numeric on
                            // the next line. Each of these ends in commissionsReceived(null)
                            // through the catch.
                            val json: JsonObject = responseData.getAsJsonArray("results").get(0).asJsonObject.get("EasyMarkets.GetRollingCommissions").asJsonObject

                            listener.commissionsReceived(RollingCommission(json.get("shortCommission").asDouble,
                                json.get("longCommission").asDouble))
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                        listener.commissionsReceived(null)
                    }

                }
            })
        }

        /**
         * For currencyPair "EURUSD", the array's single object holds action
         * "EasyMarkets.GetRollingCommissions" and args containing currencyPair "EURUSD".
         */
        private fun getParams(currencyPair: String): String {
            val parent: JSONArray = JSONArray()

            val parentChild: JSONObject = JSONObject()

            parentChild.put("action", "EasyMarkets.GetRollingCommissions")
            val params = JSONObject()
            params.put("currencyPair", currencyPair)
            parentChild.put("args", params)

            parent.put(parentChild)

            return parent.toString()
        }
    }


}
