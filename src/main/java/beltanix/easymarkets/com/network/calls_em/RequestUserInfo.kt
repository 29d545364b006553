/*
 * Fetches the signed-in user's info over Retrofit, stores it in UserManager and hands it to an
 * optional listener. The request payload is a fixed GetUserInfo action with empty args. The reply
 * is read from results[0].GetUserInfo and decoded with Gson into ApiGetUserInfo. When the decoded
 * error equals ApplicationIsNotLoggedIn, the session token is refreshed after the listener has
 * been called.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.Gson
import com.google.gson.JsonObject
import beltanix.easymarkets.com.application.AppStateManager
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ApiGetUserInfo
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class RequestUserInfo {
    companion object {
        /**
         * listener may be null; every callback on it goes through a safe call.
         */
        fun requestWithRetrofit(listener: Interfaces.OnReceived<ApiGetUserInfo>?) {
            val emRetrofit = RetrofitClients.emRetrofit
            val callsEM = emRetrofit.create(RetrofitCallsEM::class.java)
            val call: Call<JsonObject> = callsEM.getUserInfo(params)


            call.enqueue(object : Callback<JsonObject?> {
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    Timber.e(t)
                    listener?.onReceived(null, ErrorObject(ErrorHelper.getStringFromError(t)))
                }

                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    // A null body produces no callback. Malformed JSON, such as an empty results
                    // array or a non-object first entry, throws inside the try and is only logged.
                    val responseTxt = response.body()
                    if (responseTxt != null) {
                        try {
                            val results = responseTxt.getAsJsonArray("results")
                            val result = results[0] as JsonObject
                            val resultTxt = result["GetUserInfo"].toString()
                            val getUserInfo = Gson().fromJson(resultTxt, ApiGetUserInfo::class.java)
                            UserManager.getInstance().updateData(getUserInfo)
                            UserManager.getInstance().requiredMarginDepositBufferPercent = getUserInfo.requiredMarginDepositBufferPercent?.toDouble()
                                    ?: 0.0
                            // The listener always receives an ErrorObject built from an empty
                            // string here, even when getUserInfo.error is set; the not-logged-in
                            // case is handled afterwards.
                            listener?.onReceived(getUserInfo, ErrorObject(""))

                            if (getUserInfo.error != null && (getUserInfo.error == "ApplicationIsNotLoggedIn")) {
                                AppStateManager.refreshSessionToken(EasyMarketsApplication.getInstance())
                            }
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                }
            })
        }

        private val params: String
            private get() {
                // Keys are left unquoted here, unlike the payloads the other requests build with
                // JSONObject.
                return "[{action:\"GetUserInfo\",args:{}}]"
            }
    }
}
