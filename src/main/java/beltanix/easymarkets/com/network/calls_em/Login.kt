/*
 * Logs the user in to the EM API. On success it records the session and account feature flags in
 * UserManager, then hands the login result to the listener. loginRetrofit builds a one-action JSON
 * array through getParams, URL-encodes it and wraps it in quotes as the request body. It parses
 * the reply into LoginResult with Gson. Credentials default to the stored username and password,
 * and @JvmOverloads gives Java callers overloads that omit the password or both credentials.
 */
package beltanix.easymarkets.com.network.calls_em

import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.baseclasses.models.LoginResult
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import beltanix.easymarkets.com.utilityclasses.other.EmailEncryptor
import beltanix.easymarkets.com.utilityclasses.other.Utils

import com.google.gson.Gson
import com.google.gson.JsonObject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

import java.net.URLEncoder

class Login {

    companion object {

        @JvmOverloads
        fun loginRetrofit(
                email: String = SharedPreferencesManager.getInstance().getString("username_key", ""),
                password: String = SharedPreferencesManager.getInstance().getPassword(),
                listener: Interfaces.OnReceived<LoginResult.Login>
        ) {
            val em = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java)
            // The body is a quoted, URL-encoded string rather than raw JSON.
            // [{"action":"Login",...}] goes out as "%5B%7B%22action%22%3A%22Login%22...", with the
            // surrounding quotes included.
            val params = getParams(email, password)
            em.login(
                    RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), "\"" + URLEncoder.encode(params, "utf-8") + "\"")
            ).enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    // A null body gives the listener the default error.
                    val responseBodyCopy = response.body() ?: run {
                        listener.onReceived(null, ErrorObject(ErrorHelper.defaultError))
                        return
                    }
                    val loginResult = Gson().fromJson(responseBodyCopy.toString(), LoginResult::class.java)
                    // login is null when the parsed result, its results list or its first entry is
                    // missing or empty; that case falls through to the default error below.
                    val login = loginResult?.results?.takeIf { it.isNotEmpty() && it[0] != null }?.let { loginResult.results[0].login }
                    if (login != null) {
                        // When login.error passes Utils.isStringValid, the attempt ends before any
                        // UserManager state is changed. ErrorHelper decides from that string
                        // whether the returned error object marks an expired password.
                        if (Utils.isStringValid(login.error)) {

                            listener.onReceived(null, ErrorHelper.checkIfShouldCreatePasswordExpiredErrorObject(login.error))
                            return
                        }
                        Timber.d("login : %s", loginResult!!.results[0].toString())
                        // The session id, the flags and isLoggedIn are all stored before the
                        // listener runs, so the listener already sees the logged-in state.
                        val sessionId = login.sessionId
                        UserManager.getInstance().setDidUserJustSwitchFromDemoToReal(login.isSwitchDemoReal)
                        UserManager.getInstance().sessionId = sessionId
                        UserManager.getInstance().isLoggedIn = true
                        UserManager.getInstance().isUsvEnabled = login.isUsvEnabled
                        UserManager.getInstance().isIntegratedOreEnabled = login.isIntegratedOreEnabled
                        UserManager.getInstance().isMarginDealEnabled = login.isMarginDealsEnabled
                        listener.onReceived(login, null)
                    } else {
                        listener.onReceived(null, ErrorObject(ErrorHelper.defaultError))
                        return
                    }
                }

                // A network failure is only logged; the listener gets the default error, not the
                // throwable's message.
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    Timber.e(t)
                    listener.onReceived(null, ErrorObject(ErrorHelper.defaultError))
                }
            })
        }

        @Throws(JSONException::class)
        private fun getParams(email: String, password: String): String {
            val jsonArray = JSONArray()
            val jsonObject = JSONObject()
            jsonObject.put("action", "Login")
            val argsObject = JSONObject()
            try {
                argsObject.put("encryptedUserName", EmailEncryptor.encryptEmail(email))
            } catch (e: Exception) {
                argsObject.put("userName", email)
            }
            argsObject.put("password", password)
            argsObject.put("applicationId", "00000000-0000-0000-0000-000000000000")
            // generateToken is sent as the string "true", not as a JSON boolean.
            argsObject.put("generateToken", "true")
            jsonObject.put("args", argsObject)
            jsonArray.put(jsonObject)
            return jsonArray.toString()
        }

    }
}
