/*
 * Sends one request that adds a currency pair to, or removes it from, the user's personal list and
 * reports the outcome to a listener. getParams builds the body as a one-element JSON array holding
 * an action name and its args, and updateFavoritesRetrofit posts it asynchronously through the EM
 * Retrofit client.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.JsonObject
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class UpdateFavoritesRequest {

    companion object {
        fun updateFavoritesRetrofit(symbol: String, isRemoved: Boolean, position: Int, listener: Interfaces.OnTaskFinished) {
            val emRetrofit = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java)

            // Any HTTP response counts as success, whatever its status or body, and only a call
            // that fails to complete reaches onFailure. position is passed back unchanged in both
            // callbacks.
            emRetrofit.updateFavorites(getParams(symbol, isRemoved)).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    listener.onTaskFinished(true, position)
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Timber.e(t)
                    listener.onTaskFinished(false, position)
                }
            })
        }

        private fun getParams(symbol: String?, isRemoved: Boolean): String {
            val jsonArray = JSONArray()
            val detailsJOBJ = JSONObject()

            detailsJOBJ.put("action", "EasyMarkets.SetPersonalCurrencyPair")

            val argsJOBJ = JSONObject()
            argsJOBJ.put("symbol", symbol)
            argsJOBJ.put("isRemoved", isRemoved)

            detailsJOBJ.put("args", argsJOBJ)

            jsonArray.put(detailsJOBJ)
            return jsonArray.toString()
        }
    }

}
