package com.sp.shuftipro_sdk.viewModels

import com.google.gson.JsonObject

class UpdateConsentAction(private val viewModel: MainViewModel, private val consentJson: JsonObject) {
    suspend fun invoke() {

        // The consent upload result is reported through consentStatusLive.
        viewModel.repository.updateConsent(consentJson, viewModel.consentStatusLive)
    }
}
