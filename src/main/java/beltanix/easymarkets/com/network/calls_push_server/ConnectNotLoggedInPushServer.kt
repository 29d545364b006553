/*
 * Assembles a JSON request body for registering a device for push messages without a signed-in
 * user. It asks Firebase Messaging for the device token and pairs it with fixed version, culture
 * and platform values, the push locale from Localizer and the device id from Utils. The JSON is
 * wrapped as an OkHttp request body with a JSON media type.
 */
package beltanix.easymarkets.com.network.calls_push_server

import android.content.Context

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

import beltanix.easymarkets.com.application.Localizer
import beltanix.easymarkets.com.utilityclasses.other.Utils

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

@Deprecated("")
class ConnectNotLoggedInPushServer {
    companion object {
        fun connect(applicationContext: Context) {
        }

        private val params: RequestBody
            get() {
                val json = JSONObject()
                // Typed Any? so the listener can assign the task result as is; JSONObject.put with
                // a null value removes the key, so a null token leaves "token" out.
                var token: Any? = ""
                try {
                    FirebaseMessaging.getInstance().token
                        .addOnCompleteListener { task: Task<String?> ->
                            if (!task.isSuccessful) {
                                // A failed token fetch returns before any put, so none of the
                                // fields below are added to json.
                                return@addOnCompleteListener
                            }

                            // Get push notifications token
                            token = task.result

                            // Fill json object with user info
                            json.put("appVersionNumber", "3.4.2")
                            // The user id is sent as the four-letter string "null", not as a JSON
                            // null value.
                            json.put("userID", "null")
                            json.put("culture", "eu")
                            json.put("language", Localizer.getPushNotificationLocaleLanguage())
                            json.put("system", "android")
                            json.put("deviceID", Utils.getDeviceId())
                            json.put("token", token)
                            json.put("notificationDeliveryMethod", "fcm")
                        }
                } catch (e: JSONException) {
                    Timber.e(e)
                }

                val JSON: MediaType? =
                    "application/json; charset=utf-8".toMediaTypeOrNull()

                // Serializes json as it stands when the getter returns; every read of params
                // builds a new JSONObject and a new body.
                return RequestBody.create(JSON, json.toString())
            }
    }
}
