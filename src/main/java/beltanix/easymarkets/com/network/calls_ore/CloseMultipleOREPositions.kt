/*
 * Closes several trading deals in one request and passes the reply to a listener.
 * closeMultiPositions builds the body with getParams and posts it through the ORE Retrofit
 * service. A reply whose error is absent or JSON null goes to parse, which converts it to an
 * org.json object and lets ClosedOREDealsParser deliver the closed deals. An error object is
 * turned into an error through its errorCode. Network failures, a missing body and unreadable
 * replies are only logged, so the listener gets no callback in those cases.
 */
package beltanix.easymarkets.com.network.calls_ore

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.ClosedOREDealsParser
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsORE
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedEasyTradeRequestData
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper

import java.util.ArrayList

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class CloseMultipleOREPositions {

    companion object {
        /**
         * Returns as soon as the call is queued, and the listener is called later from the
         * Retrofit callback. shouldWait is not read here; it is only passed through to the parser.
         */
        fun closeMultiPositions(
            data: ArrayList<ClosedEasyTradeRequestData>,
            closedDealListener: Interfaces.OnReceived<ArrayList<ISummaryObject>>,
            shouldWait: Boolean
        ) {
            val api: RetrofitCallsORE = RetrofitClients.oreRetrofit
                .create<RetrofitCallsORE>(RetrofitCallsORE::class.java!!)

            // The second argument is the current epoch time in milliseconds, taken when the call
            // is built.
            api.closePositions(getParams(data), System.currentTimeMillis())
                .enqueue(object : Callback<JsonObject> {
                    // Only logs the failure; the listener is not told that the request failed.
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        Timber.e(t)
                    }

                    override fun onResponse(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>
                    ) {
                        if (response.body() != null) {
                            val data = response.body()
                            if (data != null) {
                                try {
                                    if (data.has("error")) {
                                        // Gson reads a JSON null as JsonNull, whose toString is
                                        // "null". So a reply such as {"error": null} counts as
                                        // success and is parsed.
                                        if (data.get("error").toString() == "null") {
                                            parse(shouldWait, data, closedDealListener)
                                        } else if (data.get("error").toString() != "null") {
                                            // A non-null error must be an object with a string
                                            // errorCode. If it is not, getAsJsonObject or
                                            // getAsString throws, and the catch below only logs
                                            // it.
                                            closedDealListener.onReceived(
                                                null,
                                                ErrorHelper.getOREErrorObjectByName(
                                                    data.get("error").getAsJsonObject()
                                                        .get("errorCode").getAsString()
                                                )
                                            )
                                        } else {
                                            parse(shouldWait, data, closedDealListener)
                                        }
                                    } else {
                                        // A reply with no error key at all also counts as success.
                                        parse(shouldWait, data, closedDealListener)
                                    }
                                } catch (e: Exception) {
                                    // This also catches JSONException and other exceptions thrown
                                    // from parse, and only logs them.
                                    Timber.e("not parsing error correctly")
                                    Timber.e(e)
                                }

                            }
                        } else {
                            Timber.e("body is null")
                        }
                    }
                })
        }

        @Throws(JSONException::class)
        private fun parse(
            shouldWait: Boolean,
            response: JsonObject,
            closedDealListener: Interfaces.OnReceived<ArrayList<ISummaryObject>>
        ) {
            // Serializes the Gson tree to text and reparses it, because the parser takes an
            // org.json JSONObject. A JSONException thrown here propagates to the catch in
            // onResponse.
            val parser = ClosedOREDealsParser(
                shouldWait,
                JSONObject(Gson().toJson(response as JsonElement)),
                closedDealListener
            )
            parser.parse()
        }

        /**
         * Builds the body from the current ORE session id, a fixed initializer of 0 and a
         * usvDealsToClose array. The array holds one object per requested deal, with its id,
         * closing and conversion rates, and payout and profit amounts. An empty list still sends a
         * request with an empty array.
         */
        private fun getParams(data: ArrayList<ClosedEasyTradeRequestData>): RequestBody {
            val jsonObject = JSONObject().apply {
                put("sessionId", UserManager.getInstance().getORESessionId())
                val items = JSONArray()
                for (item in data) {
                    val jsonItem = JSONObject().apply {
                        put("usvDealId", item.getUsvDealId())
                        put("closeSpotRate", item.getCloseSpotRate())
                        put("conversionSymbol", item.getConversionSymbol())
                        put("conversionSpotRate", item.getConversionSpotRate())
                        put("payoutAmountNonBase", item.getPayoutAmountNonBase())
                        put("payoutAmountAbc", item.getPayoutAmountAbc())
                        put("profitAmountNonBase", item.getProfitAmountNonBase())
                        put("profitAmountAbc", item.getProfitAmountAbc())
                    }
                    items.put(jsonItem)
                }
                put("usvDealsToClose", items)
                put("initializer", 0)
            }


            return RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                jsonObject.toString()
            )
        }


    }


}
