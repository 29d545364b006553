/*
 * Sends a ChangePassword command to the EM server and reports the outcome through listener, whose
 * data argument is always null, so a null error means success. getParams builds the command as a
 * one-element JSON array, and changePasswordRetrofit URL-encodes it, wraps it in quotes and posts
 * it. The callback maps transport failures, empty bodies, server error names and malformed replies
 * to ErrorObjects.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.JsonObject
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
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

class ChangePasswordRequest {
    companion object {

        fun changePasswordRetrofit(userName: String,
                                   password: String,
                                   newPassword: String,
                                   confirmPassword: String,
                                   listener: Interfaces.OnReceived<String>) {
            val retrofitInterface = RetrofitClients.emRetrofit.create(RetrofitCallsEM::class.java)
            val params = getParams(userName, password, newPassword, confirmPassword)
            // The encoded text has no raw quotes, so wrapping it makes a JSON string literal. For
            // example, [{"action":... begins "%5B%7B%22action%22..." and spaces become +.
            val body = "\"" + URLEncoder.encode(params, "utf-8") + "\""
            val call = retrofitInterface.changePassword(body.toRequestBody("application/json".toMediaTypeOrNull()))
            call.enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    // Called for transport or conversion failures. t.message is nullable and goes
                    // into the ErrorObject as it is.
                    listener.onReceived(null, ErrorObject(t.message))
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // A null body, as Retrofit gives for unsuccessful HTTP responses, is reported
                    // as an error with the HTTP status message.
                    if (response.body() == null) {
                        listener.onReceived(null, ErrorObject(response.message()))
                        return
                    }
                    response.body()?.let {
                        try {
                            // Expects {"results":[{"ChangePassword":{...}}]}. A missing key, an
                            // empty array or a non-object element throws and is reported through
                            // the catch below.
                            val objectResults = it["results"].asJsonArray[0] as JsonObject
                            val objectChangePassword: JsonObject = objectResults["ChangePassword"] as JsonObject
                            // Any error key counts as failure, and its string is turned into an
                            // ErrorObject by name.
                            if (objectChangePassword.has("error")) {
                                listener.onReceived(null, ErrorHelper.getErrorObjectByName(objectChangePassword["error"].asString))
                            } else listener.onReceived(null, null)
                        } catch (ex: Exception) {
                            Timber.e(ex)
                            // Parsing failures are reported the same way as server errors, by
                            // turning the exception's text into an ErrorObject.
                            listener.onReceived(null, ErrorHelper.getErrorObjectByName(ErrorHelper.getStringFromError(ex)))
                        }
                    }
                }
            })
        }

        private fun getParams(userName: String, password: String, newPassword: String, confirmPassword: String): String {
            val jsonArray = JSONArray()
            val jsonRoot = JSONObject()
            jsonRoot.put("action", "ChangePassword")
            val jsonArgs = JSONObject()
            try {
                // If encryption throws, the plain name goes under userName instead, so args
                // carries exactly one of the two keys.
                jsonArgs.put("encryptedUserName", EmailEncryptor.encryptEmail(userName))
            } catch (ex: Exception) {
                jsonArgs.put("userName", userName)
                Timber.e(ex)
            }
            jsonArgs.put("password", password)
            jsonArgs.put("newPassword", newPassword)
            jsonArgs.put("retypePassword", confirmPassword)
            jsonRoot.put("args", jsonArgs)
            jsonArray.put(jsonRoot)
            return jsonArray.toString()
        }
    }
}
