/*
 * Stores the new WebSocket in the listener's socket field for the send helpers; OkHttp connects
 * asynchronously, and onOpen reports success later.
 */
package app.support

import okhttp3.OkHttpClient
import okhttp3.Request

internal class OpenWebSocketCoroutine(
    private val client: OkHttpClient,
    private val request: Request,
    private val listener: AutoCaptureSocketListener,
) {
    suspend operator fun invoke() {
        AutoCaptureSocketListener.socket = client.newWebSocket(request, listener)
    }
}
