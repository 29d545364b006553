/*
 * Requests trading settings for one product type. getTradeSettingsRetrofit sends the body built by
 * getParams asynchronously. A non-null response body is handed to a TradeSettingsAsyncTask
 * constructed with the caller's listener. Transport failures and empty bodies are reported to the
 * listener directly as an ErrorObject.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.Gson
import com.google.gson.JsonObject

import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.baseclasses.models.currencypair.GeneralTradeSettings
import beltanix.easymarkets.com.network.async_tasks.TradeSettingsAsyncTask
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class GetTradeForTicket {
    companion object {
        fun getTradeSettingsRetrofit(productType: Int, listener: Interfaces.OnReceived<GeneralTradeSettings>) {
            val call = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java)
                .getTradeSettings(getParams(productType))
            call.enqueue(object : Callback<JsonObject?> {
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    Timber.e(t)
                    listener.onReceived(null, ErrorObject(ErrorHelper.getStringFromError(t)))
                }

                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    if (response.body() != null) {
                        // The Gson tree is serialized and reparsed because the task's execute
                        // receives an org.json JSONObject.
                        TradeSettingsAsyncTask(listener).execute(JSONObject(Gson().toJson(response.body())))
                    } else {
                        // Only the status code goes into the message, for example "HTTP 500".
                        listener.onReceived(null, ErrorObject(ErrorHelper.getStringFromError(Exception("HTTP " + response.code()))))
                    }
                }
            })
        }

        private fun getParams(productType: Int) : String {
            // Built by string concatenation, so productType 3 yields
            // [{"action":"GetTrading","args":{"productType":3}}].
            return "[{\"action\":\"GetTrading\",\"args\":{\"productType\":" + productType + "}}]"
        }
    }
}
