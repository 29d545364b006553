/*
 * Reports the outcome of an OkHttp alert request to the socket status log under code SPMOB100 and
 * to the local log. Network failure, success and non-2xx responses each get their own message.
 */
package app.support

import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import java.io.IOException

class WebHookCallback : okhttp3.Callback {
    override fun onFailure(call: okhttp3.Call, e: IOException) {
        SocketIOManager.sendStatusLog(
            "SPMOB100",
            e.message
        )
        SPUtils.printLog("WebHookAlertManager", "Failed to send alert: ${e.message}")
    }

    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        // isSuccessful covers codes 200 to 299. On success, body string() consumes and closes the
        // body; on other codes the response is closed explicitly.
        if (response.isSuccessful) {
            SocketIOManager.sendStatusLog(
                "SPMOB100",
                "Alert sent successfully"
            )
            SPUtils.printLog(
                "WebHookAlertManager",
                "Alert sent successfully: ${response.body?.string()}"
            )
        } else {
            SPUtils.printLog("WebHookAlertManager", "Alert failed with code: ${response.code}")
            SocketIOManager.sendStatusLog(
                "SPMOB100",
                "Alert failed with code: ${response.code}"
            )
            response.close()
        }
    }
}
