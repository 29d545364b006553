package app.support

import org.json.JSONObject

internal class SendJsonCoroutine(
    private val json: JSONObject,
) {
    /**
     * Does nothing when no socket has been opened yet.
     */
    suspend operator fun invoke() {
        // Backslashes are stripped from the serialized JSON before sending
        AutoCaptureSocketListener.socket?.send(json.toString().replace("\\", ""))
    }
}
