/*
 * Posts a JSON alert describing an NFC attempt to a fixed webhook URL and reports the outcome
 * through SocketIOManager.sendStatusLog. sendAlert builds one attachment whose title and color
 * depend on success, plus title/value fields taken from DataClass and from the arguments. It then
 * enqueues an asynchronous POST on a shared OkHttp client. Errors thrown while building or
 * enqueuing are caught, logged and reported under the same status code used for network results.
 */
package com.sp.shuftipro_sdk.utilities

import com.sp.shuftipro_sdk.models.DataClass
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

object WebHookAlertManager {
    /**
     * One client is reused for every alert, so its connection pool and threads are shared.
     */
    private val client = OkHttpClient()

    fun sendAlert(success: Boolean? = false, data: JSONArray? = JSONArray(), error: String? = "") {
        try {


            SPUtils.printLog("WebHookAlertManager", data.toString())
            val webhookUrl =
                "https://alerts.example/api/webhooks/YOUR_WEBHOOK_ID"

            // ---- attachments / color ----
            val colorValue = if (success == true) "green" else "red"
            // A null success is treated like false, which produces the red failure alert.
            val titleValue = if (success == true) "NFC Successful" else "NFC Failed"
            val attachments = JSONArray()

            val attachment = JSONObject()
            attachment.put("title", titleValue)
            attachment.put("color", colorValue)

            // ---- fields ----
            val fields = JSONArray()

            // Appends a {title, value} object to fields. In org.json a null value removes the key,
            // so a missing DataClass value leaves a field containing only its title.
            fun addField(title: String, value: Any?) {
                val field = JSONObject()
                field.put("title", title)
                field.put("value", value)
                fields.put(field)
            }

            addField("Platform", "Android")
            addField("Reference", DataClass.reference)
            addField("Country", DataClass.nfcSelectedCountry)
            addField("DocumentType", DataClass.nfcSelectedSupportedType)
            // The Error field is added only when error is a non-empty string.
            if (!error.isNullOrEmpty())
                addField("Error",error)

            // A null data throws here, and the outer catch logs and reports it without sending any
            // request. An empty array adds no Data field.
            if (data!!.length() > 0)
                addField("Data", data)

            attachment.put("fields", fields)
            attachments.put(attachment)

            // ---- attachments root object ----
            val payloadJson = JSONObject()
            payloadJson.put("attachments", attachments)

            // ---- request ----
            val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
            val body = RequestBody.create(mediaType, payloadJson.toString())

            val request = Request.Builder()
                .url(webhookUrl)
                .post(body)
                .build()

            // enqueue returns immediately. The callbacks run later on an OkHttp worker thread, not
            // on the caller's thread.
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    SocketIOManager.sendStatusLog("SPMOB100",e.message)
                    SPUtils.printLog("WebHookAlertManager", "Failed to send alert: ${e.message}")
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        SocketIOManager.sendStatusLog("SPMOB100","Alert sent successfully")

                        // Calling string() reads the body to the end and closes it, so only the
                        // failure branch closes the response explicitly.
                        SPUtils.printLog("WebHookAlertManager", "Alert sent successfully: ${response.body?.string()}")
                    } else {
                        SPUtils.printLog("WebHookAlertManager", "Alert failed with code: ${response.code}")
                        SocketIOManager.sendStatusLog("SPMOB100","Alert failed with code: ${response.code}")
                        response.close()

                    }
                }
            })
        } catch (e: Exception) {
            SPUtils.printLog("WebHookAlertManager", "Exception while sending alert: ${e.message}")
            SocketIOManager.sendStatusLog("SPMOB100","Exception while sending alert: ${e.message}")

            e.printStackTrace()
        }
    }
}
