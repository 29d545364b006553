/*
 * Converts the JSONObject to a Gson body and fetches persistent service status for the model's
 * requestId and authHeader into persistentServiceStatusLive.
 */
package com.sp.shuftipro_sdk.viewModels

import com.sp.shuftipro_sdk.utilities.SPUtils
import org.json.JSONObject

suspend fun getPersistanceServiceStatusApi(
    model: MainViewModel,
    jsonObject: JSONObject) {
    val requestBody = SPUtils.jsonToGson(jsonObject)
    model.repository.getPersistentServiceStatus(
        model.persistentServiceStatusLive,
        requestBody,
        model.requestId,
        model.authHeader)
}
