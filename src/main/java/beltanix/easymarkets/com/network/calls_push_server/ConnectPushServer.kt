/*
 * Builds the JSON request body for registering a signed-in user's push token. getParams takes the
 * token from its caller and combines it with the user id from UserManager, the push locale from
 * Localizer, the device id from Utils, and fixed version, culture and platform values.
 */
package beltanix.easymarkets.com.network.calls_push_server

import android.content.Context

import beltanix.easymarkets.com.application.Localizer
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.utilityclasses.other.Utils

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

@Deprecated("This class is not used anymore")
class ConnectPushServer {
    companion object {
        fun connect(
            token: String,
            applicationContext: Context
        ) {
        }

        private fun getParams(token: String): RequestBody {
            val json = JSONObject()
            try {
                json.put("appVersionNumber", "3.4.2")
                json.put("token", token)
                json.put(
                    "userID",
                    UserManager.getInstance().getUserID()
                )
                json.put("culture", "eu")
                json.put(
                    "language",
                    Localizer.getPushNotificationLocaleLanguage()
                )
                json.put("system", "android")
                json.put(
                    "notificationDeliveryMethod",
                    if (Utils.isPlayServicesAvailable()) "fcm" else "pushy"
                )
                json.put("deviceID", Utils.getDeviceId())
            } catch (e: JSONException) {
                // Reached when a put throws; fields after the failing put are left out, and the
                // body is still built from whatever json already holds.
                Timber.e(e)
            }

            val JSON: MediaType? =
                "application/json; charset=utf-8".toMediaTypeOrNull()

            return RequestBody.create(JSON, json.toString())
        }
    }
}
