/*
 * Asks the server for the buy percentage of a currency pair and reports it to a listener.
 * getPieDataRetrofit builds the request body with getParams and enqueues a Retrofit call. The
 * callback reads results[0].GetInsideViewerData.buyPercent and passes it to
 * onInsideViewerDataReceived. On a failed call, a null body, an "error" key or a parse exception
 * the problem is only logged, and the listener is not called.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.screens.tradingticket.interfaces.TradeStatisticsPieChartLoadListener
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class PieViewerRequest {



    companion object {
        fun getPieDataRetrofit(baseCurrency: String,
                               nonBaseCurrency: String,
                               listener: TradeStatisticsPieChartLoadListener
        ) {
            // The service is created on each request, and enqueue returns at once, so the result
            // arrives only through the callback below.
            val response = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java)
                .getPieData(getParams(baseCurrency, nonBaseCurrency))
            response.enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val json = response.body()
                    // body() is null for unsuccessful HTTP responses, and then nothing happens.
                    if (json != null) {
                        try {
                            // A missing key, a wrong JSON type or an empty "results" array throws
                            // here, and the catch below logs it.
                            val pieDataObject =
                                ((json.get("results") as JsonArray)
                                    .get(0) as JsonObject)
                                    .get("GetInsideViewerData") as JsonObject
                            // Any "error" key, whatever its value, stops the callback.
                            if (!pieDataObject.has("error")) {
                                // asInt throws if "buyPercent" is missing or not numeric, and that
                                // is also caught.
                                listener.onInsideViewerDataReceived(
                                    pieDataObject.get(
                                        "buyPercent"
                                    ).asInt
                                )
                            }
                        } catch (e: Exception) {
                            Timber.e(e)

                        }
                    }
                }
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Timber.e(t)

                }
            })
        }

        /**
         * For "EUR" and "USD" this gives
         * [{"action":"GetInsideViewerData","args":{"buyCurrency":"EUR","sellCurrency":"USD","isAuthenticated":true}}].
         */
        private fun getParams(baseCurrency: String, nonBaseCurrency: String): String {
            val jsonArray = JSONArray()
            val jsonObject = JSONObject()
            jsonObject.put("action", "GetInsideViewerData")
            val argsObject = JSONObject()
            argsObject.put("buyCurrency", baseCurrency)
            argsObject.put("sellCurrency", nonBaseCurrency)
            argsObject.put("isAuthenticated", true)
            jsonObject.put("args", argsObject)
            jsonArray.put(jsonObject)
            return jsonArray.toString()
        }
    }
}
