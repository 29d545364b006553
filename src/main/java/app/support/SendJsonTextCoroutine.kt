/*
 * Sends the JSON with all backslashes removed over the shared socket, if one exists.
 */
package app.support

import org.json.JSONObject

internal class SendJsonTextCoroutine(
    private val json: JSONObject,
) {
    suspend operator fun invoke() {
        AutoCaptureSocketListener.socket?.send(json.toString().replace("\\", ""))
    }
}
