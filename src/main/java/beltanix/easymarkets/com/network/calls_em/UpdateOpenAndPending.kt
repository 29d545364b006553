/*
 * Fetches the user's open and pending trades and hands the parsing to PositionsAsyncTask, which is
 * given the listener that receives the PositionsOpenAndPendingTradeDataHolder. The request body is
 * a fixed one-action JSON array, so the call takes no arguments.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.network.async_tasks.PositionsAsyncTask
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.screens.mainscreen.positions.models.PositionsOpenAndPendingTradeDataHolder
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class UpdateOpenAndPending {
    companion object {
        @JvmStatic
        fun getOpenAndPendingTradesRetrofit(listener: Interfaces.OnReceived<PositionsOpenAndPendingTradeDataHolder>) {
            val emRetrofit = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java)

            emRetrofit.getOpenAndPendingTrades(UpdateOpenAndPending.getParams()).enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    val emResponse = response.body()
                    if (emResponse != null) {
                        // Gson's JsonObject is serialized back to text and reparsed as an org.json
                        // JSONObject, the type the task is given. When the body is null or the
                        // call fails, the listener is never called.
                        PositionsAsyncTask(listener).execute(JSONObject(Gson().toJson(emResponse as JsonElement)))
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    Timber.e(t)
                }
            })
        }

        private fun getParams(): String {
            return "[{\"action\":\"GetTrading\",\"args\":{\"productType\":3}}]"
        }
    }
}
