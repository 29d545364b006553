package app.support

import app.api.LazyApiHolder
import com.sp.shuftipro_sdk.utilities.SPUtils
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * The websocket a registered host app keeps open so the server can start a verification on it
 * ("single web sdk"). Each JSON message is handed to the callback; a message that is not JSON
 * reaches it as null.
 */
object SingleWebSdkConnection {
    private const val TAG = "SingleWebSdkConnectionHandler"

    var clientId: String = ""
    var customerId: String = ""
    var webSocket: WebSocket? = null

    /** The open socket; only valid after connectToSingleWebSdk. */
    val socket: WebSocket
        get() = webSocket ?: throw IllegalStateException("single web sdk socket is not connected")

    fun connectToSingleWebSdk(
        clientId: String,
        customerId: String,
        sdkType: String,
        sdkVersion: String,
        onMessage: (JSONObject?) -> Unit
    ) {
        this.clientId = clientId
        this.customerId = customerId
        val url = ApiUrlResolver.rewriteHost("wss://app.idcheck.example/") + "single-web-sdk" +
            "?client_id=$clientId&customer_id=$customerId" +
            "&initiated_source=$sdkType&initiated_source_version=$sdkVersion"
        webSocket?.close(1000, "reconnect")
        webSocket = LazyApiHolder.okHttpClient.newWebSocket(
            Request.Builder().url(url).build(),
            object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    SPUtils.printLog(TAG, "single web sdk socket open")
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    SPUtils.printLog(TAG, "onMessage $text")
                    val json = try {
                        JSONObject(text)
                    } catch (e: Exception) {
                        null
                    }
                    onMessage(json)
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    SPUtils.printLog(TAG, "onFailure ${t.message}")
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    SPUtils.printLog(TAG, "onClosed $code $reason")
                }
            }
        )
    }
}
