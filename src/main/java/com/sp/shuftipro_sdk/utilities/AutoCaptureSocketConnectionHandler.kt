/*
 * Streams base64 camera frames to a face or document auto-capture WebSocket endpoint and relays
 * every socket event back to one caller-supplied callback on the main thread. connect stores the
 * view model, coroutine scope and callback, then opens the socket on the IO dispatcher, choosing
 * the path from the view model's current service. The OkHttp callbacks update the shared
 * connected, reconnectPending and messageIndex state and wrap each event in a SocketResponse. The
 * send methods and reconnect read lateinit fields that only connect sets, so connect must run
 * first, and socket exists only once the launched coroutine has run.
 */
package com.sp.shuftipro_sdk.utilities

import androidx.lifecycle.LifecycleCoroutineScope
import com.sp.shuftipro_sdk.viewModels.MainViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject

private val TAG = "AutoCaptureSocketConnectionHandler"

object AutoCaptureSocketConnectionHandler : WebSocketListener() {

    /**
     * Counts text replies since the last open; each outgoing frame carries it as "index", and
     * onOpen resets it to 0.
     */
    private var messageIndex = 0
    private var connected = false
    private lateinit var lifecycleCoroutineScope: LifecycleCoroutineScope
    lateinit var responseListener: (SocketResponse) -> Unit
    lateinit var socket: WebSocket
    /**
     * Set only by onFailure and cleared by onOpen or reconnect, so reconnect opens at most one new
     * socket per failure.
     */
    private var reconnectPending = false
    lateinit var mainViewModel: MainViewModel
    /**
     * Copied from requestId on connect and used only in the token hash; the payloads read
     * requestId again directly.
     */
    var reference = ""
    private var token = ""

    fun connect(
        mainViewModel: MainViewModel,
        lifecycleCoroutineScope: LifecycleCoroutineScope,
        responseListener: (SocketResponse) -> Unit
    ) {
        try {
            this.mainViewModel = mainViewModel
            this.reference = mainViewModel.requestId
            this.responseListener = responseListener
            this.lifecycleCoroutineScope = lifecycleCoroutineScope
            val okHttpClient =
                OkHttpClient().newBuilder().cache(null).build()

            val request = Request.Builder()
                .addHeader("Cache-Control", "no-cache")
                .cacheControl(CacheControl.Builder().noCache().build())
                .url(
                    if (mainViewModel.currentService.value == "face") {
                        "wss://ac.autocapture.example/face"
                    } else {
                        "wss://ac.autocapture.example/document"
                    }
                ).build()

            // The socket field is assigned inside this coroutine, not before connect returns.
            lifecycleCoroutineScope.launch(Dispatchers.IO) {
                socket = okHttpClient.newWebSocket(
                    request = request,
                    listener = this@AutoCaptureSocketConnectionHandler
                )
            }
        } catch (e: Exception) {
            SPUtils.printLog(TAG + " connect", "${e.message}")
            e.printStackTrace()
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        connected = false
        SPUtils.printLog(TAG, " Socket Closed $reason")
        SocketResponse(
            status = SocketStatus.ON_CLOSED,
            message = reason
        ).dispatchOnMain()
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        SPUtils.printLog(TAG, " Socket Closing")
        SocketResponse(
            status = SocketStatus.ON_CLOSING,
            message = reason
        ).dispatchOnMain()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        connected = false
        // Marks the session so a later reconnect call rebuilds the socket.
        reconnectPending = true
        SPUtils.printLog(TAG, "Socket Failed $t")
        SocketResponse(
            status = SocketStatus.ON_FAILURE,
            message = t.toString()
        ).dispatchOnMain()
    }

    /**
     * Binary frames are only logged: they are not forwarded and do not advance messageIndex.
     */
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        SPUtils.printLog(TAG, " onMessage")
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        SPUtils.printLog(TAG, " onMessage $text")
        // After three text replies the next frame sent carries index 3.
        messageIndex++
        SocketResponse(
            status = SocketStatus.ON_MESSAGE,
            message = text
        ).dispatchOnMain()
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        SPUtils.printLog(TAG, " Socket Open")
        reconnectPending = false
        connected = true
        messageIndex = 0
        SocketResponse(
            status = SocketStatus.ON_OPEN,
            message = response.message
        ).dispatchOnMain()
    }

    /**
     * Does nothing unless a failure is pending; the flag is cleared before launching, so a second
     * call before the new socket opens is a no-op.
     */
    fun reconnect() {
        if (reconnectPending) {
            reconnectPending = false
            val okHttpClient =
                OkHttpClient().newBuilder().cache(null).build()

            val request = Request.Builder()
                .addHeader("Cache-Control", "no-cache")
                .cacheControl(CacheControl.Builder().noCache().build())
                .url(
                    if (mainViewModel.currentService.value == "face") {
                        "wss://ac.autocapture.example/face"
                    } else {
                        "wss://ac.autocapture.example/document"
                    }
                )
                .build()

            lifecycleCoroutineScope.launch(Dispatchers.IO) {
                socket = okHttpClient.newWebSocket(request, this@AutoCaptureSocketConnectionHandler)
            }

            SPUtils.printLog("$TAG ", "reconnect")
        }
    }

    fun sendDocumentProof(base64ImageString: String, currentSide: String) {
        // The match ignores case, so "front_side" gives "proof" and any other side gives
        // "additional_proof".
        val proofType =
            if (currentSide.equals("FRONT_SIDE", true)) "proof" else "additional_proof"
        // Token binds the frame to the session reference
        token = SPUtils.sha256("${base64ImageString}${reference}SOCKET_TOKEN_SALT_PLACEHOLDER")
        // Document payload: unlike the face payload it adds proof_name, document_type and an empty
        // country, and takes its time from SPUtils.getCurrentTime.
        JSONObject().apply {
            put("reference", mainViewModel.requestId)
            put("token", token)
            put("index", messageIndex)
            put("frame", base64ImageString)
            put("sdk_version", "1.0.0")
            put("source", "SDK")
            put("proof_name", proofType)
            put("document_type", mainViewModel.documentType)
            put("country", "")
            put("return_frame", false)
            put("current_time", SPUtils.getCurrentTime())
        }.also {
            lifecycleCoroutineScope.launch(Dispatchers.IO) {
                // Android's JSONObject escapes "/" as "\/", and base64 frames contain "/", so
                // stripping every backslash restores the slashes before sending.
                socket.send(it.toString().replace("\\", ""))
            }
        }
    }

    fun sendFaceProof(base64ImageString: String) {
        // Same token formula as the document frame: hash of frame, reference and salt.
        token = SPUtils.sha256("${base64ImageString}${reference}SOCKET_TOKEN_SALT_PLACEHOLDER")
        val currentTime = System.currentTimeMillis()
        // Millisecond timestamp formatted in the device's default locale and time zone.
        val formattedDate =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date(currentTime))
        JSONObject().apply {
            put("reference", mainViewModel.requestId)
            put("token", token)
            put("frame", base64ImageString)
            put("index", messageIndex)
            put("return_frame", false)
            put("source", "SDK")
            put("sdk_version", "1.0.0")
            put("current_time", formattedDate)
        }.also {
            lifecycleCoroutineScope.launch(Dispatchers.IO) {
                socket.send(it.toString().replace("\\", ""))
            }
        }
    }

    /**
     * OkHttp calls the listener on its own threads; posting through the lifecycle scope runs the
     * callback on the main thread, and the post does not run once that scope is cancelled.
     */
    private fun SocketResponse.dispatchOnMain() {
        lifecycleCoroutineScope.launch(Dispatchers.Main) {
            responseListener(this@dispatchOnMain)
        }
    }
}
