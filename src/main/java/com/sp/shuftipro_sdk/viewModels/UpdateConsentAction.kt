package com.sp.shuftipro_sdk.viewModels

import com.google.gson.JsonObject

class UpdateConsentAction(private val viewModel: MainViewModel, private val consentJson: JsonObject) {
    suspend fun invoke() {

        // The consent upload result is reported through documentRetryLive.
        viewModel.repository.updateConsent(consentJson, viewModel.documentRetryLive)
    }
}
