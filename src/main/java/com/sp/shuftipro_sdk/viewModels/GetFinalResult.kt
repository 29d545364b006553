package com.sp.shuftipro_sdk.viewModels

import com.google.gson.JsonObject

suspend fun getFinalResult(model: MainViewModel, value: String, gsonFormal: JsonObject) {
    // gsonFormal and value are forwarded unchanged along with finalResultLive.
    model.repository.getRequestStatus(model.finalResultLive, gsonFormal, value)
}
