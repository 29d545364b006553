/*
 * Starts a forgot-password request for an email address and reports the outcome to a
 * ResetPasswordListener. getParams builds a one-element ForgotPassword action array, using an
 * encrypted email and falling back to the raw one when encryption throws. resetPasswordRetrofit
 * URL-encodes that JSON, wraps it in double quotes and sends it as an application/json body. It
 * then reads results[0].ForgotPassword.error from the reply.
 */
package beltanix.easymarkets.com.network.calls_em

import com.google.gson.JsonObject
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsEM
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.screens.authentication.forgotpassword.interfaces.ResetPasswordListener
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import beltanix.easymarkets.com.utilityclasses.other.EmailEncryptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.net.URLEncoder

class ResetPasswordRequest {
    companion object {
        /**
         * The listener's first argument is true with the throwable's message on network failure,
         * true with a null error when the reply cannot be parsed, and false with an error looked
         * up by name otherwise; a null body gives no callback.
         */
        fun resetPasswordRetrofit(email: String, listener: ResetPasswordListener) {
            val emRetrofit = RetrofitClients.emRetrofit
            val callsEM = emRetrofit.create(RetrofitCallsEM::class.java)
            val parameters = getParams(email)
            // The body is a JSON string literal holding form-encoded text: for example,
            // [{"action":... becomes "%5B%7B%22action%22..." with the surrounding quotes included.
            val requestBody: RequestBody = RequestBody.create("application/json".toMediaTypeOrNull(), "\"" + URLEncoder.encode(parameters, "utf-8") + "\"")

            val call: Call<JsonObject> = callsEM.resetPassword(requestBody)
            call.enqueue(object : Callback<JsonObject?> {
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    Timber.e(t)
                    listener.onReceived(true, ErrorObject(t.message))
                }

                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    val responseTxt = response.body()
                    if (responseTxt != null) {
                        try {
                            val result = responseTxt.getAsJsonArray("results")[0].asJsonObject["ForgotPassword"].asJsonObject

                            // When the reply has no error field, the safe call passes null to
                            // getErrorObjectByName.
                            listener.onReceived(false, ErrorHelper.getErrorObjectByName(result["error"]?.asString))
                        } catch (e: Exception) {
                            Timber.e(e)
                            listener.onReceived(true, null)
                        }
                    }
                }
            })
        }

        private fun getParams(email: String): String {
            val jsonArray = JSONArray()
            val jsonObject = JSONObject()
            jsonObject.put("action", "ForgotPassword")
            val argsObject = JSONObject()

            try {
                argsObject.put("encryptedEmail", EmailEncryptor.encryptEmail(email))
            } catch (ex: Exception) {
                argsObject.put("email", email)
            }

            // These args are the same on every call, whatever the email.
            argsObject.put("action", "1")
            argsObject.put("culture", "int-en")
            jsonObject.put("args", argsObject)
            jsonArray.put(jsonObject)
            return jsonArray.toString()
        }
    }
}
