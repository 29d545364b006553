/*
 * Asks the push server to delete this device's token. delete first requests the current token from
 * Firebase Messaging and stores the finished task in tokenTask. Only then does it call send, which
 * posts the params body through a Retrofit service from RetrofitClients.pushesRetrofit. params
 * reads the token from that shared field rather than from an argument. The outcome is only logged.
 */
package beltanix.easymarkets.com.network.calls_push_server

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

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
class DeletePushServer {
    companion object {
        fun delete() {
            // The task must be stored before send runs, because params reads the token from
            // tokenTask.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { completed ->
                tokenTask = completed
                send()
            }
        }

        /**
         * Null until the first token request completes; each later delete overwrites it.
         */
        private var tokenTask: Task<String>? = null

        private fun send() {
            // Creates a new Retrofit service on every send and enqueues the call asynchronously,
            // so delete returns before any response arrives.
            RetrofitClients.pushesRetrofit
                .create(
                    RetrofitCallsPushServer::class.java
                )
                .delete(params)
                .enqueue(object : Callback<JsonObject?> {
                    override fun onResponse(
                        call: Call<JsonObject?>,
                        response: Response<JsonObject?>
                    ) {
                        // Retrofit calls onResponse for any HTTP reply, error status codes
                        // included; the reply body is not read.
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

        private val params: RequestBody
            get() {
                val json = JSONObject()

                // Try to get push notifications token
                try {
                    // With no stored task or a failed one, nothing is put and the request carries
                    // the empty JSON object {}.
                    tokenTask?.let { task ->
                        if (!task.isSuccessful) {
                            return@let
                        }

                        // Get push notifications token
                        val token = task.result

                        json.put("token", token)
                    }
                } catch (e: JSONException) {
                    Timber.e(e)
                }

                val JSON: MediaType? =
                    "application/json; charset=utf-8".toMediaTypeOrNull()

                return RequestBody.create(JSON, json.toString())
            }
    }
}
