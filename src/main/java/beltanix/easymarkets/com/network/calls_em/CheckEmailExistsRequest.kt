/*
 * Asks the EM server whether a user name exists, in a callback form and a suspend form that share
 * getParams. Both treat a reply whose text contains "error" anywhere as true. The callback form
 * URL-encodes and quotes the command like the other EM requests and never reports an error object.
 * The suspend form passes the raw JSON string and lets exceptions reach the caller.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.JsonObject
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.utilityclasses.other.EmailEncryptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.net.URLEncoder

class CheckEmailExistsRequest {
    companion object {
        fun checkEmailExistsRetrofit(email: String, observer: Interfaces.OnReceived<Boolean>) {
            val retrofitInterface: RetrofitCallsEM = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java)
            val params = getParams(email)
            val body = "\"" + URLEncoder.encode(params, "utf-8") + "\""
            val call = retrofitInterface.checkEmailExists(body.toRequestBody("application/json".toMediaTypeOrNull()))
            call.enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // A null body, as with unsuccessful HTTP responses, gives false. A transport
                    // failure below also gives false, and both arrive with a null error.
                    response.body()?.let {
                        observer.onReceived(it.toString().contains("error"), null)
                    } ?: observer.onReceived(false, null)
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Timber.e(t)
                    observer.onReceived(false, null)
                }
            })
        }

        suspend fun checkEmailExistsRetrofit(email: String): Boolean {
            val retrofitInterface: RetrofitCallsEM = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java)
            val params = getParams(email)
            val response = retrofitInterface.checkIfEmailExists(params)
            return response.toString().contains("error")
        }

        private fun getParams(email: String): String {
            val jsonArray = JSONArray()
            val jsonRoot = JSONObject()
            jsonRoot.put("action", "CheckExistUserName")
            val jsonArgs = JSONObject()
            try {
                jsonArgs.put("encryptedUserName", EmailEncryptor.encryptEmail(email))
            } catch (ex: Exception) {
                // Falls back to the plain email under userName when encryption throws, without
                // logging.
                jsonArgs.put("userName", email)
            }
            jsonRoot.put("args", jsonArgs)
            jsonArray.put(jsonRoot)
            return jsonArray.toString()
        }
    }
}
