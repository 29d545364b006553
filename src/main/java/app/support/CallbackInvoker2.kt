/*
 * Runs the stored callback with the stored result once, catching any Throwable so a failing
 * callback only reaches SPUtils.printLog.
 */
package app.support

import com.sp.shuftipro_sdk.utilities.SPUtils
import org.json.JSONObject

internal class CallbackInvoker2(
    private val callback: (JSONObject) -> Unit,
    private val result: JSONObject
) {
    fun invoke() {
        try {
            callback(result)
        } catch (t: Throwable) {
            SPUtils.printLog( "CameraIntegrityDetector", "callback threw: ${t.message}")
        }
    }
}
