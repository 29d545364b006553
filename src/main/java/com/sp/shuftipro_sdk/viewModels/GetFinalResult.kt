package com.sp.shuftipro_sdk.viewModels

import com.google.gson.JsonObject

suspend fun getFinalResult(model: MainViewModel, value: String, gsonFormal: JsonObject) {
    // gsonFormal and value are forwarded unchanged along with consentRetryLive.
    model.repository.getRequestStatus(model.consentRetryLive, gsonFormal, value)
}
