/*
 * Sends a close request for one or more open deals and reports the parsed outcome to a listener.
 * closeDealsRetrofit builds the body through getParams, which looks up a stored quote id for each
 * deal in the user's trades manager, and then enqueues the call, so the result arrives later on
 * the Retrofit callback. The listener gets a non-empty parsed list on success. It gets the default
 * error object when the body is missing, when the parsed list is null or empty, or when the
 * transport fails.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.Gson
import com.google.gson.JsonObject
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.CloseTradeDataObject
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.screens.mainscreen.positions.helperclasses.TradesParseUtils
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.URLEncoder
import java.util.Date

class CloseOpenTrades {

    companion object {

        fun closeDealsRetrofit(
            objects: ArrayList<CloseTradeDataObject>,
            dataListener: Interfaces.OnReceived<ArrayList<ISummaryObject>>,
            shouldWait: Boolean
        ) {
            // A new service proxy is created from the shared Retrofit client on every call, and
            // getParams supplies the request body.
            val call = RetrofitClients.emRetrofit
                .create(RetrofitCallsEM::class.java)
                .closeDeals(getParams(objects))
            call.enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    // A response without a body is reported as the default error.
                    if (response.body() != null) {
                        if (dataListener != null) {
                            val list = TradesParseUtils()
                                .parseCloseOpenDealsResponse(
                                    JSONObject(
                                        Gson().toJson(response.body())
                                    )
                                )
                            val closeDate = Date()
                            // A null or empty parsed list is treated as failure, so the listener
                            // is never handed an empty success list.
                            if (list != null && !list.isEmpty()) {
                                // When shouldWait is set, the list is delivered together with
                                // ErrorObject(true) instead of a null error, so the listener can
                                // tell the two modes apart by the second argument.
                                if (shouldWait) {
                                    dataListener.onReceived(list, ErrorObject(true))
                                } else {
                                    dataListener.onReceived(list, null)
                                }
                            } else {
                                dataListener.onReceived(null, ErrorHelper.getErrorObjectByName("error_default"))
                            }
                        }
                    } else {
                        dataListener.onReceived(null, ErrorHelper.getErrorObjectByName("error_default"))
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    dataListener.onReceived(null, ErrorHelper.getErrorObjectByName("error_default"))
                }
            })
        }


        /**
         * Builds one CloseDeals action inside a JSON array, and each passed object becomes one
         * entry of args.deals. An empty list still produces the action, with an empty deals array.
         */
        private fun getParams(objects: ArrayList<CloseTradeDataObject>): RequestBody {
            val mainJsonArr = JSONArray()

            //action
            val mainJsonObj = JSONObject()
            mainJsonObj.put("action", "CloseDeals")

            //array
            val arrayWithObjects = JSONArray()

            for (openTrade in objects) {
                val dealJsonObj = JSONObject()
                dealJsonObj.put("dealId", openTrade.dealId)
                dealJsonObj.put("productType", openTrade.productType)
                dealJsonObj.put("buy", openTrade.buy)
                dealJsonObj.put("sell", openTrade.sell)
                // quoteId is written only when the trades manager holds one for this deal id.
                // Otherwise the key is left out of the entry.
                if (UserManager.getInstance().getTradesManager().getQuoteIdForOpenTradeId(openTrade.dealId) != null) {
                    dealJsonObj.put("quoteId", UserManager.getInstance().getTradesManager().getQuoteIdForOpenTradeId(openTrade.dealId))
                }
                dealJsonObj.put("isCancelDeal", false)
                dealJsonObj.put("freezeRateUsed", false)

                arrayWithObjects.put(dealJsonObj)
            }

            val objWithArr = JSONObject()
            objWithArr.put("deals", arrayWithObjects)

            mainJsonObj.put("args", objWithArr)
            mainJsonArr.put(mainJsonObj) //end

            val type = "application/json; charset=utf-8".toMediaTypeOrNull()
            // The JSON text is URL-encoded and wrapped in double quotes, so the body is a single
            // JSON string literal. For example, [{"action"... becomes "%5B%7B%22action%22...".
            return (("\"" + URLEncoder.encode(mainJsonArr.toString(), "utf-8") + "\"").toRequestBody(type))
        }
    }
}
