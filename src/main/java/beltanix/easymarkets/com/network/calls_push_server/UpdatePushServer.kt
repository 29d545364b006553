/*
 * Replaces the device's push token on the push server. update requests the current token from
 * Firebase Messaging and stores it in newToken, or stores null when the fetch fails. Inside the
 * same listener it then posts the params body through a Retrofit service built from
 * RetrofitClients.pushesRetrofit. The body pairs the new token with the previous one, which is
 * read from shared preferences. Responses and failures are only logged.
 */
package beltanix.easymarkets.com.network.calls_push_server

import com.google.firebase.messaging.FirebaseMessaging

import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsPushServer
import beltanix.easymarkets.com.network.retrofit.RetrofitClients

import com.google.gson.JsonObject

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

@Deprecated("This class is not used anymore")
class UpdatePushServer {
    companion object {
        fun update() {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                newToken = if (task.isSuccessful) task.result else null
            // The request is built only after newToken is assigned, because params reads that
            // field.
            RetrofitClients.pushesRetrofit
                .create(
                    RetrofitCallsPushServer::class.java
                )
                .update(params)
                .enqueue(object : Callback<JsonObject?> {
                    override fun onResponse(
                        call: Call<JsonObject?>,
                        response: Response<JsonObject?>
                    ) {
                        Timber.e("on response")
                    }

                    override fun onFailure(
                        call: Call<JsonObject?>,
                        t: Throwable
                    ) {
                        Timber.e(t)
                    }
                })
            }
        }

        /**
         * Written only by update's completion listener and read only by params.
         */
        private var newToken: String? = null

        private val params: RequestBody
            get() {
                val json = JSONObject()

                // Try to get push notifications token
                try {
                    // The newToken key is omitted when the fetch failed, so the body then carries
                    // only oldToken.
                    newToken?.let { json.put("newToken", it) }
                    // The stored token is the one FireBaseMessagingService.onNewToken saves under
                    // push_notifications_token; if none was saved, the default given here is sent.
                    json.put(
                        "oldToken",
                        SharedPreferencesManager.getInstance().getString(
                            "push_notifications_token",
                            ""
                        )
                    )
                } catch (e: JSONException) {
                    Timber.e(e)
                }

                val JSON: MediaType? =
                    "application/json; charset=utf-8".toMediaTypeOrNull()

                return RequestBody.create(JSON, json.toString())
            }
    }
}
