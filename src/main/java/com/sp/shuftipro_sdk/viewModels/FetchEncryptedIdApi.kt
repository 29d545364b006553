/*
 * Requests an encrypted ID for the merchant request object, with the result going to
 * encryptedIdLive, after sending the auth token and request object as a status log.
 */
package com.sp.shuftipro_sdk.viewModels

import com.google.gson.Gson
import com.sp.shuftipro_sdk.adapters.ExceptionLogger
import com.sp.shuftipro_sdk.models.DataClass
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager
import org.json.JSONObject

suspend fun fetchEncryptedIDApi(model: MainViewModel) {
    try {
        val jsonObject = JSONObject().apply {
            put("auth_token", model.authHeader)
            put(
                "request_object",
                JSONObject(Gson().toJson(DataClass.merchantRequestObject).toString())
            )
        }
        SocketIOManager.sendStatusLog("SPMOB42", jsonObject.toString())

        model.repository.getEncryptedId(  model.encryptedIdLive,
        DataClass.merchantRequestObject,
        model.authHeader)
    } catch (error: Exception) {
        // Exceptions are logged and not rethrown; if building the log JSON fails, the repository
        // call is skipped.
        ExceptionLogger.logException(error, SPUtils, "MainViewModel")
    }
}
