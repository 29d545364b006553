/*
 * Pushes the user's notification preferences to the server with a CreateOrUpdateAccount action.
 * getParams reads three subscription flags and the registered pairs from the push registration
 * manager held by the UserManager singleton, and update posts them asynchronously. Nothing is
 * returned to the caller, and a failed call is only logged.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.JsonObject
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class UpdateMarketAlerts {
    companion object {
        fun update() {
            val emRetrofit = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java)

            emRetrofit.updateMarketAlerts(getParams()).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val emResponse = response.body()

                    if (emResponse != null) {
                        emResponse.getAsJsonArray("results").get(0).asJsonObject.getAsJsonObject("CreateOrUpdateAccount")
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Timber.e(t)
                }
            })
        }

        private fun getParams(): String {
            val jsonArray = JSONArray()
            val detailsJOBJ = JSONObject()

            detailsJOBJ.put("action", "CreateOrUpdateAccount")

            val argsJOBJ = JSONObject()
            // The flags are read when update() is called, before the request is queued, so a later
            // change to them needs another call.
            argsJOBJ.put("getMarketAlerts", UserManager.getInstance().pushNotificationRegistrationManager.isRegisteredForMarketAlerts)
            argsJOBJ.put("getDirectMessages", UserManager.getInstance().pushNotificationRegistrationManager.isRegisteredForAnnouncements)
            argsJOBJ.put("getStopLossAlerts", UserManager.getInstance().pushNotificationRegistrationManager.isRegisteredForStopLossAlerts)

            // notifyOnInstruments is added only when market alerts are on and a pair array exists.
            // For example, pairs ["EURUSD","GBPUSD"] with market alerts off send just the three
            // flags, while an empty array with alerts on still adds the key as [].
            if (UserManager.getInstance().pushNotificationRegistrationManager.registeredPairs != null && UserManager.getInstance().pushNotificationRegistrationManager.isRegisteredForMarketAlerts) {
                val registeredPairs: Array<String> = UserManager.getInstance().pushNotificationRegistrationManager.registeredPairs
                val symbolsJARRAY = JSONArray()
                for (symbol in registeredPairs) symbolsJARRAY.put(symbol)
                argsJOBJ.put("notifyOnInstruments", symbolsJARRAY)
            }

            detailsJOBJ.put("args", argsJOBJ)

            jsonArray.put(detailsJOBJ)
            return jsonArray.toString()
        }
    }
}
