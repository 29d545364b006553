/*
 * Sends one NFC data frame at a time over a WebSocket and reports a single outcome to
 * responseListener. sendFrame wraps the frame with the reference and a hash token, cancels any
 * earlier timeout, resets state to "idle", sends, and arms a 15 second timeout. Whichever comes
 * first while idle ends the exchange: a text reply, a close, a failure or the timeout. It closes
 * the socket, sets state to "received", and calls the listener with the parsed JSON or null.
 */
package com.sp.shuftipro_sdk.utilities

import android.os.Handler
import android.os.Looper
import com.sp.shuftipro_sdk.adapters.ExceptionLogger
import com.sp.shuftipro_sdk.models.DataClass
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject

private val TAG = "NfcConnectionHandler"

object NfcConnectionHandler : WebSocketListener() {

    /**
     * nfcSocket and responseListener are lateinit and set by the caller, the socket opened with this
     * object as its listener. Using either before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var nfcSocket: WebSocket
    /**
     * Main-looper handler used only for the timeout, so clearing all its callbacks cancels just
     * the pending onTimeout.
     */
    private val mainHandler: Handler =
        Handler(Looper.getMainLooper())
    private var handled = false
    lateinit var responseListener: (
        JSONObject?
    ) -> Unit

    fun sendFrame(
        frame: String
    ) {
        val bodyObject =
            JSONObject()
        try {
            bodyObject.put(
                "reference",
                DataClass.reference
            )
            // The token is the SHA-256 of frame, reference and a fixed suffix joined in that
            // order, so changing either value changes the token.
            bodyObject.put(
                "token",
                SPUtils.sha256(
                    frame + DataClass.reference + "YOUR_NFC_TOKEN_SALT"
                )
            )
            bodyObject.put(
                "frame",
                frame
            )
            // The regex matches a single backslash and removes every one from the serialized text;
            // for example org.json writes a/b as a\/b, which this turns back into a/b.
            val body =
                bodyObject.toString()
                    .replace(
                        "\\\\".toRegex(),
                        ""
                    )

            // Cancels the timeout of any earlier frame before state goes back to "idle"; without
            // this an old timer could end the new exchange early.
            mainHandler.removeCallbacksAndMessages(
                null
            )
            state = "idle"
            nfcSocket.send(
                body
            )
            // This timer is not cancelled when a reply arrives; onTimeout then finds state
            // "received" and does nothing.
            mainHandler.postDelayed(
                ::onTimeout,
                15000
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionLogger.logException(
                e,
                SPUtils,
                "$TAG processNFC"
            )
        }
    }

    /**
     * state makes the null report happen once. The first onClosed, onFailure or onTimeout seen
     * while state is "idle" (case-insensitive) reports null and sets it to "received". onMessage
     * likewise acts only while state is "idle".
     */
    private var state: String = "idle"

    override fun onClosed(
        webSocket: WebSocket,
        code: Int,
        reason: String
    ) {
        super.onClosed(
            webSocket,
            code,
            reason
        )
        SocketIOManager.sendStatusLog(
            "SPMOB17",
            "Nfc Socket Closed $reason"
        )
        SPUtils.printLog(
            TAG,
            "Nfc Socket Closed $reason"
        )
        // Reports null when the connection ends before any reply was accepted.
        if (state.equals(
                "idle",
                true
            )
        ) {
            nfcSocket.close(
                1000,
                "sp_sdk_socket_connection_closed"
            )
            state = "received"
            responseListener(
                null
            )
        }
    }

    /**
     * onClosing only logs and never changes state or calls the listener.
     */
    override fun onClosing(
        webSocket: WebSocket,
        code: Int,
        reason: String
    ) {
        super.onClosing(
            webSocket,
            code,
            reason
        )
        SocketIOManager.sendStatusLog(
            "SPMOB17",
            "Nfc Socket Closing $reason"
        )
        SPUtils.printLog(
            TAG,
            "Nfc Socket Closing"
        )
    }

    /**
     * A failure before any reply reports null; response can be null here, so the logged message
     * may read "null".
     */
    override fun onFailure(
        webSocket: WebSocket,
        t: Throwable,
        response: Response?
    ) {
        super.onFailure(
            webSocket,
            t,
            response
        )
        SocketIOManager.sendStatusLog(
            "SPMOB17",
            "Nfc Socket Failed ${response?.message}"
        )
        SPUtils.printLog(
            TAG,
            "Nfc Socket Failed"
        )
        if (state.equals(
                "idle",
                true
            )
        ) {
            nfcSocket.close(
                1000,
                "sp_sdk_socket_connection_failed"
            )
            state = "received"
            responseListener(
                null
            )
        }
    }

    override fun onMessage(
        webSocket: WebSocket,
        text: String
    ) {
        super.onMessage(
            webSocket,
            text
        )
        // A text reply is passed on only while state is still "idle". A non-JSON text throws
        // after state is already "received", so neither this nor the timeout reaches the listener.
        if (!state.equals(
                "idle",
                true
            )
        ) return
        nfcSocket.close(
            1000,
            "sp_sdk_received"
        )
        state = "received"
        responseListener(
            JSONObject(
                text
            )
        )
        // The text is parsed a second time only for logging, after the listener has already run.
        SPUtils.printLog(
            TAG,
            "Nfc Socket Received ${
                JSONObject(
                    text
                )
            }"
        )
    }

    override fun onOpen(
        webSocket: WebSocket,
        response: Response
    ) {
        super.onOpen(
            webSocket,
            response
        )
        SPUtils.printLog(
            TAG,
            "Nfc Socket Open"
        )
        SocketIOManager.sendStatusLog(
            "SPMOB37",
            "Nfc Socket Open"
        )
    }

    /**
     * Binary replies are only logged; they neither change state nor reach the listener, so a
     * binary-only answer ends through the timeout or a close.
     */
    override fun onMessage(
        webSocket: WebSocket,
        bytes: ByteString
    ) {
        super.onMessage(
            webSocket,
            bytes
        )
        SocketIOManager.sendStatusLog(
            "SPMOB17",
            "Nfc Socket Received bytesString"
        )
        SPUtils.printLog(
            TAG,
            ""
        )
    }

    /**
     * Runs on the main thread via mainHandler, while the socket callbacks come from OkHttp's own
     * thread, so the listener may be called from either.
     */
    private fun onTimeout() {
        if (state.equals(
                "idle",
                true
            )
        ) {
            nfcSocket.close(
                1000,
                "sp_sdk_timeout"
            )
            state = "received"
            responseListener(
                null
            )
        }
    }
}
