/*
 * Emits payload as capture_frame; AckResponseHandler relays the server's acknowledgement.
 */
package app.support

import org.json.JSONObject

fun emitCaptureFrame(payload: JSONObject) {
    NamespaceSocketHandler.nsSocket?.emit("capture_frame", payload, AckResponseHandler())
}
