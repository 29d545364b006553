/*
 * Keeps companion-level socket state on top of SocketConnector. It asks the server whether a
 * document's back side is needed, passes verification status to a listener on the main thread, and
 * sends queued detailed logs once connected. If checkUserBackSideNeedToShow is called while
 * disconnected, it stores the request and asks for a connection, and onConnect then repeats the
 * call. backsideStatus moves from idle to sent to received, so the question is emitted once and
 * only the first reply is delivered. lifecycleCoroutineScope must be assigned before a
 * verification status event arrives.
 */
package com.sp.shuftipro_sdk.utilities

import com.example.lib_shufti_socket_sdk.shadow.io.socket.client.Socket
import com.example.lib_shufti_socket_sdk.shadow.io.socket.emitter.Emitter
import com.google.gson.Gson
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.verificationStatusModel.VerificationStatusResponse

import app.support.SocketConnector

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class SocketIOManager {
    companion object {
        private const val TAG = "SocketIOManager"
        private const val maxReconnectionAttempts = 5
        /**
         * onConnectError increments this and onConnect resets it to zero, so it counts failed
         * attempts since the last successful connect.
         */
        var reconnectionAttempts = 0
        var verificationResponseListener: ((ShuftiResult.Success<VerificationStatusResponse>) -> Unit)? =
            null
        /**
         * If this is not initialized, onVerificationStatus throws when it accesses it. That
         * exception is caught inside its try block and reported as SPMOB59.
         */
        lateinit var lifecycleCoroutineScope: CoroutineScope
        var encryptedID: String = ""
        var currentScreen: String = ""
        var sdkKilledTime: String = ""
        /**
         * onConnect emits each queued entry as "save-detailed-log" and then empties the list.
         */
        var logsList: ArrayList<JSONObject> = ArrayList()
        private var backSideDisconnect: Boolean = false
        /**
         * This listener is kept only to repeat a request made while disconnected.
         * currentBackSideListner is replaced on every call and is the one the reply reaches.
         */
        internal var BsideListner: ((Boolean) -> Unit)? = null
        internal var currentBackSideListner: ((Boolean) -> Unit)? = null
        private var bSideType: String = ""
        private var bSideCountry: String = ""

        @JvmStatic
        fun sendLog(statusCode: String, message: String) {
            SocketConnector.sendStatusLog(statusCode, message)
        }

        @JvmStatic
        fun sendStatusLog(statusCode: String, message: String?) {
            SocketConnector.sendStatusLog(statusCode, message)
        }

        @JvmStatic
        fun connectSocket() {
            SocketConnector.connectSocket()
        }

        fun checkUserBackSideNeedToShow(
            docType: String?,
            country: String?,
            backSideResponseListener: (Boolean) -> Unit
        ) {
            currentBackSideListner = backSideResponseListener
            // The check is true both when socket is null and when it exists but is not connected.
            if (socket?.connected() != true) {
                // On this branch a null docType throws before anything is stored. A null country
                // throws after bSideType has already been updated.
                bSideType = docType!!
                bSideCountry = country!!
                BsideListner = backSideResponseListener
                backSideDisconnect = true
                // Once the connection completes, onConnect calls this method again with the stored
                // values.
                SocketConnector.connectSocket()
            } else {
                SPUtils.printLog(TAG, "backside from connect")
                SocketConnector.sendStatusLog(
                    "SPMOB76",
                    "$TAG: Backside check requested"
                )
                val jsonObject = JSONObject()
                jsonObject.put("supported_types", docType)
                jsonObject.put("country", country)
                SPUtils.printLog(TAG, jsonObject.toString())
                // Only the first call made while idle registers the reply listener and emits.
                // Later calls only replace currentBackSideListner, so a reply still pending goes
                // to the most recent caller.
                if (backsideStatus == "idle") {
                    // The listener is registered before the emit so that a fast reply is not
                    // missed.
                    socket?.on("is-backside-required", emitter)
                    socket?.emit("is-backside-required", jsonObject)
                    backsideStatus = "sent"
                }
            }

        }

        /**
         * Acts only while backsideStatus is "sent" (ignoring case), then sets it to "received", so
         * duplicate replies are ignored. The result is true only when isBacksideProofRequired is
         * present and true, and false when the key is missing.
         */
        private var emitter = Emitter.Listener { jsonObject ->
            val data = jsonObject[0] as JSONObject
            if (backsideStatus.equals("sent", true)) {
                backsideStatus = "received"
                SPUtils.printLog(TAG, data.toString())
                SocketConnector.sendStatusLog(
                    "SPMOB76",
                    "$TAG: isBacksideProofRequired=${
                        data.has("isBacksideProofRequired") && data.getBoolean(
                            "isBacksideProofRequired"
                        )
                    }"
                )
                currentBackSideListner?.invoke(
                    data.has("isBacksideProofRequired") && data.getBoolean(
                        "isBacksideProofRequired"
                    )
                )
            }
        }
        var backsideStatus: String = "idle"
        var backsideResponse: String = "idle"
        var backsideFromSocket: String = "0"
        /**
         * Records the first reply received while backsideResponse is idle as the string "1" or "0"
         * in backsideFromSocket, and calls no listener.
         */
        private var backsideListener = Emitter.Listener { jsonObject ->
            val data = jsonObject[0] as JSONObject
            if (backsideResponse.equals("idle", true)) {
                backsideResponse = "received"
                SPUtils.printLog(TAG, data.toString())
                backsideFromSocket = if (
                    data.has("isBacksideProofRequired") && data.getBoolean(
                        "isBacksideProofRequired"
                    )
                ) "1" else "0"
                SocketConnector.sendStatusLog(
                    "SPMOB76",
                    "$TAG: isBacksideProofRequired=$backsideFromSocket"
                )
            }
        }
        var socket: Socket? = null
        /**
         * Clears the pending flag before repeating the request, so the repeat can set it again if
         * the socket is still not connected. It then resets the failure count and sends queued
         * logs.
         */
        var onConnect = Emitter.Listener { args ->
            SPUtils.printLog(TAG, "onConnect")
            SocketConnector.sendStatusLog(
                "SPMOB76",
                "$TAG: Socket connected"
            )
            /**
             * Connect event automatically triggered
             * now emit payloads
             */
            if (backSideDisconnect) {
                backSideDisconnect = false
                SPUtils.printLog(TAG, "backside from disconnect")
                // If BsideListner is null, the pending request is dropped without being repeated.
                BsideListner?.let {
                    checkUserBackSideNeedToShow(
                        bSideType, bSideCountry, it
                    )
                }
            }
            reconnectionAttempts = 0

            // send event logs
            if(logsList.isNotEmpty()) {
                // Entries are emitted in insertion order; for example, three queued logs produce
                // three emits and then an empty list.
                for (i in 0 until logsList.size) {
                    socket?.emit("save-detailed-log", logsList[i])
                }
                logsList.clear()
            }
        }
        /**
         * Only logs the disconnect and leaves the pending back side state unchanged.
         */
        val onDisconnect = Emitter.Listener { args ->
            SPUtils.printLog(TAG, "onDisconnect")
            SocketConnector.sendStatusLog(
                "SPMOB76",
                "$TAG: Socket disconnected"
            )
        }

        /**
         * Parses the first argument with Gson into VerificationStatusResponse. A cast, parse or
         * uninitialized-scope failure is caught and its message is sent as SPMOB59.
         */
        internal val onVerificationStatus = Emitter.Listener { args ->
            try {
                val data = args[0] as JSONObject
                SocketConnector.sendStatusLog("SPMOB59", data.toString())
                val verificationStatusResponse =
                    Gson().fromJson(data.toString(), VerificationStatusResponse::class.java)
                // Runs the listener on the main dispatcher whatever thread delivers the event.
                lifecycleCoroutineScope.launch(Dispatchers.Main) {
                    verificationResponseListener?.invoke(ShuftiResult.Success(verificationStatusResponse))
                }
                SPUtils.printLog(TAG, "onVerificationStatus $data")
            } catch (e: Exception) {
                SPUtils.printLog(TAG, "onVerificationStatus exception " + e.message)
                SocketConnector.sendStatusLog(
                    "SPMOB59",
                    e.message.toString()
                )
            }
        }
        /**
         * Only counts and logs the failure; it does not start a reconnection itself.
         */
        val onConnectError = Emitter.Listener { args ->
            reconnectionAttempts++
            SPUtils.printLog(TAG, "onConnectError, attempt=$reconnectionAttempts")
        }
    }
}
