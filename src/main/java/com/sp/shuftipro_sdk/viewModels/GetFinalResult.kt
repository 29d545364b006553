package com.sp.shuftipro_sdk.viewModels

import com.google.gson.JsonObject

suspend fun getFinalResult(model: MainViewModel, authToken: String, requestBody: JsonObject) {
    // requestBody and authToken are forwarded unchanged along with finalResultLive.
    model.repository.getRequestStatus(model.finalResultLive, requestBody, authToken)
}
