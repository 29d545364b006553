/*
 * Builds a single-deal CloseDeals request from a pending trade and hands the parsed response to a
 * listener. closePendingTradeRetrofit sends the array text from getParams through the service's
 * getStaticProposal call and enqueues it, so the listener runs from the Retrofit callback. A
 * response with a body is parsed by TradesParseUtils and delivered with a null error. A transport
 * failure is logged and reported as the default error.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.Gson
import com.google.gson.JsonObject
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.screens.mainscreen.positions.helperclasses.TradesParseUtils
import beltanix.easymarkets.com.screens.mainscreen.positions.models.MyPendingTradesDataObject
import beltanix.easymarkets.com.screens.mainscreen.positions.models.SummaryPendingTradeObject
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

@Deprecated("Look like a unused class")
class ClosePendingTradeRequest {

    companion object {
        /**
         * getParams can throw JSONException while building the body, and the exception then
         * reaches the caller before anything is enqueued.
         */
        @Throws(JSONException::class)
        fun closePendingTradeRetrofit(
            pendingTrade: MyPendingTradesDataObject,
            listener: Interfaces.OnReceived<SummaryPendingTradeObject>
        ) {
            val call = RetrofitClients.emRetrofit
                .create(RetrofitCallsEM::class.java)
                .getStaticProposal(getParams(pendingTrade))
            call.enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    // The body is turned back into text with Gson and reparsed as an org.json
                    // JSONObject, the type the parser takes.
                    if (response.body() != null) {
                        listener.onReceived(
                            TradesParseUtils().parseClosePendingDealsResponse(
                                JSONObject(
                                    Gson().toJson(response.body()!!.asJsonObject)
                                )
                            ), null
                        )
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    Timber.e(t)
                    listener.onReceived(null, ErrorHelper.getErrorObjectByName("error_default"))
                }
            })
        }

        /**
         * Produces the array text as a plain String, in which the pending trade's id, product type
         * and currencies form the only deal entry.
         */
        @Throws(JSONException::class)
        private fun getParams(pendingTrade: MyPendingTradesDataObject): String {
            //Params
            val mainJsonArr = JSONArray()
            val mainJsonObj = JSONObject()

            mainJsonObj.put("action", "CloseDeals")

            val dealsObject = JSONObject()
            dealsObject.put("dealId", pendingTrade.id)
            dealsObject.put("productType", pendingTrade.productType)
            dealsObject.put("buy", pendingTrade.buyCurrency)
            dealsObject.put("sell", pendingTrade.sellCurrency)

            mainJsonObj.put("args", dealsObject)

            //Array
            val arrayWithObjects = JSONArray()
            arrayWithObjects.put(dealsObject)

            //Args
            val objWithArr = JSONObject()
            objWithArr.put("deals", arrayWithObjects)

            // This replaces the args value set above, so the sent args holds only the deals array,
            // whose single entry is dealsObject.
            mainJsonObj.put("args", objWithArr)
            mainJsonArr.put(mainJsonObj)
            return mainJsonArr.toString()
        }
    }
}
