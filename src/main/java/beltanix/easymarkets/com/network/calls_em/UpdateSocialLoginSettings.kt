/*
 * Sends a social media token and platform code to the server and reports the parsed outcome to a
 * listener. getParams wraps them in a one-element array with the
 * EasyMarkets.UpdateSocialLoginSettings action, and updateSocialLoginRetrofit posts it and reads
 * the matching entry from results[0]. The listener receives the whole response as an org.json
 * JSONObject together with an ErrorObject, or with null when the server reported no error.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class UpdateSocialLoginSettings {

    companion object {

        fun updateSocialLoginRetrofit(socialToken: String?, socialPlatform: Int, listener: Interfaces.OnReceived<JSONObject?>) {
            val emRetrofit = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java)

            emRetrofit.updateSocialLoginSettings(getParams(socialToken, socialPlatform)).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val emResponse = response.body()
                    // A null body, which Retrofit gives for non-2xx responses, leaves the listener
                    // uncalled.
                    if (emResponse != null) {

                        try {
                            // A missing key or a wrong element type here throws into the catch
                            // below, which reports the default error with the full response still
                            // attached.
                            val responseObject = emResponse.getAsJsonArray("results")[0].asJsonObject.get("EasyMarkets.UpdateSocialLoginSettings").asJsonObject

                            if (responseObject.has("error")) {
                                val errorName = responseObject.get("error").asString

                                // A server error named GeneralError is replaced by
                                // ErrorHelper.defaultError, and any other name is wrapped as is.
                                // For example, an error of InvalidToken yields
                                // ErrorObject("InvalidToken").
                                listener.onReceived(JSONObject(Gson().toJson(emResponse as JsonElement)), if (errorName != null && errorName == "GeneralError")
                                    ErrorObject(ErrorHelper.defaultError)
                                else
                                    ErrorObject(errorName))
                            } else {
                                listener.onReceived(JSONObject(Gson().toJson(emResponse as JsonElement)), null)
                            }

                        } catch (e: Exception) {
                            Timber.e(e)
                            listener.onReceived(JSONObject(Gson().toJson(emResponse as JsonElement)), ErrorObject(ErrorHelper.defaultError))
                        }
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Timber.e(t)
                    // A failed call has no response to pass, so the JSON argument is null.
                    listener.onReceived(null, ErrorObject(ErrorHelper.defaultError))
                }
            })
        }

        private fun getParams(socialToken: String?, socialPlatform: Int): String {
            val jsonArray = JSONArray()
            val detailsJOBJ = JSONObject()

            detailsJOBJ.put("action", "EasyMarkets.UpdateSocialLoginSettings")

            val argsJOBJ = JSONObject()
            // org.json drops a key that is put with a null value, so a null socialToken sends args
            // without socialMediaToken.
            argsJOBJ.put("socialMediaToken", socialToken)
            argsJOBJ.put("socialMediaType", socialPlatform)

            detailsJOBJ.put("args", argsJOBJ)

            jsonArray.put(detailsJOBJ)
            return jsonArray.toString()
        }
    }
}
