package com.sp.shuftipro_sdk.views.fragment

import com.sp.shuftipro_sdk.utilities.SocketIOManager
import org.json.JSONObject
import app.viewmodel.JsonEventSender

/**
 * Result handler for the camera integrity check: passes the JSON, the [SocketIOManager]
 * and the code "SPMOB76" to [JsonEventSender].
 */
private val CameraIntegrityCheckAction: (JSONObject) -> Unit = { json ->
    JsonEventSender.sendEvent(json, SocketIOManager, "SPMOB76")
}
