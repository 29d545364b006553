/*
 * Receives a text recognition response and logs it both locally and to the socket status log. A
 * result of "true" is handed to the fragment's NFC handling unless an NFC connection is pending.
 */
package com.sp.shuftipro_sdk.views.fragment

import app.support.NfcConnectionHandler

import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager

import org.json.JSONObject

private const val TAG = "AutoCaptureFragment"

class MlKitResultListener(private val fragment: AutoCaptureFragment) : (JSONObject?) -> Unit {
    override fun invoke(response: JSONObject?) {
        SPUtils.printLog(TAG, response.toString())
        SocketIOManager.sendStatusLog("SPMOB102", response.toString())

        if (response!!.has("result") && response.getString("result") == "true") {
            // Successful responses that arrive while NFC is pending are dropped.
            if (!NfcConnectionHandler.pending) {
                fragment.processNfcFromML = true
                fragment.handleNfcResponse(response)
            }
        }
    }
}
