/*
 * Opens the shared Socket.IO connection held in SocketIOManager and builds the status-log messages
 * sent over it. connectSocket creates a websocket-only client for a host adjusted by
 * ApiUrlResolver and binds SocketIOManager's handlers for four events. sendStatusLog wraps a
 * status code and its info in a JSON envelope. With a connected socket the envelope goes to
 * saveDetailedLog on the IO dispatcher; otherwise it is queued in SocketIOManager.logsList, and
 * after five or more reconnection attempts connectSocket runs again. SPMOB100 payloads that report
 * failure also go to WebHookAlertManager first.
 */
package app.support

import com.example.lib_shufti_socket_sdk.shadow.io.socket.client.IO
import com.sp.shuftipro_sdk.adapters.ExceptionLogger
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import java.net.URISyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object SocketConnector {

    @JvmStatic
    fun connectSocket() {

        SPUtils.printLog(
            "SocketIOManager",
            "Connecting to socket"
        )

        try {

            // The transport is fixed to websocket with upgrade off, so there is no polling
            // fallback. Reconnection retries up to 5 times with delays between 1 and 2 seconds.
            // The query carries SocketIOManager.encryptedID as q1, and path replaces the default
            // Socket.IO endpoint path.
            val options = IO.Options().apply {

                transports =
                    arrayOf("websocket")

                secure = true
                upgrade = false

                reconnection = true

                reconnectionDelay = 1000

                reconnectionDelayMax = 2000

                reconnectionAttempts = 5

                query =
                    "q1=" + SocketIOManager.encryptedID

                path = "/v2.0"
            }

            var baseUrl =
                "https://app.idcheck.example/"

            baseUrl = ApiUrlResolver.rewriteHost(baseUrl)

            SocketIOManager.socket =
                IO.socket(baseUrl, options)

            SocketIOManager.socket!!.connect()

            SocketIOManager.socket?.on(
                "connect",
                SocketIOManager.onConnect
            )

            SocketIOManager.socket?.on(
                "disconnect",
                SocketIOManager.onDisconnect
            )

            SocketIOManager.socket?.on(
                "connect_error",
                SocketIOManager.onConnectError
            )

            SocketIOManager.socket?.on("verification-status", SocketIOManager.onVerificationStatus)
        } catch (e: URISyntaxException) {
            // Only a URISyntaxException from IO.socket is caught here. It is printed, and
            // SocketIOManager.socket keeps its earlier value.
            e.printStackTrace()
        }
    }




    @JvmStatic
    fun sendStatusLog(
        statusCode: String,
        info: String?
    ) {

        // The alert is sent only when info parses as JSON with data.isSuccessful false. It
        // forwards the parsed object wrapped in an array, plus data.exception. A missing exception
        // key or unparsable info throws; the exception is logged through ExceptionLogger, and the
        // status log is still built below.
        if (statusCode == "SPMOB100" && info != null) {

            try {

                val responseJson =
                    JSONObject(info)

                if (
                    responseJson.has("data") &&
                    responseJson
                        .getJSONObject("data")
                        .has("isSuccessful") &&
                    !responseJson
                        .getJSONObject("data")
                        .getBoolean("isSuccessful")
                ) {

                    WebHookAlertManager
                        .sendAlert(

                            false,

                            JSONArray()
                                .put(
                                    JSONObject(
                                        info
                                    )
                                ),

                            JSONObject(
                                info
                            )
                                .getJSONObject(
                                    "data"
                                )
                                .getString(
                                    "exception"
                                )
                        )
                }

            } catch (e: Exception) {

                ExceptionLogger
                    .logException(
                        e,
                        SPUtils,
                        "SocketIOManager"
                    )
            }
        }


        val response = JSONObject()
        val statusInfo = JSONObject()
        val infoData = JSONObject()

        try {

            // SPMOB9 and SPMOB10 are stamped with SocketIOManager.sdkKilledTime instead of the
            // current time stamp.
            if (
                statusCode == "SPMOB9" ||
                statusCode == "SPMOB10"
            ) {

                infoData.put(
                    "time",
                    SocketIOManager.sdkKilledTime
                )

            } else {

                infoData.put(
                    "time",
                    SPUtils.currentTimeStamp
                )
            }

            infoData.put(
                "sdk_version",
                SPUtils.initiatedSdkVersion()
            )

        } catch (e: JSONException) {
            e.printStackTrace()
            // A JSON failure here abandons the log entirely, so nothing is queued or sent.
            return
        }


        var finalInfoObj: JSONObject? = null

        try {

            // info is embedded as a nested object when it parses as JSON and as the raw string
            // otherwise. With org.json, a null info leaves the data key out of infoData.
            if (info != null) {

                finalInfoObj =
                    JSONObject(info)
            }

        } catch (e: Exception) {
            // not JSON: sent as a plain string below
        }


        try {

            if (finalInfoObj == null) {

                infoData.put(
                    "data",
                    info
                )

            } else {

                infoData.put(
                    "data",
                    finalInfoObj
                )
            }

            statusInfo.put(
                "status_code",
                statusCode
            )

            statusInfo.put(
                "info",
                infoData
            )

            response.put(
                "request_id",
                DataClass.reference
            )

            response.put(
                "data",
                statusInfo
            )

            response.put(
                "source",
                "mobile"
            )

            response.put(
                "created_at",
                SPUtils.currentCreatedAtTime
            )

            response.put(
                "updated_at",
                SPUtils.currentCreatedAtTime
            )

            // The token is SPUtils.sha256 of a fixed prefix followed by DataClass.reference, so it
            // changes with the request id.
            val token =
                "<TOKEN_SALT>" +
                        DataClass.reference

            response.put(
                "token",
                SPUtils.sha256(
                    token
                )
            )

            response.put(
                "initiated_source",
                SPUtils.initiatedSdkType()
            )

            response.put(
                "initiated_source_version",
                SPUtils.initiatedSdkVersion()
            )

            response.put(
                "screen_name",
                "screen_name"
            )

            response.put(
                "platform",
                "android"
            )

            response.put(
                "client_id",
                ""
            )


            // Sending runs off the calling thread in SocketIOManager.lifecycleCoroutineScope. The
            // same response object is also printed below.
            if (
                SocketIOManager.socket != null &&
                SocketIOManager.socket!!.connected()
            ) {

                SocketIOManager
                    .lifecycleCoroutineScope
                    .launch(Dispatchers.IO) {

                        saveDetailedLog(
                            response
                        )
                    }

            } else {

                // A reconnect is started here only once reconnectionAttempts reaches 5, the limit
                // set in connectSocket. The entry is queued in either case.
                if (
                    SocketIOManager
                        .reconnectionAttempts >= 5
                ) {

                    connectSocket()
                }

                SocketIOManager
                    .logsList
                    .add(response)
            }


            SPUtils.printLog(
                "SocketIOManager",
                response.toString()
            )

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
