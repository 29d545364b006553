/*
 * Sends the stored merchant request for verification, first logging a JSON copy of the auth token
 * and request, then passing both to the repository with verificationPayload.
 */
package app.viewmodel

import com.google.gson.Gson
import com.sp.shuftipro_sdk.adapters.ExceptionLogger
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import org.json.JSONObject

class SendMerchantRequest(
    private val viewModel: MainViewModel
) {
    suspend fun execute() {
        try {
            val json = JSONObject()
            json.put("auth_token", viewModel.authHeader)

            val request = DataClass.merchantRequestObject
            // Reparsing the Gson string as a JSONObject nests the request as an object, not a
            // quoted string.
            val json2 = Gson().toJson(request).toString()
            json.put("request_object", JSONObject(json2))

            SocketIOManager.sendStatusLog(
                "SPMOB42",
                json.toString()
            )

            viewModel.repository.requestVerification(
                viewModel.verificationPayload,
                request,
                viewModel.authHeader
            )

        } catch (e: Exception) {
            // Any exception is logged and swallowed, so execute returns normally.
            ExceptionLogger.logException(e, SPUtils, "MainViewModel")
        }
    }
}
