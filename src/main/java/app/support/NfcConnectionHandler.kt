/*
 * Sends a single NFC frame over an OkHttp WebSocket and reports one result to responseListener.
 * sendFrame sends the JSON body and schedules onTimeout 15 seconds later. A text reply, a close, a
 * failure or the timeout then compete to finish the exchange. Whichever of these arrives while the
 * shared state is "idle" closes nfcSocket, sets state to "received" and invokes the listener with
 * the parsed reply or null. Later arrivals find "received" and do nothing.
 */
package app.support

import android.os.Handler
import android.os.Looper
import com.sp.shuftipro_sdk.adapters.ExceptionLogger
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject

class NfcConnectionHandler : WebSocketListener() {

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        SocketIOManager.sendStatusLog("SPMOB17","Nfc Socket Closed ${reason}")
        SPUtils.printLog("NfcConnectionHandler","Nfc Socket Closed ${reason}")
        // A close that arrives before any reply ends the exchange with a null result.
        if (state.equals("idle",true)) {
            nfcSocket.close(1000, "sp_sdk_socket_connection_closed")
             state = "received"
             responseListener.invoke(null)

        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        SocketIOManager.sendStatusLog("SPMOB17","Nfc Socket Closing ${reason}")
        SPUtils.printLog("NfcConnectionHandler","Nfc Socket Closing")
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        SocketIOManager.sendStatusLog("SPMOB17","Nfc Socket Failed ${response?.message}")
        SPUtils.printLog("NfcConnectionHandler","Nfc Socket Failed")
        if (state.equals("idle",true)) {
            nfcSocket.close(1000, "sp_sdk_socket_connection_failed")
            state = "received"
            responseListener.invoke(null)
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        SocketIOManager.sendStatusLog("SPMOB17","Nfc Socket Received bytesString")
        SPUtils.printLog("NfcConnectionHandler","")
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        // A text reply is passed on only while state is still "idle".
        if (!state.equals("idle",true)) return
        nfcSocket.close(1000,"sp_sdk_received")
        state = "received"
        responseListener.invoke(JSONObject(text))
        // The text is parsed a second time, only for the log.
        SPUtils.printLog("NfcConnectionHandler","Nfc Socket Received ${JSONObject(text)}")

    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        SPUtils.printLog("NfcConnectionHandler","Nfc Socket Open")
        SocketIOManager.sendStatusLog("SPMOB37","Nfc Socket Open")
    }
    companion object{

        /**
         * These are lateinit, so reading them before assignment throws. They must be set before
         * sendFrame runs or any socket callback fires.
         */
        lateinit var nfcSocket: WebSocket
        lateinit var responseListener: (JSONObject?) -> Unit
        private val mainHandler = Handler(Looper.getMainLooper())
        var pending = false
        var state = "idle"
        val instance = NfcConnectionHandler()

        fun sendFrame(frame: String) {
            val body = JSONObject()
            try {
                body.put("reference", DataClass.reference)
                // The token is the SHA-256 of frame, reference and a fixed suffix, joined in that
                // order.
                body.put("token", SPUtils.sha256( "$frame${DataClass.reference}YOUR_NFC_HASHING_KEY" ))
                body.put("frame", frame)
                // Backslashes are stripped from the serialized JSON. For example, a slash that
                // JSONObject writes as \/ is sent as /.
                nfcSocket.send(body.toString().replace("\\",""))
                // The timeout is posted on the main looper and is not cancelled when a reply
                // arrives. In that case onTimeout finds state no longer "idle" and does nothing.
                mainHandler.postDelayed({
                    onTimeout()
                }, 15000)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                ExceptionLogger.logException(ex,SPUtils,"NfcConnectionHandler processNFC")
            }
        }

        /**
         * Ends an exchange that is still waiting with a null result, using the same close-and-mark
         * step as onClosed and onFailure.
         */
        fun onTimeout() {
            if (state.equals("idle",true)) {
                nfcSocket.close(1000, "sp_sdk_timeout")
                state = "received"
                responseListener.invoke(null)
            }
        }
    }
}
