package com.sp.shuftipro_sdk.views.fragment

import app.viewmodel.JsonEventSender
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import org.json.JSONObject

/** Sends the replay integrity result through the socket manager. */
internal val SendReplayIntegrityLambda = { json: JSONObject ->
    JsonEventSender.sendEvent(json, SocketIOManager, "SPMOB76")
}
