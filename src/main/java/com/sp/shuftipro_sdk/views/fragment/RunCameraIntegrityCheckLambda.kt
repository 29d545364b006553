/*
 * Forwards each JSONObject to JsonEventSender.sendEvent through SocketIOManager with the string
 * SPMOB76.
 */
package com.sp.shuftipro_sdk.views.fragment

import app.viewmodel.JsonEventSender
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import org.json.JSONObject

internal val RunCameraIntegrityCheckLambda = { json: JSONObject ->
    JsonEventSender.sendEvent(json, SocketIOManager, "SPMOB76")
}
