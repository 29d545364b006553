/*
 * Emits payload as save-detailed-log with no acknowledgement; nothing is sent when socket is null.
 */
package app.support

import com.sp.shuftipro_sdk.utilities.SocketIOManager
import org.json.JSONObject

fun saveDetailedLog(payload: JSONObject) {
    SocketIOManager.socket?.emit("save-detailed-log", payload)
}
