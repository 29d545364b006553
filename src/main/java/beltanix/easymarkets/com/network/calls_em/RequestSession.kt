/*
 * Asks the server for a session over Retrofit and reports the parsed Session, or an error, to a
 * listener. getSessionRetrofit posts the JSON array built by params and handles the reply
 * asynchronously in the callback. A 301 reply is checked for a Location header pointing at a fixed
 * host prefix; on a match while AppConstants.isChineseEnv is false, a preference flag is set and
 * the app is reset for that environment. Any other status is parsed with Gson into Session, whose
 * first result's getSession entry supplies the error passed along.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.Gson
import com.google.gson.JsonObject
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.AppStateManager
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.baseclasses.models.Session
import beltanix.easymarkets.com.constants.AppConstants
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import beltanix.easymarkets.com.utilityclasses.other.Utils
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

@Deprecated("methods are not called anywhere")
class RequestSession {
    companion object {

        /**
         * The listener gets null plus an error built from the throwable on network failure. It
         * gets null plus the default error string when the body is missing or lacks
         * results[0].getSession. Otherwise it gets the Session plus an error looked up by name
         * from getSession.error.
         */
        fun getSessionRetrofit(listener: Interfaces.OnReceived<Session?>) {
            val emRetrofit = RetrofitClients.emRetrofit
            val callsEM = emRetrofit.create(RetrofitCallsEM::class.java)
            val call: Call<JsonObject> = callsEM.getSession(params)
            call.enqueue(object : Callback<JsonObject?> {
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    listener.onReceived(null,
                            ErrorObject(ErrorHelper.getStringFromError(t)))
                }

                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {

                    // Only a 301 takes this branch, so a 301 whose Location does not match, or one
                    // that arrives while already in the Chinese environment, reaches no listener
                    // call.
                    if (response.code() == 301) {
                        if (!AppConstants.isChineseEnv() && isLocatedInChina(response)) {
                            // The flag is written before the reset runs, and the return that
                            // follows skips the listener entirely.
                            SharedPreferencesManager.getInstance().setBoolean("easymarkets_chinese_environment_detected", true)
                            AppStateManager.resetAppForChineseEnvironment()
                            return
                        }
                    } else {
                        val responseTxt = response.body()
                        if (responseTxt != null) {
                            val session = Gson().fromJson(responseTxt.toString(), Session::class.java)

                            if (session != null && session.results != null && session.results[0] != null && session.results[0].getSession != null) {
                                listener.onReceived(session, ErrorHelper.getErrorObjectByName(session.results[0].getSession.error))
                            } else {
                                listener.onReceived(null, ErrorObject(EasyMarketsApplication.getInstance().getString(R.string.error_default)))
                            }
                        }

                        // Checked separately rather than as an else, so a null body gets exactly
                        // one default-error callback and a non-null body gets none here.
                        if (response.body() == null) {
                            listener.onReceived(null, ErrorObject(EasyMarketsApplication.getInstance().getString(R.string.error_default)))
                        }
                    }
                }
            })
        }

        /**
         * Builds a one-element array such as
         * [{"action":"GetSession","args":{"applicationId":...}}], and builds it again on every
         * read.
         */
        private val params: String
            private get() {
                val jsonArray = JSONArray()
                val jsonObject = JSONObject()
                jsonObject.put("action", "GetSession")
                val argsObject = JSONObject()
                argsObject.put("applicationId", "YOUR_APPLICATION_ID")
                jsonObject.put("args", argsObject)
                jsonArray.put(jsonObject)
                return jsonArray.toString()
            }

        /**
         * Returns true only when the Location header passes Utils.isStringValid, is non-null, and,
         * lowercased with Locale.ROOT so case does not matter, contains the fixed prefix; a
         * missing header gives false.
         */
        private fun isLocatedInChina(response: Response<JsonObject?>): Boolean {
            val headerLocation = response.headers()["Location"]
            val ret: Boolean
            ret = if (Utils.isStringValid(headerLocation) && headerLocation != null) {
                headerLocation.lowercase(Locale.ROOT).contains("https://chn")
            } else {
                false
            }
            return ret
        }
    }
}
