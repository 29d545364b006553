/*
 * Requests the minimum and maximum deal bounds for one product and currency pair, and delivers
 * them as an OpenDealBounds. getParams encodes the arguments as a single-action JSON array and the
 * call is enqueued. onResponse then maps the first result's action-named object straight into the
 * model with Gson. Transport and parse errors reach the listener with null data and an
 * ErrorObject, while success passes a null error.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.Gson
import com.google.gson.JsonObject
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.baseclasses.models.OpenDealBounds
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class GetMinMaxBounds {
    companion object {
        fun getDealMaxMinBounds(productId: Int, baseCurrency: String, nonBaseCurrency: String, listener: Interfaces.OnReceived<OpenDealBounds>) {

            val client = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java)
            val callEM = client.getDealMinMaxBounds(
                getParams(productId, baseCurrency, nonBaseCurrency)
            )


            callEM.enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Timber.e(t)
                    listener.onReceived(null, ErrorObject(ErrorHelper.getStringFromError(t)))
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val gson = Gson()
                    // A null body reaches no listener. Parse failures are logged and
                    // reported to the listener as an error.
                    try {
                        val responseData = response.body()
                        // The model comes from results[0] under the key
                        // "EasyMarkets.GetDealMinMaxBoundsVariables". A missing array, index or
                        // key throws and lands in the catch below.
                        responseData?.let {
                            listener.onReceived((gson.fromJson(responseData.getAsJsonArray("results").get(0).asJsonObject.get("EasyMarkets.GetDealMinMaxBoundsVariables").asJsonObject
                                , OpenDealBounds::class.java)), null)
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                        listener.onReceived(null, ErrorObject(ErrorHelper.getStringFromError(e)))
                    }
                }
            })
        }

        /**
         * For productId 5, baseCurrency "EUR" and nonBaseCurrency "USD", this returns a
         * one-element array. Its object holds action "EasyMarkets.GetDealMinMaxBoundsVariables"
         * and args with productId 5, baseCurrency "EUR" and nonBaseCurrency "USD", all in one
         * string that the Retrofit call takes as its parameter.
         */
        private fun getParams(productId: Int, baseCurrency: String, nonBaseCurrency: String): String {

            val parent: JSONArray = JSONArray()
            val parentChild: JSONObject = JSONObject()
            parentChild.put("action", "EasyMarkets.GetDealMinMaxBoundsVariables")
            val params = JSONObject()
            params.put("productId", productId)
            params.put("baseCurrency", baseCurrency)
            params.put("nonBaseCurrency", nonBaseCurrency)
            parentChild.put("args", params)
            parent.put(parentChild)

            return parent.toString()
        }
    }


}
