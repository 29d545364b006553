package com.sp.shuftipro_sdk.viewModels

import com.sp.shuftipro_sdk.utilities.SPUtils
import org.json.JSONObject

/**
 * serviceStatusResultLive is passed as the target, alongside requestId and authHeader.
 */
suspend fun MainViewModel.runServiceStatusApi(json: JSONObject) {
    val requestBody = SPUtils.jsonToGson(json)
    repository.getServiceStatus(
        serviceStatusResultLive, requestBody, requestId, authHeader
    )
}
