package com.sp.shuftipro_sdk.views.fragment

import com.sp.shuftipro_sdk.utilities.SocketIOManager
import org.json.JSONObject
import app.viewmodel.JsonEventSender

/**
 * Result handler for the video replay integrity check, same as CameraIntegrityCheckAction.
 */
private val VideoReplayIntegrityCheckAction: (JSONObject) -> Unit = { json ->
    JsonEventSender.sendEvent(json, SocketIOManager, "SPMOB76")
}
