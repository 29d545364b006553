/*
 * Passes the response to verificationResponseListener as Success unless its status is an empty
 * string, which is only logged.
 */
package app.support

import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.verificationStatusModel.VerificationStatusResponse
import com.sp.shuftipro_sdk.utilities.SocketIOManager

fun handleVerificationResponse(response: VerificationStatusResponse) {
    // A null data or status is not equal to "", so it is still forwarded as Success.
    if (response.data?.status != "") {
        SocketIOManager.verificationResponseListener?.invoke(ShuftiResult.Success(response))
    } else {
        SocketIOManager.sendStatusLog("SPMOB59", "invalid response from socket")
    }
}
