package app.support

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Opens a WebSocket for [request] on [client] with [listener] attached.
 */
internal class WebSocketConnector(
    private val client: OkHttpClient,
    private val request: Request,
    private val listener: AutoCaptureSocketListener
) {
    /**
     * Starts the WebSocket connection, storing the resulting instance in
     * [AutoCaptureSocketListener.socket].
     */
    fun connect() {
        // Each call opens a new connection and overwrites the shared socket reference.
        AutoCaptureSocketListener.socket = client.newWebSocket(request, listener)
    }
}
