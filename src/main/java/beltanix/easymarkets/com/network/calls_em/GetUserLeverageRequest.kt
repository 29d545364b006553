/*
 * Requests the user's leverage for a deal amount and currency pair from the EM API and passes the
 * parsed result to a listener. getLeverageRetrofit builds a one-action JSON array string through
 * getParams and sends it on an asynchronous Retrofit call. The callback reads that action's object
 * from the first "results" entry. The listener then gets either an ApiGetUserLeverage with a null
 * error, or null with an ErrorObject.
 */
package beltanix.easymarkets.com.network.calls_em

import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ApiGetUserLeverage
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper

import com.google.gson.Gson
import com.google.gson.JsonObject

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class GetUserLeverageRequest {
    companion object {
        fun getLeverageRetrofit(amount: Double, amountCurrency: String, buyCurrency: String, sellCurrency: String, listener: Interfaces.OnReceived<ApiGetUserLeverage>) {
            val em = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java)
            em.getUserLeverage(
                    getParams(amount, amountCurrency, buyCurrency, sellCurrency)
            ).enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    // A null body, such as from a non-2xx response, is reported to the listener
                    // as the default error.
                    val responseBodyCopy = response.body() ?: run {
                        listener.onReceived(null, ErrorObject(ErrorHelper.defaultError))
                        return
                    }
                    try {
                        // The reply nests each action's payload under its action name inside the
                        // first element of "results", matching the action that getParams sends.
                        val jsonObject = responseBodyCopy.getAsJsonArray("results")[0].asJsonObject
                        val leverageObject = jsonObject["EasyMarkets.GetUserLeverage"].asJsonObject
                        // Parsing runs before the error check, so a payload Gson cannot map throws
                        // into the catch below even when an error key is present.
                        val apiGetUserLeverage = Gson().fromJson(leverageObject, ApiGetUserLeverage::class.java)
                        // An "error" key marks a rejection: its string is mapped to an ErrorObject
                        // by name, and the parsed object is dropped.
                        if (!leverageObject.has("error")) {
                            listener.onReceived(apiGetUserLeverage, null)
                        } else {
                            Timber.e("requiredTotalMargin Error %s", leverageObject["error"].asString)
                            listener.onReceived(null, ErrorHelper.getErrorObjectByName(leverageObject["error"].asString))
                        }
                    } catch (e: Exception) {
                        // A missing key, empty results or non-object value is logged and reported
                        // to the listener as the default error.
                        Timber.e(e)
                        listener.onReceived(null, ErrorObject(ErrorHelper.defaultError))
                    }
                }

                // Network or conversion failures skip parsing, log the throwable and report only
                // the default error.
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    Timber.e(t)
                    listener.onReceived(null, ErrorObject(ErrorHelper.defaultError))
                }
            })
        }

        /**
         * For example, 1000.5 with "USD", "EUR", "USD" yields
         * [{"action":"EasyMarkets.GetUserLeverage","args":{"dealAmount":1000.5,"amountCurrency":"USD","buyCurrency":"EUR","sellCurrency":"USD"}}].
         */
        private fun getParams(amount: Double, amountCurrency: String, buyCurrency: String, sellCurrency: String): String {
            val jsonArray = JSONArray()
            val jsonObject = JSONObject()
            jsonObject.put("action", "EasyMarkets.GetUserLeverage")
            val argsObject = JSONObject()
            argsObject.put("dealAmount", amount)
            argsObject.put("amountCurrency", amountCurrency)
            argsObject.put("buyCurrency", buyCurrency)
            argsObject.put("sellCurrency", sellCurrency)
            jsonObject.put("args", argsObject)
            jsonArray.put(jsonObject)
            return jsonArray.toString()
        }
    }
}
