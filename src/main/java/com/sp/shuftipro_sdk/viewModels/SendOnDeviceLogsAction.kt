/*
 * Builds a JSON payload from the view model's buffered log objects, tags it with the local model
 * user reference under "reference", and passes it to sendLocalModelLogs.
 */
package com.sp.shuftipro_sdk.viewModels

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import org.json.JSONObject

class SendOnDeviceLogsAction(private val viewModel: MainViewModel) {
    fun invoke() {
        val currentLogs: ArrayList<JSONObject> = viewModel.logBuffer

        val payload = JsonObject().apply {
            addProperty("reference", DataClass.localModelUserReference)

            val logsArray = JsonArray()
            for (log in currentLogs) {
                val obj = JsonObject()
                // Values are copied with getString, so each field is added as a string property.
                log.keys().forEach { key ->
                    obj.addProperty(key, log.getString(key))
                }
                logsArray.add(obj)
            }

            add("face_local_model_logs", logsArray)
        }
        SPUtils.printLog(TAG,payload.toString())
        viewModel.sendLocalModelLogs(payload)
    }
}
