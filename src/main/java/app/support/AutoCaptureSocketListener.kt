/*
 * Receives the auto-capture WebSocket's events in one shared singleton and turns each open, text
 * message, closing, close and failure into a SocketResponse handed to callback on the main thread.
 * Connection state lives in its fields, so callers read connected, failed and messageCount instead
 * of tracking it themselves, and socket holds the live connection used by the send helpers.
 * callback and scope must be set before the socket opens, because dispatchEvent drops events while
 * either is null.
 */
package app.support

import androidx.lifecycle.LifecycleCoroutineScope
import com.sp.shuftipro_sdk.viewModels.MainViewModel
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

object AutoCaptureSocketListener : WebSocketListener() {
    internal var pendingMessage: String = ""
    internal var statusText: String = ""
    internal var messageCount: Int = 0
    internal var callback: ((SocketResponse) -> Unit)? = null
    internal var scope: LifecycleCoroutineScope? = null
    internal var socket: WebSocket? = null
    internal var connected: Boolean = false
    internal var failed: Boolean = false
    internal var state: MainViewModel? = null

    /**
     * OkHttp calls the listener on its own threads, so each event is relaunched on
     * Dispatchers.Main inside scope; with no scope nothing runs, and with no callback the launched
     * block does nothing.
     */
    internal fun dispatchEvent(event: SocketResponse) {
        scope?.launch(Dispatchers.Main) {
            callback?.invoke(event)
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        SPUtils.printLog("AutoCaptureSocketConnectionHandler", " Socket Open")
        SPUtils.logWebViewEvent(
            "AutoCaptureSocketConnectionHandler",
            "AutoCapture socket open",
        )
        // A fresh open clears any earlier failure and restarts the count, so messageCount covers
        // only the current connection.
        failed = false
        connected = true
        messageCount = 0
        dispatchEvent(SocketResponse(SocketEventType.ON_OPEN, response.message))
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        SPUtils.printLog("AutoCaptureSocketConnectionHandler", " onMessage $text")
        messageCount++
        dispatchEvent(SocketResponse(SocketEventType.ON_MESSAGE, text))
    }

    /**
     * Binary frames are only logged; they never reach callback or messageCount.
     */
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        SPUtils.printLog("AutoCaptureSocketConnectionHandler", " onMessage")
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        SPUtils.printLog("AutoCaptureSocketConnectionHandler", " Socket Closing")
        SPUtils.logWebViewEvent(
            "AutoCaptureSocketConnectionHandler",
            "AutoCapture socket closing",
        )
        dispatchEvent(SocketResponse(SocketEventType.ON_CLOSING, reason))
    }

    /**
     * connected stays true through onClosing and becomes false only here, once the close has
     * completed.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        connected = false
        SPUtils.printLog("AutoCaptureSocketConnectionHandler", " Socket Closed $reason")
        SPUtils.logWebViewEvent(
            "AutoCaptureSocketConnectionHandler",
            "AutoCapture socket closed",
        )
        dispatchEvent(SocketResponse(SocketEventType.ON_CLOSED, reason))
    }

    /**
     * failed stays true until the next onOpen clears it.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        connected = false
        failed = true
        SPUtils.printLog("AutoCaptureSocketConnectionHandler", "Socket Failed $t")
        SPUtils.logWebViewEvent(
            "AutoCaptureSocketConnectionHandler",
            "AutoCapture socket failed: ${t.message}",
        )
        dispatchEvent(SocketResponse(SocketEventType.ON_FAILURE, t.toString()))
    }
}
